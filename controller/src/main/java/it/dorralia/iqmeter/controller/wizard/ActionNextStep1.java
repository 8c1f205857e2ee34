/*
 * Moves the wizard from step 1 to step 2: step 2's visualizza() hides its registered previous
 * step, step 1, then packs, centres and shows step 2.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.view.wizard.ProjectWizardStep2;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.annotazioni.NomeSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

@NomeSwing("Next >")
@DescrizioneSwing("Continue to the next step")
public class ActionNextStep1 extends AzionePingAstratta {

    public void esegui(EventObject eo) {
        ProjectWizardStep2 step2 = (ProjectWizardStep2) vista.getSottoVista(ProjectWizardStep2.class.getName());
        step2.visualizza();
    }
}
