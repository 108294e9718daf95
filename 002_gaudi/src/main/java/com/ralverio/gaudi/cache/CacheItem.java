package com.ralverio.gaudi.cache;

/**
 * Item que pertenece a un cache.
 */
@Deprecated
public abstract class CacheItem {

	/**
	 * llave del item.
	 */
	protected String key;
	/**
	 * milisegundos de vida del item, 0 para vida infinita.
	 */
	protected long millisecondsToLive;

	/**
	 * Constructor.
	 */
	public CacheItem() {
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param key
	 *            llave del cache item.
	 * @param millisecondsToLive
	 *            milisegudnos de vida del cache item.
	 */
	public CacheItem(String key, long millisecondsToLive) {
		// millisecondsToLive is stored as given. The cache implementations treat 0 as no expiry,
		// and any other value, negative included, as an offset added to the current time.
		this.key = key;
		this.millisecondsToLive = millisecondsToLive;
	}

	/**
	 * Constructor.
	 * 
	 * @param key
	 *            llave del cache item.
	 */
	public CacheItem(String key) {
		this.key = key;
		this.millisecondsToLive = 0;
	}

	/**
	 * Retorna la llave del item.
	 * 
	 * @return la llave del item.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Asigna la llave del item.
	 * 
	 * @param key
	 *            la llave del item.
	 */
	public void setKey(String key) {
		// equals and hashCode depend only on the key, so changing it while the item sits in a
		// hash-based collection leaves it filed under its old hash.
		this.key = key;
	}

	/**
	 * Retorna los milisegundos de vida del item del cache.
	 * 
	 * @return los milisegundos de vida del item del cache.
	 */
	public long getMillisecondsToLive() {
		return millisecondsToLive;
	}

	/**
	 * Asigna los milisegundos de vida del item del cache.
	 * 
	 * @param millisecondsToLive
	 *            los milisegundos de vida del item del cache.
	 */
	public void setMillisecondsToLive(long millisecondsToLive) {
		this.millisecondsToLive = millisecondsToLive;
	}

	/**
	 * Obtiene el objeto del cache almacenado. La forma de obtener el
	 * objeto depende de la clase concreta.
	 * 
	 * @return el objeto del cache almacenado.
	 */
	public abstract Object getData();

	/**
	 * Verifica si el parametro pasado es igual al actual.
	 * 
	 * @param object
	 *            objeto con el cual se quiere comparar.
	 * 
	 * @return True cuando son semejantes.
	 */
	@Override
	public boolean equals(Object object) {
		// Two items are equal when their keys match, whatever their data or lifetime. A null key
		// on this side throws NullPointerException.
		if (!(object instanceof CacheItem)) {
			return false;
		}
		return key.equals(((CacheItem) object).getKey());
	}

	/**
	 * Obtiene el hash code del elemento. Solo se considera el parametro key.
	 * 
	 * @return el hash code del elemento.
	 */
	@Override
	public int hashCode() {
		return key.hashCode();
	}
}
