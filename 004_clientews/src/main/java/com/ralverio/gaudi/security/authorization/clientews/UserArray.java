/*
 * Carries User values as the XML type userArray, returned by the user queries of IAuthorization.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userArray", propOrder = {
    "item"
})
public class UserArray {

    @XmlElement(nillable = true)
    protected List<User> item;

    // Builds an empty list on the first call, so callers can loop without a null check.
    public List<User> getItem() {
        if (item == null) {
            item = new ArrayList<User>();
        }
        return this.item;
    }

}
