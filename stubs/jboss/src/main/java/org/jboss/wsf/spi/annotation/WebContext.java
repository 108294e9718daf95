// Stand-in for org.jboss.wsf.spi.annotation.WebContext of JBossWS (jbossws-spi), which no
// registry serves here. Only the element the project uses. The embedded host does not read it:
// there the context root comes from the module name in META-INF/ejb-jar.xml.
package org.jboss.wsf.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Contexto de la URL bajo el que se publica un web service.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WebContext {

	/** Contexto de la URL del servicio, p. ej. "/Authorization". */
	String contextRoot() default "";
}
