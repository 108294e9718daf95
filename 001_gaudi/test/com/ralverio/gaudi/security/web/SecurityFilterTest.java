/*
 * Runs SecurityFilter inside an embedded Jetty against two local backends: the authentication stub
 * over HTTP, and the authorization service in embedded OpenEJB backed by an in-memory HSQLDB data
 * source. iniciar starts both backends and loads grants through the remote EJB interface. Only
 * then does it build the web context, so the filters find the services and their data on the first
 * request. Requests go through get, which sends BASIC credentials and never follows redirects. The
 * Pagina servlet echoes the session attributes the filter set, and the tests compare them as text.
 */
package com.ralverio.gaudi.security.web;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.security.authorization.clientews.Permission;
import com.ralverio.gaudi.security.authorization.entity.Domain;
import com.ralverio.gaudi.security.authorization.entity.PermissionRole;
import com.ralverio.gaudi.security.authorization.entity.Role;
import com.ralverio.gaudi.security.authorization.entity.User;
import com.ralverio.gaudi.security.authorization.entity.UserRole;
import com.ralverio.gaudi.security.authorization.ws.IAuthorization;
import com.ralverio.security.authentication.UserDTO;
import com.ralverio.security.authentication.stub.AuthenticationServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumSet;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Constraint;
import org.eclipse.jetty.util.security.Credential;
import org.jasig.cas.client.validation.AssertionImpl;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SecurityFilter en Jetty, contra el servicio de autenticacion de prueba y el de autorizacion en OpenEJB, en los
 * puertos de sistema/wsdlAuthentication, sistema/wsdlAuthorization y de la propiedad web.port. En /app/* el usuario
 * viene del contenedor (BASIC); en /cas/*, de una Assertion de CAS en la sesion, y la autorizacion se obtiene al
 * primer uso (initAuthorization=false).
 */
public class SecurityFilterTest {

	private static HttpServer authentication;
	private static Context authorization;
	private static Server jetty;
	/**
	 * Root URL of the Jetty server, used by get and by the expected back-URL in the
	 * password-change redirect.
	 */
	private static String base;

	@BeforeClass
	public static void iniciar() throws Exception {
		Configurator cfg = Configurator.getInstance();
		// Only the port of the configured WSDL URL is used to start the authentication stub.
		authentication = AuthenticationServer.iniciar(new URL(cfg.getString("sistema", "wsdlAuthentication", null)).getPort());
		// el servicio de autorizacion como lo arranca la prueba de 003, en OpenEJB embebido
		Properties p = new Properties();
		// The local context factory starts an embedded OpenEJB container inside this JVM.
		p.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		p.setProperty("openejb.embedded.remotable", "true");
		// This JNDI format yields the name Authorization/remote that is looked up below.
		p.setProperty("openejb.jndiname.format", "{ejbName}/{interfaceType.annotationNameLC}");
		// Declares the tauthor data source as an HSQLDB database that lives only in memory.
		p.setProperty("tauthor", "new://Resource?type=DataSource");
		p.setProperty("tauthor.JdbcUrl", "jdbc:hsqldb:mem:tauthor");
		p.setProperty("httpejbd.bind", "127.0.0.1");
		int authorizationPort = new URL(cfg.getString("sistema", "wsdlAuthorization", null)).getPort();
		p.setProperty("httpejbd.port", String.valueOf(authorizationPort));
		p.setProperty("ejbd.disabled", "true");
		p.setProperty("ejbds.disabled", "true");
		p.setProperty("admin.disabled", "true");
		// The destroy setting makes authorization.close() in detener shut the container down.
		p.setProperty("openejb.embedded.initialcontext.close", "destroy");
		authorization = new InitialContext(p);
		// los datos, por la interfaz remota: test.user tiene el permiso ver en APP; juan.perez solo tiene permisos en OTRA
		Properties r = new Properties();
		// Data goes in the way a client would send it, over HTTP to the /ejb endpoint.
		r.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
		r.setProperty(Context.PROVIDER_URL, "http://127.0.0.1:" + authorizationPort + "/ejb");
		IAuthorization admin = (IAuthorization) new InitialContext(r).lookup("Authorization/remote");
		// Each row is domain, permission name and user: the loop gives each domain one role named
		// Lector holding its one permission, and assigns that role to the user.
		for (String[] grant : new String[][] { { "APP", "ver", "test.user" }, { "OTRA", "otro", "juan.perez" } }) {
			Domain domain = new Domain();
			domain.setShortName(grant[0]);
			admin.insert(domain);
			// Swaps in the stored copy of the domain, which the loop later asks for its id.
			for (Domain d : admin.getDomains())
				if (grant[0].equals(d.getShortName()))
					domain = d;
			Role role = new Role();
			role.setDomain(domain);
			role.setName("Lector");
			admin.insert(role);
			// Index 0 is the only role, since each domain gets exactly one here.
			role = admin.getRolesByDomain(grant[0])[0];
			com.ralverio.gaudi.security.authorization.entity.Permission permission = new com.ralverio.gaudi.security.authorization.entity.Permission();
			permission.setDomain(domain);
			permission.setName(grant[1]);
			admin.insert(permission);
			PermissionRole permissionRole = new PermissionRole();
			// The domain's only permission not yet attached to the role is read back from the
			// service before linking.
			permissionRole.setPermission(admin.getPermNotAttachRole(domain.getId(), role.getId())[0]);
			permissionRole.setRole(role);
			admin.insert(permissionRole);
			User user = new User();
			user.setId(grant[2]);
			admin.insert(user);
			UserRole userRole = new UserRole();
			// The stored user is read back rather than reusing the instance passed to insert.
			userRole.setUser(admin.getUser(grant[2]));
			userRole.setRole(role);
			admin.insert(userRole);
		}

		// web.port must be set as a system property; the server binds only to 127.0.0.1.
		int port = Integer.getInteger("web.port");
		jetty = new Server(new InetSocketAddress("127.0.0.1", port));
		// SESSIONS gives the filters an HttpSession; SECURITY creates the
		// ConstraintSecurityHandler that is cast below.
		ServletContextHandler app = new ServletContextHandler(ServletContextHandler.SESSIONS | ServletContextHandler.SECURITY);
		UserStore users = new UserStore();
		// All three users share the password clave and the role usuario, matching the credentials
		// that get sends.
		for (String user : new String[] { "test.user", "juan.perez", "maria.lopez" })
			users.addUser(user, Credential.getCredential("clave"), new String[] { "usuario" });
		HashLoginService login = new HashLoginService("gaudi");
		login.setUserStore(users);
		Constraint constraint = new Constraint(Constraint.__BASIC_AUTH, "usuario");
		constraint.setAuthenticate(true);
		ConstraintMapping mapping = new ConstraintMapping();
		mapping.setPathSpec("/app/*");
		mapping.setConstraint(constraint);
		ConstraintSecurityHandler security = (ConstraintSecurityHandler) app.getSecurityHandler();
		security.setLoginService(login);
		security.setAuthenticator(new BasicAuthenticator());
		security.addConstraintMapping(mapping);
		app.addFilter(SecurityFilter.class, "/app/*", EnumSet.of(DispatcherType.REQUEST));
		app.addFilter(CasValidation.class, "/cas/*", EnumSet.of(DispatcherType.REQUEST));
		FilterHolder lazy = new FilterHolder(SecurityFilter.class);
		lazy.setInitParameter("initAuthorization", "false");
		app.addFilter(lazy, "/cas/*", EnumSet.of(DispatcherType.REQUEST));
		// A catch-all servlet, so any path that passes the filters returns the session summary.
		app.addServlet(new ServletHolder(new Pagina()), "/*");
		jetty.setHandler(app);
		jetty.start();
		base = "http://127.0.0.1:" + port;
	}

	@AfterClass
	public static void detener() throws Exception {
		// Stopped in reverse order of start, the web server first.
		jetty.stop();
		authorization.close();
		authentication.stop(0);
	}

	@Test
	public void userWithPermissions() throws Exception {
		HttpURLConnection c = get("/app/inicio", "test.user");
		Assert.assertEquals(200, c.getResponseCode());
		// The body is the user name, the permission names and the name from the UserDTO, in the
		// order Pagina prints them.
		Assert.assertEquals("test.user [ver] Usuario", body(c));
	}

	@Test
	public void redirects() throws Exception {
		// This user has permissions only in the other domain, so the filter answers 302 to the
		// no-permission page instead of serving the page.
		HttpURLConnection c = get("/app/inicio", "juan.perez");
		Assert.assertEquals(302, c.getResponseCode());
		Assert.assertEquals("http://127.0.0.1/sinPermiso", c.getHeaderField("Location"));
		// getUser responde 5: debe cambiar la clave antes de entrar
		c = get("/app/inicio", "maria.lopez");
		Assert.assertEquals(302, c.getResponseCode());
		// The redirect carries the URL-encoded original request as volver and the user name as
		// usuario.
		Assert.assertEquals("http://127.0.0.1/cambiarClave?volver=" + URLEncoder.encode(base + "/app/inicio", "utf-8")
				+ "&usuario=maria.lopez", c.getHeaderField("Location"));
	}

	@Test
	public void casAssertionAndLazyAuthorization() throws Exception {
		HttpURLConnection c = get("/cas/inicio?usuario=Test.User", null);
		Assert.assertEquals(200, c.getResponseCode());
		Assert.assertEquals("test.user [ver] Usuario", body(c));
	}

	/**
	 * Builds the request without sending it; redirects are left unfollowed so tests can read the
	 * 302 and the Location header. With a user, the header is Basic followed by base64 of
	 * user:clave, for example test.user:clave.
	 */
	private static HttpURLConnection get(String path, String user) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setInstanceFollowRedirects(false);
		if (user != null)
			c.setRequestProperty("Authorization", "Basic "
					+ Base64.getEncoder().encodeToString((user + ":clave").getBytes(StandardCharsets.UTF_8)));
		return c;
	}

	private static String body(HttpURLConnection c) throws IOException {
		InputStream in = c.getInputStream();
		try {
			// Reads the whole body as UTF-8; the stream is closed even if reading fails.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/**
	 * Hace lo que el filtro de validacion del cliente CAS deja en la sesion: la Assertion del usuario validado.
	 */
	public static class CasValidation implements Filter {

		public void init(FilterConfig config) {
		}

		public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
			((HttpServletRequest) request).getSession().setAttribute("_const_cas_assertion_", new AssertionImpl(request.getParameter("usuario")));
			chain.doFilter(request, response);
		}

		public void destroy() {
		}
	}

	/**
	 * Pagina de la aplicacion: muestra lo que el filtro dejo en la sesion.
	 */
	public static class Pagina extends HttpServlet {

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			HttpSession session = request.getSession();
			List<String> permissions = new ArrayList<String>();
			// Expects a List of Permission under ATTRIB_PERMISSIONS and prints only the permission
			// names.
			for (Permission p : (List<Permission>) session.getAttribute(SecurityFilter.ATTRIB_PERMISSIONS))
				permissions.add(p.getName());
			response.getWriter().print(session.getAttribute(SecurityFilter.ATTRIB_USER_NAME) + " " + permissions + " "
					+ ((UserDTO) session.getAttribute(SecurityFilter.ATTRIB_USER)).getName());
		}
	}
}
