/*
 * Builds the whole application on the Swing event thread. One Modello and one Vista are shared by
 * every action and wizard step. Each action receives both through action() before any button holds
 * it. All four wizard dialogs are registered in the Vista, so the steps can find each other by
 * class name. The frame is only sized and centred here; it is handed to the splash screen rather
 * than shown directly.
 */
package it.dorralia.iqmeter.controller;

import it.dorralia.iqmeter.controller.wizard.ActionActiveTargetFile;
import it.dorralia.iqmeter.controller.wizard.ActionBackStep2;
import it.dorralia.iqmeter.controller.wizard.ActionBackStep3;
import it.dorralia.iqmeter.controller.wizard.ActionBackStep4;
import it.dorralia.iqmeter.controller.wizard.ActionCancel;
import it.dorralia.iqmeter.controller.wizard.ActionNewProject;
import it.dorralia.iqmeter.controller.wizard.ActionNextStep1;
import it.dorralia.iqmeter.controller.wizard.ActionNextStep2;
import it.dorralia.iqmeter.controller.wizard.ActionNextStep3;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep1;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep2;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep3;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep4;
import it.dorralia.ping.azioni.AzionePingAstratta;
import it.dorralia.ping.framework.Modello;
import it.dorralia.ping.framework.Vista;
import it.dorralia.ping.utilita.SplashScreen;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The program's start: joins the model, the view, the wizard's actions, its steps and the main
 * window, then shows the splash screen, which shows the main window when it ends.
 */
public class Main {

    /**
     * Shared by all actions and by step 4, which reads the tool list from it.
     */
    final Modello modello = new Modello();

    final Vista vista = new Vista();

    final JFrame frame = new JFrame("Projects");

    public Main() {
        // Vista keys each step by its class name, which WizardStep uses to hide a neighbouring
        // step, so all four must be added before any is shown.
        vista.aggiungiSottoVista(new ProjectWizardStep1(vista, action(new ActionNextStep1())));
        vista.aggiungiSottoVista(new ProjectWizardStep2(vista, action(new ActionBackStep2()),
                action(new ActionNextStep2())));
        vista.aggiungiSottoVista(new ProjectWizardStep3(vista, action(new ActionActiveTargetFile()),
                action(new ActionBackStep3()), action(new ActionNextStep3()), action(new ActionCancel())));
        vista.aggiungiSottoVista(new ProjectWizardStep4(vista, modello, action(new ActionBackStep4())));

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().setLayout(new FlowLayout());
        frame.getContentPane().add(new JButton(action(new ActionNewProject())));
        frame.setSize(400, 250);
        frame.setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        // Main is built on the event thread; 3000 is the duration given to SplashScreen before it
        // brings up the frame.
        SwingUtilities.invokeLater(
                () -> new SplashScreen(Main.class.getResource("/splash.png"), new Main().frame, 3000));
    }

    /**
     * Injects the shared Vista and Modello; esegui reads them, so an action skipped here would
     * meet a null vista.
     */
    private AzionePingAstratta action(AzionePingAstratta action) {
        action.inizializza(vista, modello);
        return action;
    }
}
