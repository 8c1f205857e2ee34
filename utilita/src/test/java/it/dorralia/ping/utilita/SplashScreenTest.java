/*
 * Checks the splash screen with a generated 40 by 20 PNG and a fresh frame. The splash must appear
 * centred with the frame hidden. It must give way to the frame when its duration runs out, and
 * give way at once on a mouse press.
 */
package it.dorralia.ping.utilita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SplashScreenTest {

	private URL immagine;
	private JFrame frame;

	@Before
	public void preparaImmagine() throws Exception {
		File file = File.createTempFile("splash", ".png");
		file.deleteOnExit();
		// A real image file, so its 40 by 20 size drives the expected centre.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file);
		immagine = file.toURI().toURL();
		frame = new JFrame();
	}

	@After
	public void chiudiFrame() {
		frame.dispose();
	}

	/**
	 * Built on the event thread; the reference carries the splash back to the test thread.
	 */
	private SplashScreen mostraSplash(final int durata) throws Exception {
		final AtomicReference<SplashScreen> splash = new AtomicReference<SplashScreen>();
		SwingUtilities.invokeAndWait(() -> splash.set(new SplashScreen(immagine, frame, durata)));
		return splash.get();
	}

	@Test
	public void mostraIlFrameAllaFineDellaDurata() throws Exception {
		SplashScreen splash = mostraSplash(300);
		assertTrue(splash.isVisible());
		assertFalse(frame.isVisible());
		Dimension schermo = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring example: a screen 1920 wide gives (1920 - 40) / 2 = 940.
		assertEquals((schermo.width - 40) / 2, splash.getX());
		assertEquals((schermo.height - 20) / 2, splash.getY());

		// Polls for up to five seconds, well past the 300 duration, for the frame to appear.
		long limite = System.currentTimeMillis() + 5000;
		while (!frame.isVisible() && System.currentTimeMillis() < limite) {
			Thread.sleep(50);
		}
		assertTrue(frame.isVisible());
		assertFalse(splash.isVisible());
	}

	@Test
	public void unClicChiudeLoSplashPrima() throws Exception {
		// A duration of 60000 means only the click can have closed the splash within this test.
		final SplashScreen splash = mostraSplash(60000);
		SwingUtilities.invokeAndWait(() -> splash.dispatchEvent(
				new MouseEvent(splash, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
		assertTrue(frame.isVisible());
		assertFalse(splash.isVisible());
	}
}
