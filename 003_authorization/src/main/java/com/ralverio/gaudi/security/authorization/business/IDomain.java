/*
 * Local business interface for DomainAction: the ICRUD operations plus lookups of domains by
 * administrator and administrators by domain, and removal of one administrator-domain link.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.Domain;
import com.ralverio.gaudi.security.authorization.entity.User;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IDomain extends ICRUD{
	public Domain getDomain(long domainKey);
	public List<Domain> getDomains();
	public List<Domain> getDomainsByAdministrator(String userAdministrator);
	public List<Domain> getDomainsByAdminAndDomain(String userAdministrator, long idDomain);
	public List<User> getUsersAdminByDomain(long idDomain);
	public void deleteFromAdministratorDomain(Object objeto);
}
