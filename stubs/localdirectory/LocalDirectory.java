/*
 * Stand-in for a real LDAP server: the local directory that tries and tests connect to, an UnboundID
 * in-memory directory server listening on 127.0.0.1 only (plain LDAP and LDAPS with a self-signed
 * certificate), loaded with the sample entries of sample.ldif. With --ad it also carries the Active
 * Directory attribute types and classes of ad-schema.ldif and the entries of ad-sample.ldif, so that
 * the program detects Active Directory.
 *   java -cp <classpath> localdirectory.LocalDirectory [--ad] [--port 10389] [--ldaps-port 10636]
 * Bind as cn=Directory Manager with password "password", or as any sample user with its userPassword.
 */
package localdirectory;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchEntry;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.listener.SelfSignedCertificateGenerator;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.schema.Schema;
import com.unboundid.ldif.LDIFChangeRecord;
import com.unboundid.ldif.LDIFReader;
import com.unboundid.ldif.LDIFRecord;
import com.unboundid.util.ObjectPair;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;
import com.unboundid.util.ssl.TrustAllTrustManager;

public class LocalDirectory {
	public static final String BASE_DN = "dc=example,dc=com";
	public static final String ADMIN_DN = "cn=Directory Manager";
	public static final String ADMIN_PASSWORD = "password";
	public static final String MONITOR_DN = "cn=monitor";

	/** Starts the directory; port 0 picks a free port (read it back with getListenPort). */
	public static InMemoryDirectoryServer start(boolean activeDirectory, int port, int ldapsPort) throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE_DN, MONITOR_DN);
		config.addAdditionalBindCredentials(ADMIN_DN, ADMIN_PASSWORD);
		// the monitor entry is no naming context of the data, as on other servers
		List<Attribute> rootDSE = new ArrayList<>(Arrays.asList(new Attribute("namingContexts", BASE_DN)));
		BitwiseRules bitwiseRules = new BitwiseRules();
		if (activeDirectory) {
			config.addInMemoryOperationInterceptor(bitwiseRules);
			config.setSchema(Schema.mergeSchemas(Schema.getDefaultStandardSchema(), readSchema("ad-schema.ldif")));
			// the naming contexts a domain controller names in its RootDSE
			rootDSE.addAll(Arrays.asList(new Attribute("defaultNamingContext", BASE_DN),
					new Attribute("rootDomainNamingContext", BASE_DN),
					new Attribute("configurationNamingContext", "cn=Configuration," + BASE_DN)));
		}
		config.setCustomRootDSEAttributes(rootDSE);
		// time stamps in whole seconds, as directory servers write them (this one adds milliseconds)
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
			public void processSearchEntry(InMemoryInterceptedSearchEntry result) {
				Entry entry = result.getSearchEntry().duplicate();
				for (String name : new String[] { "createTimestamp", "modifyTimestamp" }) {
					String value = entry.getAttributeValue(name);
					if (value != null) {
						entry.setAttribute(name, value.replaceAll("\\.[0-9]+Z$", "Z"));
					}
				}
				result.setSearchEntry(entry);
			}
		});
		HasSubordinates hasSubordinates = new HasSubordinates();
		config.addInMemoryOperationInterceptor(hasSubordinates);
		ObjectPair<java.io.File, char[]> keyStore =
				SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("LocalDirectory", "JKS");
		SSLUtil serverSSL = new SSLUtil(new KeyStoreKeyManager(keyStore.getFirst(), keyStore.getSecond()), null);
		SSLUtil clientSSL = new SSLUtil(new TrustAllTrustManager());
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		config.setListenerConfigs(
				InMemoryListenerConfig.createLDAPConfig("LDAP", loopback, port, null),
				InMemoryListenerConfig.createLDAPSConfig("LDAPS", loopback, ldapsPort,
						serverSSL.createSSLServerSocketFactory(), clientSSL.createSSLSocketFactory()));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		hasSubordinates.server = server;
		bitwiseRules.server = server;
		load(server, "sample.ldif");
		// the server's own monitor entry; its createTimestamp tells when this server started
		server.add(new Entry(MONITOR_DN, new Attribute("objectClass", "top", "applicationProcess"), new Attribute("cn", "monitor")));
		if (activeDirectory) {
			load(server, "ad-sample.ldif");
		}
		server.startListening();
		return server;
	}

	/** Answers hasSubordinates (TRUE/FALSE) on the entries of a search that asks for it, as directory servers do. */
	private static class HasSubordinates extends InMemoryOperationInterceptor {
		private InMemoryDirectoryServer server;

		public void processSearchEntry(InMemoryInterceptedSearchEntry result) {
			if (result.getRequest().getAttributeList().stream().anyMatch("hasSubordinates"::equalsIgnoreCase)) {
				Entry entry = result.getSearchEntry().duplicate();
				try {
					entry.setAttribute("hasSubordinates", server.countEntriesBelow(entry.getDN()) > 1 ? "TRUE" : "FALSE");
				} catch (LDAPException e) {
					throw new IllegalStateException(e);
				}
				result.setSearchEntry(entry);
			}
		}
	}

	/**
	 * Active Directory's bitwise matching rules on integer attributes, 1.2.840.113556.1.4.803 (all the
	 * value's bits set) and .804 (any of them set), which the in-memory server refuses: a search whose
	 * filter uses them runs for every entry in its scope, and an entry is returned only when the whole
	 * filter matches it.
	 */
	static class BitwiseRules extends InMemoryOperationInterceptor {
		InMemoryDirectoryServer server;

		public void processSearchRequest(InMemoryInterceptedSearchRequest request) {
			Filter filter = request.getRequest().getFilter();
			if (filter.toString().matches(".*:1\\.2\\.840\\.113556\\.1\\.4\\.80[34]:=.*")) {
				SearchRequest all = request.getRequest().duplicate();
				all.setFilter(Filter.createPresenceFilter("objectClass"));
				request.setRequest(all);
				request.setProperty("bitwise filter", filter);
			}
		}

		public void processSearchEntry(InMemoryInterceptedSearchEntry result) {
			Filter filter = (Filter) result.getProperty("bitwise filter");
			try {
				if (filter != null && !matches(filter, server.getEntry(result.getSearchEntry().getDN()))) {
					result.setSearchEntry(null);
				}
			} catch (LDAPException e) { // a filter the server can't evaluate: undefined, not returned
				result.setSearchEntry(null);
			}
		}

		boolean matches(Filter filter, Entry entry) throws LDAPException {
			switch (filter.getFilterType()) {
			case Filter.FILTER_TYPE_AND:
				for (Filter component : filter.getComponents()) {
					if (!matches(component, entry)) return false;
				}
				return true;
			case Filter.FILTER_TYPE_OR:
				for (Filter component : filter.getComponents()) {
					if (matches(component, entry)) return true;
				}
				return false;
			case Filter.FILTER_TYPE_NOT:
				return !matches(filter.getNOTComponent(), entry);
			case Filter.FILTER_TYPE_EXTENSIBLE_MATCH:
				String rule = String.valueOf(filter.getMatchingRuleID());
				if (rule.matches("1\\.2\\.840\\.113556\\.1\\.4\\.80[34]")) {
					long bits = Long.parseLong(filter.getAssertionValue());
					Attribute attribute = entry.getAttribute(filter.getAttributeName());
					for (String value : attribute == null ? new String[0] : attribute.getValues()) {
						long set = Long.parseLong(value) & bits;
						if (rule.endsWith("3") ? set == bits : set != 0) return true;
					}
					return false;
				}
			default:
				return filter.matchesEntry(entry, server.getSchema());
			}
		}
	}

	private static Schema readSchema(String resource) throws Exception {
		try (InputStream in = LocalDirectory.class.getResourceAsStream(resource)) {
			return Schema.getSchema(in);
		}
	}

	private static void load(InMemoryDirectoryServer server, String resource) throws Exception {
		try (LDIFReader reader = new LDIFReader(LocalDirectory.class.getResourceAsStream(resource))) {
			for (LDIFRecord record = reader.readLDIFRecord(); record != null; record = reader.readLDIFRecord()) {
				if (record instanceof LDIFChangeRecord) {
					((LDIFChangeRecord) record).processChange(server);
				} else {
					server.add((Entry) record);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		boolean activeDirectory = false;
		int port = 10389;
		int ldapsPort = 10636;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
			case "--ad": activeDirectory = true; break;
			case "--port": port = Integer.parseInt(args[++i]); break;
			case "--ldaps-port": ldapsPort = Integer.parseInt(args[++i]); break;
			default: throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		InMemoryDirectoryServer server = start(activeDirectory, port, ldapsPort);
		System.out.println("Local directory " + BASE_DN + (activeDirectory ? " (Active Directory schema)" : "")
				+ " on ldap://127.0.0.1:" + server.getListenPort("LDAP") + " and ldaps://127.0.0.1:"
				+ server.getListenPort("LDAPS"));
	}
}
