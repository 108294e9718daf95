/*
 * Stateless session bean answering user queries: one user by id, users holding a role optionally
 * limited to a domain, users with any role in a domain, users with no role, and holders of the
 * role with the domain administrator name. Each query is JPQL over User, UserRole, Role and Domain
 * joined by id, with results returned as produced; getUser alone unwraps its list. delete merges
 * its argument before removing it.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.User;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

@Stateless
@LocalBinding (jndiBinding = "UserAction/local")
@Local(IUser.class)
public class UserAction implements IUser {
	
	@PersistenceContext(unitName = ICRUD.unitName) private EntityManager em;
	
	/**
	 * Bajas
	 */
	public void delete(Object objeto) {
		// remove needs a managed instance, so the argument is merged first; a non-User argument
		// fails the cast.
		objeto = (User) em.merge(objeto);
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
	public User getUser(String idUser) {
		Query query;
		query = em.createQuery("select user from User user where user.id = :userName");
		query.setParameter("userName", idUser);
		List<User> users;
		// getResultList is used instead of getSingleResult, so an unknown id returns null rather
		// than throwing; if several rows matched, the first is taken.
		users = query.getResultList();
		if (users != null && !users.isEmpty())
			return users.get(0);
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<User> getUsers(long idRole){
		// Users linked to the role through a UserRole row; the role's domain is not checked.
		Query query = em.createQuery("select user from User user, UserRole userRole, Role role where userRole.role.id=role.id and role.id=:idRole and userRole.user.id=user.id");
		query.setParameter("idRole", idRole);
		List<User> users;
		users = query.getResultList();
		return users;
	}

	@SuppressWarnings("unchecked")
	public List<User> getUsers(long idRole, String shortNameDomain) {
		Query query;
		// Same join, with the role's domain short name also required to match.
		query = em.createQuery("select user from User user, UserRole userRole, Role role where " +
							   	"userRole.role.id=role.id and " +
							   	"role.id=:idRole and " +
							   	"role.domain.shortName=:shortNameDomain and " +
							   	"userRole.user.id=user.id");
		query.setParameter("idRole", idRole);
		query.setParameter("shortNameDomain", shortNameDomain);
		List<User> users;
		users = query.getResultList();
		return users;
	}
	
	
	
	@SuppressWarnings("unchecked")	
	public List<User> getUsersByDomain(String shortNameDomain) {
                Query query;
		// DISTINCT lists a user with several roles in the domain only once.
		query = em.createQuery("SELECT DISTINCT user FROM User user, UserRole userRole, Role role, Domain domain WHERE userRole.role.id = role.id AND userRole.user.id = user.id AND role.domain.id = domain.id AND domain.shortName =:shortNameDomain");
		query.setParameter("shortNameDomain", shortNameDomain);
		List<User> users;
		users = query.getResultList();
		return users;
		
	}

        @SuppressWarnings("unchecked")	
            public List<User> getUsersWithoutRole() {
 
                Query query;
		// The subquery lists every user id present in UserRole; users absent from it are returned.
		query = em.createQuery("SELECT user FROM User user WHERE user.id not in (select userRole.user.id from UserRole userRole) ");
                List<User> users;
		users = query.getResultList();
		return users;
		
	}
  
        @SuppressWarnings("unchecked")	
            public List<User> getUsersAdminDomain() {
                Query query;
                // Matches the role by its literal name in any domain; with no DISTINCT, a user
                // holding such a role in two domains appears twice.
                query = em.createQuery("SELECT user FROM Role role,UserRole userRole,User user WHERE role.id = userRole.role.id and role.name = 'Administrador de Dominio'and user.id = userRole.user.id");
                List<User> users;
                users = query.getResultList();
                return users;
	}
        
	@SuppressWarnings("unchecked")
    public List<User> getUsers(String nameRole, String shortNameDomain) {
		Query query;
		// Here the role is chosen by name within the domain instead of by id.
		query = em.createQuery("select user from User user, UserRole userRole, Role role where " +
				"role.domain.shortName=:shortNameDomain and " +
				"role.name=:nameRole and  " +
					   	"userRole.role.id=role.id  and " +
					   	"userRole.user.id=user.id");
		query.setParameter("nameRole", nameRole);
		query.setParameter("shortNameDomain", shortNameDomain);
		List<User> users;
		users = query.getResultList();
		return users;
	}


}
