/*
 * Carries GroupPermission values as the XML type groupPermissionArray, which
 * getGroupPermissionsbyDomain returns.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupPermissionArray", propOrder = {
    "item"
})
public class GroupPermissionArray {

    // nillable lets a null entry travel as a nil element instead of being dropped from the list.
    @XmlElement(nillable = true)
    protected List<GroupPermission> item;

    // Lazily creates the list, so an empty reply still gives an empty list rather than null.
    public List<GroupPermission> getItem() {
        if (item == null) {
            item = new ArrayList<GroupPermission>();
        }
        return this.item;
    }

}
