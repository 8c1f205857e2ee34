/*
 * Keeps one immutable position per cell in a process-wide singleton map. getPosizione is
 * synchronized, so threads asking for the same cell get the same object.
 */
package it.dorralia.ping.utilita;

import java.util.HashMap;
import java.util.Map;

/**
 * Restituisce un'unica IPosizione condivisa per ogni coppia (riga, colonna)
 */
public class PosizioneFlyweightFactory {

	private static final PosizioneFlyweightFactory istanza = new PosizioneFlyweightFactory();

	private Map<String, IPosizione> posizioni = new HashMap<String, IPosizione>();

	private PosizioneFlyweightFactory() {

	}

	public static PosizioneFlyweightFactory getInstance() {
		return istanza;
	}

	public synchronized IPosizione getPosizione(int riga, int colonna) {
		// The key joins both numbers, so (1, 2) becomes "1,2". The comma keeps (1, 23) and (12, 3)
		// apart.
		String chiave = riga + "," + colonna;
		IPosizione posizione = posizioni.get(chiave);
		if (posizione == null) {
			posizione = new Posizione(riga, colonna);
			posizioni.put(chiave, posizione);
		}
		return posizione;
	}

	private static class Posizione implements IPosizione {

		private final int riga;
		private final int colonna;

		Posizione(int riga, int colonna) {
			this.riga = riga;
			this.colonna = colonna;
		}

		public int getRiga() {
			return riga;
		}

		public int getColonna() {
			return colonna;
		}
	}
}
