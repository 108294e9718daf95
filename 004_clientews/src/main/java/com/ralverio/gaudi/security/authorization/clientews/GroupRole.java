package com.ralverio.gaudi.security.authorization.clientews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements go on the wire in propOrder; every bound field must be listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupRole", propOrder = {
    "domain",
    "id"
})
public class GroupRole {

    protected Domain domain;
    protected long id;

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain value) {
        this.domain = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long value) {
        this.id = value;
    }

}
