/*
 * Stateless session bean that stores and queries Domain entities and the AdministratorDomain rows
 * linking users to domains, all through one container-injected EntityManager bound to the
 * persistence unit named in ICRUD. Deletes merge the argument first so a detached instance becomes
 * managed before removal. The three administrator lookups query AdministratorDomain rows and then
 * map each row to its Domain or User in a new list, so callers get entities rather than link rows.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.AdministratorDomain;
import com.ralverio.gaudi.security.authorization.entity.Domain;
import com.ralverio.gaudi.security.authorization.entity.User;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

@Stateless
@LocalBinding (jndiBinding = "DomainAction/local")
@Local(IDomain.class)
public class DomainAction implements IDomain {
	
	// Injected by the container; it is the bean's only state, which lets any pooled instance serve
	// any call.
	@PersistenceContext(unitName = ICRUD.unitName) private EntityManager em;
	
	/**
	 * Bajas
	 */
	public void delete(Object objeto) {
		// remove accepts only managed instances, so the possibly detached argument is merged and
		// the managed copy is removed; passing anything other than a Domain fails the cast with
		// ClassCastException.
		objeto = (Domain) em.merge(objeto);
		em.remove(objeto);
	}
	
	public void deleteFromAdministratorDomain(Object objeto) {
		// Same merge-then-remove step, applied to an AdministratorDomain link row.
		objeto = (AdministratorDomain) em.merge(objeto);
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
	public List<Domain> getDomains(){
		Query query = em.createQuery("select domain from Domain domain");
		List<Domain> domains;
		domains = query.getResultList();
		return domains;
	}

	public Domain getDomain(long domainKey) {
		Query query;
		query = em.createQuery("select domain from Domain domain where domain.id = :domainKey");
		query.setParameter("domainKey", domainKey);
		Domain domain;
		// getSingleResult throws NoResultException when no domain has this id, rather than
		// returning null.
		domain = (Domain) query.getSingleResult();
		return domain;
	}
	
	@SuppressWarnings({ "unchecked"})
	public List<Domain> getDomainsByAdministrator(String userAdministrator) {
		Query query;
		query = em.createQuery("select domain from AdministratorDomain domain where domain.administratorDomainId.idUser = :idUser ");
		query.setParameter("idUser", userAdministrator);
		// Each result is a link row; its Domain is copied into a fresh list, so a user who
		// administers nothing yields an empty list, not null.
		List<AdministratorDomain> lstDomains = query.getResultList();
		List<Domain> domains = new ArrayList<Domain>();
		
		for (AdministratorDomain administratorDomain : lstDomains) {
			domains.add(administratorDomain.getDomain());
		}
		return domains;
	}
	
	@SuppressWarnings({ "unchecked"})
	public List<Domain> getDomainsByAdminAndDomain(String userAdministrator, long idDomain) {
		Query query;
		// Both parts of the link are filtered, so an empty list means this user is not linked to
		// this domain.
		query = em.createQuery("select domain from AdministratorDomain domain where domain.administratorDomainId.idUser = :idUser and domain.administratorDomainId.idDomain = :idDomain");
		query.setParameter("idUser", userAdministrator);
		query.setParameter("idDomain", idDomain);
		List<AdministratorDomain> lstDomains = query.getResultList();
		List<Domain> domains = new ArrayList<Domain>();
		
		for (AdministratorDomain administratorDomain : lstDomains) {
			domains.add(administratorDomain.getDomain());
		}
		return domains;
	}
	
	@SuppressWarnings({ "unchecked"})
	public List<User> getUsersAdminByDomain(long idDomain) {
		Query query;
		
		query = em.createQuery("select domain from AdministratorDomain domain where domain.administratorDomainId.idDomain = :idDomain");
		query.setParameter("idDomain", idDomain);

		List<AdministratorDomain> listDomains = query.getResultList();
		List<User> users = new ArrayList<User>();
		
		for (AdministratorDomain admDomain : listDomains) {
			// One User is added per link row, so the list follows the order the query returns.
			users.add(admDomain.getUser());
		}

		return users;
	}

}
