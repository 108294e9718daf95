/*
 * Stateless session bean for GroupRole entities: insert persists, modify merges, delete merges
 * then removes, and the getters run JPQL against the shared persistence unit. Lookups return every
 * group role, one by id, or those whose domain has a given id.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.GroupRole;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

@Stateless
@LocalBinding (jndiBinding = "GroupRoleAction/local")
@Local(IGroupRole.class)
public class GroupRoleAction implements IGroupRole {
	
	@PersistenceContext(unitName = ICRUD.unitName) private EntityManager em;
	
	/**
	 * Bajas
	 */
	public void delete(Object objeto) {
		// Merged first because remove rejects detached instances; an argument that is not a
		// GroupRole fails the cast.
		objeto = (GroupRole) em.merge(objeto);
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

	@SuppressWarnings("unchecked")
	public List<GroupRole> getGroups(){
		Query query = em.createQuery("select groupRole from GroupRole groupRole");
		List<GroupRole> groupRoles;
		groupRoles = query.getResultList();
		return groupRoles;
	}

	public GroupRole getGroupRole(long id) {
		Query query;
		query = em.createQuery("select groupRole from GroupRole groupRole where groupRole.id = :groupRoleKey");
		query.setParameter("groupRoleKey", id);
		GroupRole groupRole;
		// Throws NoResultException if no group role has this id.
		groupRole = (GroupRole) query.getSingleResult();
		return groupRole;
	}

	@SuppressWarnings("unchecked")
	public List<GroupRole> getGroupRolesbyDomain(long idDomain) {
		Query query;
		// DISTINCT keeps each group role once; an unknown domain id gives an empty list.
		query = em.createQuery("SELECT DISTINCT groupRole FROM GroupRole groupRole WHERE groupRole.domain.id = :idDomain");
		query.setParameter("idDomain", idDomain);
		List<GroupRole> groupRoles;
		groupRoles = query.getResultList();
		return groupRoles;
	}

}
