/*
 * Carries GroupRole values as the XML type groupRoleArray, the result of getGroupRolesbyDomain.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupRoleArray", propOrder = {
    "item"
})
public class GroupRoleArray {

    @XmlElement(nillable = true)
    protected List<GroupRole> item;

    // Never returns null: a reply with no item elements leaves the field null until this call
    // creates an empty list.
    public List<GroupRole> getItem() {
        if (item == null) {
            item = new ArrayList<GroupRole>();
        }
        return this.item;
    }

}
