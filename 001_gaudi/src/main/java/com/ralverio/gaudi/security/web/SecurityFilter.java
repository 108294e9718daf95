package com.ralverio.gaudi.security.web;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.exception.Failure;
import com.ralverio.gaudi.security.authorization.clientews.IAuthorization;
import com.ralverio.gaudi.security.authorization.clientews.Permission;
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
import java.util.ArrayList;
import java.util.List;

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

@SuppressWarnings("restriction")
public class SecurityFilter implements Filter {

	public static final String ATTRIB_USER_NAME = "username";
	public static final String ATTRIB_PERMISSIONS = "userPermissions";
	public static final String ATTRIB_USER = "user";

	private static final String targetNameSpace = "http://ws.authorization.security.gaudi.ralverio.com/";
	private static final String serviceName = "serviceAuthorization";
	private static final QName qname = new QName(targetNameSpace, serviceName);
	private URL endpoint_authorization = null;
	private final String wsdlAuthorization = Configurator.getInstance().getString("sistema", "wsdlAuthorization",
			"http://desarrollo.host.example:8080/Authorization/Authorization?wsdl");
	private final String wsdlAuthentication = Configurator.getInstance().getString("sistema", "wsdlAuthentication",
			"http://pruebas.host.example:8580/Gaudi-Services/Authentication?wsdl");

	private String noPermissionURL = Configurator.getInstance().getString("sistema", "noPermissionURL",
			"http://www.host.example");
	private String urlRequiereCambiarPassword = Configurator.getInstance().getString("sistema", "urlRequiereCambiarPassword",
			"http://pruebas.host.example:8580/LoginAdmin/public/administrarContrasena.seam?obliga=true");
	private String appName = Configurator.getInstance().getString("sistema", "applicationName", null);
	private String userName = null;
	private List<Permission> permissions = new ArrayList<Permission>();
	private final int CHANGE_PASSWORD_REQUIRED_CODE = Configurator.getInstance().getInt("sistema",
			"CHANGE_PASSWORD_REQUIRED_CODE", 5);

	private final Logger logger = LoggerFactory.getLogger(SecurityFilter.class);

	private IAuthorization authorization;

	private IAuthentication authentication;

	public void destroy() {

	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
			ServletException {

		HttpSession session = ((HttpServletRequest) request).getSession(true);

		if (session.getAttribute(ATTRIB_USER_NAME) == null) {
			synchronized (this) {
				processUserInfo((HttpServletRequest) request);
				if (userName != null) {
					userName = userName.toLowerCase();

					UserResponseDTO user = this.authentication.getUser(EncryptingUtil.encrypt(userName,
							EEncryptingAlgorithm.AES));
					if (user.getResponseCode() != CHANGE_PASSWORD_REQUIRED_CODE ) {
						processUserPermission(userName);
						if (!hasAccessToApp(userName, appName)) {
							logger.info("Redireccionando al usuario {} que no tienen permisos para {}", userName, appName);
							redireccionar((HttpServletResponse) response, noPermissionURL);
							return;
						} else {
							session.setAttribute(ATTRIB_USER_NAME, userName);
							session.setAttribute(ATTRIB_PERMISSIONS, permissions);
							session.setAttribute(ATTRIB_USER, user.getUserDTO());
						}
					} else {
						String urlBack = URLEncoder.encode(((HttpServletRequest) request).getRequestURL().toString(), "utf-8");
						String urlRequiereCambiarPassword = String.format(this.urlRequiereCambiarPassword, urlBack, userName);
						redireccionar((HttpServletResponse) response, urlRequiereCambiarPassword);
						return;
					}
				}
			}
		}

		chain.doFilter(request, response);
	}
	
	
	private void redireccionar(HttpServletResponse response, String url) {

		response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
		response.setHeader("Location", url);
		response.setHeader("Connection", "close");
	}

	private void processUserInfo(HttpServletRequest request) {

		String ip = request.getRemoteAddr();
		userName = request.getRemoteUser();

		if (userName == null) {

			Assertion assertion = (Assertion) request.getSession().getAttribute("_const_cas_assertion_");
			if (assertion != null && assertion.getPrincipal() != null) {
				userName = assertion.getPrincipal().getName();
			}
		}
		logger.info("Remote User: {} - IP Remote Address {} ", userName, ip);
	}

	private void processUserPermission(String userName) {
		if (authorization == null) {
			setUpAuthorization();
		}
		permissions = authorization.getPermissionsUser(userName, appName).getItem();
	}

	@SuppressWarnings("unused")
	private boolean hasAccessToApp(String userName, String appName) {

		boolean hasAccess = false;
		for (Permission permiso : permissions) {
			if (appName.equals(permiso.getDomain().getShortName())) {
				hasAccess = true;
				break;
			}
		}
		return hasAccess;
	}

	public void init(FilterConfig config) throws ServletException {

		setUpAuthentication();

		String param = config.getInitParameter("initAuthorization");
		if (param == null || Boolean.valueOf(param))
			setUpAuthorization();

	}

	private void setUpAuthentication() {

		ServiceAuthenticationLocator service = new ServiceAuthenticationLocator();
		service.setportAuthenticationEndpointAddress(wsdlAuthentication);
		try {
			authentication = service.getportAuthentication();
		} catch (ServiceException e) {
			logger.error("No se pudo cargar el servicio de authenticaciÃ³n", e);
			throw new Failure("AuthenticationNotLoaded", "No se pudo cargar el servicio de authenticaciÃ³n", e);
		}

	}

	private void setUpAuthorization() {

		try {
			endpoint_authorization = new URL(wsdlAuthorization);
		} catch (MalformedURLException e) {
			logger.error("No se pudo cargar el servicio de authorizaciÃ³n", e);
			throw new Failure("AuthorizationNotLoaded", "No se pudo cargar el servicio de authorizaciÃ³n", e);
		}
		ServiceAuthorization sa = new ServiceAuthorization(endpoint_authorization, qname);
		authorization = sa.getPortAuthorization();
	}

}
