/*
 * Local business interface for permission queries: those a user gets through roles, with or
 * without a domain filter, those of one role or permission group within a domain, all of a domain,
 * and those not linked to a role.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.Permission;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IPermission  extends ICRUD{
	public List<Permission> getPermissions(String idUser, String shortNameDomain);
	public List<Permission> getPermissions(String idUser);
	public List<Permission> getPermissions(long idRole, String shortNameDomain);
	public List<Permission> getPermissionsByDomainGrpPermiss(long groupPermission, String shortNameDomain);
	public List<Permission> getPermissionsByDomain (String shortNameDomain);
        public List<Permission> getPermNotAttachRole(long domainId, long roleId);
}
