/*
 * Stateless session bean answering role queries: roles a user holds in a domain or anywhere, roles
 * of a domain, optionally narrowed to one group role, a role by id, and the domain's roles a user
 * lacks. Queries join Role to UserRole and Domain by id in JPQL and return the list unchanged;
 * delete merges then removes.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.Role;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

/**
 * Session Bean implementation class RoleAction
 */
@Stateless
@LocalBinding (jndiBinding = "RoleAction/local")
@Local(IRole.class)
public class RoleAction implements IRole {
	
	@PersistenceContext(unitName = ICRUD.unitName) private EntityManager em;
	
	/**
	 * Bajas
	 */
	public void delete(Object objeto) {
		// Merged first because remove rejects detached instances; a non-Role argument fails the
		// cast.
		objeto = (Role) em.merge(objeto);
		em.remove(objeto);
	}
	
	/**
	 * Altas
	 */
	public void insert(Object objeto) {
	}
	
	/**
	 * Cambios
	 */
	public void modify(Object objeto) {
	}

	/**
	 * Getters
	 */
	
	public List<Object> getList() {
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<Role> getRoles(String idUser, String shortNameDomain) {
		Query query;
		// Returns only roles both assigned to the user and belonging to the domain with this short
		// name.
		query = em.createQuery("select role from Role role , UserRole userRole where " +
						"role.id = userRole.role.id and " +
						"role.domain.shortName = :shortNameDomain and " +
						"userRole.user.id = :idUser");
		query.setParameter("idUser", idUser);
		query.setParameter("shortNameDomain", shortNameDomain);
		List<Role> roles;
		roles = query.getResultList();
		return roles;
	}
        
    @SuppressWarnings("unchecked")
    public List<Role> getRolesByDomain(String shortNameDomain) {
        Query query;
        // Domain is joined only to filter by short name; an unknown short name gives an empty
        // list.
        query = em.createQuery("SELECT role FROM Role role , Domain domain WHERE role.domain.id = domain.id AND domain.shortName =:shortNameDomain");
        query.setParameter("shortNameDomain", shortNameDomain);
        List<Role> roles;
        roles = query.getResultList();
        return roles;
    }
    
    @SuppressWarnings("unchecked")
    public List<Role> getRolesByDomainGrpRole(long groupRoleKey, String shortNameDomain) {
        Query query;
        // Same as the domain query, with the role's group role id also required to match.
        query = em.createQuery("SELECT role FROM Role role , Domain domain WHERE role.domain.id = domain.id AND domain.shortName =:shortNameDomain AND role.groupRole.id = :groupRoleKey");
        query.setParameter("shortNameDomain", shortNameDomain);
        query.setParameter("groupRoleKey", groupRoleKey);
        List<Role> roles;
        roles = query.getResultList();
        return roles;
    }
    
    
    public Role getRoleById(long id) {
        Query query = em.createQuery("SELECT role FROM Role role WHERE role.id = :id ");
        query.setParameter("id", id);
        Role role;
        // Throws NoResultException for an unknown id instead of returning null.
        role = (Role) query.getSingleResult();
        return role;
    }
    
    @SuppressWarnings("unchecked")
    public List<Role> getRolesByUserName(String userName) {
        Query query;
        // The value is matched against userRole.user.id, and roles from every domain are returned.
        query = em.createQuery("SELECT role FROM Role role , UserRole userRole WHERE userRole.role.id = role.id AND userRole.user.id =:userName ");
        query.setParameter("userName", userName);
        List<Role> roles;
        roles = query.getResultList();
        return roles;
    }
    
    @SuppressWarnings("unchecked")
    public List<Role> getRolesNoAttach(String userName, long domainId) {
        Query query;
        // The subquery gathers ids of the user's roles in this domain; the outer query returns the
        // domain's remaining roles. Example: domain roles 4, 5, 6 with the user holding 5 give 4
        // and 6.
        query = em.createQuery("SELECT role FROM Role role where role.id not in (select role2.id from Role role2,UserRole userRole where userRole.user.id =:userName and role2.domain.id = :domainId and role2.id = userRole.role.id) and role.domain.id = :domainId ");
        query.setParameter("userName", userName);
        query.setParameter("domainId", domainId);
        List<Role> roles;
        roles = query.getResultList();
        return roles;
    }

}
