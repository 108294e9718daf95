/*
 * Wraps JNDI access to an LDAP directory in two lazily created shared instances, one configured
 * for internal users and one for external users. Administrative lookups borrow a DirContext from a
 * pool and hand it back in a finally block. User logins instead bind a fresh InitialDirContext
 * with the user's own DN and password against a URL read from configuration. Attribute sets
 * fetched through loadAttributes feed the account checks for being active, having an initial
 * password or nearing expiry, and loadUser turns them into a UserDTO. User DNs are built as
 * uid=<escaped name>,<path>.
 */
package com.ralverio.gaudi.security.authentication.ldap;

import com.ralverio.gaudi.cfg.Configurator;
import com.ralverio.gaudi.msg.Message;
import com.ralverio.gaudi.msg.Messenger;
import com.ralverio.gaudi.security.authentication.ldap.pool.DirContextFactory;
import com.ralverio.gaudi.security.authentication.ldap.pool.DirContextPool;
import com.ralverio.security.authentication.UserDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connection to LDAP.
 */
public class LDAPConnection {

	private static final Logger log = LoggerFactory
			.getLogger(LDAPConnection.class);

	/**
	 * One cached instance per mode, created on first request by getInstance and reused after that.
	 */
	private static LDAPConnection instanceInternal = null;
	private static LDAPConnection instanceExternal = null;

	private Configurator properties = Configurator.getInstance();
	private String ldapUrl = null;

	/**
	 * Pool of admin contexts whose factory gets the same internal or external flag as this
	 * instance.
	 */
	private DirContextPool<DirContext> ldapPool;

	private boolean useInternal = true;

	/**
	 * Synchronized so that two threads asking for the same mode at once still share a single
	 * instance.
	 */
	public static synchronized LDAPConnection getInstance(boolean useInternal) {
		LDAPConnection resultConnection = null;

		if (useInternal) {

			if (instanceInternal == null) {
				instanceInternal = new LDAPConnection(useInternal);
			}
			resultConnection = instanceInternal;

		} else {

			if (instanceExternal == null) {
				instanceExternal = new LDAPConnection(useInternal);
			}
			resultConnection = instanceExternal;

		}

		return resultConnection;
	}

	/**
	 * Private constructors keep creation inside getInstance; the no-argument one configures
	 * external mode.
	 */
	private LDAPConnection(boolean useInternal) {
		init(useInternal);
	}

	private LDAPConnection() {
		init(false);
	}

	/**
	 * Public, so calling it again on a shared instance replaces that instance's pool and URL for
	 * every caller.
	 */
	public void init(boolean useInternal) {
		this.useInternal = useInternal;

		// Pool connections to admin LDAP
		ldapPool = new DirContextPool<DirContext>(new DirContextFactory(
				this.useInternal));
		// Internal mode reads the key "ldap_url.internos" and external mode reads "ldap_url", both
		// in the "administracion" section; a missing key gives an empty URL.
		String sufijo = useInternal ? ".internos" : "";
		ldapUrl = properties.getString("administracion",
				"ldap_url" + sufijo, "");
	}

	public DirContext getUserContext(String userPrincipal, String passWord)
			throws NamingException {
		// A simple LDAP bind with an empty password can count as an unauthenticated bind, so empty
		// credentials are refused here before any bind is tried.
		if (passWord == null || passWord.length() == 0) {
			throw new AuthenticationException("Credenciales vacías");
		}
		Hashtable<String, String> environment = new Hashtable<String, String>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.sun.jndi.ldap.LdapCtxFactory");
		environment.put(Context.PROVIDER_URL, ldapUrl);
		environment.put(Context.SECURITY_PRINCIPAL, userPrincipal);
		environment.put(Context.SECURITY_CREDENTIALS, passWord);
		DirContext ctx = null;
		// Constructing the context performs the bind, so wrong credentials surface here as a
		// NamingException; the returned context is not pooled and belongs to the caller.
		ctx = new InitialDirContext(environment);
		return ctx;
	}

	public DirContext authenticate(final String userName,
			final String password, final String path) {
		// Only the user name is escaped, so a name such as "a,b" becomes "uid=a\,b," and cannot
		// add RDN parts; the path is appended as is and must already be a valid DN.
		String userPrincipal = new StringBuilder("uid=").append(Rdn.escapeValue(userName)).append(",").append(path)
				.toString();
		DirContext context = null;
		try {
			// Every bind failure, including an empty password, is logged and gives null, so null
			// means the login failed.
			context = getUserContext(userPrincipal, password);
		} catch (NamingException e) {
			log.warn("No se pudo iniciar el contexto del usuario", e);
		}
		return context;
	}

	public boolean isActiveAccount(Attributes attrs, boolean isInternal) {
		boolean isActive = true;
		// External accounts count as active here without any check; isActiveAccountExternal does
		// its own lookup.
		if (isInternal) {
			isActive = isActiveAccount(attrs);
		}
		return isActive;
	}

	public boolean isActiveAccount(Attributes attrs) {
		try {
			// The flags, employee type and expiry attributes must all be present in attrs.
			String flags = attrs.get(ELDAPAttribute.ACTIVE_ACCOUNT.getLdapName()).get().toString();
			String employeeType = attrs.get(ELDAPAttribute.EMPLOYEE_TYPE.getLdapName()).get().toString();
			// Active means the flags contain no "D", the employee type is exactly "ACTIVO"
			// (case-sensitive) and the expiry date is still in the future.
			if (flags.indexOf("D") == -1 && employeeType.equals("ACTIVO")) {
				String expire = attrs.get(ELDAPAttribute.SHADOW_EXPIRE.getLdapName()).get().toString();
				final Date expireDate = LDAPUtil.getDate(expire);
				if (LDAPUtil.isBefore(new Date(), expireDate))
					return true;
				else
					return false;
			} else {
				return false;
			}
		} catch (NamingException e) {
			// Directory errors count as an inactive account.
			e.printStackTrace();
			return false;
		}
	}

	public boolean isActiveOutOffice(final String email) {
		// Malformed addresses return false without borrowing a context.
		if (email == null || email.equals("") || email.length() == 0 || email.indexOf("@") == -1) {
			return false;
		}
		boolean vacationActive = false;
		DirContext adminContext = borrowAdminContext();
		try {
			String principal = new StringBuilder()
					.append(ELDAPAttribute.EMAIL.getLdapName()).append("=")
					.append(Rdn.escapeValue(email)).append(",")
					.append(ELDAPAttribute.JVD.getLdapName()).append("=")
					.append(Rdn.escapeValue(email.split("@")[1]))
					.append(",")
					.append(ELDAPPath.PATH_HOSTING.getPath())
					.toString();
			Name dn = new LdapName(principal);
			Attributes attrs = adminContext.getAttributes(dn);
			if (attrs != null) {
				// parseBoolean gives true only for "true" in any letter case, so any other value
				// reads as off.
				vacationActive = Boolean.parseBoolean(attrs.get(ELDAPAttribute.VACATION_ACTIVE.getLdapName()).get().toString());
			}
		} catch (InvalidNameException e) {
			log.error("Error buscando usuario por email. ", e);
			// On either error the context still goes back to the pool in the finally block.
			return false;
		} catch (NamingException e) {
			log.error("Error buscando usuario por email. ", e);
			return false;
		} finally {
			returnAdminContext(adminContext);
		}
		return vacationActive;
	}

	public boolean isInitialPassword(Attributes attrs, boolean isInterno) {
		boolean mustChangePwd = false;
		try {
			// Only internal accounts are checked, by passing the stored password and the
			// identification attribute to LDAPUtil.verifyLDAPPassword. Any exception, including a
			// missing attribute, gives false.
			if (isInterno) {
				byte password[] = (byte[]) attrs.get(ELDAPAttribute.USER_PASSWORD.getLdapName()).get();
				// The bytes are decoded with the platform default charset.
				String userPassword = new String(password);
				String employeeNumber = attrs.get(ELDAPAttribute.IDENTIFICATION.getLdapName()).get().toString();
				return LDAPUtil.verifyLDAPPassword(userPassword, employeeNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mustChangePwd;
	}

	public String getMessageWarningDays(Attributes attrs) {
		try {
			// No expiry attribute means no warning.
			if (attrs.get(ELDAPAttribute.SHADOW_EXPIRE.getLdapName()) == null)
				return "";
			String expire = attrs.get(ELDAPAttribute.SHADOW_EXPIRE.getLdapName()).get().toString();
			final Date today = new Date();
			final Date expireDate = LDAPUtil.getDate(expire);
			if (LDAPUtil.isBefore(today, expireDate)) {
				long days = LDAPUtil.getDaysSince(expireDate, today);
				// A date 16 or more days away gives no message; 15 days or fewer fills the
				// "wrg.passExpiredTime" message with that day count.
				if (days > 15)
					return "";
				return Messenger.getInstance().getMsg("authentication",
						"wrg.passExpiredTime", days);
			} else {
				return "";
			}
		} catch (NamingException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Both methods return the cn of every entry under a path whose uniqueMember holds the user's
	 * DN under PATH_USERS.
	 */
	public String[] getApplicationsLDAP(String userName) {
		return getUniqueMemberLDAP(userName, ELDAPPath.PATH_APPLICATIONS.getPath());
	}

	public String[] getRolesLDAP(String userName) {
		return getUniqueMemberLDAP(userName, ELDAPPath.PATH_ROLES.getPath());
	}

	private String[] getUniqueMemberLDAP(final String userName, final String path) {
		DirContext adminContext = borrowAdminContext();
		try {
			List<String> entries = new ArrayList<String>();
			String principal = new StringBuilder("uid=").append(Rdn.escapeValue(userName))
					.append(",").append(ELDAPPath.PATH_USERS.getPath())
					.toString();
			// Case-insensitivity here applies to attribute names, not to the DN value being
			// matched.
			final Attributes matchAttrs = new BasicAttributes(true); // ignore
																		// case
			matchAttrs.put(new BasicAttribute(ELDAPAttribute.UNIQUE_MEMBER
					.getLdapName(), principal));
			NamingEnumeration<SearchResult> results = adminContext.search(path, matchAttrs);
			// No match gives null rather than an empty array, and callers must allow for it.
			if (results != null && results.hasMore()) {
				while (results.hasMoreElements()) {
					SearchResult result = results.next();
					Attributes attrs = result.getAttributes();
					// Each matching entry must carry a cn attribute.
					String cn = attrs.get("cn").get().toString();
					entries.add(cn);
				}
				String[] arrEntries = new String[entries.size()];
				return entries.toArray(arrEntries);
			} else {
				return null;
			}
		} catch (NamingException e) {
			log.error("getUniqueMemberLDAP ", e);
			return null;
		} finally {
			returnAdminContext(adminContext);
		}
	}

	public UserDTO getUserByUsername(Attributes attributes, boolean isInterno) {
		UserDTO user = null;
		try {
			user = loadUser(attributes, isInterno);
		} catch (NamingException e) {
			log.error("Error mapeando los atributos al usuario.", e);
		}
		return user;
	}

	/**
	 * Matches the identification attribute exactly and uses only the first result, closing the
	 * enumeration after it.
	 */
	public UserDTO getUserByDocument(String document) throws Exception {
		DirContext adminContext = borrowAdminContext();
		try {
			final Attributes matchAttrs = new BasicAttributes(true); // ignore
																		// case
			matchAttrs.put(new BasicAttribute(ELDAPAttribute.IDENTIFICATION
					.getLdapName(), document));
			NamingEnumeration<SearchResult> results = adminContext.search(ELDAPPath.PATH_USERS.getPath(), matchAttrs);
			if (results != null && results.hasMore()) {
				if (results.hasMoreElements()) {
					SearchResult result = results.next();
					results.close();
					Attributes attrs = result.getAttributes();
					// Always loaded as internal, so getApplicationsLDAP borrows a second pooled
					// context while this one is still held.
					UserDTO user = loadUser(attrs, true);
					return user;
				}
			}
		} catch (Exception e) {
			// Any error, including one from loadUser, is logged and gives null.
			log.error("Error buscando usuario por nombre de usuario. ", e);
			return null;
		} finally {
			returnAdminContext(adminContext);
		}
		return null;
	}

	/**
	 * Missing attributes become empty strings, and a multi-valued attribute contributes only its
	 * first value.
	 */
	private UserDTO loadUser(Attributes attrs, boolean isInternal) throws NamingException {
		String username = "";
		String identification = "";
		String name = "";
		String surname = "";
		String email = "";
		String title = "";
		String company = "";
		String area = "";
		if (attrs.get(ELDAPAttribute.USERNAME.getLdapName()) != null) {
			username = attrs.get(ELDAPAttribute.USERNAME.getLdapName()).get().toString();
		}
		if (attrs.get(ELDAPAttribute.IDENTIFICATION.getLdapName()) != null) {
			identification = attrs.get(ELDAPAttribute.IDENTIFICATION.getLdapName()).get().toString();
		}
		if (attrs.get(ELDAPAttribute.NAME.getLdapName()) != null) {
			name = attrs.get(ELDAPAttribute.NAME.getLdapName()).get().toString();
		}
		if (attrs.get(ELDAPAttribute.SURNAME.getLdapName()) != null) {
			surname = attrs.get(ELDAPAttribute.SURNAME.getLdapName()).get().toString();
		}
		if (attrs.get(ELDAPAttribute.EMAIL.getLdapName()) != null) {
			email = attrs.get(ELDAPAttribute.EMAIL.getLdapName()).get().toString();
		}
		if (attrs.get(ELDAPAttribute.TITLE.getLdapName()) != null) {
			title = attrs.get(ELDAPAttribute.TITLE.getLdapName()).get().toString();
		}
		if (attrs.get(ELDAPAttribute.COMPANY.getLdapName()) != null) {
			company = attrs.get(ELDAPAttribute.COMPANY.getLdapName()).get().toString();
		}
		if (attrs.get(ELDAPAttribute.AREA.getLdapName()) != null) {
			area = attrs.get(ELDAPAttribute.AREA.getLdapName()).get().toString();
		}		
		UserDTO user = new UserDTO();
		user.setUserName(username);
		user.setIdentification(identification);
		user.setName(name);
		user.setSurname(surname);
		user.setEmail(email);
		user.setTitle(title);
		user.setCompany(company);
		user.setArea(area);
		// Only internal users get their application list, which can be null when they belong to no
		// group.
		if (isInternal)
			user.setApplications(getApplicationsLDAP(username));
		return user;
	}

	/**
	 * Unlike isActiveAccount, this check ignores the flags attribute; it needs employee type
	 * "ACTIVO" and an expiry date in the future, and any naming error gives false.
	 */
	public boolean isActiveAccountExternal(String userName, String path) {
		DirContext adminContext = borrowAdminContext();
		try {
			String principal = new StringBuilder("uid=").append(Rdn.escapeValue(userName))
					.append(",").append(path).toString();
			Name dn = new LdapName(principal);
			Attributes attrs = adminContext.getAttributes(dn);
			String employeeType = attrs.get(ELDAPAttribute.EMPLOYEE_TYPE.getLdapName()).get().toString();

			if (!employeeType.equals("ACTIVO")) {
				return false;
			}
			String expire = attrs.get(ELDAPAttribute.SHADOW_EXPIRE.getLdapName()).get().toString();
			final Date expireDate = LDAPUtil.getDate(expire);
			if (!LDAPUtil.isBefore(new Date(), expireDate)) {
				return false;
			}
		} catch (NamingException e) {
			e.printStackTrace();
			return false;
		} finally {
			returnAdminContext(adminContext);
		}
		return true;
	}

	public Attributes loadAttributes(String userName, String path) throws LDAPWarning {
		DirContext adminContext = borrowAdminContext();
		Attributes result = null;
		try {
			// The rethrown LDAPWarning still passes through the finally block, so the context goes
			// back to the pool.
			result = loadAttributes(userName, path, adminContext);
		} catch (LDAPWarning e) {
			throw e;
		} finally {
			returnAdminContext(adminContext);
		}
		return result;
	}

	public Attributes loadOperationalAttributes(final String userName, final String path) {
		DirContext adminContext = borrowAdminContext();
		Attributes attrib = null;
		String principal = new StringBuilder("uid=").append(Rdn.escapeValue(userName)).append(",").append(path).toString();
		// Operational attributes must be named explicitly, because LDAP servers leave them out of
		// a plain attribute read.
		String [] operAtri = {ELDAPAttribute.OPER_MUST_CHANGE_PWD.getLdapName(), ELDAPAttribute.OPER_LOCK_ACCOUNT.getLdapName()};
		try {
			// Taking the principal as a String makes JNDI parse it as a name; a failure is logged
			// and gives null.
			attrib = adminContext.getAttributes(principal, operAtri);
		} catch (NamingException e) {
			log.error("No se pudieron cargar los atributos operacionales", e);
			return attrib;
		} finally {
			returnAdminContext(adminContext);
		}
		return attrib;
	}

	/**
	 * A permission error becomes an LDAPWarning carrying the "usuarioSinPermisos" message. Other
	 * errors are only logged and give null.
	 */
	public Attributes loadAttributes(String userName, String path, DirContext context) throws LDAPWarning {
		String principal = new StringBuilder("uid=").append(Rdn.escapeValue(userName)).append(",").append(path).toString();
		Attributes userAttributes = null;
		try {
			Name dn = new LdapName(principal);
			// The permission catch must come before the general catch, and Java rejects the
			// reverse order; any other error gives null.
			userAttributes = context.getAttributes(dn);
		} catch (NoPermissionException e) {
			Message msg = Messenger.getInstance().getMessage("gaudi", "usuarioSinPermisos");
			throw new LDAPWarning(msg.getCode(), msg.getMessage());
		} catch (Exception e) {
			log.error("Error trayendo la información del usuario", e);
		}
		return userAttributes;
	}

	/**
	 * Each borrow must be paired with returnAdminContext, as the methods above do in their finally
	 * blocks.
	 */
	public DirContext borrowAdminContext() {
		return ldapPool.borrowObject();
	}

	public void returnAdminContext(DirContext adminContext) {
		ldapPool.returnObject(adminContext);
	}

}
