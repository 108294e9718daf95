package com.ralverio.gaudi.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralverio.gaudi.cache.implementation.EHCache;

import org.junit.Test;

/**
 * EHCache (Ehcache 2, ehcache.xml de 002), con GAUDI_HOME test/com/ralverio/gaudi/cache/ehcache/.
 */
public class EHCacheTest extends CacheTestBase {

	@Override
	protected Class<?> implementation() {
		return EHCache.class;
	}

	@Test
	public void expiredItemIsGoneUntilReloaded() throws InterruptedException {
		ICache cache = CacheManager.getCache();
		cache.addItem(new Item("corto", "x", 1000));
		// menos de un segundo tambien vence; treinta dias no
		cache.addItem(new Item("medio", "y", 500));
		cache.addItem(new Item("largo", "z", 30L * 24 * 60 * 60 * 1000));
		assertEquals("x", cache.getData("corto"));
		Thread.sleep(1200);
		assertNull(cache.getData("corto"));
		assertNull(cache.getData("medio"));
		assertEquals("z", cache.getData("largo"));
		// sigue registrado: se recarga al pedirlo
		assertEquals("x", cache.getData("corto", true));
	}
}
