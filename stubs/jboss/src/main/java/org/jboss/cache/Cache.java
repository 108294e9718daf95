// A stand-in for JBoss Cache 2/3's org.jboss.cache.Cache (not served here): only the members the project calls.
package org.jboss.cache;

/**
 * A tree cache: nodes under a root, each holding a map.
 */
public interface Cache<K, V> {

	/**
	 * Starts the cache; starting a started cache does nothing.
	 */
	void start();

	/**
	 * @return the root node of the tree.
	 */
	Node<K, V> getRoot();
}
