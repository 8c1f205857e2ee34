/*
 * Back button of the fourth wizard step: it saves the tool combo's current selection in the model,
 * then calls visualizzaBack on the ProjectWizardStep3 sub-view.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.view.wizard.ProjectWizardStep3;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.annotazioni.NomeSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

import javax.swing.JComboBox;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@NomeSwing("< Back")
@DescrizioneSwing("Return to the back step")
public class ActionBackStep4 extends AzionePingAstratta {

    private Log logger = LogFactory.getLog(this.getClass());

    public void esegui(EventObject eo) {
        ProjectWizardStep3 step3 = (ProjectWizardStep3) vista.getSottoVista(ProjectWizardStep3.class.getName());
        JComboBox combo = (JComboBox) vista.getComponente("comboToolsStep");
        logger.trace("Combo Action step4 back "+combo.getSelectedIndex());
        // The index is stored as a boxed Integer under ComboToolSelectedIndex before the step is
        // left; JComboBox reports -1 when nothing is selected, so readers of this bean must allow
        // that value.
        modello.putBean("ComboToolSelectedIndex",combo.getSelectedIndex());
        step3.visualizzaBack();
    }
}
