/*
 * Stateless session bean for PermissionRole link rows: persist, merge and merge-then-remove, plus
 * a bulk JPQL delete by permission id and role id.
 */
package com.ralverio.gaudi.security.authorization.business;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

@Stateless
@LocalBinding (jndiBinding = "PermissionRoleAction/local")
@Local(IPermissionRole.class)
public class PermissionRoleAction implements IPermissionRole {
	
	@PersistenceContext(unitName = ICRUD.unitName) private EntityManager em;
	
	/**
	 * Bajas
	 */
	public void delete(Object objeto) {
		// No cast here, so merge and remove receive the argument as any entity type.
		objeto = em.merge(objeto);
		em.remove(objeto);
	}
	
	/**
	 * Altas
	 */
	public void insert(Object objeto) {
		em.persist(objeto);
	}
	
	/**
	 * Cambios
	 */
	public void modify(Object objeto) {
		em.merge(objeto);
	}

	/**
	 * Getters
	 */
	
	public List<Object> getList() {
		return null;
	}
        
    /**
     * Bajas
     */
    public void deleteFromPermissionRole(long permission, long role) {
            Query query;
            // A bulk delete runs in the database and does not update entities already loaded in
            // the persistence context, which can still hold the removed link; matching zero rows
            // raises no error.
            query = em.createQuery("delete from PermissionRole permissionRole where permissionRole.permission.id=:permission and permissionRole.role.id=:role ");
            query.setParameter("permission", permission);
            query.setParameter("role", role);
            query.executeUpdate();
    }
}
