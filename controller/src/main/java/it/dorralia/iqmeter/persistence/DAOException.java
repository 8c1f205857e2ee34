/*
 * Checked exception for persistence read failures, keeping the original cause.
 */
package it.dorralia.iqmeter.persistence;

public class DAOException extends Exception {

    public DAOException(String message, Throwable cause) {
        super(message, cause);
    }
}
