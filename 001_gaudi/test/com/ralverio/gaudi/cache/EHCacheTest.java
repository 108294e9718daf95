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
		assertEquals("x", cache.getData("corto"));
		Thread.sleep(1200);
		assertNull(cache.getData("corto"));
		// sigue registrado: se recarga al pedirlo
		assertEquals("x", cache.getData("corto", true));
	}
}
