/*
 * Back button of the second wizard step: it fetches the ProjectWizardStep1 sub-view, keyed by that
 * class's full name, and calls its visualizzaBack; a sub-view of another type under that key makes
 * the cast throw.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.view.wizard.ProjectWizardStep1;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.annotazioni.NomeSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

@NomeSwing("< Back")
@DescrizioneSwing("Return to the back step")
public class ActionBackStep2 extends AzionePingAstratta {

    public void esegui(EventObject eo) {
        ProjectWizardStep1 step1 = (ProjectWizardStep1) vista.getSottoVista(ProjectWizardStep1.class.getName());
        step1.visualizzaBack();
    }
}
