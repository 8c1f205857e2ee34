/*
 * Opens the first wizard step when the main window's New project button is pressed, looking the
 * step up in the injected Vista.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.view.wizard.ProjectWizardStep1;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.annotazioni.NomeSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

@NomeSwing("New project")
@DescrizioneSwing("Start the new-project wizard")
public class ActionNewProject extends AzionePingAstratta {

    public void esegui(EventObject eo) {
        // The key is the class name, as Vista registers it.
        ProjectWizardStep1 step1 = (ProjectWizardStep1) vista.getSottoVista(ProjectWizardStep1.class.getName());
        step1.visualizza();
    }
}
