/*
 * Base for every Swing action. The constructor copies the class's NomeSwing and DescrizioneSwing
 * values into the action's name and short description. inizializza hands it the shared Vista and
 * Modello, and each click is forwarded to esegui with the original event.
 */
package it.dorralia.ping.azioni;

import it.dorralia.ping.annotazioni.DescrizioneSwing;
import it.dorralia.ping.annotazioni.NomeSwing;
import it.dorralia.ping.framework.Modello;
import it.dorralia.ping.framework.Vista;

import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;

/**
 * Azione Swing il cui nome e la cui descrizione vengono dalle annotazioni della classe
 */
public abstract class AzionePingAstratta extends AbstractAction {

	protected Vista vista;

	protected Modello modello;

	public AzionePingAstratta() {
		NomeSwing nome = getClass().getAnnotation(NomeSwing.class);
		if (nome != null) {
			putValue(NAME, nome.value());
		}
		DescrizioneSwing descrizione = getClass().getAnnotation(DescrizioneSwing.class);
		if (descrizione != null) {
			putValue(SHORT_DESCRIPTION, descrizione.value());
		}
	}

	/**
	 * Must run before the first click, since subclasses read these fields in esegui.
	 */
	public void inizializza(Vista vista, Modello modello) {
		this.vista = vista;
		this.modello = modello;
	}

	public void actionPerformed(ActionEvent e) {
		esegui(e);
	}

	public abstract void esegui(EventObject eo);
}
