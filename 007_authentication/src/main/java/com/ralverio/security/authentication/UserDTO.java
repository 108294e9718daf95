package com.ralverio.security.authentication;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

public class UserDTO implements Serializable {

    private String userName;

    private String identification;

    private String name;

    private String surname;

    private String email;

    private String title;

    private String company;

    private String area;

    private String[] applications;

    public UserDTO() {
    }

    /**
     * Gets the userName value for this UserDTO.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the userName value for this UserDTO.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gets the identification value for this UserDTO.
     */
    public String getIdentification() {
        return identification;
    }

    /**
     * Sets the identification value for this UserDTO.
     */
    public void setIdentification(String identification) {
        this.identification = identification;
    }

    /**
     * Gets the name value for this UserDTO.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name value for this UserDTO.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the surname value for this UserDTO.
     */
    public String getSurname() {
        return surname;
    }

    /**
     * Sets the surname value for this UserDTO.
     */
    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Gets the email value for this UserDTO.
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the email value for this UserDTO.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Gets the title value for this UserDTO.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title value for this UserDTO.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gets the company value for this UserDTO.
     */
    public String getCompany() {
        return company;
    }

    /**
     * Sets the company value for this UserDTO.
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Gets the area value for this UserDTO.
     */
    public String getArea() {
        return area;
    }

    /**
     * Sets the area value for this UserDTO.
     */
    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Gets the applications value for this UserDTO.
     */
    public String[] getApplications() {
        return applications;
    }

    /**
     * Sets the applications value for this UserDTO.
     */
    public void setApplications(String[] applications) {
        this.applications = applications;
    }

    // Type metadata
    private static TypeDesc typeDesc = new TypeDesc(UserDTO.class, true);

    static {
        typeDesc.setXmlType(new QName("http://authentication.security.ralverio.com/", "userDTO"));
        String[] fieldNames = {"userName", "identification", "name", "surname", "email", "title", "company", "area", "applications"};
        for (String fieldName : fieldNames) {
            ElementDesc elemField = new ElementDesc();
            elemField.setFieldName(fieldName);
            elemField.setXmlName(new QName("", fieldName));
            elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
            elemField.setMinOccurs(0);
            // applications va como elementos repetidos, uno por aplicación
            elemField.setNillable(!"applications".equals(fieldName));
            elemField.setMaxOccursUnbounded("applications".equals(fieldName));
            typeDesc.addFieldDesc(elemField);
        }
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
