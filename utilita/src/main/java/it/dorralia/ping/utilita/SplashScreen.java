package it.dorralia.ping.utilita;

import it.dorralia.ping.framework.Vista;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Visualizza uno splash screen di una certa durata. Terminato lo splash si
 * visualizza il frame passato al costruttore
 */
public class SplashScreen extends JWindow {

	static private Logger pingLogger = PingLogFactory.getLogger();

	/**
	 * Shows the image in a window owned by framePing for durata milliseconds, then hides itself
	 * and shows framePing; a mouse press ends it early.
	 */
	public SplashScreen(URL url, JFrame framePing, int durata) {
		super(framePing);

		// Creo il componente contenente l'immagine e lo inserisco nel panel
		JLabel immagine = new JLabel(new ImageIcon(url));
		getContentPane().add(immagine, BorderLayout.CENTER);

		// Calcolo la posizione dello splash screen
		pack();
		// pack() must run first so the window has its real size before Vista computes where to
		// place it.
		setLocation(Vista.getLocation(this, immagine.getPreferredSize()));

		// Aggiungo un listener per la chiusura della VideoFinestra
		aggiungiMouseListenerChiusura(framePing);

		// Creo un thread per gestire la chiusura della VideoFinestra
		aggiungiThreadChiusura(framePing, durata);

		// Visualizzo lo splash-screen.
		setVisible(true);

	}

	private void aggiungiMouseListenerChiusura(final JFrame framePing) {
		addMouseListener(new MouseAdapter() {

			public void mousePressed(MouseEvent e) {
				setVisible(false);
				dispose();

				// Visualizzo il frame della finestra principale.
				framePing.setVisible(true);
			}

		});
	}

	/**
	 * durata is passed to Thread.sleep, so it is in milliseconds and a negative value raises an
	 * exception that is only logged. If the user already clicked, the closing code runs again on
	 * the disposed window and shows the frame a second time.
	 */
	private void aggiungiThreadChiusura(final JFrame framePing, final int durata) {
		final Runnable threadChiusura = new Runnable() {
			public void run() {

				setVisible(false);
				dispose();

				// Visualizzo il frame della finestra principale.
				framePing.setVisible(true);
			}
		};

		Thread threadSplash = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(durata);
					// invokeAndWait runs the closing steps on the Swing event thread, because
					// Swing components must not be changed from this background thread.
					SwingUtilities.invokeAndWait(threadChiusura);
				} catch (Exception e) {
					pingLogger.warning("Errore nella visualizzazione dello splash screen: " + e);
				}
			}
		});

		threadSplash.start();

	}

}
