/*
 * Holds one role as the XML type role, tied to a Domain and a GroupRole, in the same shape as
 * Permission. It arrives alone from getRoleById or in a RoleArray.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "role", propOrder = {
    "description",
    "domain",
    "groupRole",
    "id",
    "name"
})
public class Role {

    protected String description;
    protected Domain domain;
    // Only the reference is kept; a null groupRole is simply left out of the XML.
    protected GroupRole groupRole;
    // getRoleById takes this long; a new Role has id 0 until it is set.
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

    public GroupRole getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(GroupRole value) {
        this.groupRole = value;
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
