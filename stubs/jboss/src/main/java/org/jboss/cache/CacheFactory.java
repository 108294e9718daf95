// A stand-in for JBoss Cache 2/3's org.jboss.cache.CacheFactory (not served here): only the members the project calls.
package org.jboss.cache;

/**
 * Builds caches.
 */
public interface CacheFactory<K, V> {

	/**
	 * Creates and starts a cache from a configuration file, found on the file system or the
	 * classpath.
	 */
	Cache<K, V> createCache(String configFileName);
}
