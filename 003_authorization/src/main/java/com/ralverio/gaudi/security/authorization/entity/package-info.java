/**
 * Entidades de autorización. Sus tipos XML van en el espacio de nombres del servicio
 * (el mismo del package-info del cliente), para que cliente y servicio se entiendan.
 */
@XmlSchema(namespace = "http://ws.authorization.security.gaudi.ralverio.com/")
package com.ralverio.gaudi.security.authorization.entity;

import javax.xml.bind.annotation.XmlSchema;
