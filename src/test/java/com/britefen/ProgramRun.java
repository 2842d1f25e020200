package com.britefen;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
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
						if (failure == null) { // a dialog handler's failure came first and is the cause
							failure = t;
						}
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

	/**
	 * The program names each domain controller by its server object and the domain
	 * (localhost.example.com, dc2.example.com) and connects to it by that name: this JVM then resolves
	 * those names from a hosts file of its own, to the local directory, and asks no name server. Call
	 * before anything resolves a name (in the test class's static block: each class has its own JVM).
	 */
	public static void resolveDomainControllersHere() {
		try {
			File hosts = File.createTempFile("hosts", "");
			Files.write(hosts.toPath(), "127.0.0.1 localhost.example.com dc2.example.com\n".getBytes("UTF-8"));
			System.setProperty("jdk.net.hosts.file", hosts.getPath());
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Starts the Active Directory local directory with a second domain controller, dc2, beside its own. */
	public static InMemoryDirectoryServer directoryWithTwoDomainControllers() throws Exception {
		InMemoryDirectoryServer server = directory(true);
		String servers = "cn=Servers,cn=Default-First-Site-Name,cn=Sites,cn=Configuration," + LocalDirectory.BASE_DN;
		server.add("dn: cn=dc2," + servers, "objectClass: top", "objectClass: container", "cn: dc2");
		server.add("dn: cn=NTDS Settings,cn=dc2," + servers, "objectClass: top", "objectClass: nTDSDSA", "cn: NTDS Settings");
		return server;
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

	/** The visible shell whose title starts with the text, or null. */
	public static Shell shell(String title) {
		for (Shell shell : Display.getCurrent().getShells()) {
			if (!shell.isDisposed() && shell.isVisible() && shell.getText().startsWith(title)) {
				return shell;
			}
		}
		return null;
	}

	/**
	 * Once a shell whose title starts with the text opens (a modal dialog blocks the body), runs the
	 * handler on it; a failure in the handler closes the shell and is rethrown when the body ends.
	 * May be called before the program starts, for a dialog that its start opens.
	 */
	public static void whenShell(String title, Consumer<Shell> handler) {
		Display display = Display.getDefault();
		long end = System.currentTimeMillis() + 20000;
		display.timerExec(100, new Runnable() {
			public void run() {
				Shell shell = shell(title);
				if (shell == null) {
					if (System.currentTimeMillis() < end) {
						display.timerExec(100, this);
					}
					return;
				}
				try {
					handler.accept(shell);
				} catch (Throwable t) {
					if (failure == null) {
						failure = t;
					}
					shell.close();
				}
			}
		});
	}

	/** Closes the New Connection wizard that a fresh home's start preference opens with the main window. */
	public static void closeStartupWizard() {
		boolean[] closed = { false };
		whenShell("New Ldap Connection", shell -> {
			shell.close();
			closed[0] = true;
		});
		if (!waitFor(() -> closed[0], 5000)) {
			throw new AssertionError("no New Connection wizard at start");
		}
	}

	/**
	 * Gives the shell the focus a user's click gives it: several actions take the display's active
	 * shell as their parent, and Xvfb has no window manager to activate one.
	 */
	public static void activate(Shell shell) {
		shell.forceActive();
		waitFor(() -> shell.getDisplay().getActiveShell() == shell, 3000);
	}

	/** Every control of the type under the parent, depth first. */
	public static <T extends Control> List<T> all(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control control : parent.getChildren()) {
			if (type.isInstance(control)) {
				found.add(type.cast(control));
			}
			if (control instanceof Composite) {
				found.addAll(all((Composite) control, type));
			}
		}
		return found;
	}

	/** The button under the parent with this label (mnemonic and padding blanks ignored), or null. */
	public static Button button(Composite parent, String text) {
		for (Button button : all(parent, Button.class)) {
			if (button.getText().replace("&", "").trim().equals(text.trim())) {
				return button;
			}
		}
		return null;
	}

	/** Clicks the enabled button under the parent with this label: check boxes toggle, radio buttons take the group's choice. */
	public static void press(Composite parent, String text) {
		Button button = button(parent, text);
		if (button == null || !button.isEnabled()) {
			throw new AssertionError("no enabled button " + text + " in " + parent);
		}
		if ((button.getStyle() & SWT.CHECK) != 0) {
			button.setSelection(!button.getSelection());
		}
		if ((button.getStyle() & SWT.RADIO) != 0) {
			for (Control sibling : button.getParent().getChildren()) {
				if (sibling != button && sibling instanceof Button && (sibling.getStyle() & SWT.RADIO) != 0
						&& ((Button) sibling).getSelection()) {
					((Button) sibling).setSelection(false); // the one losing the choice hears of it too
					sibling.notifyListeners(SWT.Selection, new Event());
				}
			}
			button.setSelection(true);
		}
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** The item with this label (mnemonic and accelerator ignored) in the menu or its submenus, shown as a user opens them; or null. */
	public static MenuItem menuItem(Menu menu, String label) {
		menu.notifyListeners(SWT.Show, new Event());
		for (MenuItem item : menu.getItems()) {
			if (item.getText().split("\t")[0].replace("&", "").equals(label)) {
				return item;
			}
			if (item.getMenu() != null) {
				MenuItem found = menuItem(item.getMenu(), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Chooses the item with this label in the menu (or a submenu), as a click does. */
	public static void choose(Menu menu, String label) {
		MenuItem item = menuItem(menu, label);
		if (item == null || !item.isEnabled()) {
			throw new AssertionError("no enabled menu item " + label);
		}
		if ((item.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0) {
			item.setSelection(!item.getSelection());
		}
		item.notifyListeners(SWT.Selection, new Event());
	}
}
