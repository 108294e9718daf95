package com.ralverio.gaudi.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.Messenger;

import org.junit.Test;

/**
 * Pruebas comunes de las implementaciones de cache, a traves de CacheManager y del modulo cache
 * del GAUDI_HOME de cada subclase.
 */
public abstract class CacheTestBase {

	/**
	 * Item de prueba: su dato es el que tenga al momento de cargarlo.
	 */
	static class Item extends CacheItem {
		Object data;

		Item(String key, Object data, long millisecondsToLive) {
			super(key, millisecondsToLive);
			this.data = data;
		}

		@Override
		public Object getData() {
			return data;
		}
	}

	/**
	 * @return la implementacion que nombra cacheImplementation en el GAUDI_HOME de la prueba.
	 */
	protected abstract Class<?> implementation();

	@Test
	public void addGetReloadRemove() {
		ICache cache = CacheManager.getCache();
		assertEquals(implementation(), cache.getClass());

		Item uno = new Item("uno", "a", 0);
		cache.addItem(uno);
		cache.addItem(new Item("dos", "b", 0));
		assertEquals("a", cache.getData("uno"));
		// sin reemplazo se conserva el dato guardado, con reemplazo se cambia
		uno.data = "c";
		cache.addItem(uno, false);
		assertEquals("a", cache.getData("uno"));
		cache.addItem(uno, true);
		assertEquals("c", cache.getData("uno", true));
		// reloadAll carga de nuevo los datos de los items registrados
		uno.data = "d";
		cache.reloadAll();
		assertEquals("d", cache.getData("uno"));
		assertEquals("b", cache.getData("dos"));

		cache.removeAll();
		assertNull(cache.getData("uno"));
		assertEquals(0, cache.getItems().size());
	}

	@Test
	public void unknownKeyCantBeReloaded() {
		ICache cache = CacheManager.getCache();
		assertNull(cache.getData("nada"));
		try {
			cache.getData("nada", true);
			fail();
		} catch (Failure e) {
			assertEquals("error.errorGettingItem", e.getCode());
			Throwable cause = e;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			assertEquals(Messenger.getInstance().getMsg("gaudi", "error.cantReloadItem", "nada"), cause.getMessage());
		}
	}
}
