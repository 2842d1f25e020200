import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

import com.install4j.runtime.installer.helper.InstallerExample;

/** The three installer condition scripts, evaluated as the installer's example host does. */
public class InstallerScriptsTest {
	private static final Map<String, Boolean> ALL_SET = Map.of("createDesktopLinkAction", true,
			"addToDockAction", true, "executeLauncherAction", true);

	private static Object run(String script, Map<String, Boolean> variables, boolean update, boolean unattended)
			throws Exception {
		return InstallerExample.evaluate(script, InstallerExample.context(variables, update, unattended));
	}

	@Test
	public void linkAndDockOnlyOnFreshInstallWithVariableSet() throws Exception {
		for (String script : new String[] { "I4jScript_Internal_7", "I4jScript_Internal_8" }) {
			assertEquals(script, Boolean.TRUE, run(script, ALL_SET, false, false));
			assertEquals(script, Boolean.FALSE, run(script, ALL_SET, true, false));
			assertEquals(script, Boolean.FALSE, run(script, Map.of(), false, false));
		}
	}

	@Test
	public void launcherNotStartedUnattended() throws Exception {
		assertEquals(Boolean.TRUE, run("I4jScript_Internal_9", ALL_SET, true, false));
		assertEquals(Boolean.FALSE, run("I4jScript_Internal_9", ALL_SET, false, true));
		assertEquals(Boolean.FALSE, run("I4jScript_Internal_9", Map.of(), false, false));
	}
}
