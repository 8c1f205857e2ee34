/*
 * Second wizard dialog, with Back then Next; showing it hides step 1 when going forward, or step 3
 * when going back.
 */
package it.dorralia.iqmeter.view.wizard;

import it.dorralia.ping.framework.Vista;

import javax.swing.Action;

public class ProjectWizardStep2 extends WizardStep {

    public ProjectWizardStep2(Vista vista, Action back, Action next) {
        super("New project - step 2", vista, ProjectWizardStep1.class, ProjectWizardStep3.class);
        addButton(back);
        addButton(next);
    }
}
