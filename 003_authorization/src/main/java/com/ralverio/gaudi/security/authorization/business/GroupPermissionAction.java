/*
 * Stateless session bean for GroupPermission entities: insert persists, modify merges, delete
 * merges then removes, and the getters run JPQL against the shared persistence unit. Lookups
 * return every group, one group by id, or the groups whose domain has a given id.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.GroupPermission;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

@Stateless
@LocalBinding (jndiBinding = "GroupPermissionAction/local")
@Local(IGroupPermission.class)
public class GroupPermissionAction implements IGroupPermission {
	
	@PersistenceContext(unitName = ICRUD.unitName) private EntityManager em;
	
	/**
	 * Bajas
	 */
	public void delete(Object objeto) {
		// Merged first because remove rejects detached instances; an argument that is not a
		// GroupPermission fails the cast.
		objeto = (GroupPermission) em.merge(objeto);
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
	public List<GroupPermission> getGroups(){
		Query query = em.createQuery("select groupPermission from GroupPermission groupPermission");
		List<GroupPermission> groupPermissions;
		groupPermissions = query.getResultList();
		return groupPermissions;
	}

	public GroupPermission getGroupPermission(long id) {
		Query query;
		query = em.createQuery("select groupPermission from GroupPermission groupPermission where groupPermission.id = :groupPermissionKey");
		query.setParameter("groupPermissionKey", id);
		GroupPermission groupPermission;
		// Throws NoResultException if no group has this id.
		groupPermission = (GroupPermission) query.getSingleResult();
		return groupPermission;
	}
	
	@SuppressWarnings("unchecked")
	public List<GroupPermission> getGroupPermissionsbyDomain(long idDomain) {
		Query query;
		// DISTINCT keeps each group once in the result; a domain id with no groups yields an empty
		// list.
		query = em.createQuery("SELECT DISTINCT groupPermission FROM GroupPermission groupPermission WHERE groupPermission.domain.id = :idDomain");
		query.setParameter("idDomain", idDomain);
		List<GroupPermission> groupPermissions;
		groupPermissions = query.getResultList();
		return groupPermissions;
	}

}
