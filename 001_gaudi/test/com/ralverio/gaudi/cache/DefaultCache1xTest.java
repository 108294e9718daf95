/*
 * Runs every CacheTestBase test with DefaultCache1x as the class that CacheManager.getCache must
 * return.
 */
package com.ralverio.gaudi.cache;

import com.ralverio.gaudi.cache.implementation.DefaultCache1x;

/**
 * DefaultCache1x (JBoss Cache 1.4.1), con GAUDI_HOME test/com/ralverio/gaudi/cache/jboss1x/.
 */
public class DefaultCache1xTest extends CacheTestBase {

	@Override
	protected Class<?> implementation() {
		return DefaultCache1x.class;
	}
}
