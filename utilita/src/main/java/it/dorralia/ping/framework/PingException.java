/*
 * Unchecked framework error; its message names what could not be found.
 */
package it.dorralia.ping.framework;

public class PingException extends RuntimeException {

	public PingException(String messaggio) {
		super(messaggio);
	}
}
