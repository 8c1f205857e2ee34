package it.dorralia.iqmeter.view.wizard;

import it.dorralia.ping.framework.ISottoVista;
import it.dorralia.ping.framework.Vista;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A window of the new-project wizard, added to the Vista under its class name. visualizza() shows
 * it and hides the step before it, visualizzaBack() shows it and hides the step after it.
 */
public abstract class WizardStep extends JDialog implements ISottoVista {

    private Vista vista;

    private Class<? extends WizardStep> previousStep;

    private Class<? extends WizardStep> nextStep;

    private JPanel buttons = new JPanel();

    protected WizardStep(String title, Vista vista, Class<? extends WizardStep> previousStep,
            Class<? extends WizardStep> nextStep) {
        super((Frame) null, title);
        this.vista = vista;
        this.previousStep = previousStep;
        this.nextStep = nextStep;
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    protected JButton addButton(Action action) {
        JButton button = new JButton(action);
        buttons.add(button);
        return button;
    }

    public void visualizza() {
        showHiding(previousStep);
    }

    public void visualizzaBack() {
        showHiding(nextStep);
    }

    private void showHiding(Class<? extends WizardStep> otherStep) {
        if (otherStep != null) {
            ((JDialog) vista.getSottoVista(otherStep.getName())).setVisible(false);
        }
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
