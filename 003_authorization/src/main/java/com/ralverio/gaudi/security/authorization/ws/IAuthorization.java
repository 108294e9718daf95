package com.ralverio.gaudi.security.authorization.ws;

import com.ralverio.gaudi.security.authorization.entity.Domain;
import com.ralverio.gaudi.security.authorization.entity.GroupPermission;
import com.ralverio.gaudi.security.authorization.entity.GroupRole;
import com.ralverio.gaudi.security.authorization.entity.Permission;
import com.ralverio.gaudi.security.authorization.entity.Role;
import com.ralverio.gaudi.security.authorization.entity.User;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Interfase para la implementación de los servicios web.
 *
 */
@SOAPBinding(style=SOAPBinding.Style.RPC)
@WebService
public interface IAuthorization {

	/**
	 * Encuentra todos los permisos que dispone un determinado usuario.
	 * 
	 * @param idUser
	 *            Nombre del usuario a consultar.
	 * @return Colección con objetos Permission.
	 */
	public Permission[] getPermissionsUser(String idUser,String shortNameDomain);

	/**
	 * Encuentra todos los permisos que dispone un determinado rol.
	 * 
	 * @param idRole
	 *            Identificador del rol a consultar.
	 * @return Colección con objetos Permission.
	 * 
	 */
	public Permission[] getPermissionsRole(long idRole, String shortNameDomain);

	/**
	 * Encuentra todos los roles que dispone un determinado usuario.
	 *  
	 * @param user Identificador del usuario.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección con objetos Role.
	 */
	public Role[] getRoles(String user,String shortNameDomain);
	
	/**
	 * Encuentra un usuario por su identificador.
	 * 
	 * @param name Identificador del usuario a consultar.
	 * @return Objeto User.
	 */
	public User getUser(String name);
	
	/**
	 * Obtiene todos los usuarios que estan relacionados con un rol determinado.
	 * 
	 * @param idRole Identificador del rol.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colleción con objetos User.
	 */
	public User[] getUsers(long idRole,String shortNameDomain);

	/**
	 * Obtiene todos los usuarios que estan relacionados con un rol y un determinado dominio.
	 * @param nameRole Nombre del rol.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección con objetos User.
	 */
	public User[] getUsersByRol(String nameRole, String shortNameDomain);
	/**
	 * Encuentra los usuarios que no tienen roles por cada dominio.
	 * @return Colección con objetos User.
	 */
	public User[] getUsersWithoutRole();
	
	/**
	 * Obtiene todos los usuarios de un dominio determinado.
	 * 
	 * @param shortNameDomain nombre corto del dominio.
	 * @return Colección con objetos User.
	 */
	public User[] getUsersByDomain(String shortNameDomain);
	
	/**
	 * Obtiene todos los roles por dominio.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección con objetos Role.
	 */
	public Role[] getRolesByDomain(String shortNameDomain);
	
	/**
	 * Obtiene los roles de un grupo de roles en un dominio.
	 * @param groupRoleKey Llave del grupo de rol.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección con objetos Role.
	 */
	public Role[] getRolesByDomainGrpRole(long groupRoleKey,String shortNameDomain);
	
	/**
	 * Obtiene todos los roles por un nombre de usuario.
	 * @param userName Identificador del usuario.
	 * @return Colección con objetos Role.
	 */
	public Role[] getRolesByUserName(String userName);
	
	/**
	 * Encuentra todos los permisos que pertenecen a un determinado grupo.
	 * @param groupPermissionKey Llave del grupo de permiso.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección de objetos Permission.
	 */
	public Permission[] getPermissionsByDomainGrpPermiss(long groupPermissionKey, String shortNameDomain);
	
	/**
	 * Encuentra todos los permisos que pertenecen a un determinado rol.
	 * @param idRole Identificador del rol.
	 * @param shortNameDomain Nombre corto del dominio.
	 * @return Colección de objetos Permission.
	 */
	public Permission[] getPermissions(Long idRole, String shortNameDomain);
	
	/**
	 * Encuentra todos los permisos que no tiene un determinado rol en un dominio.
	 * 
	 * @param idDomain Identificador del dominio.
	 * @param idRole Identificador del rol a consultar. 
	 * @return Colección con objetos Permission.
	 * 
	 */
	public Permission[] getPermNotAttachRole(long idDomain,long idRole);
	
	/**
	 * Encuentra todos los roles a los que no está asociado un determinado usuario.
	 * 
	 * @param userId Identificador del usuario
	 * @param idDomain Identificador del domio.
	 * @return Colección con objetos Role
	 */
	public Role[] getRolesNoAttach(String userId, long idDomain);
	
	/**
	 * Encuentra un rol por su identificador.
	 * @param idRole Identificador del Rol.
	 * @return Objeto Role.
	 */
	public Role getRoleById(long idRole);
		
	/**
	 * Elimina un usuario de la BD.
	 * @param objeto Objeto a eliminar (User)
	 */
	public void deleteUser(Object objeto); 
	
	/**
	 * Elimina un rol específico de la base de datos.
	 * @param objeto Objeto a eliminar.
	 */
	public void deleteRole(Object objeto);
	
	/**
	 * Obtiene todos los dominios existentes.
	 * @return Colección de objetos Domain.
	 */
	public Domain[] getDomains();
	
	/**
	 * Obtiene un dominio por su identificador.
	 * 
	 * @param idDomain
	 *            Identificador del dominio.
	 * @return Objeto Domain.
	 */
	public Domain getDomain(long idDomain);

	/**
	 * Elimina un dominio.
	 * 
	 * @param objeto Objeto a eliminar
	 */
	public void deleteDomain(Object objeto);
	
	/**
	 * Elimina un determinado elemento de la entidad AdministratorDomain.
	 * @param objeto Objeto a eliminar.
	 */
	public void deleteFromAdministratorDomain(Object objeto);
	
	/**
	 * Método utilizado para persistir el objeto.
	 * 
	 * @param objeto Objeto de entidad.
	 */
	public void insert(Object objeto);
	
	public void modify(Object objeto);

	/**
	 * Identifica los grupos de permisos por dominio.
	 * 
	 * @param idDomain
	 *            Identificador del dominio.
	 * @return Colección de objetos GroupsPermissions.
	 */
	public GroupPermission[] getGroupPermissionsbyDomain(long idDomain);
	
	public GroupPermission getGroupPermission(long groupPermissionKey);

	/**
	 * Elimina un grupo de permisos por dominio.
	 * 
	 * @param objeto
	 *            entidad a eliminar
	 */
	public void deleteGroupPermission(Object objeto);
	
	/**
	 * Identifica los grupos de roles por dominio.
	 * 
	 * @param idDomain
	 *            Identificador del dominio.
	 * @return Colección de objetos GroupsRols.
	 */
	
	public GroupRole[] getGroupRolesbyDomain(long idDomain);

	/**
	 * Obtiene el grupo de rol.
	 * 
	 * @param groupRoleKey
	 *            Llave del grupo de rol.
	 * @return Objeto GroupRoles.
	 */
	
	public GroupRole getGroupRole(long groupRoleKey);

	/**
	 * Elimina un grupo de roles por dominio.
	 * 
	 * @param objeto
	 *            entidad a eliminar
	 */
	public void deleteGroupRole(Object objeto);

	/**
	 * Elimina un determinado permiso.
	 * @param objeto Objeto a eliminar.
	 * 
	 */
	public void deletePermission(Object objeto);

	/**
	 * Elimina un permiso de un rol de la base de datos.
	 * @param idPermission Identificador del permiso.
	 * @param idRole Identificador del rol.
	 */
	public void deleteFromPermissionRole(long idPermission, long idRole);
		
	/**
	 * Elimina un usuario de un rol.
	 * @param idUser Identificador del usuario.
	 * @param idRole Identificador del rol.
	 */
	public void deleteFromUserRole(String idUser, long idRole);
	
	/**
	 * Encuentra todos los dominios a los que pertenece un usuario administrador.
	 * @param userAdministrator Identificador del usuario.
	 * @return Colección de objetos Domain
	 */
	public Domain[] getDomainsByAdministrator(String userAdministrator);
	
	/**
	 * Encuentras todos los dominios a los que está asignado un usuario admistrador por identificador del usuario y llave del dominio.
	 * @param userAdministrator Identificador del usuario.
	 * @param idDomain Identificado del dominio.
	 * @return Colección de objetos Domain.
	 */
	public Domain[] getDomainsByAdminAndDomain(String userAdministrator, long idDomain);
	
	/**
	 * Permite obtener los usuarios administradores por dominio 
	 * @return Colección de objetos User.
	 */
	public User[] getUsersAdminDomain();
	
	/**
	 *  Permite obtener los usuarios administradores de un dominio 
	 * @param idDomain Identificador del dominio.
	 * @return Colección de objetos User.
	 */
	public User[] getUsersAdminByDomain(long idDomain);

}
