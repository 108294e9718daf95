package com.ralverio.gaudi.msg;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Arma los mensajes de la aplicacion a partir de un archivo de mensajes (resource bundle).
 * <br>
 * El texto de un codigo es un patron de {@link MessageFormat}: {0} es el primer argumento,
 * {1} el segundo, etc. Las soluciones de una falla son las entradas
 * <code>codigo.fix.1</code>, <code>codigo.fix.2</code>, ... en ese orden, con los mismos
 * argumentos.
 */
public class Messenger {

	/**
	 * Sufijo de las entradas con las soluciones de una falla.
	 */
	private static final String FIX = ".fix.";

	/**
	 * Instancia de la clase.
	 */
	private static Messenger instance = new Messenger();

	private Messenger() {
	}

	/**
	 * @return la instancia de la clase.
	 */
	public static Messenger getInstance() {
		return instance;
	}

	/**
	 * Obtiene el texto de un mensaje.
	 * 
	 * @param bundle nombre base del archivo de mensajes (ej. "gaudi").
	 * @param code codigo del mensaje.
	 * @param args argumentos del mensaje.
	 * @return el texto con los argumentos. Si el codigo no tiene texto, el codigo y luego cada
	 *         argumento, cada uno seguido de una coma.
	 */
	public String getMsg(String bundle, String code, Object... args) {
		String pattern = getText(bundle, code);
		if (pattern == null) {
			StringBuilder text = new StringBuilder(code).append(",");
			for (Object arg : args) {
				text.append(arg).append(",");
			}
			return text.toString();
		}
		return MessageFormat.format(pattern, args);
	}

	/**
	 * Obtiene un mensaje con su codigo.
	 * 
	 * @see #getMsg(String, String, Object...)
	 */
	public Message getMessage(String bundle, String code, Object... args) {
		return new Message(code, getMsg(bundle, code, args));
	}

	/**
	 * Obtiene el mensaje de una falla con sus posibles soluciones.
	 * 
	 * @see #getMsg(String, String, Object...)
	 */
	public FailureMessage getFailureMessage(String bundle, String code, Object... args) {
		List<String> fixes = new ArrayList<String>();
		String fix;
		while ((fix = getText(bundle, code + FIX + (fixes.size() + 1))) != null) {
			fixes.add(MessageFormat.format(fix, args));
		}
		return new FailureMessage(code, getMsg(bundle, code, args), fixes);
	}

	/**
	 * @return el texto del codigo en el archivo de mensajes, o null si no lo hay.
	 */
	private String getText(String bundle, String code) {
		try {
			return ResourceBundle.getBundle(bundle).getString(code);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
