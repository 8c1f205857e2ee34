/*
 * Cancel action for the exclusion dialog: it hides the ProjectWizardStep3 sub-view, then calls
 * cleanExclusionElement on it.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.view.wizard.ProjectWizardStep3;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@DescrizioneSwing("Undo changes")
public class ActionCancel extends AzionePingAstratta {

    private Log logger = LogFactory.getLog(this.getClass());

    public void esegui(EventObject eo) {
        // The sub-view is looked up by its class's full name; a sub-view of another type under
        // that key makes the cast throw.
        ProjectWizardStep3 dialog = (ProjectWizardStep3) vista.getSottoVista(ProjectWizardStep3.class.getName());
        dialog.setVisible(false);
        dialog.cleanExclusionElement();
    }
}
