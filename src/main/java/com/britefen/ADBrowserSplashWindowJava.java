/*
 * Shows a borderless splash shell cut to the opaque pixels of a bundled PNG, then builds and opens
 * the main application window from a task queued on the display. main fills the shared
 * StaticVersion values and saves the arguments before it builds the shell, because the
 * constructor's createContents reads the arguments and queues the startup task. That task runs on
 * a later pass of main's event loop, after the static splashWindow, region and image are set. With
 * exactly two arguments the shell shows only a text box, and no main window is queued.
 * getLicenseActivationDate is a separate static helper that counts trial days.
 */
package com.britefen;

import com.britefen.license.ActivationObject;
import com.britefen.schedulerjobs.CheckForScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.EncryptDecryptWithDate;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ADBrowserSplashWindowJava extends Shell {
	
	/**
	 * Bar along the shell's bottom edge: it is set to 1 of 3 when built and to 3 just before the
	 * main window opens.
	 */
	static ProgressBar splashProgressBar;
	
	/**
	 * The one splash shell, used by the key, mouse and paint listener and by the queued startup
	 * task.
	 */
	static ADBrowserSplashWindowJava splashWindow;
	
	public static boolean browserFlag = true;
	
	/**
	 * Static so the paint handler and the main window share the same image.
	 */
	public static  Image image ;

	public static Region region;

	/**
	 * Saved before the shell is built, because createContents reads it to choose the text-box
	 * layout or the progress-bar layout.
	 */
	public static String[] arg1 ;
	
	/**
	 * Launch the application.
	 * 
	 * @param argv
	 */
	public static void main(String[] argv) {
		try {
			// Must come before the constructor call below, since createContents reads arg1.
			arg1 = argv;
			//Common Variables across AR/ADB
			{
				StaticVersion.ldapAdminToolSpecificString = "AD Browser";
				StaticVersion.ldapAdminToolDirectoryString = "ADBrowser";
				StaticVersion.advLdap		="."+"advAdBrowser";
				StaticVersion.ldapAdminLogs = "AdBrowserLogs";
				StaticVersion.admintoollogs="adBrowserlogs";
				StaticVersion.appName = "AdAdminTool";
				StaticVersion.BritefenAdminIcon_16x16 = "images/BritefenADAdminToolIcon_16x16.ico";
				StaticVersion.helpPrefix = "http://www.acme.example/doc/ActiveDirectoryBrowser/";
				// Runs before any window exists, so these values are in place when the main window
				// is built later.
				StaticVersion.setStrings(StaticVersion.ldapAdminToolSpecificString,StaticVersion.ldapAdminToolDirectoryString,StaticVersion.advLdap,StaticVersion.ldapAdminLogs,StaticVersion.admintoollogs,
										StaticVersion.appName,StaticVersion.BritefenAdminIcon_16x16,StaticVersion.helpPrefix);
			}
			//Java SPecific Variables
			{
				StaticVersion.javaVersion = true;
				// All three paths share one folder: with home /home/u and directory D, the server
				// file is /home/u/D/jcacert.
				StaticVersion.servercacert = StaticVersion.userHome + File.separator + StaticVersion.directoryName + File.separator +"jcacert";
				StaticVersion.clientcacert = StaticVersion.userHome + File.separator + StaticVersion.directoryName + File.separator +"jclientcacert";
				StaticVersion.propFileName = StaticVersion.userHome + File.separator + StaticVersion.directoryName + File.separator + StaticVersion.directoryNameJ+".txt";
				StaticVersion.setJavaStrings(StaticVersion.versionNumber,
										StaticVersion.updateVersionNumber,
										StaticVersion.javaVersion,
										StaticVersion.servercacert,
										StaticVersion.clientcacert,
										StaticVersion.propFileName);
							
			}
			Display display = Display.getDefault();
			// A relative resource name resolves against this class's package. If the image is
			// missing, the ImageData constructor throws, and the catch below prints the error and
			// ends main.
			InputStream imgStream = ADBrowserSplashWindowJava.class.getResourceAsStream("images/ADAdminAndReporting_435x260.png");

			ImageData imageData = new ImageData(imgStream);
			image = new Image(display, imageData);
		
			
			// Building the shell runs createContents, which queues the main-window startup task.
			splashWindow = new ADBrowserSplashWindowJava(display, SWT.ON_TOP | SWT.NO_TRIM);
			

			// Build a window region from the opaque pixels of the image
			region = new Region();
			ImageData imgData;
			// Uses per-pixel alpha if present and keeps only fully opaque pixels, so a pixel with
			// alpha 254 is cut out. Otherwise it uses the transparency mask and keeps non-zero
			// mask pixels.
			if ((imgData = image.getImageData()).alphaData != null) {
				// One 1x1 rectangle is reused for every pixel, because only its area is added to
				// the region.
				Rectangle pixel = new Rectangle(0, 0, 1, 1);
				for (int y = 0; y < imgData.height; y++) {
					for (int x = 0; x < imgData.width; x++) {
						if (imgData.getAlpha(x, y) == 255) {
							// The image origin offset is added so the region lines up with where
							// the paint handler draws the image.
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
			// Only pixels inside the region are shown, so the shell takes the outline of the
			// image.
			splashWindow.setRegion(region);
			Listener listener = new Listener() {
				// Captured so the paint handler draws at the same offset that the region was built
				// with.
				final ImageData splashImageData = imgData;
				private int dragOffsetX, dragOffsetY;

				public void handleEvent(Event event) {
					if (event.type == SWT.KeyDown) { // Dismiss the splash
														// screen if the user
														// types Esc.

						if (event.character == SWT.ESC)
							splashWindow.dispose();
					}
					if (event.type == SWT.MouseDown && event.button == 1) { // Record
																			// the
																			// mouse
																			// location
																			// when
																			// the
																			// left
																			// mouse
																			// button
																			// is
																			// pushed
																			// down.
						dragOffsetX = event.x;
						dragOffsetY = event.y;
					}
					if (event.type == SWT.MouseMove
							&& (event.stateMask & SWT.BUTTON1) != 0) { // Move the
																		// splash
																		// screen
																		// if
																		// the
																		// mouse
																		// is
																		// moved
																		// while
																		// the
																		// left
																		// button
																		// is
																		// down.

						Point location = splashWindow.toDisplay(event.x,
								event.y);
						// Subtracting the press offset keeps the grabbed point under the cursor: a
						// press at (40,20) with the cursor at screen (500,300) moves the shell to
						// (460,280).
						location.x -= dragOffsetX;
						location.y -= dragOffsetY;
						splashWindow.setLocation(location);
					}
					if (event.type == SWT.Paint) { // Paint the splash screen
						event.gc.drawImage(image, splashImageData.x,
								splashImageData.y);
					}
				}
			};

			splashWindow.addListener(SWT.KeyDown, listener);
			splashWindow.addListener(SWT.MouseDown, listener);
			splashWindow.addListener(SWT.MouseMove, listener);
			splashWindow.addListener(SWT.Paint, listener);
			// Half of this value, 232 pixels, is added below the centred position; on Mac it is 0,
			// so the shell stays centred.
			int splashHeight = 464;
		
			Monitor primaryMonitor = splashWindow.getDisplay().getPrimaryMonitor();
			Rectangle bounds = primaryMonitor.getBounds();
			Rectangle rect = splashWindow.getBounds();
			// Centres on the primary monitor: a 1920-wide screen and a 602-wide shell give x =
			// 659.
			int x = bounds.x + (bounds.width - rect.width) / 2;
			int y = bounds.y + (bounds.height - rect.height) / 2;
			String osName = System.getProperty("os.name");
			if (osName.toLowerCase().startsWith("mac")) {
				splashHeight = 0;
			}

			splashWindow.setLocation(x, y + (splashHeight / 2 ) );

			splashWindow.open();
			splashWindow.layout();
			// The event loop runs until the splash shell is disposed; Esc does that, and an
			// exception is printed and ends main.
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
	public ADBrowserSplashWindowJava(Display display, int style) {
		// createContents runs before the layout is set; its FormData takes effect only when main
		// calls layout().
		super(display, style);
		createContents();
		setLayout(new FormLayout());
	}

	/**
	 * Create contents of the shell.
	 */
	protected void createContents() {
		try {
			// Exactly two arguments give a text box only, with no progress bar and no main window
			// queued.
			if ( arg1!=null && arg1.length==2 )
			{
				setSize(602, 100);
				
				
				Text text1 = new Text(this, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
				FormData fd_text1 = new FormData();
				fd_text1.top = new FormAttachment(0,10);
				text1.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
				text1.setLayoutData(fd_text1);
				
				FormData fd_text2 = new FormData();
				fd_text2.top = new FormAttachment(100, -12);
				fd_text2.bottom = new FormAttachment(100, 0);
				fd_text2.right = new FormAttachment(100, 0);
				fd_text2.left = new FormAttachment(100, -602);
				
				// This replaces the previous layout data, so only it applies: a 12-pixel strip,
				// 602 wide, along the bottom edge.
				text1.setLayoutData(fd_text2);
				return;
			}
			setSize(602, 10);

			// Reached only on the normal path; the two-argument path has already returned.
			CheckForScheduler.jobForScheduler = false;
			splashProgressBar = new ProgressBar(this, SWT.SMOOTH);
			String osName = System.getProperty("os.name");
			// On Mac the shell is made tall enough for the image and the bar is hidden.
			if (osName.toLowerCase().startsWith("mac")) {
				setSize(602,454);
				splashProgressBar .setVisible(false);
			} 
			splashProgressBar.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
			FormData fd_progressBar = new FormData();

			// Top sits 12 pixels above the bottom edge and left sits 602 pixels left of the right
			// edge, so the bar spans the full 602-pixel width.
			fd_progressBar.top = new FormAttachment(100, -12);
			fd_progressBar.bottom = new FormAttachment(100, 0);
			fd_progressBar.right = new FormAttachment(100, 0);
			fd_progressBar.left = new FormAttachment(100, -602);
			
			splashProgressBar.setMaximum(3);
			splashProgressBar.setLayoutData(fd_progressBar);
			splashProgressBar.setSelection(1);
			
			
			// asyncExec defers the work to the event loop in main, so the splash is on screen
			// before the main window is built.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					Display display = Display.getCurrent();		
					// The browser's own name sets no admin edition flag, so browserFlag picks its title.
					AdvLdapMainApp window = new AdvLdapMainApp(splashWindow, browserFlag, 0 ,false,0,region,image,"Acme AD Browser");
					window.setBlockOnOpen(true); 
					splashProgressBar.setSelection(3);
					window.open();
					
					// Disposing the display also disposes the splash shell, which ends the loop in
					// main.
					display.dispose();
				}
			});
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
	 * that case it records a start date on first use, parses it, and returns
	 * CommonUtil.getTrialDays for it.
	 */
	public static long getLicenseActivationDate(long days_left) 
	{
		long trialDaysLeft = -33333333;
		if (days_left == -33333333) 
		{
			ActivationObject aobj = ReadWriteFileSingleton.getActivationObject();
			if (!aobj.licenseActivated) 
			{
				if(aobj.getStartDate() == null) 
				{
					aobj.setStartDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
				} 
				Date curdate = new Date(System.currentTimeMillis());;
				try {
					// If parsing fails, curdate keeps the current time.
					curdate = EncryptDecryptWithDate.sdformat.parse(aobj.getStartDate());
				} catch (Exception e) 
				{
					
				}
				trialDaysLeft = CommonUtil.getTrialDays(curdate);
				System.out.println("Activation Days Remaining:"+trialDaysLeft);

			}
		}
		return trialDaysLeft;
	}
	
	
	
}
