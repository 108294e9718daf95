/*
 * Local business interface for user queries by id, by role, by domain, for users holding no role,
 * and for holders of the domain administrator role.
 */
package com.ralverio.gaudi.security.authorization.business;

import com.ralverio.gaudi.security.authorization.entity.User;

import java.util.List;

import javax.ejb.Local;

@Local
public interface IUser extends ICRUD {
	public User getUser(String idUser);
	public List<User> getUsers(long idRole);
	public List<User> getUsers(String nameRole, String shortNameDomain);
	public List<User> getUsers(long idRole, String shortNameDomain);
	public List<User> getUsersByDomain(String shortNameDomain);
        public List<User>  getUsersWithoutRole();
        public List<User>  getUsersAdminDomain();

}
