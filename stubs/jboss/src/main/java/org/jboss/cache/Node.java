// A stand-in for JBoss Cache 2/3's org.jboss.cache.Node (not served here): only the members the project calls.
package org.jboss.cache;

/**
 * A node of the cache tree: a map of data and named children. Fqns given to the child methods
 * are relative to this node.
 */
public interface Node<K, V> {

	/**
	 * @return the node at the relative fqn, or null when some node on the way is missing.
	 */
	Node<K, V> getChild(Fqn f);

	/**
	 * Creates the missing nodes on the way to the relative fqn.
	 * 
	 * @return the node at the relative fqn.
	 */
	Node<K, V> addChild(Fqn f);

	/**
	 * Removes the node at the relative fqn, with its children.
	 * 
	 * @return true when there was such a node.
	 */
	boolean removeChild(Fqn f);

	/**
	 * @return the previous value for the key, or null.
	 */
	V put(K key, V value);

	V get(K key);
}
