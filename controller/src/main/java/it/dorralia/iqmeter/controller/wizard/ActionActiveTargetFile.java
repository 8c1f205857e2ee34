/*
 * Swing action that fetches the ProjectWizardStep3 sub-view and has it redisplay its exclusion
 * element.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.view.wizard.ProjectWizardStep3;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

@DescrizioneSwing("Active Exclusions List File")
public class ActionActiveTargetFile extends AzionePingAstratta {

    public void esegui(EventObject eo) {
        // The sub-view is keyed by its class's full name, so the key and the cast type must name
        // the same class.
        ProjectWizardStep3 dialog = (ProjectWizardStep3) vista.getSottoVista(ProjectWizardStep3.class.getName());
        dialog.redisplayExclusionElement();
    }
}
