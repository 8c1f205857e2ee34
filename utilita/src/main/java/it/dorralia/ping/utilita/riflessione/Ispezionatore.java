/*
 * Uses reflection and a walk of the Swing component tree to act on a target object held in the
 * shared field oggetto, which is usually a Vista. It finds public methods by name or by
 * BindingPing annotation value and invokes them through the nested MetodoEseguibile. It also
 * reads, writes and queries the selection of components found by name inside the Vista's
 * sub-views. The target must be set before any finder runs, and the sub-view and component methods
 * cast it to Vista. Each lookup returns the first match, and an absent method, binding or
 * component is reported as PingException.
 */
package it.dorralia.ping.utilita.riflessione;

import it.dorralia.ping.annotazioni.BindingPing;
import it.dorralia.ping.framework.ISottoVista;
import it.dorralia.ping.framework.PingException;
import it.dorralia.ping.framework.Vista;
import it.dorralia.ping.utilita.IPosizione;
import it.dorralia.ping.utilita.PingLogFactory;
import it.dorralia.ping.utilita.PosizioneFlyweightFactory;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

public class Ispezionatore {

	/**
	 * Static so that the static trovaProprietaBinding and the nested MetodoEseguibile can log
	 * through it too.
	 */
	static private Logger pingLogger = PingLogFactory.getLogger();

	/**
	 * Target of every instance lookup; it stays null after the no-argument constructor until
	 * setOggetto is called.
	 */
	private Object oggetto;

	public Ispezionatore() {

	}

	public Ispezionatore(Object oggetto) {
		this.oggetto = oggetto;
	}

	public void setOggetto(Object oggetto) {
		this.oggetto = oggetto;
	}

	/**
	 * Bypasses the lookup and the stored target: it runs the given Method on the given object, and
	 * any failure arrives as IllegalArgumentException.
	 */
	public Object eseguiMetodo(Object oggetto, Method metodo) {
		return new MetodoEseguibile(oggetto, metodo).esegui();
	}

	public Object eseguiMetodo(Object oggetto, Method metodo, Object parametro) {
		return new MetodoEseguibile(oggetto, metodo).esegui(parametro);
	}


	/**
	 * Cerca un metodo con il nome specificato nell'oggetto associato all'ispezionatore e, se lo trova, lo esegue
	 * @param nomeMetodo
	 */
	public Object trovaEdEseguiMetodo(String nomeMetodo) {
		// Matches by name only, ignoring parameters, so for an overloaded name the overload picked
		// depends on getMethods order; esegui() then passes no arguments and a mismatch surfaces
		// as IllegalArgumentException.
		MetodoEseguibile metodoEseguibile = trovaMetodoInOggetto(oggetto, nomeMetodo);

		if (metodoEseguibile != null) {
			pingLogger.finest("Trovato " + nomeMetodo);
			return metodoEseguibile.esegui();
		} else {
			// PingException here means the method is missing, as distinct from the
			// IllegalArgumentException raised when the invocation itself fails.
			throw new PingException("Metodo non implementato: " + nomeMetodo + " in " + oggetto.getClass().getName());
		}
	}

	public Object trovaEdEeseguiMetodo(String nomeMetodo, Object parametro) {
		MetodoEseguibile metodoEseguibile = trovaMetodoInOggetto(oggetto, nomeMetodo);

		if (metodoEseguibile != null) {
			pingLogger.finest("Trovato " + nomeMetodo);
			return metodoEseguibile.esegui(parametro);
		} else {
			throw new PingException("Metodo non implementato: " + nomeMetodo + " in " + oggetto.getClass().getName());
		}
	}


	/**
	 * Methods are addressed by the value of their BindingPing annotation rather than by their Java
	 * name, so a method can be renamed without changing callers.
	 */
	public Object trovaEdEeseguiMetodoBinding(String nomeBinding) {
		MetodoEseguibile metodoEseguibile = trovaMetodoBinding(oggetto, nomeBinding);

		if (metodoEseguibile != null) {
			pingLogger.finest("Trovato metodo annotato con " + nomeBinding);
			return metodoEseguibile.esegui();
		} else {
			throw new PingException("Annotazione non presente: " + nomeBinding + " in " + oggetto.getClass().getName());
		}
	}

	public Object trovaEdEeseguiMetodoBinding(String nomeBinding, Object parametro) {
		MetodoEseguibile metodoEseguibile = trovaMetodoBinding(oggetto, nomeBinding);

		if (metodoEseguibile != null) {
			pingLogger.finest("Trovato metodo annotato con " + nomeBinding);
			return metodoEseguibile.esegui(parametro);
		} else {
			throw new PingException("Annotazione non presente: " + nomeBinding + " in " + oggetto.getClass().getName());
		}
	}


	/**
	 * Cerca un metodo <em>nomeMetodo</em> in una delle viste della gerarchia. Se lo trova, esegue il metodo
	 * @param nomeMetodo
	 */
	public void trovaEdEseguiSchermo(String nomeMetodo) {

		// Only the sub-views are searched, not the Vista itself, and the method's return value is
		// discarded.
		MetodoEseguibile metodoEseguibile = trovaMetodoInSottoviste(nomeMetodo);

		if (metodoEseguibile != null) {
			pingLogger.finest("Trovato " + nomeMetodo);
			metodoEseguibile.esegui();
		} else {
			throw new PingException("Schermo " + nomeMetodo + " non implementato nella gerarchia di viste");
		}
	}


	/**
	 * Cerca un metodo <em>nomeMetodo</em> nelle viste della gerarchia
	 * @param nomeMetodo
	 * @return il metodo trovato, oppure null
	 */
	private MetodoEseguibile trovaMetodoInSottoviste(String nomeMetodo) {

		MetodoEseguibile metodoEseguibile = null;

		// Itero su tutte le sottoviste
		for (Iterator it1 = ((Vista) oggetto).getSottoViste().iterator(); it1.hasNext();) {
			ISottoVista sottoVista = (ISottoVista) it1.next();
			pingLogger.finest("Sto ispezionando: " + sottoVista.getClass().getName());

			// cerco il metodo
			metodoEseguibile = trovaMetodoInOggetto(sottoVista, nomeMetodo);

			// Se trovo il metodo lo restituisco
			if (metodoEseguibile != null) {
				return metodoEseguibile;
			}
		}

		return null;
	}

	private MetodoEseguibile trovaMetodoInOggetto(Object object, String nomeMetodo) {
		if (object != null) {
			pingLogger.finest("-------------- Sto cercando: " + nomeMetodo + " in " + object.getClass().getName());

			// cerco tra tutti i metodi dell'oggetto quello di nome uguale a 'nomeMetodo'
			Class classe = object.getClass();

			// getMethods returns public methods including inherited ones, so names of Object's
			// methods such as toString always match, and non-public methods are never found.
			Method[] metodi = classe.getMethods();
			for (int i = 0; i < metodi.length; i++) {
				Method metodo = metodi[i];

				if (metodo.getName().equals(nomeMetodo)) // trovato il metodo
				{
					return new MetodoEseguibile(object, metodo);
				}
			}
		}
		return null;
	}



	public MetodoEseguibile trovaMetodoBinding(Object object, String nomeBinding) {
		if (object != null) {
			pingLogger.finest("-------------- Sto cercando l'annotazione: " + nomeBinding + " in " + object.getClass().getName());

			// cerco tra tutti i metodi dell'oggetto quello con il binding specificato
			Class classe = object.getClass();

			Method[] metodi = classe.getMethods();
			for (int i = 0; i < metodi.length; i++) {	// ciclo su metodi
				Method metodo = metodi[i];

				// Methods without BindingPing are skipped; the comparison with nomeBinding is
				// exact and case-sensitive.
				if (metodo.isAnnotationPresent(BindingPing.class)) {	// controllo che il metodo abbia annotazioni di tipo BindingPing

					BindingPing binding = metodo.getAnnotation(BindingPing.class);
					if (binding.value().equals(nomeBinding)) {	// controllo se il valore dell'annotazione e' uguale a quello cercato
						return new MetodoEseguibile(object, metodo);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Works on a Class, not an instance, and turns the annotated getter into a property name by
	 * dropping the prefix and lowering the next letter: getNomeUtente gives nomeUtente, isAttivo
	 * gives attivo.
	 */
	public static String trovaProprietaBinding(Class classe, String nomeBinding) {
		String nomeProprieta = null;
		pingLogger.finer("-------------- Sto cercando la proprieta' associata al binding: " + nomeBinding + " in " + classe.getName());

		// cerco tra tutti i metodi della classe quello con il binding specificato
		Method[] metodi = classe.getMethods();
		for (int i = 0; i < metodi.length; i++) {	// ciclo su metodi
			Method metodo = metodi[i];

			if (metodo.isAnnotationPresent(BindingPing.class)) {	// controllo che il metodo abbia annotazioni di tipo BindingPing
				BindingPing binding = metodo.getAnnotation(BindingPing.class);
				if (binding.value().equals(nomeBinding)) {	// controllo se il valore dell'annotazione e' uguale a quello cercato
					pingLogger.finer("-------------- Trovato il metodo " + metodo.getName());
					String nomeMetodo = metodo.getName();

					// Ricavo il nome della proprieta'
					if (nomeMetodo.substring(0, 3).equals("get")) {
						nomeProprieta = Character.toLowerCase(nomeMetodo.charAt(3)) + nomeMetodo.substring(4);
					} else if (nomeMetodo.substring(0, 2).equals("is")) {
						nomeProprieta = Character.toLowerCase(nomeMetodo.charAt(2)) + nomeMetodo.substring(3);
					} else {
						// The annotation must sit on a getter; any other prefix is rejected
						// instead of guessing a property.
						throw new PingException("Ho trovato l'annotazione di binding su un metodo che non e' un getter: " + nomeMetodo);
					}

					pingLogger.finer("-------------- nome proprieta': " + nomeProprieta);
					// Stops at the first method carrying the binding, so a duplicate binding on
					// another getter is ignored.
					break;
				}
			}
		}

		// The caller never gets null: a binding that is absent becomes an exception.
		if (nomeProprieta == null) {
			throw new PingException("Impossibile trovare la proprieta' associata all'annotazione " + nomeBinding);
		}
		return nomeProprieta;
	}

	/**
	 * Collects every public method whose name starts with set, inherited ones included; a null
	 * object gives an empty list, never null.
	 */
	public List<Method> trovaMetodiSet(Object object) {
		List<Method> listaMetodiSet = new ArrayList<Method>();
		if (object != null) {
			pingLogger.finest("-------------- Sto cercando i metodi set in " + object.getClass().getName());

			Class classe = object.getClass();

			Method[] metodi = classe.getMethods();
			for (int i = 0; i < metodi.length; i++) {	// ciclo su metodi
				Method metodo = metodi[i];

				// controllo se il metodo inizia per 'set'
				if (metodo.getName().startsWith("set")) {
					listaMetodiSet.add(metodo);
				}
			}
		}
		return listaMetodiSet;
	}

	/**
	 * The cast assumes the named component is a JComponent; a plain AWT component with that name
	 * would throw ClassCastException.
	 */
	public JComponent getComponente(String nomeComponente) {
		Object componente = trovaComponenteInVista(nomeComponente);

		if (componente == null) {
			throw new PingException("Componente inesistente: " + nomeComponente);
		}

		return (JComponent) componente;
	}

	public Object getValore(String nomeComponente) {
		Object componente = trovaComponenteInVista(nomeComponente);

		if (componente == null) {
			throw new PingException("Componente inesistente: " + nomeComponente);
		}

		pingLogger.finest("Trovato " + nomeComponente + " in " + ((Component) componente).getName());

		// a seconda del componente trovato, prendo il valore
		if (componente instanceof JTextComponent) {
			return ((JTextComponent) componente).getText();
		}

		if (componente instanceof JPasswordField) {
			return new String(((JPasswordField) componente).getPassword());
		}

		if (componente instanceof JCheckBox) {
			// Returned boxed as Boolean.
			return ((JCheckBox) componente).isSelected();
		}

		if (componente instanceof JRadioButton) {
			return ((JRadioButton) componente).isSelected();
		}

		if (componente instanceof JLabel) {
			return ((JLabel) componente).getText();
		}

		if (componente instanceof JComboBox) {
			// The selected item object itself, not its text; it can be null when nothing is
			// selected.
			return ((JComboBox) componente).getSelectedItem();
		}

		// Any other component type, such as JList or JTable, yields null; getIndiceSelezione
		// covers those two.
		return null;
	}

	public void setValore(String nomeComponente, Object valore) {
		Object componente = trovaComponenteInVista(nomeComponente);

		if (componente == null) {
			throw new PingException("Componente inesistente: " + nomeComponente);
		}

		pingLogger.finest("Trovato " + nomeComponente + " in " + ((Component) componente).getName());

		// a seconda del componente trovato, setto il valore
		if (componente instanceof JTextComponent) {
			((JTextComponent) componente).setText(valore.toString());

		} else if (componente instanceof JPasswordField) {
			((JPasswordField) componente).setText(valore.toString());

		} else if (componente instanceof JCheckBox) {
			((JCheckBox) componente).setSelected(((Boolean) valore).booleanValue());

		} else if (componente instanceof JRadioButton) {
			((JRadioButton) componente).setSelected(((Boolean) valore).booleanValue());

		} else if (componente instanceof JLabel) {
			((JLabel) componente).setText(valore.toString());

		} else if (componente instanceof JComboBox) {
			// Items are matched by comparing toString texts: with items "Roma" and "Milano" and
			// valore "Milano", index 1 is selected; with no match the selection stays as it was
			// and nothing is reported.
			String stringa = valore.toString();
			JComboBox comboBox = (JComboBox) componente;

			for (int i = 0; i < comboBox.getItemCount(); i++) {
				String item = comboBox.getItemAt(i).toString();

				if (item.equals(stringa)) {
					comboBox.setSelectedIndex(i);
					return;
				}
			}
		}
	}

	/**
	 * For JList and JTable the result is -1 when nothing is selected; other types give null.
	 */
	public Integer getIndiceSelezione(String nomeComponente) {
		Object componente = trovaComponenteInVista(nomeComponente);

		if (componente == null) {
			throw new PingException("Componente inesistente: " + nomeComponente);
		}

		if (componente instanceof JList) {
			return new Integer(((JList) componente).getSelectedIndex());

		} else if (componente instanceof JTable) {
			return new Integer(((JTable) componente).getSelectedRow());
		}

		return null;
	}

	public IPosizione getPosizioneCellaSelezione(String nomeComponente) {
		Object componente = trovaComponenteInVista(nomeComponente);

		if (componente == null) {
			throw new PingException("Componente inesistente: " + nomeComponente);
		}

		// Row and column are each -1 when the table has no selection, and that pair is passed to
		// the factory unchanged.
		if (componente instanceof JTable) {
			int riga = ((JTable) componente).getSelectedRow();
			int colonna = ((JTable) componente).getSelectedColumn();
			return PosizioneFlyweightFactory.getInstance().getPosizione(riga, colonna);
		}

		return null;
	}


	/**
	 * Sub-views are searched in iteration order and the first component whose Component name
	 * equals nomeComponente is returned.
	 */
	private Object trovaComponenteInVista(String nomeComponente) {
		Object componente = null;

		// Itero su tutte le sottoviste
		for (Iterator it1 = ((Vista) oggetto).getSottoViste().iterator(); it1.hasNext();) {
			ISottoVista sottoVista = (ISottoVista) it1.next();
			pingLogger.finest("Sto ispezionando: " + sottoVista.getClass().getName());

			// Cerco il componente nella sottovista
			componente = cercaComponenteInOggetto(sottoVista, nomeComponente);

			// se lo trovo lo restituisco
			if (componente != null) {
				return componente;
			}
		}

		return null;
	}

	/**
	 * The parameter shadows the field oggetto. Anything that is not a Container yields null, so a
	 * sub-view that is not a Swing container is never searched.
	 */
	private Object cercaComponenteInOggetto(Object oggetto, String nomeComponente) {

		pingLogger.finest("-------------- Sto cercanddo: " + nomeComponente + " in " + oggetto.getClass().getName());

		if (oggetto instanceof Container) {
			Component[] componenti = ((Container) oggetto).getComponents();

			pingLogger.finest("Il componente e' un contenitore. Nome: " + ((Component) oggetto).getName() + " - Componenti contenuti: " + componenti.length);

			for (int i = 0; i < componenti.length; i++) {
				pingLogger.finest("Sto analizzando il nome del sottocomponente: " + componenti[i].getClass().getName());

				// Unnamed components have a null name, hence the null check before equals.
				if (componenti[i].getName() != null && componenti[i].getName().equals(nomeComponente)) {
					return componenti[i];
				}

				// Depth-first: a child's whole subtree is searched before its later siblings, so a
				// deep match under the first child beats a direct match in the second child.
				Object componente = cercaComponenteInOggetto(componenti[i], nomeComponente);

				if (componente != null) {
					return componente;
				}
			}
		}

		return null;
	}

	/**
	 * Pairs a target with a Method so the finders can return something callable later, with or
	 * without one argument.
	 */
	private static class MetodoEseguibile {

		MetodoEseguibile(Object oggetto, Method metodo) {
			this.oggetto = oggetto;
			this.metodo = metodo;
		}

		/**
		 * Invokes with no arguments; a wrong argument count, an access error or an exception
		 * thrown by the method itself all reach the catch below.
		 */
		Object esegui() {
			pingLogger.finest("Sto eseguento il metodo: " + metodo + " sull'oggetto: " + oggetto.getClass().getName());
			try {
				return metodo.invoke(oggetto);
			} catch (Exception e) {
				// l'eccezione viene rilanciata come IllegalArgumentException per non doverla dichiarare
				pingLogger.severe("Eccezione durante l'esecuzione del metodo " + this + " - Eccezione: " + e + "\n Causa dell'eccezione: " + e.getCause());
				throw new IllegalArgumentException(e);
			}
		}

		Object esegui(Object parametro) {
			pingLogger.finest("Sto eseguento il metodo: " + metodo + " sull'oggetto: " + oggetto.getClass().getName() + " con parametro " + parametro);
			try {
				// Passes exactly one argument; if its type does not fit the parameter,
				// Method.invoke throws IllegalArgumentException, which is wrapped again below.
				return metodo.invoke(oggetto, parametro);
			} catch (Exception e) {
				// l'eccezione viene rilanciata come IllegalArgumentException per non doverla dichiarare
				pingLogger.severe("Eccezione durante l'esecuzione del metodo " + this + " - Eccezione: " + e + "\n Causa dell'eccezione: " + e.getCause());
				throw new IllegalArgumentException(e);
			}
		}

		/**
		 * Used by the severe log lines to identify the method and target that failed.
		 */
		public String toString() {
			return "Metodo : " + metodo.getName() + " - Oggetto: " + oggetto;
		}

		private Object oggetto;
		private Method metodo;
	}

}
