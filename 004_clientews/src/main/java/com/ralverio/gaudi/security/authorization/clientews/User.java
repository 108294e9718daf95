/*
 * Holds one user as the XML type user: an int blocked value, a String id, and name, lastName, mail
 * and description texts. It comes alone from getUser or inside a UserArray.
 */
package com.ralverio.gaudi.security.authorization.clientews;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user", propOrder = {
    "blocked",
    "description",
    "id",
    "lastName",
    "mail",
    "name"
})
public class User {

    // An int, so it is always written and reads 0 when the reply leaves it out.
    protected int blocked;
    protected String description;
    // A String, unlike the long ids of Permission and Role, matching the String parts of getUser
    // and deleteFromUserRole.
    protected String id;
    protected String lastName;
    protected String mail;
    protected String name;

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int value) {
        this.blocked = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String value) {
        this.mail = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
