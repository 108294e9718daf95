/*
 * Maps the infoAuthextDTO XML type to a Java bean for the Axis bean serializers. Its TypeDesc
 * declares no fields, so an instance is written and read without any child elements.
 */
package com.ralverio.security.authentication;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;

public class InfoAuthextDTO implements Serializable {

    public InfoAuthextDTO() {
    }

    // Type metadata
    private static TypeDesc typeDesc = new TypeDesc(InfoAuthextDTO.class, true);

    static {
        typeDesc.setXmlType(new QName("http://authentication.security.ralverio.com/", "infoAuthextDTO"));
    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

}
