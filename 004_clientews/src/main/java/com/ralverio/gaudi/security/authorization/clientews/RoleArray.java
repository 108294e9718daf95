/*
 * Carries Role values as the XML type roleArray, returned by getRoles, getRolesByDomain and the
 * other role lists.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "roleArray", propOrder = {
    "item"
})
public class RoleArray {

    @XmlElement(nillable = true)
    protected List<Role> item;

    // Never null: the list is made on the first call and shared with every later caller.
    public List<Role> getItem() {
        if (item == null) {
            item = new ArrayList<Role>();
        }
        return this.item;
    }

}
