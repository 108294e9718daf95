/*
 * Binds the userQuestionResponseDTO XML type to this bean for the Axis serializers. Because no
 * field descriptors are added to its TypeDesc, the bean carries no properties across the wire.
 */
package com.ralverio.security.authentication;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

public class UserQuestionResponseDTO implements Serializable {

    public UserQuestionResponseDTO() {
    }

    // Type metadata
    private static TypeDesc typeDesc = new TypeDesc(UserQuestionResponseDTO.class, true);

    static {
        typeDesc.setXmlType(new QName("http://authentication.security.ralverio.com/", "userQuestionResponseDTO"));
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
