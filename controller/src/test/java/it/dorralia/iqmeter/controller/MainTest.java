/*
 * Checks start-up end to end: runs main, waits for the splash, then for the frame the splash is
 * owned by, and presses that frame's New project button to open step 1.
 */
package it.dorralia.iqmeter.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import it.dorralia.iqmeter.controller.wizard.ActionNewProject;
import it.dorralia.iqmeter.view.wizard.ProjectWizardStep1;
import it.dorralia.ping.utilita.SplashScreen;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainTest {

    /**
     * Checks every open window up to 200 times, 50 ms apart, which is about ten seconds in all. It
     * returns the first visible one of the given type, or null.
     */
    private static Window shown(Class<? extends Window> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isVisible()) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void startShowsTheSplashThenTheMainWindowWhoseButtonOpensStep1() throws Exception {
        Main.main(new String[0]);
        Window splash = shown(SplashScreen.class);
        assertNotNull(splash);
        // Relies on the splash being owned by the frame Main passed to it, which is how the test
        // reaches Main's frame.
        JFrame frame = (JFrame) splash.getOwner();
        assertFalse(frame.isVisible());

        assertNotNull(shown(JFrame.class));
        assertTrue(frame.isVisible());
        assertFalse(splash.isVisible());
        SwingUtilities.invokeAndWait(() -> WizardTest.button(frame, ActionNewProject.class).doClick());
        assertNotNull(shown(ProjectWizardStep1.class));
        SwingUtilities.invokeAndWait(frame::dispose);
    }
}
