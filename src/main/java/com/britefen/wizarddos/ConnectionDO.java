package com.britefen.wizarddos;

import java.io.Serializable;
import java.util.Objects;

import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPSearchConstraints;

/**
 * Settings of one saved connection. The same class also carries export settings (file name,
 * returning attributes, scope) to the export wizards and the scheduler.
 * Two ConnectionDOs are equal when they carry the same connection name and base DN: saved
 * connections are told apart by name, saved export settings of one connection by base DN.
 */
public class ConnectionDO implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public String connectionName;
	public String hostName;
	public String baseDn;
	public String port;
	public String protocol;
	public String bindDN;
	public String password;
	public String entryCountLimit;
	public String timeout;
	public String filter;
	public boolean ssl;
	public boolean savePassword;
	public boolean never;
	public boolean searching;
	public boolean finding;
	public boolean always;
	public boolean enableReferals;
	public boolean connectNow;
	public boolean anonymousAuthentication;
	public boolean simpleAuthentication;
	public boolean anonymousReferrals;
	public boolean authReferrals;
	public boolean bindReferrals;
	public boolean rebingReferrals;
	public boolean baseSearch;
	public boolean onelevelSearch;
	public boolean subTreeSearch;
	public boolean allUserAttributes;
	public boolean exportDN;
	public String exportFileName;
	public String[] searchAttributes;
	public String savedPassword;
	public int batchSize;

	public ConnectionDO() {
	}

	public ConnectionDO(String connectionName, String hostName, String baseDn, String port, String protocol, String bindDN, String password, String entryCountLimit, String timeout, String filter, boolean ssl, boolean savePassword, boolean never, boolean searching, boolean finding, boolean always, boolean enableReferals, boolean connectNow, boolean anonymousAuthentication, boolean simpleAuthentication) {
		this.connectionName = connectionName;
		this.hostName = hostName;
		this.baseDn = baseDn;
		this.port = port;
		this.protocol = protocol;
		this.bindDN = bindDN;
		this.password = password;
		this.entryCountLimit = entryCountLimit;
		this.timeout = timeout;
		this.filter = filter;
		this.ssl = ssl;
		this.savePassword = savePassword;
		this.never = never;
		this.searching = searching;
		this.finding = finding;
		this.always = always;
		this.enableReferals = enableReferals;
		this.connectNow = connectNow;
		this.anonymousAuthentication = anonymousAuthentication;
		this.simpleAuthentication = simpleAuthentication;
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getBaseDn() {
		return baseDn;
	}

	public void setBaseDn(String baseDn) {
		this.baseDn = baseDn;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getBindDN() {
		return bindDN;
	}

	public void setBindDN(String bindDN) {
		this.bindDN = bindDN;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEntryCountLimit() {
		return entryCountLimit;
	}

	public void setEntryCountLimit(String entryCountLimit) {
		this.entryCountLimit = entryCountLimit;
	}

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	public boolean isNever() {
		return never;
	}

	public void setNever(boolean never) {
		this.never = never;
	}

	public boolean isSearching() {
		return searching;
	}

	public void setSearching(boolean searching) {
		this.searching = searching;
	}

	public boolean isFinding() {
		return finding;
	}

	public void setFinding(boolean finding) {
		this.finding = finding;
	}

	public boolean isAlways() {
		return always;
	}

	public void setAlways(boolean always) {
		this.always = always;
	}

	public boolean isEnableReferals() {
		return enableReferals;
	}

	public void setEnableReferals(boolean enableReferals) {
		this.enableReferals = enableReferals;
	}

	public boolean isConnectNow() {
		return connectNow;
	}

	public void setConnectNow(boolean connectNow) {
		this.connectNow = connectNow;
	}

	public boolean isAnonymousAuthentication() {
		return anonymousAuthentication;
	}

	public void setAnonymousAuthentication(boolean anonymousAuthentication) {
		this.anonymousAuthentication = anonymousAuthentication;
	}

	public boolean isSimpleAuthentication() {
		return simpleAuthentication;
	}

	public void setSimpleAuthentication(boolean simpleAuthentication) {
		this.simpleAuthentication = simpleAuthentication;
	}

	public boolean isAnonymousReferrals() {
		return anonymousReferrals;
	}

	public void setAnonymousReferrals(boolean anonymousReferrals) {
		this.anonymousReferrals = anonymousReferrals;
	}

	public boolean isAuthReferrals() {
		return authReferrals;
	}

	public void setAuthReferrals(boolean authReferrals) {
		this.authReferrals = authReferrals;
	}

	public boolean isBindReferrals() {
		return bindReferrals;
	}

	public void setBindReferrals(boolean bindReferrals) {
		this.bindReferrals = bindReferrals;
	}

	public boolean isRebingReferrals() {
		return rebingReferrals;
	}

	public void setRebingReferrals(boolean rebingReferrals) {
		this.rebingReferrals = rebingReferrals;
	}

	public boolean isBaseSearch() {
		return baseSearch;
	}

	public void setBaseSearch(boolean baseSearch) {
		this.baseSearch = baseSearch;
	}

	public boolean isOnelevelSearch() {
		return onelevelSearch;
	}

	public void setOnelevelSearch(boolean onelevelSearch) {
		this.onelevelSearch = onelevelSearch;
	}

	public boolean isSubTreeSearch() {
		return subTreeSearch;
	}

	public void setSubTreeSearch(boolean subTreeSearch) {
		this.subTreeSearch = subTreeSearch;
	}

	public boolean isAllUserAttributes() {
		return allUserAttributes;
	}

	public void setAllUserAttributes(boolean allUserAttributes) {
		this.allUserAttributes = allUserAttributes;
	}

	public boolean isExportDN() {
		return exportDN;
	}

	public void setExportDN(boolean exportDN) {
		this.exportDN = exportDN;
	}

	public String getExportFileName() {
		return exportFileName;
	}

	public void setExportFileName(String exportFileName) {
		this.exportFileName = exportFileName;
	}

	public String[] getSearchAttributes() {
		return searchAttributes;
	}

	public void setSearchAttributes(String[] searchAttributes) {
		this.searchAttributes = searchAttributes;
	}

	public String getSavedPassword() {
		return savedPassword;
	}

	public void setSavedPassword(String savedPassword) {
		this.savedPassword = savedPassword;
	}

	/**
	 * The LDAP alias dereferencing of the selected alias button: never, searching, finding, always.
	 */
	public int getDereference() {
		return always ? LDAPSearchConstraints.DEREF_ALWAYS : finding ? LDAPSearchConstraints.DEREF_FINDING : searching ? LDAPSearchConstraints.DEREF_SEARCHING : LDAPSearchConstraints.DEREF_NEVER;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	/**
	 * The referral handler name of the selected referral button (AdvLdapConnection.getReferralHandler).
	 */
	public String getReferral() {
		return anonymousReferrals ? "ON" : bindReferrals ? "BIND" : authReferrals ? "AUTH" : rebingReferrals ? "REBIND" : "OFF";
	}

	/**
	 * The LDAP scope of the selected scope button: base, one level, else subtree.
	 */
	public int getSearchScope() {
		if (baseSearch) {
			return LDAPConnection.SCOPE_BASE;
		}
		if (onelevelSearch) {
			return LDAPConnection.SCOPE_ONE;
		}
		return LDAPConnection.SCOPE_SUB;
	}

	public ConnectionDO clone() {
		try {
			ConnectionDO copy = (ConnectionDO) super.clone();
			if (searchAttributes != null) {
				copy.searchAttributes = searchAttributes.clone();
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	/** The settings file holds the password only when Save Password is checked. */
	private Object writeReplace() {
		if (savePassword) {
			return this;
		}
		ConnectionDO stored = clone();
		stored.password = null;
		return stored;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ConnectionDO)) {
			return false;
		}
		ConnectionDO other = (ConnectionDO) o;
		return Objects.equals(connectionName, other.connectionName) && Objects.equals(baseDn, other.baseDn);
	}

	public int hashCode() {
		return Objects.hash(connectionName, baseDn);
	}

	public String toString() {
		return connectionName;
	}
}
