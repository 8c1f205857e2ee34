/*
 * Class annotation giving the label an action shows on its buttons. It is read at run time by
 * AzionePingAstratta's constructor.
 */
package it.dorralia.ping.annotazioni;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Nome di un'azione Swing
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NomeSwing {
	String value();
}
