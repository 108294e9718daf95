// A stand-in for JBoss Cache 2/3's org.jboss.cache.Fqn (not served here): only the members the project calls.
package org.jboss.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fully qualified name of a node: its path of names from the root, written "/a/b/c".
 */
public class Fqn {

	final List<String> elements;

	Fqn(List<String> elements) {
		this.elements = Collections.unmodifiableList(elements);
	}

	/**
	 * Parses "/a/b/c" (empty names are skipped, so "/" and "" are the root).
	 */
	public static Fqn fromString(String stringRepresentation) {
		List<String> elements = new ArrayList<String>();
		for (String name : stringRepresentation.split("/")) {
			if (name.length() > 0) {
				elements.add(name);
			}
		}
		return new Fqn(elements);
	}

	@Override
	public String toString() {
		StringBuilder path = new StringBuilder();
		for (String name : elements) {
			path.append('/').append(name);
		}
		return path.length() > 0 ? path.toString() : "/";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Fqn && elements.equals(((Fqn) o).elements);
	}

	@Override
	public int hashCode() {
		return elements.hashCode();
	}
}
