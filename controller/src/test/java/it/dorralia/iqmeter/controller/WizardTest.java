/*
 * Drives the wizard through its real buttons. Each test gets a fresh Main, finds a button inside a
 * step by the class of its action, and clicks it on the event thread. It then checks which dialogs
 * are visible and what the shared Modello holds. The tests cover step moves, the exclusions box
 * with Cancel, loading the tool list once while keeping the combo choice, and recovering when the
 * tools file is missing.
 */
package it.dorralia.iqmeter.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import it.dorralia.iqmeter.controller.wizard.ActionActiveTargetFile;
import it.dorralia.iqmeter.controller.wizard.ActionBackStep2;
import it.dorralia.iqmeter.controller.wizard.ActionBackStep3;
import it.dorralia.iqmeter.controller.wizard.ActionBackStep4;
import it.dorralia.iqmeter.controller.wizard.ActionCancel;
import it.dorralia.iqmeter.controller.wizard.ActionNextStep1;
import it.dorralia.iqmeter.controller.wizard.ActionNextStep2;
import it.dorralia.iqmeter.controller.wizard.ActionNextStep3;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep1;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep2;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep3;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep4;
import it.dorralia.iqmeter.view.wizard.WizardStep;
import it.dorralia.ping.framework.ISottoVista;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WizardTest {

    /**
     * Rebuilt before every test, so no step, bean or selection carries over.
     */
    private Main main;

    @Before
    public void setUp() throws Exception {
        // Main creates Swing dialogs, so it is built on the event thread and setUp waits for it.
        SwingUtilities.invokeAndWait(() -> main = new Main());
    }

    @After
    public void tearDown() {
        // Every registered step is a WizardStep, hence a JDialog, so the Window cast holds.
        // Disposing them keeps dialogs from piling up across tests; the frame is never shown here.
        for (ISottoVista step : main.vista.getSottoViste()) {
            ((Window) step).dispose();
        }
    }

    private WizardStep step(Class<? extends WizardStep> stepClass) {
        return (WizardStep) main.vista.getSottoVista(stepClass.getName());
    }

    /** The button or check box of the step whose action is of the given class. */
    static AbstractButton button(Container container, Class<?> actionClass) {
        // Descends depth-first into nested panels, and through a JFrame's root pane as MainTest
        // needs. It returns the first match, or null when none exists.
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && actionClass.isInstance(((AbstractButton) component).getAction())) {
                return (AbstractButton) component;
            }
            if (component instanceof Container) {
                AbstractButton found = button((Container) component, actionClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void press(Class<? extends WizardStep> stepClass, Class<?> actionClass) throws Exception {
        // invokeAndWait returns only after the action has run, so the caller's assertions see its
        // effects.
        SwingUtilities.invokeAndWait(() -> button(step(stepClass), actionClass).doClick());
    }

    private void assertShown(Class<? extends WizardStep> shown, Class<? extends WizardStep> hidden) {
        assertTrue(step(shown).isVisible());
        assertFalse(step(hidden).isVisible());
    }

    private void goToStep3() throws Exception {
        // Opens step 1 directly, as ActionNewProject does, then walks forward with the Next
        // buttons.
        SwingUtilities.invokeAndWait(() -> step(ProjectWizardStep1.class).visualizza());
        press(ProjectWizardStep1.class, ActionNextStep1.class);
        press(ProjectWizardStep2.class, ActionNextStep2.class);
    }

    private JComboBox<?> combo() {
        return (JComboBox<?>) main.vista.getComponente("comboToolsStep");
    }

    @Test
    public void nextAndBackMoveBetweenSteps1To3() throws Exception {
        SwingUtilities.invokeAndWait(() -> step(ProjectWizardStep1.class).visualizza());
        press(ProjectWizardStep1.class, ActionNextStep1.class);
        assertShown(ProjectWizardStep2.class, ProjectWizardStep1.class);
        press(ProjectWizardStep2.class, ActionBackStep2.class);
        assertShown(ProjectWizardStep1.class, ProjectWizardStep2.class);
        press(ProjectWizardStep1.class, ActionNextStep1.class);
        press(ProjectWizardStep2.class, ActionNextStep2.class);
        assertShown(ProjectWizardStep3.class, ProjectWizardStep2.class);
        press(ProjectWizardStep3.class, ActionBackStep3.class);
        assertShown(ProjectWizardStep2.class, ProjectWizardStep3.class);
    }

    @Test
    public void checkBoxEnablesTheFileFieldAndCancelClearsIt() throws Exception {
        goToStep3();
        JTextField field = (JTextField) main.vista.getComponente("fieldExclusionFile");
        JCheckBox check = (JCheckBox) main.vista.getComponente("checkExclusionFile");
        assertFalse(field.isEnabled());
        press(ProjectWizardStep3.class, ActionActiveTargetFile.class);
        assertTrue(check.isSelected());
        assertTrue(field.isEnabled());
        // doClick toggles the box before firing the action, so this second press unticks it and
        // the field turns off again.
        press(ProjectWizardStep3.class, ActionActiveTargetFile.class);
        assertFalse(field.isEnabled());

        press(ProjectWizardStep3.class, ActionActiveTargetFile.class);
        SwingUtilities.invokeAndWait(() -> field.setText("exclusions.txt"));
        // Cancel on a ticked box with text must hide step 3 and reset the box, the text and the
        // enabled state.
        press(ProjectWizardStep3.class, ActionCancel.class);
        assertFalse(step(ProjectWizardStep3.class).isVisible());
        assertFalse(check.isSelected());
        assertEquals("", field.getText());
        assertFalse(field.isEnabled());
    }

    @Test
    public void nextFromStep3LoadsTheToolsOnceAndBackKeepsTheChoice() throws Exception {
        goToStep3();
        press(ProjectWizardStep3.class, ActionNextStep3.class);
        assertShown(ProjectWizardStep4.class, ProjectWizardStep3.class);
        // Expects the tools file on the test classpath to list three tools, XSLT Mapper first and
        // SQL Mapper last.
        assertEquals(3, combo().getItemCount());
        assertEquals("XSLT Mapper", combo().getItemAt(0).toString());
        assertEquals("SQL Mapper", combo().getItemAt(2).toString());
        // Kept in order to check by identity that coming back does not reload the list.
        Object tools = main.modello.getBean("MappingToolListNew");

        SwingUtilities.invokeAndWait(() -> combo().setSelectedIndex(2));
        // Back must save the chosen index, 2, under ComboToolSelectedIndex.
        press(ProjectWizardStep4.class, ActionBackStep4.class);
        assertShown(ProjectWizardStep3.class, ProjectWizardStep4.class);
        assertEquals(2, main.modello.getBean("ComboToolSelectedIndex"));

        press(ProjectWizardStep3.class, ActionNextStep3.class);
        // Same list object as before, and buildCombo puts the saved index back.
        assertSame(tools, main.modello.getBean("MappingToolListNew"));
        assertEquals(2, combo().getSelectedIndex());
    }

    @Test
    public void missingToolsFileShowsAnErrorAndStep4StillOpens() throws Exception {
        goToStep3();
        AtomicReference<Object> error = new AtomicReference<Object>();
        // A JOptionPane message dialog blocks its caller until it is closed. Another thread must
        // therefore find and close it, or the invokeAndWait below would never return.
        Thread closer = new Thread(() -> closeErrorWindow(error));
        closer.start();
        SwingUtilities.invokeAndWait(() -> {
            Thread edt = Thread.currentThread();
            ClassLoader loader = edt.getContextClassLoader();
            // Hides tools-conf.properties from the event thread's context class loader, which
            // PropertiesLoader reads through, so the load fails.
            edt.setContextClassLoader(new ClassLoader(loader) {
                public URL getResource(String name) {
                    return "tools-conf.properties".equals(name) ? null : super.getResource(name);
                }
            });
            try {
                button(step(ProjectWizardStep3.class), ActionNextStep3.class).doClick();
            } finally {
                // Restored in finally, so later work on the shared event thread sees the normal
                // loader.
                edt.setContextClassLoader(loader);
            }
        });
        closer.join();
        assertEquals("Error loading Tools list from the file tools-conf.properties ", error.get());
        assertShown(ProjectWizardStep4.class, ProjectWizardStep3.class);
        // The failure still opens step 4, with an empty combo and no list stored.
        assertEquals(0, combo().getItemCount());
        assertNull(main.modello.getBean("MappingToolListNew"));

        press(ProjectWizardStep4.class, ActionBackStep4.class);
        press(ProjectWizardStep3.class, ActionNextStep3.class);
        // With the normal loader back, going Back then Next now stores the three tools.
        assertEquals(3, ((List<?>) main.modello.getBean("MappingToolListNew")).size());
    }

    /** Waits for the error window, keeps its message and closes it. */
    private static void closeErrorWindow(AtomicReference<Object> error) {
        // Polls up to 200 times, 50 ms apart, and stops once a message has been captured.
        for (int i = 0; i < 200 && error.get() == null; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && "Errore".equals(((JDialog) window).getTitle())) {
                    // The option pane is the first component of the dialog's content pane.
                    error.set(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage());
                    // Disposal is queued on the event thread; closing the dialog lets the blocked
                    // click return.
                    SwingUtilities.invokeLater(window::dispose);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
