// A stand-in for JBoss Cache 2/3's org.jboss.cache.DefaultCacheFactory (not served here): only the members the
// project calls. The cache it builds is a local in-memory tree; the configuration file must exist, its settings
// (eviction, replication, ...) are not applied.
package org.jboss.cache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Builds local in-memory tree caches.
 */
public class DefaultCacheFactory<K, V> implements CacheFactory<K, V> {

	@Override
	public Cache<K, V> createCache(String configFileName) {
		// Only the file's existence is checked, so a malformed or empty configuration file still
		// yields a working cache, whereas JBoss Cache parses the file and throws a
		// ConfigurationException when it cannot read it.
		if (!new File(configFileName).isFile() && getClass().getClassLoader().getResource(configFileName) == null) {
			throw new RuntimeException("Configuration file " + configFileName + " not found on the file system or the classpath");
		}
		LocalCache<K, V> cache = new LocalCache<K, V>();
		cache.start();
		return cache;
	}

	private static class LocalCache<K, V> implements Cache<K, V> {

		private final LocalNode<K, V> root = new LocalNode<K, V>();
		private volatile boolean started;

		@Override
		public void start() {
			started = true;
		}

		@Override
		public Node<K, V> getRoot() {
			if (!started) {
				throw new IllegalStateException("Cache not started");
			}
			return root;
		}
	}

	private static class LocalNode<K, V> implements Node<K, V> {

		private final ConcurrentMap<String, LocalNode<K, V>> children = new ConcurrentHashMap<String, LocalNode<K, V>>();
		private final Map<K, V> data = Collections.synchronizedMap(new HashMap<K, V>());

		@Override
		public Node<K, V> getChild(Fqn f) {
			LocalNode<K, V> node = this;
			for (String name : f.elements) {
				node = node.children.get(name);
				if (node == null) {
					return null;
				}
			}
			return node;
		}

		@Override
		public Node<K, V> addChild(Fqn f) {
			LocalNode<K, V> node = this;
			for (String name : f.elements) {
				LocalNode<K, V> child = new LocalNode<K, V>();
				LocalNode<K, V> existing = node.children.putIfAbsent(name, child);
				node = existing != null ? existing : child;
			}
			return node;
		}

		@Override
		public boolean removeChild(Fqn f) {
			if (f.elements.isEmpty()) {
				return false;
			}
			LocalNode<K, V> parent = (LocalNode<K, V>) getChild(new Fqn(f.elements.subList(0, f.elements.size() - 1)));
			return parent != null && parent.children.remove(f.elements.get(f.elements.size() - 1)) != null;
		}

		@Override
		public V put(K key, V value) {
			return data.put(key, value);
		}

		@Override
		public V get(K key) {
			return data.get(key);
		}
	}
}
