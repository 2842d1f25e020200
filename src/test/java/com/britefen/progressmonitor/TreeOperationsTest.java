package com.britefen.progressmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.maintable.AdvLdapAttribute;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

/** The Edit menu's operations on the local directory: copy as LDIF, modify a value, copy/paste and move of a subtree, a move out of an OU whose name holds parentheses, rename, delete, a three-level subtree copied and deleted. */
public class TreeOperationsTest {
	static final String BASE = "dc=example,dc=com";
	static final String PEOPLE = "ou=People," + BASE;
	static final String GROUPS = "ou=Groups," + BASE;

	static Tree tree(AdvLdapBrowser browser) {
		CTabItem tab = browser.tabFolder.getSelection();
		return (Tree) ((Composite) tab.getData("Composite_8")).getData("tree");
	}

	/** Expands the path of RDNs from the root as a user does, returning the last item. */
	static TreeItem open(Tree tree, String... rdns) {
		ProgramRun.activate(AdvLdapMainApp.shell);
		assertTrue(ProgramRun.waitFor(() -> tree.getItemCount() > 0 && tree.getItem(0).getItemCount() > 0, 10000));
		TreeItem item = tree.getItem(0);
		for (String rdn : rdns) {
			TreeItem parent = item;
			if (!parent.getExpanded() || parent.getItemCount() == 0 || parent.getItem(0).getData("childDn") == null) {
				Event event = new Event();
				event.item = parent;
				tree.notifyListeners(SWT.Expand, event);
			}
			assertTrue(rdn + " under " + parent.getText() + " " + Arrays.toString(parent.getItems()), ProgramRun.waitFor(() -> child(parent, rdn) != null, 10000));
			parent.setExpanded(true);
			item = child(parent, rdn);
		}
		return item;
	}

	static TreeItem child(TreeItem parent, String text) {
		for (TreeItem item : parent.getItems()) {
			if (!item.isDisposed() && text.equals(item.getText())) {
				return item;
			}
		}
		return null;
	}

	static void select(Tree tree, TreeItem item) {
		ProgramRun.activate(AdvLdapMainApp.shell);
		tree.setSelection(item);
		Event event = new Event();
		event.item = item;
		tree.notifyListeners(SWT.Selection, event);
	}

	/** Waits for the directory state the operation leads to and for its progress window to close. */
	static void done(String what, java.util.function.BooleanSupplier state) {
		boolean ok = ProgramRun.waitFor(() -> state.getAsBoolean() && otherShells() == 0, 15000);
		assertTrue(what + " state " + state.getAsBoolean() + "; shells " + Ops.shells(), ok);
	}

	static int otherShells() {
		int n = 0;
		for (Shell s : Display.getCurrent().getShells()) {
			if (s != AdvLdapMainApp.shell && !s.isDisposed() && s.isVisible() && s.getText().length() > 0) {
				n++;
			}
		}
		return n;
	}

	static Entry entry(InMemoryDirectoryServer server, String dn) {
		try {
			return server.getEntry(dn);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static List<String> values(InMemoryDirectoryServer server, String dn, String attribute) {
		return Arrays.asList(entry(server, dn).getAttributeValues(attribute));
	}

	static AdvLdapAttribute attribute(TableViewer viewer, String name) {
		for (int i = 0; i < viewer.getTable().getItemCount(); i++) {
			Object row = viewer.getElementAt(i);
			if (row instanceof AdvLdapAttribute && name.equalsIgnoreCase(((AdvLdapAttribute) row).attribute)) {
				return (AdvLdapAttribute) row;
			}
		}
		return null;
	}

	@Test
	public void treeOperations() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			// a subtree three levels deep
			server.add("dn: ou=nest," + BASE, "objectClass: organizationalUnit", "ou: nest");
			server.add("dn: ou=inner,ou=nest," + BASE, "objectClass: organizationalUnit", "ou: inner");
			server.add("dn: cn=leaf,ou=inner,ou=nest," + BASE, "objectClass: organizationalRole", "cn: leaf");
			// an entry under an OU whose name holds parentheses
			server.add("dn: ou=Sales (East)," + BASE, "objectClass: organizationalUnit", "ou: Sales (East)");
			server.add("dn: cn=clerk,ou=Sales (East)," + BASE, "objectClass: organizationalRole", "cn: clerk");
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ops.connect(server);
				Tree tree = tree(browser);

				// copy as LDIF puts the entry on the clipboard
				select(tree, open(tree, "ou=People", "uid=jsmith"));
				browser.copyEntryAsLdifOperation();
				String ldif = (String) new Clipboard(Display.getCurrent()).getContents(TextTransfer.getInstance());
				assertTrue(ldif, ldif.contains("dn: uid=jsmith," + PEOPLE) && ldif.contains("cn: John Smith"));

				// modify a value as the attribute table's cell editor commits it
				TableViewer viewer = (TableViewer) tree.getData("tableviewer");
				assertTrue(ProgramRun.waitFor(() -> attribute(viewer, "telephoneNumber") != null, 10000));
				AdvLdapAttribute previous = (AdvLdapAttribute) attribute(viewer, "telephoneNumber").clone();
				browser.modifyAttribute(previous, new AdvLdapAttribute(previous.attribute, "+1 555 0199", previous.required,
						previous.attributeType, previous.binaryValue, previous.size), viewer, true);
				done("modify", () -> values(server, "uid=jsmith," + PEOPLE, "telephoneNumber").equals(Arrays.asList("+1 555 0199")));

				// copy ou=People and paste it under ou=Groups: the whole subtree, the copies added to the groups
				select(tree, open(tree, "ou=People"));
				browser.copyFromTreeOperation();
				select(tree, open(tree, "ou=Groups"));
				browser.pasteFromTreeOperation();
				done("copy/paste", () -> entry(server, "uid=bbrown,ou=People," + GROUPS) != null);
				assertNotNull(entry(server, "uid=jsmith,ou=People," + GROUPS));
				assertNotNull(entry(server, "uid=jsmith," + PEOPLE));
				assertTrue(values(server, "cn=Admins," + GROUPS, "member").contains("uid=jsmith,ou=People," + GROUPS));

				// cut uid=bbrown and paste it under ou=Groups: moved, group members rewritten
				select(tree, open(tree, "ou=People", "uid=bbrown"));
				browser.cutFromTreeOperation();
				select(tree, open(tree, "ou=Groups"));
				browser.pasteFromTreeOperation();
				done("move", () -> entry(server, "uid=bbrown," + GROUPS) != null && entry(server, "uid=bbrown," + PEOPLE) == null);
				List<String> staff = values(server, "cn=Staff," + GROUPS, "uniqueMember");
				assertTrue(staff.toString(), staff.contains("uid=bbrown," + GROUPS) && !staff.contains("uid=bbrown," + PEOPLE));
				assertTrue(values(server, "cn=Everyone," + GROUPS, "member").contains("uid=bbrown," + GROUPS));

				// cut cn=clerk out of ou=Sales (East) and paste it under ou=Groups: moved, no new name asked for
				ProgramRun.whenShell("DN Conflict", conflict -> {
					throw new AssertionError("a new name asked for cn=clerk");
				});
				select(tree, open(tree, "ou=Sales (East)", "cn=clerk"));
				browser.cutFromTreeOperation();
				select(tree, open(tree, "ou=Groups"));
				browser.pasteFromTreeOperation();
				done("move out of ou=Sales (East)", () -> entry(server, "cn=clerk," + GROUPS) != null && entry(server, "cn=clerk,ou=Sales (East)," + BASE) == null);

				// rename uid=ajones in place: the tree's editor, Return commits
				select(tree, open(tree, "ou=People", "uid=ajones"));
				browser.renameTreeOperation();
				Text editor = ProgramRun.all(tree, Text.class).get(0);
				editor.setText("uid=anna");
				Event ret = new Event();
				ret.detail = SWT.TRAVERSE_RETURN;
				editor.notifyListeners(SWT.Traverse, ret);
				done("rename", () -> entry(server, "uid=anna," + PEOPLE) != null && entry(server, "uid=ajones," + PEOPLE) == null);
				assertEquals("Anna Jones", entry(server, "uid=anna," + PEOPLE).getAttributeValue("cn"));

				// delete the copied subtree, confirming the prompt
				select(tree, open(tree, "ou=Groups", "ou=People"));
				ProgramRun.whenShell("Are you sure?", confirm -> ProgramRun.press(confirm, "Yes"));
				browser.deleteTreeOperation();
				done("delete subtree", () -> entry(server, "ou=People," + GROUPS) == null);
				assertNull(entry(server, "uid=jsmith,ou=People," + GROUPS));
				assertNotNull(entry(server, "uid=jsmith," + PEOPLE));

				// the three-level subtree: copied whole under ou=Groups, then deleted whole
				select(tree, open(tree, "ou=nest"));
				browser.copyFromTreeOperation();
				select(tree, open(tree, "ou=Groups"));
				browser.pasteFromTreeOperation();
				done("copy/paste nested", () -> entry(server, "cn=leaf,ou=inner,ou=nest," + GROUPS) != null);
				select(tree, open(tree, "ou=nest"));
				ProgramRun.whenShell("Are you sure?", confirm -> ProgramRun.press(confirm, "Yes"));
				browser.deleteTreeOperation();
				done("delete nested", () -> entry(server, "ou=nest," + BASE) == null);
				assertNull(entry(server, "cn=leaf,ou=inner,ou=nest," + BASE));
			});
		} finally {
			server.shutDown(true);
		}
	}
}
