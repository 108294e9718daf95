/*
 * Gives JAXB a create method for each XML type of this client. Its presence in the package lets
 * JAXB find those types when a context is built from the package name.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * XmlRegistry marks the class for JAXB. Each create method just calls the no-argument constructor,
 * so a new object has every field at its default and its wrapper list unset until getItem is
 * called.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public PermissionArray createPermissionArray() {
        return new PermissionArray();
    }

    public UserArray createUserArray() {
        return new UserArray();
    }

    public GroupPermission createGroupPermission() {
        return new GroupPermission();
    }

    public Permission createPermission() {
        return new Permission();
    }

    public DomainArray createDomainArray() {
        return new DomainArray();
    }

    public RoleArray createRoleArray() {
        return new RoleArray();
    }

    public GroupRoleArray createGroupRoleArray() {
        return new GroupRoleArray();
    }

    public GroupPermissionArray createGroupPermissionArray() {
        return new GroupPermissionArray();
    }

    public GroupRole createGroupRole() {
        return new GroupRole();
    }

    public Role createRole() {
        return new Role();
    }

    public Domain createDomain() {
        return new Domain();
    }

    public User createUser() {
        return new User();
    }

}
