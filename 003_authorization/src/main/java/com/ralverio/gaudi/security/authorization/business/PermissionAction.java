/*
 * Stateless session bean answering permission queries over a model in which users hold roles
 * through UserRole rows and roles hold permissions through PermissionRole rows. Each query joins
 * these entities in JPQL by matching ids, binds named parameters, and returns the result list as
 * produced. delete merges its argument before removing it.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.Permission;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

@Stateless
@LocalBinding (jndiBinding = "PermissionAction/local")
@Local(IPermission.class)
public class PermissionAction implements IPermission {
	
	@PersistenceContext(unitName = ICRUD.unitName) private EntityManager em;
	
	/**
	 * Bajas
	 */
	public void delete(Object objeto) {
		// remove needs a managed instance, so the argument is merged first; a non-Permission
		// argument fails the cast.
		objeto = (Permission) em.merge(objeto);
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
	public List<Permission> getPermissions(long idRole, String shortNameDomain) {
		Query query;
		// Keeps permissions linked to the given role whose domain has this short name; with no
		// DISTINCT, one row is returned per matching PermissionRole link.
		query = em.createQuery("select permission from Permission permission, PermissionRole permissionRole where " +
					 		"permission.id = permissionRole.permission.id and " +
					 		"permission.domain.shortName = :shortNameDomain and " +
					 		"permissionRole.role.id = :idRole");
		query.setParameter("idRole", idRole);
		query.setParameter("shortNameDomain", shortNameDomain);
		List<Permission> permissions;
		permissions = query.getResultList();
		return permissions;
	}

	@SuppressWarnings("unchecked")
	public List<Permission> getPermissions(String idUser, String shortNameDomain) {
		Query query;
		// Walks user, UserRole, Role, PermissionRole, Permission; DISTINCT collapses a permission
		// reached through several of the user's roles, ordered by permission id. Example: roles A
		// and B both granting permission 7 in the domain yield 7 once.
		query = em.createQuery("select DISTINCT OBJECT(permission) from Role role, UserRole userRole, Permission permission, PermissionRole permissionRole where " +
				 					"permission.id = permissionRole.permission.id and " +
				 					"permission.domain.shortName = :shortNameDomain and " +
				 					"permissionRole.role.id = role.id and " +
				 					"role.id = userRole.role.id and " +
				 					"userRole.user.id = :idUser order by permission.id");
		query.setParameter("idUser", idUser);
		query.setParameter("shortNameDomain", shortNameDomain);
		List<Permission> permissions;
		permissions = query.getResultList();
		return permissions;
	}

	@SuppressWarnings("unchecked")
	public List<Permission> getPermissions(String idUser) {
		Query query;
		// Same path without the domain filter, so the result spans every domain the user's roles
		// reach.
		query = em.createQuery("select DISTINCT OBJECT(permission) from Role role, UserRole userRole, Permission permission, PermissionRole permissionRole where " +
				 					"permission.id = permissionRole.permission.id and " +
				 					"permissionRole.role.id = role.id and " +
				 					"role.id = userRole.role.id and " +
				 					"userRole.user.id = :idUser order by permission.id");
		query.setParameter("idUser", idUser);
		List<Permission> permissions;
		permissions = query.getResultList();
		return permissions;
	}


	@SuppressWarnings("unchecked")
	public List<Permission> getPermissionsByDomainGrpPermiss(long groupPermission,String shortNameDomain) {
		Query query;
		// Domain is joined only to match its short name; the group id and the short name must both
		// match.
		query = em.createQuery("select permission from Permission permission, Domain domain where permission.groupPermission.id = :groupPermission and permission.domain.id = domain.id and domain.shortName = :shortNameDomain");
		query.setParameter("groupPermission", groupPermission);
		query.setParameter("shortNameDomain", shortNameDomain);
		List<Permission> permissions;
		permissions = query.getResultList();
		return permissions;
	}
	
	@SuppressWarnings("unchecked")
	public List<Permission> getPermissionsByDomain(String shortNameDomain) {
		Query query;
		// Every permission whose domain has this short name, or an empty list if none.
		query = em.createQuery("select permission from Permission permission, Domain domain where permission.domain.id = domain.id and domain.shortName = :shortNameDomain");
		query.setParameter("shortNameDomain", shortNameDomain);
		List<Permission> permissions;
		permissions = query.getResultList();
		return permissions;
	}
	
	@SuppressWarnings("unchecked")
    public List<Permission> getPermNotAttachRole(long domainId, long roleId) {
        Query query;
        // The subquery collects permission ids already linked to the role; the outer query keeps
        // the domain's others. Example: domain permissions 1, 2, 3 with 2 linked give 1 and 3.
        query = em.createQuery("select permission from Permission permission where permission.id not in (select permissionRole.permission.id from PermissionRole permissionRole where permissionRole.role.id = :roleId) and permission.domain.id = :domainId");
        query.setParameter("domainId", domainId);
        query.setParameter("roleId", roleId);
        List<Permission> permissions;
        permissions = query.getResultList();
        return permissions;
    }

}
