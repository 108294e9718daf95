package com.ralverio.gaudi.cache.implementation;

import com.ralverio.gaudi.cache.CacheItem;
import com.ralverio.gaudi.cache.ICache;
import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.FailureMessage;
import com.ralverio.gaudi.msg.Messenger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementaci&oacute;n de cache EHCache.<br>
 */
public class EHCache implements ICache {
	/**
	 * Sentinel value for the "ehCacheConfig" setting. When the setting equals this word, Ehcache
	 * looks up ehcache.xml on the classpath; any other value is passed to CacheManager.create as
	 * the configuration file.
	 */
	private static final String CLASSPATH = "classpath";

	/**
	 * Log.
	 */
	private static final Logger log = LoggerFactory.getLogger(EHCache.class);

	/**
	 * The manager, cache and item map are static, so every EHCache instance shares one underlying
	 * cache and one set of registered items.
	 */
	private static CacheManager manager;

	/**
	 * Objeto cache.
	 */
	private static Cache cache = null;

	/**
	 * Lista de items en cache.
	 */
	private static Map<String, CacheItem> itemList = new HashMap<String, CacheItem>();

	/**
	 * Lanza la inicializaci&oacute;n de cache.
	 */
	private void initializeCache() {
		// Every public operation calls this method first. Setup runs until cache is non-null and
		// is skipped after that.
		try {
			if (cache != null) {
				return;
			}

			String cacheConfig = Configurator.getInstance().getString("cache",
					"ehCacheConfig", CLASSPATH);
			if (!cacheConfig.equals(CLASSPATH)) {
				log.debug("Se va a utilizar el archivo de configuracion "
						+ cacheConfig
						+ " para cargar el cache de EHCache");
				manager = CacheManager.create(cacheConfig);
			} else {
				log
						.debug("Se va a buscar el archivo de configuracion ehcache.xml en el classpath para cargar el cache de EHCache");
				manager = CacheManager.create();
			}

			String cacheName = Configurator.getInstance().getString("cache", "ehCacheName", "default");
			log.debug("Se va a utilizar el cache configurado con el nombre "
					+ cacheName);
			// The cache name comes from the "ehCacheName" setting and defaults to "default". The
			// cache must already be defined in the loaded configuration, because it is looked up,
			// not created.
			cache = manager.getCache(cacheName);
			log.debug("Se acaba de crear el cache de EHCache");

		} catch (Exception e) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage(
					"gaudi", "error.errorInitializingCache", e.getMessage());
			log.error(msg.getMessage());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(),
					e);
		}
	}

	/**
	 * Agrega un item al cache.
	 * 
	 * @param item
	 *            Item a agregar.
	 * @param replace
	 *            Indica si reemplaza o no el item.
	 */
	public void addItem(CacheItem item, boolean replace) {
		this.initializeCache();

		try {
			// Failure is thrown without a throws clause, so it is unchecked. The catch below
			// therefore also catches this null-item failure and rethrows it wrapped as
			// errorAddingItem.
			if (item == null) {
				FailureMessage msg = Messenger.getInstance().getFailureMessage(
						"gaudi", "error.paramCantBeNull", "item");
				log.error(msg.getMessage());
				throw new Failure(msg.getCode(), msg.getMessage(), msg
						.getFixes());
			}

			log.debug("Se va a agregar un nodo con llave " + item.getKey());
			Element cacheElement = new Element(item.getKey(), item.getData());
			cacheElement.setTimeToIdle(0); // Tiempo para dejar de estar disponible sin ser accesado. 0 (cero) == infinito
			log.debug("Se asocia tiempo de vida de "
					+ item.getMillisecondsToLive() + " milisegundos al nodo");
			// The milliseconds are rounded up to whole seconds, so 90500 ms becomes 91 s and 999 ms
			// becomes 1 s; only 0 means no expiry.
			cacheElement.setTimeToLive((int) ((item.getMillisecondsToLive() + 999) / 1000)); // Tiempo de vida total. 
			// The item is put into Ehcache first. If put throws, itemList is left unchanged and
			// the key cannot be reloaded.
			if (replace || cache.get(item.getKey()) == null) {
				cache.put(cacheElement);
			}
			itemList.put(item.getKey(), item);

		} catch (Exception e) {
			// item can be null here when the null check above raised the failure.
			FailureMessage msg = Messenger.getInstance().getFailureMessage(
					"gaudi", "error.errorAddingItem", item != null ? item.getKey() : null,
					e.getMessage());
			log.error(msg.getMessage());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(),
					e);
		}
	}

	/**
	 * Agrega un item al cache. Si el item ya existe en el cache lo
	 * reemplazar&aacute;.
	 * 
	 * @param item
	 *            Item a agregar.
	 */
	public void addItem(CacheItem item) {
		this.addItem(item, true);
	}

	/**
	 * Devuelve el objeto contenido en el item identificado por el par&aacute;
	 * metro <code>key</code>.
	 * 
	 * @param key
	 *            Key que identifica el item.
	 * @param tryToReload
	 *            Indica si debe intentar recargar el item en caso de que no se
	 *            encuentre el item (true los reintentar&aacute;, false no).
	 * 
	 * @return objeto contenido en el item en caso de encontrarlo, null en caso
	 *         contrario.
	 */
	public Object getData(String key, boolean tryToReload) {
		this.initializeCache();

		try {
			log.debug("Se va a buscar dato con key " + key);
			// Returns the value on a hit. On a miss with tryToReload, the entry is rebuilt from
			// the CacheItem in itemList; an unregistered key makes reloadItem throw, and that
			// error is rethrown as errorGettingItem.
			Element element = cache.get(key);
			if (element != null) {
				log.debug("Se encontro dato en el cache y se retorna");
				return element.getObjectValue();
			}
			log.debug("No se encontro dato en el cache");
			if (tryToReload) {
				log.debug("Se intentara recargar datos");
				this.reloadItem(key);
				return cache.get(key).getObjectValue();
			}
			log
					.debug("No se encontro dato en el cache y no se ordeno recargar, se retorna null");
			return null;

		} catch (Exception e) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage(
					"gaudi", "error.errorGettingItem", key, e.getMessage());
			log.error(msg.getMessage());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(),
					e);
		}
	}

	/**
	 * Devuelve todos los items en el cache.
	 * 
	 * @return coleccion con todos los items en el cache.
	 */
	public Collection<CacheItem> getItems() {
		// This is a live view of the shared map, not a copy. Callers that remove items while
		// iterating must copy it first.
		return itemList.values();
	}

	/**
	 * Recarga todos los items del cache.
	 */
	public void reloadAll() {
		log.debug("Se recargan todos los items del cache");
		this.initializeCache();
		Collection<CacheItem> items = getItems();

		// Iterating the live view is allowed here because reloadItem only reads itemList.
		for (CacheItem item : items) {
			this.reloadItem(item.getKey());
		}
	}

	/**
	 * Elimina todos los items del cache.
	 */
	public void removeAll() {
		log.debug("Se eliminan todos los items del cache");
		this.initializeCache();
		// Copia, porque removeItem modifica la lista de items
		Collection<CacheItem> items = new ArrayList<CacheItem>(getItems());

		for (CacheItem item : items) {
			this.removeItem(item.getKey());
		}
	}

	/**
	 * Recarga el item identificado por el par&aacute;metro <code>key</code>.
	 * 
	 * @param key
	 *            Key del item a recargar.
	 */
	public void reloadItem(String key) {
		log.debug("Se recarga el item " + key + " del cache");
		this.initializeCache();

		try {

			// The entry is rebuilt from the registered CacheItem with the same idle and live
			// settings as addItem. itemList itself is not modified.
			CacheItem item = itemList.get(key);

			if (item == null) {
				FailureMessage msg = Messenger.getInstance().getFailureMessage(
						"gaudi", "error.cantReloadItem", key);
				log.error(msg.getMessage());
				throw new Failure(msg.getCode(), msg.getMessage(), msg
						.getFixes());
			}
			log.debug("Se va a agregar un nodo con llave " + item.getKey());
			Element cacheElement = new Element(item.getKey(), item.getData());
			cacheElement.setTimeToIdle(0); // Tiempo para dejar de estar disponible sin ser accesado. 0 (cero) == infinito
			log.debug("Se asocia tiempo de vida de "
					+ item.getMillisecondsToLive() + " milisegundos al nodo");
			cacheElement.setTimeToLive((int) ((item.getMillisecondsToLive() + 999) / 1000)); // Tiempo de vida total. 
			cache.put(cacheElement);

		} catch (Exception e) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage(
					"gaudi", "error.errorReloadingItem", key, e.getMessage());
			log.error(msg.getMessage());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(),
					e);
		}
	}

	/**
	 * Devuelve el objeto contenido en el item identificado por el par&aacute;
	 * metro <code>key</code>.
	 * 
	 * @param key
	 *            Key que identifica el item.
	 * 
	 * @return objeto contenido en el item en caso de encontrarlo, null en caso
	 *         contrario.
	 */
	public Object getData(String key) {
		return getData(key, false);
	}

	/**
	 * Elimina un item del cache.
	 * 
	 * @param key
	 *            Items a eliminar.
	 */
	public void removeItem(String key) {
		log.debug("Se remueve el item " + key + " del cache");
		this.initializeCache();

		try {
			// The key is removed from Ehcache and from itemList, so it can no longer be reloaded.
			// A key that is absent from either is not treated as an error.
			cache.remove(key);
			itemList.remove(key);
		} catch (Exception e) {
			FailureMessage msg = Messenger.getInstance().getFailureMessage(
					"gaudi", "error.errorRemovingItem", key, e.getMessage());
			log.error(msg.getMessage());
			throw new Failure(msg.getCode(), msg.getMessage(), msg.getFixes(),
					e);
		}
	}
}
