/*
 * Stateless session bean whose only database operation is a bulk JPQL delete of the UserRole rows
 * joining a given user and role.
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
@LocalBinding (jndiBinding = "UserRoleAction/local")
@Local(IUserRole.class)
public class UserRoleAction implements IUserRole {
	
	@PersistenceContext(unitName = ICRUD.unitName) private EntityManager em;
	
	/**
	 * Bajas
	 */
	public void delete(Object objeto) {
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

	public void deleteFromUserRole(String userId, long idRole) {
		Query query;
		// A bulk delete goes straight to the database, so UserRole entities already loaded in the
		// persistence context are not updated; deleting an absent assignment affects zero rows and
		// raises nothing.
		query = em.createQuery("delete from UserRole " +
		 					"WHERE user.id = :userId and " +
		 					"role.id = :idRole");
		query.setParameter("userId", userId);
		query.setParameter("idRole", idRole);
		query.executeUpdate();
	}

}
