/*
 * Next button of the third wizard step: it makes sure the list of available mapping tools is in
 * the model, then has the ProjectWizardStep4 sub-view build its combo and show itself.
 */
package it.dorralia.iqmeter.controller.wizard;

import it.dorralia.iqmeter.persistence.DAOException;
import it.dorralia.iqmeter.persistence.PropertiesLoader;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep4;
import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.annotazioni.NomeSwing;
import it.dorralia.ping.azioni.AzionePingAstratta;

import java.util.EventObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@NomeSwing("Next >")
@DescrizioneSwing("Continue to the next step")
public class ActionNextStep3 extends AzionePingAstratta {

    private Log logger = LogFactory.getLog(this.getClass());

    public void esegui(EventObject eo) {
        ProjectWizardStep4 step4 = (ProjectWizardStep4) vista.getSottoVista(ProjectWizardStep4.class.getName());
        // The tool list is loaded only while the model holds nothing under MappingToolListNew, so
        // later passes reuse the stored list.
        if (modello.getBean("MappingToolListNew") == null) {
            try {
                modello.putBean("MappingToolListNew", PropertiesLoader.loadAvailableTools());
            } catch (DAOException ex) {
                // On a load failure the error is logged and shown, but the step still builds its
                // combo and is displayed.
                logger.error(ex.getLocalizedMessage());
                vista.finestraErrore("Error loading Tools list from the file tools-conf.properties ");
            }
        }
        step4.buildCombo();
        step4.visualizza();
    }

}
