package it.dorralia.ping.framework;

/**
 * Una sottovista (finestra) contenuta in una Vista
 */
public interface ISottoVista {

}
