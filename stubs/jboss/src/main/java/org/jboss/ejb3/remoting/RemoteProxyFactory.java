// Stand-in for org.jboss.ejb3.remoting.RemoteProxyFactory of the JBoss EJB3 container, which no
// registry serves here. Only the type: @org.jboss.annotation.ejb.RemoteBinding (served) names it
// as the default of its factory element, and on Java 17 reading that annotation needs the class.
package org.jboss.ejb3.remoting;

/**
 * Fábrica de los proxies remotos de un EJB.
 */
public interface RemoteProxyFactory {
}
