/*
 * Local business interface adding GroupRole lookup by id and by domain id to ICRUD.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.GroupRole;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IGroupRole extends ICRUD{
	public GroupRole getGroupRole(long id);
	public List<GroupRole> getGroupRolesbyDomain(long idDomain);
}
