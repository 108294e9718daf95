package com.ralverio.gaudi.cfg;

import java.util.List;

/**
 * Item de configuracion: nombre, valor (o valores) y descripcion.
 */
public class CfgItem {

	/**
	 * Tipo de item con un solo valor de texto.
	 */
	public static final int TEXT = 0;

	/**
	 * Tipo de item con una lista de valores.
	 */
	public static final int ARRAY = 1;

	private String name;
	private String value;
	private String description;
	private int type;
	private List<String> values;

	/**
	 * Constructor.
	 * 
	 * @param name nombre del item.
	 * @param value valor, para items de texto.
	 * @param description descripcion.
	 * @param type {@link #TEXT} o {@link #ARRAY}.
	 * @param values valores, para items de tipo arreglo.
	 */
	public CfgItem(String name, String value, String description, int type, List<String> values) {
		this.name = name;
		this.value = value;
		this.description = description;
		this.type = type;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}

	public int getType() {
		return type;
	}

	public List<String> getValues() {
		return values;
	}
}
