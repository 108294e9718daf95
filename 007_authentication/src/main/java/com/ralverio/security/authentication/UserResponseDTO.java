/*
 * Response bean holding an int responseCode and an optional nested UserDTO. The static TypeDesc
 * gives the Axis bean serializer the XML name and type of each field, and the serializer uses it
 * in both directions through the getters and setters.
 */
package com.ralverio.security.authentication;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

public class UserResponseDTO implements Serializable {

    /**
     * As an int, it reads 0 until a value is set or deserialized.
     */
    private int responseCode;

    private UserDTO userDTO;

    public UserResponseDTO() {
    }

    /**
     * Gets the responseCode value for this UserResponseDTO.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Sets the responseCode value for this UserResponseDTO.
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Gets the userDTO value for this UserResponseDTO.
     */
    public UserDTO getUserDTO() {
        return userDTO;
    }

    /**
     * Sets the userDTO value for this UserResponseDTO.
     */
    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }

    // Type metadata
    private static TypeDesc typeDesc = new TypeDesc(UserResponseDTO.class, true);

    static {
        typeDesc.setXmlType(new QName("http://authentication.security.ralverio.com/", "userResponseDTO"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("responseCode");
        elemField.setXmlName(new QName("", "responseCode"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
        // Not nillable and with no lowered minOccurs, so responseCode is treated as a required
        // element.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        // A fresh ElementDesc is created, because the first one has already been added to
        // typeDesc.
        elemField = new ElementDesc();
        elemField.setFieldName("userDTO");
        elemField.setXmlName(new QName("", "userDTO"));
        elemField.setXmlType(new QName("http://authentication.security.ralverio.com/", "userDTO"));
        // The nested user is optional and nillable, so a reply that carries only responseCode
        // leaves getUserDTO returning null.
        elemField.setMinOccurs(0);
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
