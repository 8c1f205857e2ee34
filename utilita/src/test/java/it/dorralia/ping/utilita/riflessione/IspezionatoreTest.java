/*
 * Exercises Ispezionatore on two kinds of target. Persona is a plain bean whose methods are called
 * by name, by BindingPing name or as setters. A Vista holds two panels, whose named components are
 * looked up, read, written and queried for selection. Each test starts from a freshly built Vista
 * with both panels registered. Failures are expected as PingException with the missing name in the
 * message.
 */
package it.dorralia.ping.utilita.riflessione;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.dorralia.ping.annotazioni.BindingPing;
import it.dorralia.ping.framework.ISottoVista;
import it.dorralia.ping.framework.PingException;
import it.dorralia.ping.framework.Vista;
import it.dorralia.ping.utilita.IPosizione;
import it.dorralia.ping.utilita.PosizioneFlyweightFactory;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class IspezionatoreTest {

	/**
	 * Bean with two bound getters, two setters, and a bound method that takes an argument and so
	 * is not a getter.
	 */
	public static class Persona {
		private String nome = "Anna";
		private boolean attivo;

		@BindingPing("nome")
		public String getNome() {
			return nome;
		}

		public void setNome(String nome) {
			this.nome = nome;
		}

		@BindingPing("attivo")
		public boolean isAttivo() {
			return attivo;
		}

		public void setAttivo(boolean attivo) {
			this.attivo = attivo;
		}

		/**
		 * Bound but takes a parameter, so trovaProprietaBinding must reject it.
		 */
		@BindingPing("saluta")
		public String saluta(String chi) {
			return "Ciao " + chi;
		}
	}

	/**
	 * Panel of single-value controls, each named so it can be found by name.
	 */
	public static class Anagrafica extends JPanel implements ISottoVista {
		JTextField testo = nomina(new JTextField("uno"), "testo");
		JCheckBox spunta = nomina(new JCheckBox(), "spunta");
		JRadioButton radio = nomina(new JRadioButton(), "radio");
		JLabel etichetta = nomina(new JLabel("etichetta"), "etichetta");
		JComboBox<String> combo = nomina(new JComboBox<String>(new String[] { "rosso", "verde" }), "combo");

		public Anagrafica() {
			add(testo);
			add(spunta);
			add(radio);
			add(etichetta);
			add(combo);
		}
	}

	/**
	 * The list and table sit inside an inner panel, so lookups must search nested containers;
	 * mostraSchermo counts its calls.
	 */
	public static class Elenchi extends JPanel implements ISottoVista {
		JList<String> lista = nomina(new JList<String>(new String[] { "a", "b", "c" }), "lista");
		JTable tabella = nomina(new JTable(3, 3), "tabella");
		int schermiMostrati;

		public Elenchi() {
			JPanel interno = new JPanel();
			interno.add(lista);
			interno.add(tabella);
			add(interno);
		}

		public void mostraSchermo() {
			schermiMostrati++;
		}
	}

	/**
	 * Sets the component's name and returns the component, so fields can be named where they are
	 * declared.
	 */
	static <T extends java.awt.Component> T nomina(T componente, String nome) {
		componente.setName(nome);
		return componente;
	}

	private Vista vista;
	private Anagrafica anagrafica;
	private Elenchi elenchi;
	private Ispezionatore ispezionatore;

	@Before
	public void preparaVista() {
		vista = new Vista();
		anagrafica = new Anagrafica();
		elenchi = new Elenchi();
		vista.aggiungiSottoVista(anagrafica);
		vista.aggiungiSottoVista(elenchi);
		// Built on the Vista, so lookups span both registered panels.
		ispezionatore = new Ispezionatore(vista);
	}

	@Test
	public void esegueMetodiPerNome() throws Exception {
		Persona persona = new Persona();
		Ispezionatore perPersona = new Ispezionatore(persona);
		perPersona.trovaEdEeseguiMetodo("setNome", "Bruno");
		assertEquals("Bruno", perPersona.trovaEdEseguiMetodo("getNome"));

		Method setAttivo = Persona.class.getMethod("setAttivo", boolean.class);
		// eseguiMetodo takes an already resolved Method, and true is autoboxed for the boolean
		// parameter.
		perPersona.eseguiMetodo(persona, setAttivo, true);
		assertEquals(true, perPersona.eseguiMetodo(persona, Persona.class.getMethod("isAttivo")));

		// An unknown method name must raise PingException rather than return null.
		try {
			perPersona.trovaEdEseguiMetodo("getCognome");
			fail();
		} catch (PingException e) {
			assertTrue(e.getMessage().contains("getCognome"));
		}
	}

	@Test
	public void esegueMetodiPerBinding() {
		Ispezionatore perPersona = new Ispezionatore(new Persona());
		// Binding "nome" resolves to getNome, so the field's initial value comes back; "saluta"
		// receives its argument.
		assertEquals("Anna", perPersona.trovaEdEeseguiMetodoBinding("nome"));
		assertEquals("Ciao Carla", perPersona.trovaEdEeseguiMetodoBinding("saluta", "Carla"));
		// Looking up an unknown binding returns null, while executing it throws.
		assertNull(perPersona.trovaMetodoBinding(new Persona(), "cognome"));
		try {
			perPersona.trovaEdEeseguiMetodoBinding("cognome", "x");
			fail();
		} catch (PingException e) {
			assertTrue(e.getMessage().contains("cognome"));
		}
	}

	@Test
	public void ricavaLaProprietaDelBinding() {
		// Bindings on getters, including the boolean isAttivo, resolve to a property name.
		assertEquals("nome", Ispezionatore.trovaProprietaBinding(Persona.class, "nome"));
		assertEquals("attivo", Ispezionatore.trovaProprietaBinding(Persona.class, "attivo"));
		for (String binding : new String[] { "saluta", "cognome" }) {
			try {
				Ispezionatore.trovaProprietaBinding(Persona.class, binding);
				fail(binding);
			} catch (PingException e) {
				// atteso: non e' un getter, oppure non esiste
			}
		}
	}

	@Test
	public void elencaIMetodiSet() {
		Set<String> nomi = new HashSet<String>();
		// Expects exactly the two setters, compared as a set so method order does not matter.
		List<Method> metodi = ispezionatore.trovaMetodiSet(new Persona());
		for (Method metodo : metodi) {
			nomi.add(metodo.getName());
		}
		assertEquals(new HashSet<String>(List.of("setNome", "setAttivo")), nomi);
	}

	@Test
	public void esegueUnoSchermoDelleSottoviste() {
		// Only Elenchi has mostraSchermo, so one call across the sub-views must run it exactly
		// once.
		ispezionatore.trovaEdEseguiSchermo("mostraSchermo");
		assertEquals(1, elenchi.schermiMostrati);
		try {
			ispezionatore.trovaEdEseguiSchermo("mostraAltro");
			fail();
		} catch (PingException e) {
			assertTrue(e.getMessage().contains("mostraAltro"));
		}
	}

	@Test
	public void trovaIComponentiPerNome() {
		// tabella is nested inside Elenchi's inner panel; combo is found through
		// Vista.getComponente as well.
		assertSame(elenchi.tabella, ispezionatore.getComponente("tabella"));
		assertSame(anagrafica.combo, vista.getComponente("combo"));
		try {
			vista.getComponente("assente");
			fail();
		} catch (PingException e) {
			assertTrue(e.getMessage().contains("assente"));
		}
	}

	@Test
	public void leggeEScriveIValori() {
		// One setValore per control type: text field, check box, radio button, label, and combo by
		// item.
		ispezionatore.setValore("testo", "due");
		ispezionatore.setValore("spunta", true);
		ispezionatore.setValore("radio", true);
		ispezionatore.setValore("etichetta", "nuova");
		ispezionatore.setValore("combo", "verde");
		assertEquals("due", ispezionatore.getValore("testo"));
		assertEquals(true, ispezionatore.getValore("spunta"));
		assertEquals(true, ispezionatore.getValore("radio"));
		assertEquals("nuova", ispezionatore.getValore("etichetta"));
		assertEquals("verde", ispezionatore.getValore("combo"));

		// un valore che non e' tra le voci lascia la selezione com'e'
		ispezionatore.setValore("combo", "blu");
		assertEquals("verde", anagrafica.combo.getSelectedItem());
		// With nothing selected, the list reads as null.
		assertNull(ispezionatore.getValore("lista"));
	}

	@Test
	public void leggeLeSelezioni() {
		// -1 means no selection, as with Swing's own getSelectedIndex.
		assertEquals(Integer.valueOf(-1), ispezionatore.getIndiceSelezione("lista"));
		elenchi.lista.setSelectedIndex(2);
		// For a table the index is the selected row, so selecting row 1 gives 1.
		elenchi.tabella.setRowSelectionInterval(1, 1);
		assertEquals(Integer.valueOf(2), ispezionatore.getIndiceSelezione("lista"));
		assertEquals(Integer.valueOf(1), ispezionatore.getIndiceSelezione("tabella"));
	}

	@Test
	public void leggeLaCellaSelezionata() {
		// With no selected cell, both coordinates are -1 rather than the position being null.
		IPosizione nessuna = ispezionatore.getPosizioneCellaSelezione("tabella");
		assertEquals(-1, nessuna.getRiga());
		assertEquals(-1, nessuna.getColonna());

		elenchi.tabella.changeSelection(1, 2, false, false);
		IPosizione cella = ispezionatore.getPosizioneCellaSelezione("tabella");
		assertNotNull(cella);
		assertEquals(1, cella.getRiga());
		assertEquals(2, cella.getColonna());
		// Cell (1, 2) must be the very object PosizioneFlyweightFactory holds for that pair.
		assertSame(cella, PosizioneFlyweightFactory.getInstance().getPosizione(1, 2));
	}
}
