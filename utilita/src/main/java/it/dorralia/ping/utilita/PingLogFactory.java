/*
 * Hands out the one shared logger for the it.dorralia.ping namespace.
 */
package it.dorralia.ping.utilita;

import java.util.logging.Logger;

public class PingLogFactory {

	private static final Logger pingLogger = Logger.getLogger("it.dorralia.ping");

	public static Logger getLogger() {
		return pingLogger;
	}
}
