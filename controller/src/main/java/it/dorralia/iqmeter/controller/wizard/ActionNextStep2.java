/*
 * Moves the wizard from step 2 to step 3: step 3's visualizza() hides step 2, its previous step,
 * then packs, centres and shows step 3.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.view.wizard.ProjectWizardStep3;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.annotazioni.NomeSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

@NomeSwing("Next >")
@DescrizioneSwing("Continue to the next step")
public class ActionNextStep2 extends AzionePingAstratta {

    public void esegui(EventObject eo) {
        ProjectWizardStep3 step3 = (ProjectWizardStep3) vista.getSottoVista(ProjectWizardStep3.class.getName());
        step3.visualizza();
    }
}
