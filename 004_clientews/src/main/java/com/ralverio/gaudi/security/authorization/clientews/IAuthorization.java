/*
 * Declares the SOAP operations of the authorization service as a Java interface, which
 * ServiceAuthorization.getPortAuthorization turns into a callable proxy. RPC style sends each
 * parameter as a named part, so the partName values and the parameter order must match what the
 * service expects. Lookups return either one entity (Domain, Role, User, GroupRole,
 * GroupPermission) or a wrapper whose getItem list holds many. Operations returning void take
 * either a plain Object that JAXB must be able to map, or raw identifiers.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * This namespace string is also used in ServiceAuthorization and package-info; they have to stay
 * in step for the port and its elements to resolve.
 */
@WebService(targetNamespace = "http://ws.authorization.security.gaudi.ralverio.com/", name = "IAuthorization")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface IAuthorization {

    /**
     * The arg0 and arg1 part names are what the service sees, so Java parameter names can change
     * freely but partName values cannot; here a String comes first, then a long.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.RoleArray getRolesNoAttach(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1
    );

    /**
     * This is still a request-response call though it returns nothing, since it is not marked
     * Oneway: the caller waits for the reply, and a SOAP fault comes back as an exception. The
     * Object part goes out as anyType, so its runtime class must be one JAXB can write.
     */
    @WebMethod
    public void deleteDomain(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    @WebMethod
    public void deleteUser(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    @WebMethod
    public void deleteGroupRole(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    /**
     * The order is long then String, the reverse of getRolesNoAttach, although both use parts arg0
     * and arg1.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.PermissionArray getPermissionsByDomainGrpPermiss(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    /**
     * Because insert, modify and the Object-taking delete calls accept Object, the compiler cannot
     * check which entity type is passed.
     */
    @WebMethod
    public void insert(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    @WebMethod
    public void deleteFromAdministratorDomain(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    /**
     * List results like this one are read through getItem on the wrapper, which gives an empty
     * list rather than null when no item elements arrive.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.RoleArray getRoles(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    public void modify(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    /**
     * Takes a String and a long instead of an Object, so no entity has to be built before calling
     * it.
     */
    @WebMethod
    public void deleteFromUserRole(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.DomainArray getDomainsByAdminAndDomain(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.GroupRoleArray getGroupRolesbyDomain(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0
    );

    /**
     * Returns a single Role rather than a RoleArray, so there is no getItem wrapper to unwrap.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.Role getRoleById(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0
    );

    @WebMethod
    public void deleteRole(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    /**
     * Both parts are long, so swapped arguments compile silently, here and in
     * deleteFromPermissionRole.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.PermissionArray getPermNotAttachRole(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1
    );

    @WebMethod
    public void deletePermission(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.GroupPermissionArray getGroupPermissionsbyDomain(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.PermissionArray getPermissionsRole(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    /**
     * Sends no parts, as do getUsersAdminDomain and getUsersWithoutRole.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.DomainArray getDomains();

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.UserArray getUsers(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.UserArray getUsersAdminByDomain(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.UserArray getUsersAdminDomain();

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.DomainArray getDomainsByAdministrator(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.Domain getDomain(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.RoleArray getRolesByDomainGrpRole(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.RoleArray getRolesByDomain(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    public void deleteGroupPermission(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.Object arg0
    );

    /**
     * Both parts are Strings, as in getRoles and getPermissionsUser, so the compiler cannot catch
     * them swapped.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.UserArray getUsersByRol(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.GroupPermission getGroupPermission(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.GroupRole getGroupRole(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0
    );

    @WebMethod
    public void deleteFromPermissionRole(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0,
        @WebParam(partName = "arg1", name = "arg1")
        long arg1
    );

    /**
     * Unlike the other operations, its parts are named idUser, shortNameDomain and sucursalId
     * rather than being arg-numbered, and those names must match the service exactly; it is also
     * the only call here with three parameters.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.PermissionArray getPermissionsUserPrest(
        @WebParam(partName = "idUser", name = "idUser")
        java.lang.String idUser,
        @WebParam(partName = "shortNameDomain", name = "shortNameDomain")
        java.lang.String shortNameDomain,
        @WebParam(partName = "sucursalId", name = "sucursalId")
        java.lang.String sucursalId
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.RoleArray getRolesByUserName(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.UserArray getUsersByDomain(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.PermissionArray getPermissionsUser(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.UserArray getUsersWithoutRole();

    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.PermissionArray getPermissions(
        @WebParam(partName = "arg0", name = "arg0")
        long arg0,
        @WebParam(partName = "arg1", name = "arg1")
        java.lang.String arg1
    );

    /**
     * Takes a String, matching the String id of User, whereas getRoleById takes a long, like the
     * id of Role.
     */
    @WebMethod
    @WebResult(partName = "return")
    public com.ralverio.gaudi.security.authorization.clientews.User getUser(
        @WebParam(partName = "arg0", name = "arg0")
        java.lang.String arg0
    );
}
