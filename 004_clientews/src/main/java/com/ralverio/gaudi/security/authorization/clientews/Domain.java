package com.ralverio.gaudi.security.authorization.clientews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements go on the wire in propOrder; every bound field must be listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "domain", propOrder = {
    "id",
    "shortName"
})
public class Domain {

    protected long id;
    protected String shortName;

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String value) {
        this.shortName = value;
    }

}
