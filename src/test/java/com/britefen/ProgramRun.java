package com.britefen;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * Starts the program as a user does: an edition's splash main in a fresh home folder, through the
 * licence check (a fresh home gets the trial) to the main window. Once the main window is open, the
 * test's body runs inside its event loop; then the window is disposed and main returns. Whatever the
 * body throws is rethrown to the test, because the program's event loop would only print it.
 * Surefire runs each test class in its own JVM, since the program keeps its state in statics.
 */
public final class ProgramRun {
	/** The test's body, run on the UI thread with the main window open. */
	public interface Body {
		void run(AdvLdapMainApp mainWindow) throws Exception;
	}

	public static File home;
	private static Throwable failure;
	private static boolean ran;

	/** A fresh, empty home folder for the program's settings; call before anything reads user.home. */
	public static File freshHome() throws Exception {
		home = Files.createTempDirectory("home").toFile();
		System.setProperty("user.home", home.getPath());
		return home;
	}

	/** Runs editionMain.main(args) in a fresh home folder and the body once its main window is open. */
	public static void run(Class<?> editionMain, String[] args, Body body) throws Throwable {
		freshHome();
		failure = null;
		ran = false;
		Display display = Display.getDefault();
		display.timerExec(500, new Runnable() {
			public void run() {
				Shell shell = AdvLdapMainApp.shell;
				if (shell == null || shell.isDisposed() || !shell.isVisible() || !(shell.getData() instanceof AdvLdapMainApp)) {
					Display.getCurrent().timerExec(200, this);
					return;
				}
				// queued behind the work the window queued when it opened (a startup wizard, say), so
				// that work has run before the body and nothing is left for the display's disposal
				Display.getCurrent().asyncExec(() -> {
					try {
						body.run((AdvLdapMainApp) shell.getData());
					} catch (Throwable t) {
						failure = t;
					}
					ran = true;
					shell.dispose();
				});
			}
		});
		editionMain.getMethod("main", String[].class).invoke(null, (Object) args);
		if (failure != null) {
			throw failure;
		}
		if (!ran) {
			throw new AssertionError(editionMain.getSimpleName() + " ended before its main window opened");
		}
	}

	/** Spins the event loop until the condition holds or the time runs out; returns the condition. */
	public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> { });
				display.sleep();
			}
		}
		return condition.getAsBoolean();
	}

	/** Starts the local directory on free ports of 127.0.0.1. */
	public static InMemoryDirectoryServer directory(boolean activeDirectory) throws Exception {
		return LocalDirectory.start(activeDirectory, 0, 0);
	}

	/** Connection settings for the local directory, bound as its administrator. */
	public static ConnectionDO connectionTo(InMemoryDirectoryServer directory, String name) {
		ConnectionDO connection = new ConnectionDO();
		connection.setConnectionName(name);
		connection.setHostName("127.0.0.1");
		connection.setPort(String.valueOf(directory.getListenPort("LDAP")));
		connection.setProtocol("LDAP v3");
		connection.setBaseDn(LocalDirectory.BASE_DN);
		connection.setBindDN(LocalDirectory.ADMIN_DN);
		connection.setPassword(LocalDirectory.ADMIN_PASSWORD);
		connection.setFilter("(objectclass=*)");
		connection.setTimeout("0");
		connection.setEntryCountLimit("1000");
		return connection;
	}

	/** Connects as the connection dialog does: binds, then opens the browser tab; returns that browser. */
	public static AdvLdapBrowser connect(ConnectionDO connection) throws Exception {
		LDAPConnection bound = new AdvLdapConnection(null, null, (Shell) null).CreateLdapConnection(connection, false,
				AdvLdapMainApp.shell, false, false);
		return new AdvLdapBrowser(AdvLdapMainApp.shell, connection, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd, bound,
				false, false);
	}
}
