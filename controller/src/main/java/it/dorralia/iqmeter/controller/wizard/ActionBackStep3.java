/*
 * Back button of the third wizard step: it fetches the ProjectWizardStep2 sub-view, keyed by that
 * class's full name, and calls its visualizzaBack; a sub-view of another type under that key makes
 * the cast throw.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.view.wizard.ProjectWizardStep2;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.annotazioni.NomeSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

@NomeSwing("< Back")
@DescrizioneSwing("Return to the back step")
public class ActionBackStep3 extends AzionePingAstratta {

    public void esegui(EventObject eo) {
        ProjectWizardStep2 step2 = (ProjectWizardStep2) vista.getSottoVista(ProjectWizardStep2.class.getName());
        step2.visualizzaBack();
    }
}
