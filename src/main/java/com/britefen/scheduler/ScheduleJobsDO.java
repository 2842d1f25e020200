package com.britefen.scheduler;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The saved scheduled export tasks (UnAttendedExportDO), written whole to the scheduled-jobs file.
 */
public class ScheduleJobsDO implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<UnAttendedExportDO> unattendedExportDOList = new ArrayList<UnAttendedExportDO>();
}
