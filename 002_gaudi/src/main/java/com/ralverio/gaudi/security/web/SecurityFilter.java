/*
 * On the first request of a session without a stored user name, finds the user from the
 * container's remote user or a CAS assertion. It then looks up the user and their permissions
 * through SOAP authentication and authorization services and stores them in the session. Users who
 * must change their password, or who have no permission for the configured application, are
 * redirected and the chain stops; everyone else passes through. The userName and permissions
 * fields are shared by all requests, so this lookup runs under a lock on the filter.
 */
package com.ralverio.gaudi.security.web;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.security.authorization.clientews.IAuthorization;
import com.ralverio.gaudi.security.authorization.clientews.Permission;
import com.ralverio.gaudi.security.authorization.clientews.PermissionArray;
import com.ralverio.gaudi.security.authorization.clientews.ServiceAuthorization;
import com.ralverio.gaudi.security.util.EEncryptingAlgorithm;
import com.ralverio.gaudi.security.util.EncryptingUtil;
import com.ralverio.security.authentication.IAuthentication;
import com.ralverio.security.authentication.ServiceAuthenticationLocator;
import com.ralverio.security.authentication.UserResponseDTO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.jasig.cas.client.validation.Assertion;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecurityFilter implements Filter {

	public static final String ATTRIB_USER_NAME = "username";
	public static final String ATTRIB_PERMISSIONS = "userPermissions";
	public static final String ATTRIB_USER = "user";

	private final String wsdlAuthorization = Configurator.getInstance().getString(
            "sistema", "wsdlAuthorization", "http://desarrollo.example:8080/Authorization/Authorization?wsdl");
	private final String wsdlAuthentication = Configurator.getInstance().getString(
            "sistema", "wsdlAuthentication", "https://pruebas.example:8580/Gaudi-Services/Authentication?wsdl");

	private String noPermissionURL = Configurator.getInstance().getString(
            "sistema", "noPermissionURL", "http://www.portal.example");
	private String urlRequiereCambiarPassword = Configurator.getInstance().getString(
            "sistema", "urlRequiereCambiarPassword", "http://pruebas.example:8580/LoginAdmin/public/administrarContrasena.seam?obliga=true");

	private String appName = Configurator.getInstance().getString("sistema", "applicationName", null);
	private String userName = null; // Informacion del usuario logueado
	/**
	 * Entries are keyed by lower-cased user name and replaced on each lookup; nothing removes
	 * them.
	 */
	private Map<String, List<Permission>> permissions = new HashMap<String, List<Permission>>(); // Lista de permisos por usuario
	/**
	 * Defaults to 5. A getUser response code equal to this sends the user to the password-change
	 * page, and permissions are not checked.
	 */
	private final int CHANGE_PASSWORD_REQUIRED_CODE = Configurator.getInstance().getInt("sistema", "CHANGE_PASSWORD_REQUIRED_CODE", 5);

	private final Logger logger = LoggerFactory.getLogger( SecurityFilter.class );

	private IAuthorization authorization;
	private IAuthentication authentication;

	@Override
	public void destroy() {

	}

	@Override
	public void doFilter( ServletRequest request, ServletResponse response, FilterChain chain )
	        throws IOException, ServletException {
		// Creating the session here ensures that both the attribute check and the later
		// setAttribute calls have a session to use.
		HttpSession session = ((HttpServletRequest) request).getSession( true );
		if ( session.getAttribute( ATTRIB_USER_NAME ) == null ) {
			synchronized ( this ) { // userName es compartido entre peticiones
				processUserInfo( (HttpServletRequest) request ); // Procesa infomacion del usuario
				// With no remote user and no CAS principal, nothing is stored and the request
				// continues down the chain; the next request in the same session tries again.
				if ( userName != null ) {
					// Lower-casing makes the session value and the map key case-insensitive, so
					// "Admin" and "admin" share one entry.
					userName = userName.toLowerCase();
					// The authentication service receives the name AES-encrypted.
					UserResponseDTO user = authentication.getUser(EncryptingUtil.encrypt(userName, EEncryptingAlgorithm.AES));
					// Si el usuario requiere cambiar la clave.....Obliga al cambio
					if ( user.getResponseCode() != CHANGE_PASSWORD_REQUIRED_CODE ) {
						processUserPermission(userName); // procesa los permisos del usuario
						if ( hasAccessToApp( userName, appName ) ) { // Valida si tiene acceso a la aplicacion
							session.setAttribute( ATTRIB_USER_NAME, userName );
							// The session keeps the list reference held in the shared map at this
							// moment.
							session.setAttribute( ATTRIB_PERMISSIONS, permissions.get( userName ) );
							session.setAttribute( ATTRIB_USER, user.getUserDTO() );
						} else {
							logger.info( "Redireccionando al usuario {} que no tienen permisos para {}", userName, appName );
							redireccionar( (HttpServletResponse) response, noPermissionURL );
							return;
	                    }
					} else {
						// Encodes the request URL as UTF-8 so it can travel as a parameter,
						// turning ':' and '/' into %3A and %2F.
						String urlBack = URLEncoder.encode(((HttpServletRequest) request).getRequestURL().toString(),"utf-8");
						// Format placeholders in the configured URL receive the encoded request
						// URL first and the user name second. A URL without placeholders is used
						// unchanged, because String.format ignores extra arguments.
						String urlRequiereCambiarPassword = String.format(this.urlRequiereCambiarPassword, urlBack, userName);
						redireccionar( (HttpServletResponse) response, urlRequiereCambiarPassword );
						return;
					}
				}
			}
		}
		chain.doFilter( request, response );
	}

	/**
	 * Sets the redirect by hand with status 302, the target in Location, and a connection close.
	 * No body is written, and callers return without calling the chain.
	 */
	private void redireccionar( HttpServletResponse response, String url ) {
		response.setStatus( 302 );
		response.setHeader( "Location", url );
		response.setHeader( "Connection", "close" );
	}

	private void processUserInfo( HttpServletRequest request ) {
		String ip = request.getRemoteAddr(); // Obtiene la direccion IP remota
		// The container's authenticated user takes priority; the CAS assertion in the session is
		// read only when it is null.
		userName = request.getRemoteUser();

		// Obtiene user_name desde assertion de CAS server
		if ( userName == null ) {
			// A missing assertion, or one without a principal, leaves userName null.
			Assertion assertion = (Assertion) request.getSession().getAttribute( "_const_cas_assertion_" );
			if ( assertion != null )
				if ( assertion.getPrincipal() != null )
					userName = assertion.getPrincipal().getName();
		}
		logger.info( "Remote User: {} - IP Remote Address {} ", userName, ip );
	}

	private void processUserPermission(String userName) {
		// When init skipped authorization, the client is created here on the first permission
		// lookup and then kept.
		if ( authorization == null ) {
			setUpAuthorization(); // Si no se obtuvo al iniciar, se obtiene al primer uso
		}
		PermissionArray permission = authorization.getPermissionsUser( userName, appName );
		// Overwrites any earlier entry for the same user, so permissions are refreshed whenever a
		// new session for that user is processed.
		permissions.put( userName, permission.getItem() );
	}

	private boolean hasAccessToApp( String userName, String appName ) {
		boolean hasAccess = false;
		// Grants access when any permission's domain short name equals the configured
		// applicationName; an empty list gives false.
		for (Permission permiso : permissions.get(userName)) {
			if ( appName.equals( permiso.getDomain().getShortName() ) ) {
				hasAccess = true;
				break;
			}
		}
		return hasAccess;
	}

	@Override
	public void init( FilterConfig filterConfig ) throws ServletException {
		setUpAuthentication();
		String param = filterConfig.getInitParameter( "initAuthorization" );
		// Boolean.valueOf ignores case, so a missing parameter or "TRUE" sets authorization up
		// now. Any other value, such as "false" or "no", defers it to first use.
		if ( param == null || Boolean.valueOf( param ) )
			setUpAuthorization();
	}

	/*
	 * Obtiene el servicio de autorizacion
	 */
	private void setUpAuthorization() {
		// Authorization
		URL endpoint = null; // Endpoint (URL) del servicio de autorizacion
		try {
			// A malformed configured URL stops setup with Failure code "AuthorizationNotLoaded",
			// thrown out of init or out of the first permission lookup.
			endpoint = new URL( wsdlAuthorization );
		} catch ( MalformedURLException e ) {
			logger.error("No se pudo cargar el servicio de authorizaci\u00f3n", e);
			throw new Failure("AuthorizationNotLoaded", "No se pudo cargar el servicio de authorizaci\u00f3n", e);
		}
		String targetNameSpace = "http://ws.authorization.security.gaudi.ralverio.com/"; // TODO Obtener desde un archivo
		String serviceName = "serviceAuthorization"; // TODO Obtener desde un archivo
		QName qname = new QName(
				targetNameSpace,
				serviceName );
		// The port comes from the WSDL at the endpoint together with the fixed namespace and
		// service name, which must match that WSDL's service definition.
		ServiceAuthorization sa = new ServiceAuthorization( endpoint, qname ); // Obtiene el servicio de authorization
		authorization = sa.getPortAuthorization();
	}

	/*
	 * Obtiene el servicio de autenticacion
	 */
	private void setUpAuthentication() {
		// Authentication
		ServiceAuthenticationLocator service = new ServiceAuthenticationLocator();
		// The configured address is set before the port is requested, so the port uses that URL.
		service.setportAuthenticationEndpointAddress(wsdlAuthentication);
		try {
			// A ServiceException becomes the unchecked Failure "AuthenticationNotLoaded" and
			// escapes init.
			authentication = service.getportAuthentication(); // Obtiene el servicio de authentication
		} catch ( ServiceException e ) {
			logger.error("No se pudo cargar el servicio de authenticaci\u00f3n", e);
			throw new Failure("AuthenticationNotLoaded", "No se pudo cargar el servicio de authenticaci\u00f3n", e);

		}
	}
}
