package it.dorralia.ping.framework;

import it.dorralia.ping.utilita.riflessione.Ispezionatore;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Le sottoviste dell'applicazione, per nome della classe e nell'ordine di inserimento
 */
public class Vista {

	private Map<String, ISottoVista> sottoViste = new LinkedHashMap<String, ISottoVista>();

	public void aggiungiSottoVista(ISottoVista sottoVista) {
		sottoViste.put(sottoVista.getClass().getName(), sottoVista);
	}

	public ISottoVista getSottoVista(String nome) {
		return sottoViste.get(nome);
	}

	public Collection<ISottoVista> getSottoViste() {
		return sottoViste.values();
	}

	public JComponent getComponente(String nome) {
		return new Ispezionatore(this).getComponente(nome);
	}

	public void finestraErrore(String messaggio) {
		JOptionPane.showMessageDialog(null, messaggio, "Errore", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Il punto in alto a sinistra che centra sullo schermo una finestra della dimensione data
	 */
	public static Point getLocation(Component componente, Dimension dimensione) {
		Dimension schermo = componente.getToolkit().getScreenSize();
		return new Point((schermo.width - dimensione.width) / 2, (schermo.height - dimensione.height) / 2);
	}
}
