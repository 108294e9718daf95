/*
 * Holds one permission as the XML type permission, linked to a Domain and a GroupPermission. It
 * arrives inside PermissionArray, and since insert, modify and deletePermission take Object, it
 * can be passed to them.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as listed, alphabetical here; reordering the Java fields does
 * not change it, but editing this list does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "permission", propOrder = {
    "description",
    "domain",
    "groupPermission",
    "id",
    "name"
})
public class Permission {

    protected String description;
    protected Domain domain;
    protected GroupPermission groupPermission;
    // A primitive long, so an unset id is 0 rather than absent, and it is always written to the
    // XML.
    protected long id;
    protected String name;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain value) {
        this.domain = value;
    }

    public GroupPermission getGroupPermission() {
        return groupPermission;
    }

    public void setGroupPermission(GroupPermission value) {
        this.groupPermission = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
