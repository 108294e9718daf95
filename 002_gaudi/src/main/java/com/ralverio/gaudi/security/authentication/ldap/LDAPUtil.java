package com.ralverio.gaudi.security.authentication.ldap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

/**
 * Utilidades para los valores de LDAP.
 */
public class LDAPUtil {

	/**
	 * Milisegundos de un dia.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * Convierte un valor de shadowExpire (dias desde el 1 de enero de 1970) en fecha.
	 */
	public static Date getDate(String shadowExpire) {
		return new Date(Long.parseLong(shadowExpire.trim()) * DAY);
	}

	/**
	 * @return true si la fecha es anterior a la otra.
	 */
	public static boolean isBefore(Date date, Date other) {
		return date.before(other);
	}

	/**
	 * @return los dias completos que van de since a date.
	 */
	public static long getDaysSince(Date date, Date since) {
		return (date.getTime() - since.getTime()) / DAY;
	}

	/**
	 * Verifica una clave contra el userPassword guardado en el directorio, en sus formas
	 * {SHA}, {SSHA}, {MD5}, {SMD5} (Base64 del resumen, seguido de la semilla en las formas con
	 * semilla) o en texto plano si no tiene esquema.
	 * 
	 * @param storedUserPassword valor del atributo userPassword.
	 * @param password clave a verificar.
	 * @return true si la clave corresponde.
	 */
	public static boolean verifyLDAPPassword(String storedUserPassword, String password) {
		byte[] candidate = password.getBytes(StandardCharsets.UTF_8);
		if (!storedUserPassword.startsWith("{") || storedUserPassword.indexOf('}') < 0) {
			return MessageDigest.isEqual(storedUserPassword.getBytes(StandardCharsets.UTF_8), candidate);
		}
		int end = storedUserPassword.indexOf('}');
		String scheme = storedUserPassword.substring(1, end).toUpperCase();
		String algorithm;
		if (scheme.equals("SHA") || scheme.equals("SSHA")) {
			algorithm = "SHA-1";
		} else if (scheme.equals("MD5") || scheme.equals("SMD5")) {
			algorithm = "MD5";
		} else {
			return false;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			byte[] stored = Base64.getDecoder().decode(storedUserPassword.substring(end + 1).trim());
			int length = digest.getDigestLength();
			if (stored.length < length) {
				return false;
			}
			// la semilla va despues del resumen (vacia en las formas sin semilla)
			digest.update(candidate);
			digest.update(Arrays.copyOfRange(stored, length, stored.length));
			return MessageDigest.isEqual(digest.digest(), Arrays.copyOf(stored, length));
		} catch (NoSuchAlgorithmException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
