/**
 * Places every element of this package in the service's XML namespace.
 */
@XmlSchema(namespace = "http://ws.authorization.security.gaudi.ralverio.com/")
package com.ralverio.gaudi.security.authorization.clientews;

import javax.xml.bind.annotation.XmlSchema;
