package com.ralverio.gaudi.cache;

import java.util.Collection;

/**
 * Manejador de cache. Esta clase permite el almacenamiento en cache
 * de los objetos que se desean mantener precargados en memoria o utilizando
 * algun otro proveedor de cache.
 *
 */
@Deprecated()
public interface ICache{

	/**
	 * agrega un item al cache.
	 * 
	 * @param item
	 *            el item a agregar.
	 * @param replaceIfExists
	 *            verdadero cuando el item debe ser reemplazado en caso de existir, falso cuando no se debe almacenar.
	 */
	public void addItem(CacheItem item, boolean replaceIfExists);

	/**
	 * agrega un item al cache. Si se necesita que no se sobre escriba el
	 * eleemnto en caso de existir verificar el metodo
	 * {@link #addItem(CacheItem, boolean)}.
	 * 
	 * @param item
	 *            el item a agregar.
	 */
	public void addItem(CacheItem item);

	/**
	 * Obtiene el objeto pedido por llave.
	 * 
	 * @param key
	 *            la llave del objeto desado.
	 * @param tryToReload
	 *            indica si se debe cargar el objeto si no se ha cargado previamente.
	 *            
	 * @return el objeto pedido. En caso de no encontrarse sera nulo.
	 */
	public Object getData(String key, boolean tryToReload);

	/**
	 * Obtiene el objeto pedido por llave.
	 * 
	 * @param key
	 *            la llave del objeto desado.
	 * 
	 * @return el objeto pedido. En caso de no encontrarse sera nulo.
	 */
	public Object getData(String key);

	/**
	 * Remueve el item pedido del cache.
	 * 
	 * @param key
	 *            la llave del objeto a remover.
	 */
	public void removeItem(String key);

	/**
	 * Elimina todos los items del cache.
	 */
	public void removeAll();

	/**
	 * Obtiene nuevamente la informacion del item almacenado en el cache.
	 * 
	 * @param key
	 *            la llave del objeto.
	 */
	public void reloadItem(String key);

	/**
	 * Obtiene nuevamente la informacion de todos los items almacenados en el cache.
	 */
	public void reloadAll();

	/**
	 * Obtiene todos los items almacenados en el cache.
	 * 
	 * @return todos los items almacenados en el cache.
	 */
	public Collection<CacheItem> getItems();
}
