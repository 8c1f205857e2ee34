/*
 * First wizard dialog, with only the given Next button; showing it with visualizzaBack hides step
 * 2.
 */
package it.dorralia.iqmeter.view.wizard;

import it.dorralia.ping.framework.Vista;

import javax.swing.Action;

public class ProjectWizardStep1 extends WizardStep {

    public ProjectWizardStep1(Vista vista, Action next) {
        super("New project - step 1", vista, null, ProjectWizardStep2.class);
        addButton(next);
    }
}
