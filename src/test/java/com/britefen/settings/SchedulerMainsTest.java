package com.britefen.settings;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import com.britefen.mainwindow.Fork;
import com.britefen.scheduler.AARScheduler;
import com.britefen.scheduler.ARScheduler;
import com.britefen.scheduler.LPScheduler;
import com.britefen.scheduler.LPlusScheduler;

/** The scheduler mains, as the system scheduler starts them: EXPORT <job> reaches RunScheduler. */
@RunWith(Parameterized.class)
public class SchedulerMainsTest {
	@Parameters(name = "{0}")
	public static Collection<Object[]> mains() {
		return Arrays.asList(new Object[][] { { AARScheduler.class }, { ARScheduler.class }, { LPScheduler.class }, { LPlusScheduler.class } });
	}

	private final Class<?> main;

	public SchedulerMainsTest(Class<?> main) {
		this.main = main;
	}

	@Test
	public void exportJobReachesRunScheduler() throws Exception {
		// a fresh home is in its trial and holds no scheduled task of that name
		String output = Fork.run(0, main, "EXPORT", "nightly");
		assertTrue(output, output.contains("NO TASK EXIST WITH THE NAME: nightly"));
	}
}
