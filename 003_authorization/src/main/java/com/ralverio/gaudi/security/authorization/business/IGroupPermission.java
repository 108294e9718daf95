/*
 * Local business interface adding GroupPermission lookup by id and by domain id to the ICRUD
 * operations.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.GroupPermission;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IGroupPermission extends ICRUD{
	public GroupPermission getGroupPermission(long id);
	public List<GroupPermission> getGroupPermissionsbyDomain(long idDomain);
}
