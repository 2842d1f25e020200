/*
 * Shows the same image-shaped splash as the browser edition, and also has an export mode. With two
 * arguments whose first is "EXPORT", main hands off to ARScheduler.main on non-Windows systems and
 * opens no window. On Windows it falls through, and createContents builds a text box, redirects
 * System.out into it and starts the export job on its own thread. Otherwise a progress splash is
 * shown and LdapAdminAndReportingSplashWindowJavaClosure4 is queued on the display to continue
 * startup. Key, drag and paint handling live in a separate listener class.
 */
package com.britefen;

import com.britefen.license.ActivationObject;
import com.britefen.scheduler.ARScheduler;
import com.britefen.schedulerjobs.CheckForScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.EncryptDecryptWithDate;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LdapAdminAndReportingSplashWindowJava extends Shell {

	static ProgressBar splashProgressBar;

	static LdapAdminAndReportingSplashWindowJava splashWindow;

	public static boolean browserFlag = false;

	public static Image image;

	public static Region region;

	public static String[] arg1 ;
	
	/**
	 * Read once when the class loads; main and createContents read the property again into locals.
	 */
	public static String osName = System.getProperty("os.name");

	/**
	 * Launch the application.
	 * 
	 * @param argv
	 */
	public static void main(String[] argv) 
	{
		arg1 = argv;
		
		// For example {"EXPORT","x"} on Linux runs ARScheduler.main and returns before the
		// StaticVersion values below are assigned.
		if(argv!=null && arg1.length == 2 && arg1[0] != null && arg1[0].equals("EXPORT"))
		{
			// Windows passes through, so the export runs with a visible console window.
			if( osName.toLowerCase().startsWith("win")  )
			{
				//Pass through
			}
			else
			{
				ARScheduler.main(argv);
				return;
			}
		}
		
		// Common Variables across AR/ADB
		{
			StaticVersion.ldapAdminToolSpecificString = "Ldap Admin And Reporting Tool";
			StaticVersion.ldapAdminToolDirectoryString = "LdapAdminReportingTool";
			StaticVersion.advLdap = "." + "advAdminRepLdap";
			StaticVersion.ldapAdminLogs = "LdapAdminReportingLogs";
			StaticVersion.admintoollogs = "ldapreportinglogs";
			// Stores the scheduler class by name; the import above also refers to it directly.
			StaticVersion.schedulerClassName = "com.britefen.scheduler.ARScheduler";
			StaticVersion.appName = "LdapAdminReportingTool";
			StaticVersion.BritefenAdminIcon_16x16 = "images/BritefenLdapReportingIcon_16x16.ico";
			StaticVersion.helpPrefix = "http://www.acme.example/doc/LdapAdminAndReportingTool/";
			StaticVersion.setStrings(StaticVersion.ldapAdminToolSpecificString,
					StaticVersion.ldapAdminToolDirectoryString,
					StaticVersion.advLdap, StaticVersion.ldapAdminLogs,
					StaticVersion.admintoollogs, StaticVersion.appName,
					StaticVersion.BritefenAdminIcon_16x16,
					StaticVersion.helpPrefix);
		}
		// Java SPecific Variables
		{
			StaticVersion.javaVersion = true;
			StaticVersion.servercacert = StaticVersion.userHome + File.separator
					+ StaticVersion.directoryName + File.separator + "jcacert";
			StaticVersion.clientcacert = StaticVersion.userHome + File.separator
					+ StaticVersion.directoryName + File.separator
					+ "jclientcacert";
			StaticVersion.propFileName = StaticVersion.userHome + File.separator
					+ StaticVersion.directoryName + File.separator
					+ StaticVersion.directoryNameJ + ".txt";
			StaticVersion.setJavaStrings(StaticVersion.versionNumber,
					StaticVersion.updateVersionNumber,
					StaticVersion.javaVersion, StaticVersion.servercacert,
					StaticVersion.clientcacert, StaticVersion.propFileName);
		}
		try {
			Display display = Display.getDefault();
			InputStream imgStream = LdapAdminAndReportingSplashWindowJava.class
					.getResourceAsStream("images/BriteFenAdminAndReporting_435x260.png");

			ImageData imageData = new ImageData(imgStream);
			
			image = new Image(display, imageData);
			
			// The constructor runs createContents, which in export mode has already started the
			// export thread by the time this returns.
			splashWindow = new LdapAdminAndReportingSplashWindowJava(display,
					SWT.ON_TOP | SWT.NO_TRIM);
			
			region = new Region();
			ImageData imgData = null;
			// Same shaping as the browser splash: fully opaque alpha pixels, or non-zero mask
			// pixels, become 1x1 region rectangles.
			if ((imgData = image.getImageData()).alphaData != null) {
				Rectangle pixel = new Rectangle(0, 0, 1, 1);
				for (int y = 0; y < imgData.height; y++) {
					for (int x = 0; x < imgData.width; x++) {
						if (imgData.getAlpha(x, y) == 255) {
							pixel.x = imgData.x + x;
							pixel.y = imgData.y + y;
							region.add(pixel);
						}
					}
				}
			} else {
				ImageData mask = imgData.getTransparencyMask();
				Rectangle pixel = new Rectangle(0, 0, 1, 1);
				for (int y = 0; y < mask.height; y++) {
					for (int x = 0; x < mask.width; x++) {
						if (mask.getPixel(x, y) != 0) {
							pixel.x = imgData.x + x;
							pixel.y = imgData.y + y;
							region.add(pixel);

						}
					}
				}
			}
			splashWindow.setRegion(region);
			
			// Given imgData so painting uses the same offset as the region.
			LdapAdminAndReportingSplashWindowJavaCloseDragPaintListener listener = new LdapAdminAndReportingSplashWindowJavaCloseDragPaintListener(imgData);
			
			splashWindow.addListener(SWT.KeyDown, listener);
			splashWindow.addListener(SWT.MouseDown, listener);
			splashWindow.addListener(SWT.MouseMove, listener);
			splashWindow.addListener(SWT.Paint, listener);
			// Half of this, 232 pixels, shifts the shell below centre; on Mac it is 0.
			int splashHeight = 464;

			Monitor primaryMonitor = splashWindow.getDisplay().getPrimaryMonitor();
			Rectangle bounds = primaryMonitor.getBounds();
			Rectangle rect = splashWindow.getBounds();
			int x = bounds.x + (bounds.width - rect.width) / 2;
			int y = bounds.y + (bounds.height - rect.height) / 2;
			String osName = System.getProperty("os.name");
			if (osName.toLowerCase().startsWith("mac")) {
				splashHeight = 0;
			}

			splashWindow.setLocation(x, y + (splashHeight / 2 ) );

			splashWindow.open();
			splashWindow.layout();
			// Runs until the splash shell is disposed.
			while (!splashWindow.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the shell.
	 * @param display
	 * @param style
	 */
	public LdapAdminAndReportingSplashWindowJava(Display display, int style) {
		super(display, style);
		createContents();
		setLayout(new FormLayout());
	}

	/**
	 * Create contents of the shell.
	 */
	protected void createContents() 
	{
		try {
			// Any two arguments give the text layout; only "EXPORT" with a non-null second
			// argument starts a job, otherwise the box stays empty.
			if (arg1 != null && arg1.length == 2) 
			{
				setSize(602, 100);

				Text text1 = new Text(this, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
				if (arg1[0] != null && arg1[0].equals("EXPORT") && arg1[1] != null) 
				{
					// The original stream is handed to the export runnable, because System.out is
					// replaced just below.
					PrintStream stdout = System.out;
					if(!text1.isDisposed()){
						
					// The new PrintStream flushes on each println, so output reaches this stream
					// as soon as it is printed.
					final OutputStream consoleStream = new LdapAdminAndReportingSplashWindowJavaConsoleOutputStream(this, text1);
					// assign the new console stream
					System.setOut(new PrintStream(consoleStream, true));
					}
					
					// A separate thread keeps the UI thread free to run the event loop in main.
					Thread svsThread = new Thread(new LdapAdminAndReportingSplashWindowJavaExportJobRunnable(this, stdout, text1));
					svsThread.start();
				}

				FormData fd_text1 = new FormData();
				fd_text1.top = new FormAttachment(0, 10);
				text1.setBackground(Display.getCurrent().getSystemColor(
						SWT.COLOR_WHITE));
				text1.setLayoutData(fd_text1);
				FormData fd_text2 = new FormData();
				fd_text2.top = new FormAttachment(100, -100);
				fd_text2.bottom = new FormAttachment(100, 0);
				fd_text2.right = new FormAttachment(100, 0);
				fd_text2.left = new FormAttachment(100, -602);
				// Replaces the previous layout data: the text fills the bottom 100 pixels, which
				// with a 100-pixel shell is the whole shell.
				text1.setLayoutData(fd_text2);
				return;
			}

			setSize(602, 10);
			
			// Reached only on the progress-bar path.
			CheckForScheduler.jobForScheduler = false;
			splashProgressBar = new ProgressBar(this, SWT.SMOOTH);
			String osName = System.getProperty("os.name");
			if (osName.toLowerCase().startsWith("mac")) {
				setSize(602,454);
				splashProgressBar .setVisible(false);
			} 
			splashProgressBar.setBackground(Display.getCurrent()
					.getSystemColor(SWT.COLOR_WHITE));
			FormData fd_progressBar = new FormData();

			fd_progressBar.top = new FormAttachment(100, -12);
			fd_progressBar.bottom = new FormAttachment(100, 0);
			fd_progressBar.right = new FormAttachment(100, 0);
			fd_progressBar.left = new FormAttachment(100, -602);

			// Progress starts at 1 of 3.
			splashProgressBar.setMaximum(3);
			splashProgressBar.setLayoutData(fd_progressBar);
			splashProgressBar.setSelection(1);

			// Runs once main's event loop starts, after the static fields are set.
			Display.getDefault().asyncExec(new LdapAdminAndReportingSplashWindowJavaClosure4(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/**
	 * Returns -33333333 unless the argument equals that value and the license is not activated. In
	 * that case it sets a start date on first use and returns CommonUtil.getTrialDays for the
	 * parsed date, or for the current time if parsing fails.
	 */
	public static long getLicenseActivationDate(long days_left) {
		long trialDaysLeft = -33333333;
		if (days_left == -33333333) {
			ActivationObject aobj = ReadWriteFileSingleton.getActivationObject();
			if (!aobj.licenseActivated) {
				if(aobj.getStartDate() == null) {
					aobj.setStartDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
				} 
				Date curdate = new Date(System.currentTimeMillis());;
				try {
					curdate = EncryptDecryptWithDate.sdformat.parse(aobj.getStartDate());
				} catch (Exception e) {

				}
				trialDaysLeft = CommonUtil.getTrialDays(curdate);
				System.out.println("Activation Days Remaining:"+trialDaysLeft);

			}
		}
		return trialDaysLeft;
	}
	
	

}
