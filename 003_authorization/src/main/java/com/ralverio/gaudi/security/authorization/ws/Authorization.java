package com.ralverio.gaudi.security.authorization.ws;

import com.ralverio.gaudi.security.authorization.business.IDomain;
import com.ralverio.gaudi.security.authorization.business.IGroupPermission;
import com.ralverio.gaudi.security.authorization.business.IGroupRole;
import com.ralverio.gaudi.security.authorization.business.IPermission;
import com.ralverio.gaudi.security.authorization.business.IPermissionRole;
import com.ralverio.gaudi.security.authorization.business.IRole;
import com.ralverio.gaudi.security.authorization.business.IUser;
import com.ralverio.gaudi.security.authorization.business.IUserRole;
import com.ralverio.gaudi.security.authorization.entity.Domain;
import com.ralverio.gaudi.security.authorization.entity.GroupPermission;
import com.ralverio.gaudi.security.authorization.entity.GroupRole;
import com.ralverio.gaudi.security.authorization.entity.Permission;
import com.ralverio.gaudi.security.authorization.entity.Role;
import com.ralverio.gaudi.security.authorization.entity.User;
import com.ralverio.gaudi.security.authorization.util.EAuthorizationServices;
import com.ralverio.gaudi.security.authorization.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.jboss.annotation.ejb.RemoteBinding;
import org.jboss.wsf.spi.annotation.WebContext;

/**
 * Implementación de los web services para la consulta de información.
 *
 */
@Stateless
@WebService(
     endpointInterface="com.ralverio.gaudi.security.authorization.ws.IAuthorization",	// interface de referencia
     serviceName="serviceAuthorization",	// Nombre del WSDL
     portName="portAuthorization"	// Nombre del port del WSDL
)
@WebContext(contextRoot="/Authorization")	//Contexto de la URL del servicio
@RemoteBinding(jndiBinding="Authorization/remote")
@Remote(IAuthorization.class)
public class Authorization implements IAuthorization {
	
	final String unitName = "tauthor";
	
	@PersistenceContext(unitName=unitName)
	private EntityManager em;
	
	/**
	 * Encuentra todos los permisos que dispone un determinado usuario en un dominio.
	 * 
	 * @param idUser Nombre del usuario a consultar. 
	 * @return Colecci&oacute;n con objetos Permission.
	 * 
	 */
	@Override
	public Permission[] getPermissionsUser(String idUser,String shortNameDomain) {
		IPermission beanPermission = null;		
		ArrayList<Permission> permis = null;
		Permission[]  permissions = null;
		
		try {			
			
			beanPermission = (IPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.PermissionAction.getLocalName());
			
			permis = new ArrayList<Permission>(beanPermission.getPermissions(idUser,shortNameDomain));
			if(permis!=null) {
				permissions = new Permission[permis.size()];
				permissions = permis.toArray(permissions);
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return permissions;
	}
	
	/**
	 * Encuentra todos los permisos que dispone un determinado rol en un dominio.
	 * 
	 * @param idRole Identificador del rol a consultar. 
	 * @return Colección con objetos Permission.
	 * 
	 */
	@Override
	public Permission[] getPermissionsRole(long idRole, String shortNameDomain) {
		
		IPermission beanPermission = null;		
		ArrayList<Permission> permis = null;
		Permission[]  permissions = null;		
		
		try {	
			
			beanPermission = (IPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.PermissionAction.getLocalName());
			
			permis = new ArrayList<Permission>(beanPermission.getPermissions(idRole,shortNameDomain));
			if(permis!=null) {
				permissions = new Permission[permis.size()];
				permissions = permis.toArray(permissions);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return permissions;
	}
	
	/**
	 * Encuentra todos los permisos que no tiene un determinado rol en un dominio.
	 * 
	 * @param idDomain Identificador del dominio.
	 * @param idRole Identificador del rol a consultar. 
	 * @return Colección con objetos Permission.
	 * 
	 */
	@Override
	public Permission[] getPermNotAttachRole(long idDomain,long idRole){
		IPermission beanPermission = null;		
		ArrayList<Permission> permis = null;
		Permission[]  permissions = null;		
		
		try {			
			
			beanPermission = (IPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.PermissionAction.getLocalName());
			
			permis = new ArrayList<Permission>(beanPermission.getPermNotAttachRole(idDomain,idRole));
			if(permis!=null) {
				permissions = new Permission[permis.size()];
				permissions = permis.toArray(permissions);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return permissions;
	}
	
	/**
	 * Encuentra todos los roles que dispone un determinado usuario.
	 *  
	 * @param user Identificador del usuario.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección con objetos Role.
	 */
	@Override
	public Role[] getRoles(String user,String shortNameDomain) {
		
		IRole beanRole = null;		
		ArrayList<Role> roles = null;
		Role[]  rolesArr = null;		
		
		try {			
			
			beanRole = (IRole) ServiceLocator.getInstance().getService(EAuthorizationServices.RoleAction.getLocalName());
			
			roles = new ArrayList<Role>(beanRole.getRoles(user,shortNameDomain));
			if(roles!=null) {
				rolesArr = new Role[roles.size()];
				rolesArr = roles.toArray(rolesArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return rolesArr;
	}

	/**
	 * Encuentra un usuario por su identificador.
	 * 
	 * @param name Identificador del usuario a consultar.
	 * @return Objeto User.
	 */
	@Override
	public User getUser(String name) {
		
		IUser beanUser = null;
		User user = null;	
		
		try {
			
			beanUser = (IUser) ServiceLocator.getInstance().getService(EAuthorizationServices.UserAction.getLocalName());
			
			user = beanUser.getUser(name);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return user;
	}

	/**
	 * Obtiene todos los usuarios que estan relacionados con un rol determinado.
	 * 
	 * @param idRole Identificador del rol.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colleción con objetos User.
	 */
	@Override
	public User[] getUsers(long idRole,String shortNameDomain){
		
		IUser beanUser = null;		
		ArrayList<User> users = null;
		User[]  usersArr = null;		
		
		try {
			
			beanUser = (IUser) ServiceLocator.getInstance().getService(EAuthorizationServices.UserAction.getLocalName());
			
			users = new ArrayList<User>(beanUser.getUsers(idRole,shortNameDomain));
			if(users!=null) {
				usersArr = new User[users.size()];
				usersArr = users.toArray(usersArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return usersArr;
	}
	
	/**
	 * Encuentra los usuarios que no tienen roles por cada dominio.
	 * @return Colección con objetos User.
	 */
	@Override
	public User[] getUsersWithoutRole() {
		IUser beanUser = null;		
		ArrayList<User> users = null;
		User[]  usersArr = null;		
		try {	
			beanUser = (IUser) ServiceLocator.getInstance().getService(EAuthorizationServices.UserAction.getLocalName());
			
			users = new ArrayList<User>(beanUser.getUsersWithoutRole());
			if(users!=null) {
				usersArr = new User[users.size()];
				usersArr = users.toArray(usersArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return usersArr;
	}
	
	
	/**
	 * Obtiene todos los usuarios de un dominio determinado.
	 * 
	 * @param shortNameDomain nombre corto del dominio.
	 * @return Colección con objetos User.
	 */
	@Override
	public User[] getUsersByDomain(String shortNameDomain){
		IUser beanUser = null;		
		ArrayList<User> users = null;
		User[]  usersArr = null;		
		
		try {	
			beanUser = (IUser) ServiceLocator.getInstance().getService(EAuthorizationServices.UserAction.getLocalName());
			
			users = new ArrayList<User>(beanUser.getUsersByDomain(shortNameDomain));
			if(users!=null) {
				usersArr = new User[users.size()];
				usersArr = users.toArray(usersArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return usersArr;
	}

	/**
	 * Obtiene todos los roles por dominio.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección con objetos Role.
	 */
	@Override
	public Role[] getRolesByDomain(String shortNameDomain) {
		IRole beanRole = null;		
		ArrayList<Role> roles = null;
		Role[]  rolesArr = null;		
		
		try {	
			beanRole = (IRole) ServiceLocator.getInstance().getService(EAuthorizationServices.RoleAction.getLocalName());
			
			roles = new ArrayList<Role>(beanRole.getRolesByDomain(shortNameDomain));
			if(roles!=null) {
				rolesArr = new Role[roles.size()];
				rolesArr = roles.toArray(rolesArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return rolesArr;
	}
	
	/**
	 * Obtiene todos los roles por un nombre de usuario.
	 * @param userName Identificador del usuario.
	 * @return Colección con objetos Role.
	 */
	@Override
	public Role[] getRolesByUserName(String userName){
		IRole beanRole = null;		
		ArrayList<Role> roles = null;
		Role[]  rolesArr = null;		
		
		try {	
			beanRole = (IRole) ServiceLocator.getInstance().getService(EAuthorizationServices.RoleAction.getLocalName());
			
			roles = new ArrayList<Role>(beanRole.getRolesByUserName(userName));
			if(roles!=null) {
				rolesArr = new Role[roles.size()];
				rolesArr = roles.toArray(rolesArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return rolesArr;
	}
	
	/**
	 * Encuentra un rol por su identificador.
	 * @param idRole Identificador del Rol.
	 * @return Objeto Role.
	 */
	@Override
	public Role getRoleById(long idRole) {
		IRole beanRole = null;	
		Role role = null;
			
		try {	
				
			beanRole = (IRole) ServiceLocator.getInstance().getService(EAuthorizationServices.RoleAction.getLocalName());
				
			role = beanRole.getRoleById(idRole);				
			
			}
		catch (Exception e) {
			e.printStackTrace();
		}			
		return role;
	}

	/**
	 * Encuentra todos los roles a los que no está asociado un determinado usuario.
	 * 
	 * @param userId Identificador del usuario
	 * @param idDomain Identificador del domio.
	 * @return Colección con objetos Role
	 */
	@Override
	public Role[] getRolesNoAttach(String userId, long idDomain) {
		IRole beanRole = null;		
		ArrayList<Role> roles = null;
		Role[]  rolesArr = null;		
		
		try {	
			
			beanRole = (IRole) ServiceLocator.getInstance().getService(EAuthorizationServices.RoleAction.getLocalName());
			
			roles = new ArrayList<Role>(beanRole.getRolesNoAttach(userId, idDomain));
			if(roles!=null) {
				rolesArr = new Role[roles.size()];
				rolesArr = roles.toArray(rolesArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return rolesArr;
		
	}

	/**
	 * Obtiene todos los dominios existentes.
	 * @return Colección de objetos Domain.
	 */
	@Override
	public Domain[] getDomains() {
		
		IDomain beanDomain = null;		
		ArrayList<Domain> domains = null;
		Domain[]  domainsArr = null;		
		
		
		try {	
			beanDomain = (IDomain) ServiceLocator.getInstance().getService(EAuthorizationServices.DomainAction.getLocalName());
			
			domains = new ArrayList<Domain>(beanDomain.getDomains());
			if(domains!=null) {
				domainsArr = new Domain[domains.size()];
				domainsArr = domains.toArray(domainsArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return domainsArr;
	}
	
	
	

	/**
	 * Elimina un dominio.
	 * 
	 * @param objeto Objeto a eliminar
	 */
	@Override
	public void deleteDomain(Object objeto) {
		IDomain beanDomain = null;
		
		try {	
			beanDomain = (IDomain) ServiceLocator.getInstance().getService(EAuthorizationServices.DomainAction.getLocalName());
			
			beanDomain.delete(objeto);		
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
	}
	
	/**
	 * Elimina un grupo de permisos por dominio.
	 * 
	 * @param objeto entidad a eliminar
	 */
	@Override
	public void deleteGroupPermission(Object objeto) {
		IGroupPermission beanGroupPermission = null;
		
		try {	
			beanGroupPermission = (IGroupPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.GroupPermissionAction.getLocalName());
			
			beanGroupPermission.delete(objeto);		
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
	}

	@Override
	public void insert(Object objeto){
		 em.persist(objeto);
	}
	
	@Override
	public void modify(Object objeto) {
		 em.merge(objeto);
	}
	
	/**
	 * Identifica los grupos de permisos por dominio.
	 * 
	 * @param idDomain
	 *            Identificador del dominio.
	 * @return Colección de objetos GroupsPermissions.
	 */
	@Override
	public GroupPermission[] getGroupPermissionsbyDomain(long idDomain) {
		
		IGroupPermission beanGroupPermission = null;		
		ArrayList<GroupPermission> groupPermissions = null;
		GroupPermission[]  groupPermissionsArr = null;		
		
		try {	
			beanGroupPermission = (IGroupPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.GroupPermissionAction.getLocalName());
			
			groupPermissions = new ArrayList<GroupPermission>(beanGroupPermission.getGroupPermissionsbyDomain(idDomain));
			if(groupPermissions!=null) {
				groupPermissionsArr = new GroupPermission[groupPermissions.size()];
				groupPermissionsArr = groupPermissions.toArray(groupPermissionsArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return groupPermissionsArr;
	}

	/**
	 * Obtiene un dominio por su identificador.
	 * 
	 * @param idDomain
	 *            Identificador del dominio.
	 * @return Objeto Domain.
	 */
	@Override
	public Domain getDomain(long idDomain) {
		Domain domain = null;
		
		try {	
			
			IDomain beanDomain = (IDomain) ServiceLocator.getInstance().getService(EAuthorizationServices.DomainAction.getLocalName());	
			domain = beanDomain.getDomain(idDomain);
	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return domain;
	}

	/**
	 * Identifica los grupos de roles por dominio 
	 * 
	 * @param idDomain
	 *            Identificador del dominio.
	 * @return Colección de objetos GroupsRols.
	 */
	@Override
	public GroupRole[] getGroupRolesbyDomain(long idDomain) {
		IGroupRole beanGroupRole = null;		
		ArrayList<GroupRole> groupRol = null;
		GroupRole[]  groupRolArr = null;		
		
		try {	
			
			beanGroupRole = (IGroupRole) ServiceLocator.getInstance().getService(EAuthorizationServices.GroupRoleAction.getLocalName());
			
			groupRol = new ArrayList<GroupRole>(beanGroupRole.getGroupRolesbyDomain(idDomain));
			if(groupRol!=null) {
				groupRolArr = new GroupRole[groupRol.size()];
				groupRolArr = groupRol.toArray(groupRolArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return groupRolArr;
	}

	/**
	 * Obtiene el grupo de rol.
	 * 
	 * @param groupRoleKey
	 *            Llave del grupo de rol.
	 * @return Objeto GroupRoles.
	 */
	@Override
	public GroupRole getGroupRole(long groupRoleKey) {
		IGroupRole beanGroupRole = null;	
		GroupRole groupRole = null;
			
		try {	
				
			beanGroupRole = (IGroupRole) ServiceLocator.getInstance().getService(EAuthorizationServices.GroupRoleAction.getLocalName());
				
			groupRole = beanGroupRole.getGroupRole(groupRoleKey);
				
		
			}
		catch (Exception e) {
			e.printStackTrace();
		}			
		return groupRole;
	}

	/**
	 * Elimina un grupo de roles por dominio.
	 * 
	 * @param objeto
	 *            entidad a eliminar
	 */
	@Override
	public void deleteGroupRole(Object objeto) {
		
		IGroupRole beanGroupRole = null;
			
			try {	
				beanGroupRole = (IGroupRole) ServiceLocator.getInstance().getService(EAuthorizationServices.GroupRoleAction.getLocalName());
			
				beanGroupRole.delete(objeto);		
			}
			catch (Exception e) {
				e.printStackTrace();
				throw new EJBException(e);
			}
	}

	/**
	 * Encuentra todos los permisos que pertenecen a un determinado grupo.
	 * @param groupPermissionKey Llave del grupo de permiso.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección de objetos Permission.
	 */
	@Override
	public Permission[] getPermissionsByDomainGrpPermiss(long groupPermissionKey, String shortNameDomain) {
		
		IPermission beanPermission = null;
		ArrayList<Permission> permis = null;
		Permission[] permissions = null;
		
		try {
			
		
			beanPermission = (IPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.PermissionAction.getLocalName());
			
			permis = new ArrayList<Permission>(beanPermission.getPermissionsByDomainGrpPermiss(groupPermissionKey, shortNameDomain));
			
			if(permis != null){
				permissions = new Permission[permis.size()];
				permissions = permis.toArray(permissions);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		return permissions;
	}

	/**
	 * Encuentra todos los permisos que pertenecen a un determinado rol.
	 * @param idRole Identificador del rol.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección de objetos Permission.
	 */
	@Override
	public Permission[] getPermissions(Long idRole, String shortNameDomain) {
		
		IPermission beanPermission = null;
		ArrayList<Permission> permis = null;
		Permission[] permissions = null;
		
		try {
		
			beanPermission = (IPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.PermissionAction.getLocalName());
			
			permis = new ArrayList<Permission>(beanPermission.getPermissions(idRole.longValue(), shortNameDomain));
			
			if(permis != null){
				permissions = new Permission[permis.size()];
				permissions = permis.toArray(permissions);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		return permissions;
		
	}

	/**
	 * @param objeto
	 * @see com.ralverio.gaudi.security.authorization.business.IPermission#delete(java.lang.Object)
	 */
	@Override
	public void deletePermission(Object objeto) {
		
		IPermission permisoAction = null;
		
		try{
			permisoAction = (IPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.PermissionAction.getLocalName());
			permisoAction.delete(objeto);	
		}catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
	}

	@Override
	public GroupPermission getGroupPermission(long groupPermissionKey) {
		IGroupPermission beanGroupPermission = null;	
		GroupPermission groupPermis = null;
			
		try {	
			beanGroupPermission = (IGroupPermission) ServiceLocator.getInstance().getService(EAuthorizationServices.GroupPermissionAction.getLocalName());
			groupPermis = beanGroupPermission.getGroupPermission(groupPermissionKey);
			
				
		
			}
		catch (Exception e) {
			e.printStackTrace();
		}			
		return groupPermis;
	
	}

	public Role[] getRolesByDomainGrpRole(long groupRoleKey,String shortNameDomain){
		
		IRole beanRole = null;		
		ArrayList<Role> roles = null;
		Role[]  rolesArr = null;		
		
		try {	
			
			beanRole = (IRole) ServiceLocator.getInstance().getService(EAuthorizationServices.RoleAction.getLocalName());
			
			roles = new ArrayList<Role>(beanRole.getRolesByDomainGrpRole(groupRoleKey,shortNameDomain));
			if(roles!=null) {
				rolesArr = new Role[roles.size()];
				rolesArr = roles.toArray(rolesArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return rolesArr;
	}

	@Override
	public void deleteRole(Object objeto) {
		IRole beanRole = null;
		
		try{
			beanRole = (IRole) ServiceLocator.getInstance().getService(EAuthorizationServices.RoleAction.getLocalName());
			beanRole.delete(objeto);
		}catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
		
	}

	@Override
	public void deleteFromPermissionRole(long idPermission, long idRole) {
	
		IPermissionRole beanPermissionRole = null;
		
		try{
			
			beanPermissionRole = (IPermissionRole) ServiceLocator.getInstance().getService(EAuthorizationServices.PermissionRoleAction.getLocalName());
			beanPermissionRole.deleteFromPermissionRole(idPermission, idRole);
		}catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
		
	}

	@Override
	public void deleteUser(Object objeto) {
		IUser beanUser = null;
		
		try{
			
			beanUser = (IUser) ServiceLocator.getInstance().getService(EAuthorizationServices.UserAction.getLocalName());
			beanUser.delete(objeto);
		}catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
		
	}

	@Override
	public void deleteFromUserRole(String idUser, long idRole){
		
		IUserRole beanUserRole = null;
		
		try{
			
			beanUserRole = (IUserRole) ServiceLocator.getInstance().getService(EAuthorizationServices.UserRoleAction.getLocalName());
			beanUserRole.deleteFromUserRole(idUser,idRole);
		}catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
		
	}

	/**
	 * Encuentra todos los dominios a los que pertenece un usuario administrador.
	 * @param userAdministrator Identificador del usuario.
	 * @return Colección de objetos Domain
	 */
	@Override
	public Domain[] getDomainsByAdministrator(String userAdministrator) {
		IDomain domainAction = null;
		ArrayList<Domain> lstDomains = null;
		Domain[] domains = null;
		
		try {
			domainAction = (IDomain) ServiceLocator.getInstance().getService(EAuthorizationServices.DomainAction.getLocalName());
			lstDomains = new ArrayList<Domain>(domainAction.getDomainsByAdministrator(userAdministrator));
			if(lstDomains != null){
				domains = new Domain[lstDomains.size()];
				domains = lstDomains.toArray(domains);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return domains;
	}

	/**
	 * Encuentras todos los dominios a los que está asignado un usuario admistrador por identificador del usuario y llave del dominio.
	 * @param userAdministrator Identificador del usuario.
	 * @param idDomain Identificado del dominio.
	 * @return Colección de objetos Domain.
	 */
	@Override
	public Domain[] getDomainsByAdminAndDomain(String userAdministrator, long idDomain) {
		IDomain domainAction = null;
		ArrayList<Domain> lstDomains = null;
		Domain[] domains = null;
		
		try {
			domainAction = (IDomain) ServiceLocator.getInstance().getService(EAuthorizationServices.DomainAction.getLocalName());
			lstDomains = new ArrayList<Domain>(domainAction.getDomainsByAdminAndDomain(userAdministrator, idDomain));
			if(lstDomains != null){
				domains = new Domain[lstDomains.size()];
				domains = lstDomains.toArray(domains);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return domains;
		
	}

	/**
	 * Elimina un determinado elemento de la entidad AdministratorDomain.
	 * @param objeto Objeto a eliminar.
	 */
	@Override
	public void deleteFromAdministratorDomain(Object objeto) {
		IDomain domainAction = null;
		try {
			domainAction = (IDomain) ServiceLocator.getInstance().getService(EAuthorizationServices.DomainAction.getLocalName());
			domainAction.deleteFromAdministratorDomain(objeto);
		} catch (Exception e) {
			e.printStackTrace();
			throw new EJBException(e);
		}
	}

	/**
	 * Permite obtener los usuarios administradores por dominio 
	 * @return Colección de objetos User.
	 */
	@Override
	public User[] getUsersAdminDomain(){
		IUser beanUser = null;		
		ArrayList<User> users = null;
		User[]  usArr = null;		
		
		try {	
			
			beanUser = (IUser) ServiceLocator.getInstance().getService(EAuthorizationServices.UserAction.getLocalName());
			
			users = new ArrayList<User>(beanUser.getUsersAdminDomain());
			
			if(users!=null) {
				usArr = new User[users.size()];
				usArr = users.toArray(usArr);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return usArr;
		
	}
	
	
	/**
	 *  Permite obtener los usuarios administradores de un dominio 
	 * @param idDomain Identificador del dominio.
	 * @return Colección de objetos User.
	 */
	@Override
	public User[] getUsersAdminByDomain(long idDomain){
		
		IDomain beanDomain = null;	
		List<User> users = null;
		User[] usArr = null;
		
		try {
			
			beanDomain = (IDomain) ServiceLocator.getInstance().getService(EAuthorizationServices.DomainAction.getLocalName());
			users =  new ArrayList<User>(beanDomain.getUsersAdminByDomain(idDomain));
			
			if(users!=null) {
				usArr = new User[users.size()];
				usArr = users.toArray(usArr);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			}
		return usArr;
	}

	/**
	 * Permite obtener los usuarios relacionados a un rol de un dominio
	 * @param nameRole Nombre del rol.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección de objetos User.
	 */
	@Override
	public User[] getUsersByRol(String nameRole, String shortNameDomain) {
		IUser beanUser = null;		
		ArrayList<User> users = null;
		User[]  oUser = null;		
		
		try {	
			
			beanUser = (IUser) ServiceLocator.getInstance().getService(EAuthorizationServices.UserAction.getLocalName());
			
			users = new ArrayList<User>(beanUser.getUsers(nameRole,shortNameDomain));
			
			if(users!=null) {
				oUser = new User[users.size()];
				oUser = users.toArray(oUser);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return oUser;
	}

}
