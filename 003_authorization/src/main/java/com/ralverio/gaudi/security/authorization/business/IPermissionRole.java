/*
 * Adds removal of one permission-role link, identified by both ids, to ICRUD.
 */
package com.ralverio.gaudi.security.authorization.business;

import javax.ejb.Local;

@Local
public interface IPermissionRole extends ICRUD{
	public void deleteFromPermissionRole(long permission, long role);
}
