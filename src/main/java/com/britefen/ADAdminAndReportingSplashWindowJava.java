/*
 * Starts the desktop tool. A two-argument EXPORT call on a non-Windows system goes straight to
 * AARScheduler. Every other start fills the shared StaticVersion strings and shows a borderless
 * splash shell cut to the shape of its image. The constructor picks its mode from the static arg1,
 * so main must set arg1 before it builds the shell. With two arguments, a text box shows
 * redirected console output while a background thread runs RunScheduler and then exits. Otherwise
 * a progress bar and a queued UI task check the license, may show a license wizard, and then open
 * AdvLdapMainApp with the splash shell, region and image.
 */
package com.britefen;

import com.britefen.license.ActivationObject;
import com.britefen.license.LicenseWizard;
import com.britefen.license.LicenseWizardPage1;
import com.britefen.scheduler.AARScheduler;
import com.britefen.schedulerjobs.CheckForScheduler;
import com.britefen.schedulerjobs.RunScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.EncryptDecryptWithDate;
import com.britefen.util.VerifyLicense;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.eclipse.jface.wizard.WizardDialog;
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

public class ADAdminAndReportingSplashWindowJava extends Shell {
	/**
	 * Created only in the non-export mode and stays null in export mode; its selection moves
	 * through 1, 2 and 3 as startup advances.
	 */
	static ProgressBar progressBar = null;
	/**
	 * The one splash shell, assigned in main and used by the listener and by the tasks queued in
	 * createContents.
	 */
	static ADAdminAndReportingSplashWindowJava splashWindow;

	/**
	 * Nothing here sets this; it is passed unchanged to VerifyLicense.verifyLic and to
	 * AdvLdapMainApp.
	 */
	public static boolean browserFlag = false;
	public static Image image;
	public static Region region;

	/**
	 * createContents reads this while the constructor runs, so main assigns it before constructing
	 * the shell.
	 */
	public static String[] arg1 = null;
	public static String osName = System.getProperty("os.name");

	public static void main(String[] args) {
		try {
			arg1 = args;
			// Needs exactly two arguments, the first being "EXPORT", and an OS name that does not
			// start with "win". On Windows the same arguments fall through and the export runs
			// inside the splash shell instead.
			if (arg1!= null && arg1.length==2 && arg1[0] != null && arg1[0].equals("EXPORT") && !osName.toLowerCase().startsWith("win")) {
				AARScheduler.main(args);
				return;
			}

			StaticVersion.ldapAdminToolSpecificString = "AD Admin And Reporting Tool";
			StaticVersion.ldapAdminToolDirectoryString = "ADAdminReportingTool";
			StaticVersion.advLdap = ".advAdReportingTool";
			StaticVersion.ldapAdminLogs = "AdAdminReportingLogs";
			StaticVersion.admintoollogs = "adAdminReportinglogs";
			StaticVersion.appName = "AdAdminReportingTool";

			StaticVersion.schedulerClassName = "com.britefen.scheduler.AARScheduler";
			StaticVersion.BritefenAdminIcon_16x16 = "images/BritefenAdReportIcon_16x16.ico";
			StaticVersion.helpPrefix = "http://www.vendor.example/adreports/index.jsp?topic=/LdapAdminHelp/";

			StaticVersion.setStrings(StaticVersion.ldapAdminToolSpecificString,
				StaticVersion.ldapAdminToolDirectoryString,
				StaticVersion.advLdap,
				StaticVersion.ldapAdminLogs,
				StaticVersion.admintoollogs,
				StaticVersion.appName,
				StaticVersion.BritefenAdminIcon_16x16,
				StaticVersion.helpPrefix);

			StaticVersion.javaVersion = true;
			// All three paths sit in one folder, userHome/directoryName, built from StaticVersion
			// values read after setStrings has run.
			StaticVersion.servercacert =  StaticVersion.userHome + File.separator + StaticVersion.directoryName + File.separator + "jcacert";
			StaticVersion.clientcacert =  StaticVersion.userHome + File.separator + StaticVersion.directoryName + File.separator + "jclientcacert";
			StaticVersion.propFileName = StaticVersion.userHome + File.separator + StaticVersion.directoryName + File.separator + StaticVersion.directoryNameJ + ".txt";
			
			StaticVersion.setJavaStrings(StaticVersion.versionNumber,
			StaticVersion.updateVersionNumber,
			StaticVersion.javaVersion,
			StaticVersion.servercacert,
			StaticVersion.clientcacert,
			StaticVersion.propFileName);

			final Display display = Display.getDefault ();
			// The resource path is resolved against the com/britefen package; if loading fails,
			// the outer catch prints the stack trace and main returns without a window.
			ImageData data = new ImageData (ADAdminAndReportingSplashWindowJava.class.getResourceAsStream("images/ADAdminAndReporting_435x260.png"));
			image = new Image(display, data);

			// The constructor runs createContents at once, so the mode's size and widgets exist
			// before the region is applied.
			splashWindow = new ADAdminAndReportingSplashWindowJava (display, SWT.NO_TRIM | SWT.ON_TOP);

			// Shape the shell to the visible pixels of the splash image
			region = new Region ();
			final ImageData imageData = image.getImageData();
			// With per-pixel alpha, only fully opaque pixels (alpha 255) join the region, so soft
			// edges are cut away; otherwise any nonzero pixel of the transparency mask counts.
			// Each pixel is added as its own 1x1 rectangle, so a fully opaque 435x260 image adds
			// 113100 rectangles.
			if (imageData.alphaData != null) {
				Rectangle pixel = new Rectangle (0, 0, 1, 1);
				for (int y = 0; y < imageData.height; y++) {
					for (int x = 0; x < imageData.width; x++) {
						if (imageData.getAlpha(x, y) == 255) {
							pixel.x = imageData.x + x;
							pixel.y = imageData.y + y;
							region.add(pixel);
						}
					}
				}
			} else {
				ImageData mask = imageData.getTransparencyMask();
				Rectangle pixel = new Rectangle (0, 0, 1, 1);
					for (int y = 0; y < mask.height; y++) {
						for (int x = 0; x < mask.width; x++) {
							if (mask.getPixel(x, y) != 0) {
								pixel.x = imageData.x + x;
								pixel.y = imageData.y + y;
							region.add(pixel);
							}
						}
					}
			}
			// Shell regions need the SWT.NO_TRIM style, which this shell was created with.
			splashWindow.setRegion (region);

			// Escape closes the splash, dragging with the left button moves it
			Listener l = new Listener () {
				// Hold the press point in shell coordinates, so a drag keeps that point under the
				// cursor.
				int lastX, lastY;
				public void handleEvent (Event e) {
					if (e.type == SWT.KeyDown && e.character == SWT.ESC) {
						splashWindow.dispose ();
					}
					if (e.type == SWT.MouseDown && e.button == 1) {
						lastX = e.x;
						lastY = e.y;
						}
					if (e.type == SWT.MouseMove) {
						if ((e.stateMask & SWT.BUTTON1) != 0) {
							// Pressing at (40,20) and moving the cursor to display point (500,300)
							// places the shell at (460,280).
							Point location = splashWindow.toDisplay (e.x, e.y);
							location.x -= lastX;
							location.y -= lastY;
							splashWindow.setLocation (location);
						}
					}
					if (e.type == SWT.Paint) {
						// Painted at the image origin; the region clips away the transparent
						// parts.
						e.gc.drawImage (image, imageData.x, imageData.y);
					}
				}
			};
			splashWindow.addListener (SWT.KeyDown, l);
			splashWindow.addListener (SWT.MouseDown, l);
			splashWindow.addListener (SWT.MouseMove, l);
			splashWindow.addListener (SWT.Paint, l);

			Monitor primary = splashWindow.getDisplay().getPrimaryMonitor();
			Rectangle bounds = primary.getBounds();
			Rectangle rect = splashWindow.getBounds();
			// Centers on the primary monitor, then shifts down by half of move_y. For a 1920x1080
			// monitor at (0,0) and a 602x10 shell this gives (659,535), moved to (659,767).
			int x = bounds.x + (bounds.width - rect.width) / 2;
			int y = bounds.y + (bounds.height - rect.height) / 2;

			int move_y = 464;
			int move_x = 0;

			if (System.getProperty("os.name").toLowerCase().startsWith("mac")){
				move_y = 64;
				move_x = 185;
			}
			splashWindow.setLocation(x+move_x, y+(move_y/2));

			// The task queued with asyncExec in createContents first runs once the loop below
			// starts dispatching.
			splashWindow.open ();
			splashWindow.layout ();

			// Ends when the shell is disposed: by Escape, by the export thread, or by a license
			// path.
			while (!splashWindow.isDisposed ()) {
				if (!display.readAndDispatch ()) display.sleep ();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ADAdminAndReportingSplashWindowJava (Display display, int style) {
		super (display, style);
		createContents ();
		setLayout(new FormLayout());
	}

	/**
	 * Any two arguments give the text-box mode, but only "EXPORT" with a non-null second argument
	 * starts the job.
	 */
	protected void createContents () {
		try {
			if (arg1!= null && arg1.length == 2) {
				this.setSize (602, 100);
				final Text text = new Text (this, SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
				if (arg1[0] != null && arg1[0].equals("EXPORT") && arg1[1] != null) {
					// Kept so the real console can be restored before the process exits.
					final PrintStream out = System.out;
					// Redirect console output into the text widget while the export runs
					if (!text.isDisposed()) {
						// Array writes are handed to the UI thread with syncExec and skipped once
						// the text is disposed; single-byte writes append directly on the calling
						// thread.
						System.setOut (new PrintStream(new OutputStream(){
							private final Text outputText = text;
							@Override public void write(int b) { outputText.append(String.valueOf((char)b)); }
							@Override public void write(final byte[] buffer, final int offset, final int length) {
								Display.getDefault().syncExec(new Runnable() { @Override public void run() { if (!outputText.isDisposed()) outputText.append(new String(buffer, offset, length)); } });
							}
						    }, true));
					}
					// Flags the run as a scheduler job and constructs RunScheduler with the second
					// argument; nothing else is called on it. Then it prints a notice, waits ten
					// seconds, disposes the widgets and exits with 0, or with 1 after any
					// exception.
					Runnable runnable = new Runnable () {
						@Override
						public void run () {
							try {
								CheckForScheduler.jobForScheduler = true;
								RunScheduler scheduler = new RunScheduler(arg1[1]);
								final Display display = Display.getDefault();
								Runnable runnableDisp = new Runnable () {
									@Override
									public void run () {
										try {
											System.out.println("Task Completed, this window will automatically close in 10 seconds..");
										} catch (Exception e1) {}
									}
								};
								// Runs on the UI thread so the notice reaches the text box before
								// the wait starts.
								display.syncExec(runnableDisp);
								try {Thread.sleep(10000L);} catch (Exception e) {}
								Runnable runnableDispose = new Runnable () {
									@Override
									public void run () {
										if (image != null && !image.isDisposed()) image.dispose();
										if (text != null && !text.isDisposed()) text.dispose();
										if (splashWindow != null && !splashWindow.isDisposed()) splashWindow.dispose();
									}
								};
								display.syncExec(runnableDispose);
								System.setOut(out);
								// Ends the whole process, including main's event loop.
								System.exit(0);
							}  
							catch (Exception e) {
								e.printStackTrace();
								System.setOut(out);
								System.exit(1);
							}
						}
					};
					Thread thread = new Thread (runnable);
					thread.start();
				}

				FormData formData = new FormData();
				formData.top = new FormAttachment (0,10);
				text.setBackground ( Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
				text.setLayoutData(formData);

				FormData progressFormData = new FormData();
				progressFormData.top = new FormAttachment(100,-100);
				progressFormData.bottom = new FormAttachment(100,0);
				progressFormData.right = new FormAttachment(100,0);
				progressFormData.left = new FormAttachment(100,-602);
				// This call replaces the data set just above, so the text fills the bottom 100
				// pixels at a width of 602.
				text.setLayoutData(progressFormData);

			} else {
				this.setSize (602, 10);
				// Marks this as an interactive start rather than a scheduled job.
				CheckForScheduler.jobForScheduler = false;
				progressBar = new ProgressBar(this, SWT.SMOOTH);
				if (System.getProperty("os.name").toLowerCase().startsWith("mac")){
					setSize(200,10);
					progressBar.setVisible(false);
				}
				progressBar.setBackground ( Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
				FormData progressFormData = new FormData();
				// Pins the bar to the bottom 12 pixels at full width. With maximum 3, the steps
				// are shell built (1), license check started (2) and main window opening (3).
				progressFormData.top = new FormAttachment(100,-12);
				progressFormData.bottom = new FormAttachment(100,0);
				progressFormData.right = new FormAttachment(100,0);
				progressFormData.left = new FormAttachment(100,-602);
				progressBar.setMaximum(3);
				progressBar.setLayoutData(progressFormData);
				progressBar.setSelection(1);

				// Check the license, then open the main application window
				Display.getDefault ().asyncExec (new Runnable () { 
					@Override
					public void run () {
						progressBar.setSelection(2);

						ReadWriteFileSingleton.instance();
						if (ReadWriteFileSingleton.getActivationObject().licenseDeactivated) {
							splashWindow.close();
							splashWindow.dispose();
						}

						long verifyLicReturn = VerifyLicense.verifyLic(browserFlag);
						String msg = "";
						// A result of zero or below, other than -33333333L, takes the trial-over
						// wizard. A positive result or -33333333L takes the else branch.
						if (verifyLicReturn<=0 && verifyLicReturn!=-33333333L) {
							msg = LicenseWizardPage1.TRIAL_PERIOD_OVER;
							LicenseWizard lw = new LicenseWizard (msg,false,false,false);
							// Parented on the splash shell, it opens resizable with a title bar,
							// at 720x780 on Windows and 760x830 elsewhere.
							AdvLdapMainApp.licenseDialog = new WizardDialog(splashWindow, lw) {
								@Override
								public int getShellStyle() {
									return SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE;
								}
								@Override
								protected Point getInitialSize() {
									if (AdvLdapMainApp.windowsPlatform)
									return new Point(720, 780);
									else
									return new Point(760, 830);

								}
							};
							lw.setWindowTitle("Trial Period is Expired, Please Register " + StaticVersion.ldapAdminToolSpecificString);
							// Blocks until the wizard closes; in JFace, 1 is the cancel code.
							int what = AdvLdapMainApp.licenseDialog.open();
							if (what == 1 && !AdvLdapMainApp.licenseDialogPage2) {
								splashWindow.close();
								splashWindow.dispose();
							}

							ReadWriteFileSingleton.instance();
							// The main window opens here only once the stored preferences no
							// longer mark a trial.
							if (!ReadWriteFileSingleton.preferences.trialVersion) {
								verifyLicReturn = VerifyLicense.verifyLic(browserFlag);
								long daystoexpire = getLicenseActivationDate(verifyLicReturn);
								boolean trialversion = false;
								if (daystoexpire != -33333333L)
									trialversion = true;
								AdvLdapMainApp window = new AdvLdapMainApp(splashWindow,browserFlag, verifyLicReturn,trialversion,daystoexpire,region, image, "Acme AD Admin & Reporting Tool");
								// Blocking open runs its own event loop until the main window
								// closes. Disposing the display afterwards also disposes the
								// splash, which ends main's loop.
								window.setBlockOnOpen(true);
								progressBar.setSelection(3);
								window.open();
								Display.getCurrent ().dispose ();
							}
						} else {
							// A positive result gives -33333333L here and trialversion false, so
							// for example a result of 5 opens the main window directly.
							long daystoexpire = getLicenseActivationDate(verifyLicReturn);
							boolean trialversion = false;
							if (daystoexpire != -33333333L)
								trialversion = true;
							// Zero or fewer remaining days shows the activation wizard instead of
							// the main window.
							if (daystoexpire <= 0 && daystoexpire != -33333333L) {
								LicenseWizard lw = new LicenseWizard ("",false,true,true);
								AdvLdapMainApp.licenseDialog = new WizardDialog(splashWindow, lw) {
									@Override
									public int getShellStyle() {
										return SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE;
									}
									@Override
									protected Point getInitialSize() {
										if (AdvLdapMainApp.windowsPlatform)
											return new Point(720, 780);
										else
											return new Point(760, 830);
									}
								};
								lw.setWindowTitle("Activation Period is Expired, Please activate " + StaticVersion.ldapAdminToolSpecificString + " License");
								int what = AdvLdapMainApp.licenseDialog.open();
								System.out.println("What pressed: " + what);
								if (what == 1) {
									splashWindow.close();
									splashWindow.dispose();
									return;
								}
								// The main window opens only if the wizard left the license marked
								// activated; it then opens as non-trial with -33333333L as its
								// days.
								if (ReadWriteFileSingleton.getActivationObject().licenseActivated) {
									verifyLicReturn = VerifyLicense.verifyLic(browserFlag);
									AdvLdapMainApp window = new AdvLdapMainApp(splashWindow,browserFlag, verifyLicReturn,false,-33333333L,region, image, "Acme AD Admin & Reporting Tool");
									window.setBlockOnOpen(true);
									progressBar.setSelection(3);
									window.open();
									Display.getCurrent ().dispose ();
								}
							} else {
								AdvLdapMainApp window = new AdvLdapMainApp(splashWindow,browserFlag, verifyLicReturn,trialversion,daystoexpire,region, image, "Acme AD Admin & Reporting Tool");
								window.setBlockOnOpen(true);
								progressBar.setSelection(3);
								window.open();
								Display.getCurrent ().dispose ();
							}
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * SWT's Shell rejects subclasses in checkSubclass, so this empty override is what lets this
	 * class extend Shell.
	 */
	@Override
	protected void checkSubclass () {
	}

	/**
	 * Computes days only when the argument is -33333333L and the activation object is not
	 * activated; every other case returns -33333333L unchanged.
	 */
	public static long getLicenseActivationDate(long verifyLicReturnValue) {
		long licenseDaysLeft = -33333333L;

		if (verifyLicReturnValue == -33333333L) {
			ActivationObject activationObject = ReadWriteFileSingleton.getActivationObject();
			if (!activationObject.licenseActivated) {
				if (activationObject.getStartDate() == null) {
					// A missing start date is set to today, so trial days on a first run count
					// from now.
					activationObject.setStartDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
				}
				Date startDate = new Date(System.currentTimeMillis());
				try {
					// If parsing fails, the start date stays at the current time.
					startDate = EncryptDecryptWithDate.sdformat.parse(activationObject.getStartDate());
				} catch (Exception e1) {}
				licenseDaysLeft = CommonUtil.getTrialDays(startDate);
				System.out.println("Activation Days Remaining:" + licenseDaysLeft);
			}
		}
		return licenseDaysLeft;
	}
}
