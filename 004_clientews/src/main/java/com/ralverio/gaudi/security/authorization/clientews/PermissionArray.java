/*
 * Carries Permission values as the XML type permissionArray, the result type of every permission
 * query in IAuthorization.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "permissionArray", propOrder = {
    "item"
})
public class PermissionArray {

    @XmlElement(nillable = true)
    protected List<Permission> item;

    // Returns the live list, created empty on first use; adding to it changes what JAXB marshals.
    public List<Permission> getItem() {
        if (item == null) {
            item = new ArrayList<Permission>();
        }
        return this.item;
    }

}
