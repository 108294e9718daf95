/*
 * Carries several Domain values in one SOAP result as the XML type domainArray; JAXB reads and
 * fills the item field directly.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "domainArray", propOrder = {
    "item"
})
public class DomainArray {

    @XmlElement(nillable = true)
    protected List<Domain> item;

    // Creates the list on first call, so callers never see null and add to this live list instead
    // of setting one.
    public List<Domain> getItem() {
        if (item == null) {
            item = new ArrayList<Domain>();
        }
        return this.item;
    }

}
