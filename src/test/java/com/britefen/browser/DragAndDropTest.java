package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * Drag uid=ajones onto ou=Groups: dropping it on its own parent is refused; on ou=Groups it is
 * moved once the move is confirmed. The tree's own drag and drop listeners get the events a mouse
 * drag makes (SWT builds them from its internal DNDEvent).
 */
public class DragAndDropTest {

	@Test
	public void dragEntryOntoAnotherContainer() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Tree tree = Browse.connectAndLoad(ProgramRun.connectionTo(server, "local"));
				TreeItem people = Browse.child(tree.getItem(0), "ou=People");
				TreeItem groups = Browse.child(tree.getItem(0), "ou=Groups");
				TreeItem ajones = Browse.expandTo(people, "uid=ajones");
				Browse.select(ajones);

				DragSource source = (DragSource) tree.getData(DND.DRAG_SOURCE_KEY);
				DropTarget target = (DropTarget) tree.getData(DND.DROP_TARGET_KEY);
				DragSourceEvent start = wrap(DragSourceEvent.class, event(tree, null, DND.DROP_MOVE));
				for (DragSourceListener listener : source.getDragListeners()) {
					listener.dragStart(start);
				}
				assertTrue(start.doit);

				// over its own entry: refused
				DropTargetEvent overSelf = wrap(DropTargetEvent.class, event(tree, ajones, DND.DROP_MOVE));
				for (DropTargetListener listener : target.getDropListeners()) {
					listener.dragOver(overSelf);
				}
				assertEquals(DND.DROP_NONE, overSelf.detail);

				// over ou=Groups: a move, dropped and confirmed
				DropTargetEvent over = wrap(DropTargetEvent.class, event(tree, groups, DND.DROP_MOVE));
				for (DropTargetListener listener : target.getDropListeners()) {
					listener.dragOver(over);
				}
				assertEquals(DND.DROP_MOVE, over.detail);
				ProgramRun.whenShell("Are you sure?", shell -> ProgramRun.press(shell, "Yes"));
				for (DropTargetListener listener : target.getDropListeners()) {
					listener.drop(over);
				}
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "uid=ajones," + TreeOperationsTest.GROUPS) != null, 10000));
				assertNull(Browse.entry(server, "uid=ajones," + TreeOperationsTest.PEOPLE));

				// uid=bbrown dragged with the copy key onto ou=Groups: copied, the original stays
				Browse.select(Browse.child(people, "uid=bbrown"));
				for (DragSourceListener listener : source.getDragListeners()) {
					listener.dragStart(wrap(DragSourceEvent.class, event(tree, null, DND.DROP_COPY)));
				}
				DropTargetEvent copy = wrap(DropTargetEvent.class, event(tree, groups, DND.DROP_COPY));
				for (DropTargetListener listener : target.getDropListeners()) {
					listener.dragOver(copy);
				}
				assertEquals(DND.DROP_COPY, copy.detail);
				ProgramRun.whenShell("Are you sure?", shell -> ProgramRun.press(shell, "Yes"));
				for (DropTargetListener listener : target.getDropListeners()) {
					listener.drop(copy);
				}
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "uid=bbrown," + TreeOperationsTest.GROUPS) != null, 10000));
				assertTrue(Browse.entry(server, "uid=bbrown," + TreeOperationsTest.PEOPLE) != null);
			});
		} finally {
			server.shutDown(true);
		}
	}

	static <T> T wrap(Class<T> type, Event event) throws Exception {
		return type.getConstructor(event.getClass()).newInstance(event);
	}

	/** The event SWT hands to drag and drop listeners, on the tree, over the item. */
	static Event event(Tree tree, TreeItem item, int detail) throws Exception {
		Constructor<?> constructor = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
		constructor.setAccessible(true);
		Event event = (Event) constructor.newInstance();
		event.widget = tree;
		event.item = item;
		event.detail = detail;
		event.doit = true;
		event.display = tree.getDisplay();
		return event;
	}
}
