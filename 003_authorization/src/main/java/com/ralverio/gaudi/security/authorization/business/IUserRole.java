/*
 * Adds deletion of one user-role assignment, by user id and role id, to ICRUD.
 */
package com.ralverio.gaudi.security.authorization.business;

import javax.ejb.Local;

@Local
public interface IUserRole  extends ICRUD{
	public void deleteFromUserRole(String userId, long idRole);
}
