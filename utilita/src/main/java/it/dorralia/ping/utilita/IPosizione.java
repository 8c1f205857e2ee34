package it.dorralia.ping.utilita;

/**
 * La posizione di una cella di una tabella
 */
public interface IPosizione {

	int getRiga();

	int getColonna();
}
