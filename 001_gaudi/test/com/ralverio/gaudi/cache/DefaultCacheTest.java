package com.ralverio.gaudi.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralverio.gaudi.cache.implementation.DefaultCache;
import com.ralverio.gaudi.cfg.CfgItem;
import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.msg.Messenger;

import org.junit.Test;

/**
 * DefaultCache (JBoss Cache 2/3), con GAUDI_HOME test/com/ralverio/gaudi/cache/jboss/.
 */
public class DefaultCacheTest extends CacheTestBase {

	@Override
	protected Class<?> implementation() {
		return DefaultCache.class;
	}

	/**
	 * Corre antes que las pruebas de la base (JUnit 4.10 corre primero los metodos de la subclase):
	 * CacheManager guarda la primera implementacion que logra crear.
	 */
	@Test
	public void wrongImplementationIsRefused() {
		try {
			assertRefused("com.ralverio.gaudi.cache.NoExiste", "error.cacheImplementationNotFound");
			assertRefused("java.lang.String", "error.cacheImplementationWrong");
		} finally {
			setImplementation(DefaultCache.class.getName());
		}
	}

	private static void assertRefused(String implementation, String code) {
		setImplementation(implementation);
		try {
			CacheManager.getCache();
			fail();
		} catch (Failure e) {
			assertEquals(code, e.getCode());
			assertEquals(Messenger.getInstance().getMsg("gaudi", code, implementation), e.getMessage());
		}
	}

	private static void setImplementation(String implementation) {
		Configurator.getInstance().set("cache", new CfgItem("cacheImplementation", implementation, "Implementacion de cache", CfgItem.TEXT, null));
	}
}
