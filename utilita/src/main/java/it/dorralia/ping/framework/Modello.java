/*
 * Name-keyed bean store shared by actions and views. A missing name reads as null, and a repeated
 * put replaces the bean.
 */
package it.dorralia.ping.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * I bean dell'applicazione, per nome
 */
public class Modello {

	private Map<String, Object> beans = new HashMap<String, Object>();

	public void putBean(String nome, Object bean) {
		beans.put(nome, bean);
	}

	public Object getBean(String nome) {
		return beans.get(nome);
	}
}
