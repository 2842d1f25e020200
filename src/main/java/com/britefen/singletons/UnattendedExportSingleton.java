/*
 * Lazily created, process-wide holder of the scheduled unattended export jobs. The jobs are stored
 * with Java serialization in unattendedExport.dat inside the application folder under the user
 * home. The first instance() call loads that file or starts with an empty ScheduleJobsDO. Other
 * code then reads and edits scheduleJobsDO, and serializeExportDO writes the whole object back.
 * The static initializer also sets platform flags from os.name for use elsewhere.
 */
package com.britefen.singletons;

import com.britefen.StaticVersion;
import com.britefen.scheduler.ScheduleJobsDO;
import com.britefen.scheduler.UnAttendedExportDO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UnattendedExportSingleton {
    private static UnattendedExportSingleton sharedInstance;
	
	private static String exportFilePath;
    public ScheduleJobsDO scheduleJobsDO;
    public static boolean historySqlProcessed;
    public static boolean windowsPlatform;
    public static boolean macPlatform;
    
    static {
        UnattendedExportSingleton.sharedInstance = null;
        // The path is fixed once at class load from StaticVersion's user home and folder name.
        UnattendedExportSingleton.exportFilePath = String.valueOf(StaticVersion.userHome) + File.separator + StaticVersion.advLdap + File.separator + "unattendedExport.dat";
        UnattendedExportSingleton.historySqlProcessed = false;
        UnattendedExportSingleton.windowsPlatform = true;
        UnattendedExportSingleton.macPlatform = false;
        final String propertyOs = System.getProperty("os.name");
        // Prefix test on the lowercased name: "Windows 10" counts as Windows and "Mac OS X" as
        // Mac. Anything else, such as "Linux", leaves both flags false.
        if (propertyOs.toLowerCase().startsWith("win")) {
            UnattendedExportSingleton.windowsPlatform = true;
            UnattendedExportSingleton.macPlatform = false;
        }
        else if (propertyOs.toLowerCase().startsWith("mac")) {
            UnattendedExportSingleton.macPlatform = true;
            UnattendedExportSingleton.windowsPlatform = false;
        }
        else {
            UnattendedExportSingleton.windowsPlatform = false;
            UnattendedExportSingleton.macPlatform = false;
        }
    }
    
    private UnattendedExportSingleton() {
        this.scheduleJobsDO = null;
        this.loadExportDOSFromFile(new File(UnattendedExportSingleton.exportFilePath));
        // If reading fails, the exception is caught and the field stays null, so this falls back
        // to an empty job set. A missing file already yields an empty one.
        if (this.scheduleJobsDO == null) {
            this.scheduleJobsDO = new ScheduleJobsDO();
        }
    }
    
    /**
     * Synchronized so that concurrent first calls create and load only one instance.
     */
    public static synchronized UnattendedExportSingleton instance() {
        if (UnattendedExportSingleton.sharedInstance == null) {
            UnattendedExportSingleton.sharedInstance = new UnattendedExportSingleton();
        }
        return UnattendedExportSingleton.sharedInstance;
    }
    
    /**
     * Compares stage3_jobName with a case-sensitive equals, so "Daily" and "daily" are different
     * jobs. Returns false when there are no jobs.
     */
    public boolean jobExists(final String anObject) {
        if (this.scheduleJobsDO != null) {
            for (final Object job : this.scheduleJobsDO.unattendedExportDOList) {
                final UnAttendedExportDO unAttendedExportDO = (UnAttendedExportDO)job;
                if (unAttendedExportDO.stage3_jobName.equals(anObject)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * A missing file replaces scheduleJobsDO with an empty set. A read or cast error is printed
     * and leaves the current scheduleJobsDO as it was.
     */
    public void loadExportDOSFromFile(final File activeFile) {
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            if (!activeFile.exists()) {
                this.scheduleJobsDO = new ScheduleJobsDO();
                return;
            }
            fileInputStream = new FileInputStream(activeFile);
            objectInputStream = new ObjectInputStream(fileInputStream);
            // The cast throws ClassCastException if the file holds another type; the Exception
            // handler catches it.
            this.scheduleJobsDO = (ScheduleJobsDO)objectInputStream.readObject();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            }
            catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
    
    /**
     * Overwrites the whole file with the current jobs and does nothing while scheduleJobsDO is
     * null. The parent folder must already exist, or FileOutputStream throws.
     */
    public void serializeExportDO() {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            if (this.scheduleJobsDO != null) {
                final File activeFile = new File(UnattendedExportSingleton.exportFilePath);
                fileOutputStream = new FileOutputStream(activeFile);
                (objectOutputStream = new ObjectOutputStream(fileOutputStream)).writeObject(this.scheduleJobsDO);
                objectOutputStream.flush();
            }
        }
        catch (IOException e) {
            // After the finally block closes the streams, the IOException reaches the caller
            // unchecked even though no throws clause declares it.
            throw sneakyThrow(e);
        }
        finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            }
            catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object itself is thrown.
        // The RuntimeException return type only lets the caller write throw, and no value is ever
        // returned.
        throw (T) thrown;
    }
}
