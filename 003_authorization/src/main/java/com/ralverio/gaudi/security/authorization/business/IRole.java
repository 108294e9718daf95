/*
 * Local business interface for role queries by user, by domain short name, by group role and by
 * id, and for the roles of a domain a user does not hold.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.Role;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IRole extends ICRUD{

	public List<Role> getRoles(String idUser, String shortNameDomain);
        
        public List<Role> getRolesByDomain(String shortNameDomain);
        
        public List<Role> getRolesByDomainGrpRole(long groupRoleKey, String shortNameDomain);
        
        public Role getRoleById(long id);
        
        public List<Role> getRolesByUserName(String userName);
        
        public List<Role> getRolesNoAttach(String userName, long domainId);

}
