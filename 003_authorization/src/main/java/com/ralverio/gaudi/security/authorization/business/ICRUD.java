/*
 * Common contract for the session beans: generic write operations, a list getter, and the
 * persistence unit name each bean injects.
 */
package com.ralverio.gaudi.security.authorization.business;

import java.util.List;

public interface ICRUD {
	String unitName = "tauthor";

	public void insert(Object objeto);
	
	public void modify(Object objeto);
	
	public void delete(Object objeto);
	
	public List<Object> getList();
}
