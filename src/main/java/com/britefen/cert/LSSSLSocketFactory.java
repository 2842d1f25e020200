package com.britefen.cert;

import com.britefen.connection.AdvLdapConnection;
import com.novell.ldap.LDAPSocketFactory;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.swt.widgets.Shell;

/**
 * Builds a single shared SSL socket factory for LDAP connections. init() must run before any
 * createSocket call, or sslSocketFactory is still null.
 */
public class LSSSLSocketFactory implements LDAPSocketFactory {
  private static SSLSocketFactory sslSocketFactory = null;
  /**
   * Public and mutable, so any code can read or change this password.
   */
  public static String finalServerPassword = "changeit";
  private static LSSSLSocketFactory defaultFactory = null;
  private static KeyStore clientKeyStore;
  private static ClassLoader classLoader = null;

  public static void setClassLoader(ClassLoader newClassLoader) {
    classLoader = newClassLoader;
  }

  private static ClassLoader getClassLoader() {
    if (classLoader == null) {
      classLoader = ClassLoader.getSystemClassLoader();
    }
    return classLoader;
  }

  public static void setDebug(boolean debug) {
  }
  
  /**
   * Loads the key store and trust store, wraps the trust managers in LSTrustManager, and replaces
   * the shared socket factory.
   */
  public static void init(String trustStore, String keyStore, char[] trustStorePassword,
      char[] keyStorePassword, String trustStoreType, String keyStoreType, Shell shell,
      boolean interractive, boolean allHosts, AdvLdapConnection advldapconnection, boolean convertFlag) {
    try {
      char[] keyStorePassword1 = keyStorePassword;
      boolean useKeyStore = false;
      String keyStore1 = keyStore;
      String trustStore1 = trustStore;
      // At least one store path is required.
      if (keyStore1 == null && trustStore1 == null) {
        throw new SSLException(
            "SSL Initialisation error: No valid keystore files available.");
      }
      if (trustStore1 != null && !new File(trustStore1).exists()) {
        throw new SSLException((new StringBuilder("SSL Initialisation error: file '")).append(
            trustStore1).append("' does not exist.").toString());
      }
      // The key store file is only checked for existence when a key store password was also
      // supplied.
      if (keyStore1 != null && keyStorePassword1 != null && !new File(keyStore1).exists()) {
        throw new SSLException((new StringBuilder("SSL Initialisation error: file '")).append(
            keyStore1).append("' does not exist.").toString());
      }
      // The client key store is used only when the password is non-empty, so an empty password
      // disables client certificates.
      if (keyStorePassword != null && keyStorePassword.length > 0 && keyStore != null) {
        useKeyStore = true;
      }
      // fixup truststore to default to keystore if not set.
      if (trustStore == null && keyStore != null) {
        // Reassigns the parameter after the existence check, so the fallback key store path is not
        // checked again here.
        trustStore = keyStore;
      }
      // default the truststore type
      if (trustStoreType == null) {
        trustStoreType = "GKR";
      }
      // Protocol can be overridden with the sslversion system property and defaults to "TLS".
      String sslVersion = System.getProperty("sslversion", "TLS");
      if (!"TLS".equals(sslVersion)) {
        System.out
            .println((new StringBuilder("SECURITY WARNING: Using non-standard ssl version: '"))
                .append(sslVersion).append("'").toString());
      }
      SSLContext sslContext = SSLContext.getInstance(sslVersion);
      KeyManager keyManagers[] = null;
      // Create the keystore if it is specified.
      if (useKeyStore) {
        if (keyStoreType == null) {
          keyStoreType = "GKR";
        }
        clientKeyStore = KeyStore.getInstance(keyStoreType);
        if (keyStore != null) {
          clientKeyStore.load(new FileInputStream(keyStore), keyStorePassword);
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
        keyManagerFactory.init(clientKeyStore, keyStorePassword);
        keyManagers = keyManagerFactory.getKeyManagers();
      } else {
        clientKeyStore = null;
      }
      // Create the truststore.
      KeyStore trustKeyStore = KeyStore.getInstance(trustStoreType);
      if (trustStore != null) {
        trustKeyStore.load(new FileInputStream(trustStore), trustStorePassword);
      }
      // Get the default trust manager.
      String keyAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(keyAlgorithm);
      trustManagerFactory.init(trustKeyStore);
      TrustManager trustManagers[] = trustManagerFactory.getTrustManagers();
      // Convert the stock trust managers with LSTrustManager.
      LSTrustManager destringyTrustManager = new LSTrustManager();
      // Replaces the stock trust managers, passing along the shell and interactive flags so
      // certificate decisions can be made by the user.
      trustManagers = destringyTrustManager.convert(trustManagers, trustKeyStore, trustStore,
          trustStorePassword, trustStoreType, shell, interractive, allHosts, advldapconnection,
          convertFlag);
      // Initialise the SSL context.
      sslContext.init(keyManagers, trustManagers, null);
      // Static field, so every existing instance switches to the new context once init runs.
      sslSocketFactory = sslContext.getSocketFactory();
      synchronized (LSSSLSocketFactory.class) {
        defaultFactory = new LSSSLSocketFactory();
      }
    } catch (Throwable t) {
      // Rethrows checked exceptions unchanged without declaring them in the signature.
      throw sneakyRethrow(t);
    }
  }

  // Constructor.
  public LSSSLSocketFactory() {
  }

  /**
   * Gets the default LSSSLSocketFactory
   * 
   * @return LSSSLSocketFactory
   */
  public static LSSSLSocketFactory getDefault() {
    synchronized (LSSSLSocketFactory.class) {
      // Lazily creates the instance, which shares the same static socket factory as every other
      // instance.
      if (defaultFactory == null) {
        defaultFactory = new LSSSLSocketFactory();
      }
    }
    return defaultFactory;
  }

  /**
   * All arguments are ignored. The instance behaves exactly like the no-argument one.
   */
  public LSSSLSocketFactory(boolean oneTimeOnly, boolean alwaysDoThis,
      AdvLdapConnection advldapconnection) {
  }

  // Gets the client keystore if was loaded.
  public static KeyStore getClientKeyStore() {
    return clientKeyStore;
  }

  /**
   * Creates a SSL connection to an LDAP Server using the SSL protocol.
   * 
   * @return The Socket connected to the SSL server.
   */
  // Creates a socket to the host:port. No other socket actions are performed.
  public Socket createSocket(String host, int port) {
    try {
      return sslSocketFactory.createSocket(host, port);
    } catch (Throwable t) {
      throw sneakyRethrow(t);
    }
  }

  // Creates a socket to the address:port. No other socket actions are performed.
  public Socket createSocket(InetAddress inetAddress, int port) {
    try {
      return sslSocketFactory.createSocket(inetAddress, port);
    } catch (Throwable t) {
      throw sneakyRethrow(t);
    }
  }

  // Creates a socket to the host:port using the interface and port specifed as
  // local.
  // No other socket actions are performed.
  public Socket createSocket(InetAddress inetAddress, int port, InetAddress localHost, int localPort) {
    try {
      return sslSocketFactory.createSocket(inetAddress, port, localHost, localPort);
    } catch (Throwable t) {
      throw sneakyRethrow(t);
    }
  }

  // Creates a socket to the host:port using the interface and port specified as
  // local.
  // No other socket actions are performed.
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
    try {
      return sslSocketFactory.createSocket(host, port, localHost, localPort);
    } catch (Throwable t) {
      throw sneakyRethrow(t);
    }
  }

  // Creates a socket on top of the socket provided. But no writes have been
  // done to it.
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) {
    try {
      return sslSocketFactory.createSocket(socket, host, port, autoClose);
    } catch (Throwable t) {
      throw sneakyRethrow(t);
    }
  }

  /**
   * Returns the cipher suites set as "default" or "commonly used" in the LSSSLSocketFactory.
   */
  public String[] getDefaultCipherSuites() {
    return sslSocketFactory.getDefaultCipherSuites();
  }

  /**
   * Returns the cipher suites supported, with the default cipher suites and the 'supported only'
   * cipher suites. These can then be used for use in the "enabled" cipher suites.
   */
  public String[] getSupportedCipherSuites() {
    return sslSocketFactory.getSupportedCipherSuites();
  }

  /**
   * The unchecked cast to T makes the compiler accept throwing a checked Throwable. The method
   * never actually returns.
   */
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
    throw (T) t;
  }
}
