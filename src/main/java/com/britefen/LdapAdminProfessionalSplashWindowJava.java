/*
 * Shows a borderless splash window cut to the shape of an image's opaque pixels, then either runs
 * a scheduled export job in a log window or steps through license checks before opening
 * AdvLdapMainApp. main fills StaticVersion's edition strings and file paths, builds the splash
 * shell (whose constructor calls createContents), cuts its region, adds drag, paint and Escape
 * handling, positions it and runs the SWT event loop until the shell is disposed. createContents
 * reads the static arg1, so main must assign it before constructing the shell. The license path
 * runs in a queued runnable that picks a trial-expired wizard, an activation wizard or the main
 * window, using getLicenseActivationDate.
 */
package com.britefen;

import com.britefen.license.ActivationObject;
import com.britefen.license.LicenseWizard;
import com.britefen.license.LicenseWizardPage1;
import com.britefen.scheduler.LPScheduler;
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

import org.eclipse.jface.dialogs.Dialog;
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

public class LdapAdminProfessionalSplashWindowJava extends Shell

{
	/**
	 * Passed unchanged to VerifyLicense.verifyLic and AdvLdapMainApp; nothing shown here assigns
	 * it.
	 */
	public static boolean browserFlag = false;
	static ProgressBar progressBar;
	/**
	 * The single splash instance, reached from the listener and from runnables that run after main
	 * has moved on.
	 */
	static LdapAdminProfessionalSplashWindowJava splashShell;
	/**
	 * Built in main and later handed, with region, to AdvLdapMainApp.
	 */
	public static Image image;
	public static Region region;
	public static String[] arg1;
	public static String osName = System.getProperty("os.name");

	public static void main(String[] args)

	{

		arg1 = args;		
		// On a non-Windows system, two arguments starting with EXPORT skip the GUI and run
		// LPScheduler directly. On Windows the same arguments fall through, and createContents
		// runs the job inside a log window.
		if ((args != null)
				&& (arg1.length == 2)
				&& (arg1[0] != null)
				&& (arg1[0].equals("EXPORT"))
				&& (!osName.toLowerCase().startsWith("win")))
		{
			LPScheduler.main(args);
			return;
		}

		
		
		StaticVersion.ldapAdminToolSpecificString = "Ldap Admin Tool Professional";
		StaticVersion.ldapAdminToolDirectoryString = "LdapAdminToolProfessional";
		StaticVersion.advLdap = ".advLdapProfessional";	
		StaticVersion.ldapAdminLogs = "ldapAdminProfessionalLogs";
		StaticVersion.schedulerClassName = "com.britefen.scheduler.LPScheduler";	
		StaticVersion.admintoollogs = "admintoolProfessionallogs";	
		StaticVersion.appName = "LdapAdminProfessionalTool";	
		StaticVersion.BritefenAdminIcon_16x16 = "images/BritefenLdapProfessional_16x16.ico";	
		StaticVersion.helpPrefix = "http://www.vendor.example/ldapprof/index.jsp?topic=/LdapAdminHelp/";
		
		
		StaticVersion.setStrings(
				StaticVersion.ldapAdminToolSpecificString,
				StaticVersion.ldapAdminToolDirectoryString,
				StaticVersion.advLdap,
				StaticVersion.ldapAdminLogs,
				StaticVersion.admintoollogs,
				StaticVersion.appName,
				StaticVersion.BritefenAdminIcon_16x16,
				StaticVersion.helpPrefix
				);
		
		StaticVersion.javaVersion = true;
		// Built after setStrings, so each path uses whatever userHome and directoryName hold at
		// this point, e.g. userHome/directoryName/jcacert.
		StaticVersion.servercacert = StaticVersion.userHome + File.separator
				+ StaticVersion.directoryName + File.separator
				+ "jcacert";
		StaticVersion.clientcacert = StaticVersion.userHome + File.separator
				+ StaticVersion.directoryName + File.separator
				+ "jclientcacert";
		StaticVersion.propFileName = StaticVersion.userHome + File.separator
				+ StaticVersion.directoryName + File.separator
				+ StaticVersion.directoryNameJ + ".txt";

		StaticVersion.setJavaStrings(StaticVersion.versionNumber,
				StaticVersion.updateVersionNumber, StaticVersion.javaVersion,
				StaticVersion.servercacert, StaticVersion.clientcacert,
				StaticVersion.propFileName);

		try

		{
			final Display display = Display.getDefault();

			// The image is loaded relative to this class's package; any failure here is caught
			// below and printed, and main ends without showing a window.
			ImageData sourceData = new ImageData(LdapAdminProfessionalSplashWindowJava.class.getResourceAsStream("images/ADAdminAndReporting_435x260.png"));
			image = new Image(display, sourceData);
			// The constructor runs createContents, which reads arg1 and, in normal mode, queues
			// the license work.
			splashShell = new LdapAdminProfessionalSplashWindowJava(display, SWT.NO_TRIM | SWT.ON_TOP);

			// shape the shell from the image's opaque pixels
			region = new Region();
			final ImageData imageData;
			// With an alpha channel only fully opaque pixels (alpha 255) join the region;
			// otherwise every nonzero pixel of the transparency mask does.
			if ((imageData = image.getImageData()).alphaData != null)
			{
				// One 1x1 rectangle is reused for each pixel; a 435x260 image can add up to
				// 113,100 of them.
				Rectangle pixel = new Rectangle(0, 0, 1, 1);

				for (int y = 0; y < imageData.height; y++)
				{
					for (int x = 0; x < imageData.width; x++)
					{
						if (imageData.getAlpha(x, y) == 255)
						{
							pixel.x = imageData.x + x;

							pixel.y = imageData.y + y;

							region.add(pixel);
						}
					}
				}

			} else

			{
				ImageData mask = imageData.getTransparencyMask();

				Rectangle pixel = new Rectangle(0, 0, 1, 1);

				for (int y = 0; y < mask.height; y++)
				{
					for (int x = 0; x < mask.width; x++)
					{
						if (mask.getPixel(x, y) != 0)
						{
							pixel.x = imageData.x + x;

							pixel.y = imageData.y + y;

							region.add(pixel);
						}
					}
				}

			}

			splashShell.setRegion(region);

			// One listener serves key, mouse and paint events for the shell.
			Listener l = new Listener()

			{
				private int mouseDownX;

				private int mouseDownY;

				public void handleEvent(Event event)

				{
					// Disposing the shell ends the event loop in main; the switch below has no
					// KeyDown case.
					if (event.type == SWT.KeyDown && event.character == SWT.ESC)

					{
						splashShell.dispose();
					}

					switch (event.type)

					{
					case SWT.MouseDown:
						// Only the left button records the grab point, in shell-relative
						// coordinates.
						if (event.button != 1)
						{
							break;
						}
						mouseDownX = event.x;

						mouseDownY = event.y;
						break;

					case SWT.MouseMove:
						if ((event.stateMask & SWT.BUTTON1) == 0)
						{
							break;
						}
						// The new location is the cursor in display coordinates minus the grab
						// point, so the grabbed spot stays under the cursor: grab at (30,40) and
						// cursor at (500,300) moves the shell to (470,260).
						Point p = splashShell.toDisplay(event.x, event.y);

						p.x -= mouseDownX;

						p.y -= mouseDownY;
						splashShell.setLocation(p);
						break;

					case SWT.Paint:
						// Drawn at the same origin used to build the region, so the picture lines
						// up with the shaped outline.
						event.gc.drawImage(image, imageData.x, imageData.y);

						break;
					}
				}
			};

			splashShell.addListener(SWT.KeyDown, l);

			splashShell.addListener(SWT.MouseDown, l);

			splashShell.addListener(SWT.MouseMove, l);

			splashShell.addListener(SWT.Paint, l);

			Monitor primary = splashShell.getDisplay().getPrimaryMonitor();

			Rectangle bounds = primary.getBounds();

			Rectangle rect = splashShell.getBounds();

			// Centers on the primary monitor: a 1920-wide monitor at x 0 and a 602-wide shell give
			// x = 659.
			int x = bounds.x + (bounds.width - rect.width) / 2;

			int y = bounds.y + (bounds.height - rect.height) / 2;

			int xOffset = 0;
			// By default the shell sits 232 pixels below center; on macOS it moves 185 right and
			// 32 down instead.
			int yOffset = 232 * 2;
			String osName = System.getProperty("os.name");
			if (osName.toLowerCase().startsWith("mac"))
			{
				yOffset = 64;
				xOffset = 185;
			}
			splashShell.setLocation(x + xOffset, y + (yOffset / 2));
			splashShell.open();
			splashShell.layout();
			// Runs until the shell is disposed, by Escape, by the license runnable or by the
			// export thread.
			while (!splashShell.isDisposed())

			{
				if (!display.readAndDispatch())

				{
					display.sleep();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Create the shell.
	 * 
	 * @param display
	 * @param style
	 */

	public LdapAdminProfessionalSplashWindowJava(final Display display, int style)

	{
		// Children are created before the FormLayout is set; main calls layout() after open.
		super(display, style);

		createContents();

		setLayout(new FormLayout());
	}

	/**
	 * Create contents of the shell.
	 */

	protected void createContents() {
		try {

			// Any two arguments switch to the log-window mode and skip the progress bar and
			// license work; the job starts only when the first is EXPORT and the second is
			// non-null.
			if (arg1 != null && arg1.length == 2){
				setSize(602, 100);
				final Text text = new Text(this, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
				if (arg1[0] != null
						&& arg1[0].equals("EXPORT")
						&& arg1[1] != null)
				{
					// Kept so the original stream can be restored before the process exits.
					final PrintStream out = System.out;
					if(!text.isDisposed()){
						// The single-byte write appends directly and turns each byte into one
						// char, while the array write hands the append to the UI thread through
						// syncExec; autoflush is on.
						System.setOut(new PrintStream(new OutputStream()
						{
							public void write(int b)
							{
								// append the data as characters to the SWT text
								// box
								text.append(String.valueOf((char) b));
							}

							public void write(final byte[] b, final int off,
									final int len)
							{
								// we have to update the GUI on the SWT thread
								Display.getDefault().syncExec(new Runnable()
								{
									public void run()
									{
										if (!text.isDisposed()) text.append(new String(b, off, len));
									}
								});
							}
						}, true));
					}
					// The job runs off the UI thread so the window keeps repainting; each syncExec
					// blocks this worker until the UI thread has run it.
					Thread th = new Thread(new Runnable()
					{

						public void run()
						{
							try
							{
								// Set before RunScheduler is created; the normal path sets it to
								// false instead.
								CheckForScheduler.jobForScheduler = true;
								new RunScheduler(arg1[1]);
								Display.getDefault().syncExec(new Runnable()
								{

									public void run()
									{
										try
										{
											System.out
													.println("Task Completed, this window will automatically close in 10 seconds..");
										} catch (Exception e)
										{

										}

									}

								});
								try
								{
									// The ten-second wait happens on the worker, so the log stays
									// visible and responsive.
									Thread.sleep(10000);
								} catch (Exception e)
								{

								}
								// Disposal must run on the UI thread; disposing the shell ends
								// main's loop, and System.exit below ends the process regardless.
								Display.getDefault().syncExec(new Runnable()
								{

									public void run()
									{

										if (image != null
												&& !image.isDisposed())
											image.dispose();
										if (text != null && !text.isDisposed())
											text.dispose();
										if (splashShell != null
												&& !splashShell.isDisposed())
											splashShell.dispose();
									}

								});
								System.setOut(out);
								System.exit(0);
							} catch (Exception e)
							{
								// On failure the original stream is restored and the process exits
								// with status 1.
								System.setOut(out);
								e.printStackTrace();
								System.exit(1);
							}

						}

					});
					th.start();

				}
				FormData fd_log = new FormData();
				fd_log.top = new FormAttachment(0, 10);

				text.setBackground(Display.getCurrent().getSystemColor(
						SWT.COLOR_WHITE));

				text.setLayoutData(fd_log);

				// Pins the text to a 602x100 area at the bottom right, matching the shell size set
				// above.
				FormData fd_grp_envars = new FormData();
				fd_grp_envars.top = new FormAttachment(100, -100);
				fd_grp_envars.bottom = new FormAttachment(100, 0);
				fd_grp_envars.right = new FormAttachment(100, 0);
				fd_grp_envars.left = new FormAttachment(100, -602);
				text.setLayoutData(fd_grp_envars);
				return;

			}

			// Normal start: a 602x10 strip that holds only the progress bar.
			setSize(602, 10);

			
			CheckForScheduler.jobForScheduler = false;
			progressBar = new ProgressBar(this, SWT.SMOOTH);
			
			String osName = System.getProperty("os.name");
			// On macOS the bar is hidden and the strip shrinks to 200x10.
			if (osName.toLowerCase().startsWith("mac"))
			{
				setSize(200, 10);
				progressBar.setVisible(false);
			}	
		
			progressBar.setBackground(Display.getCurrent().getSystemColor(
					SWT.COLOR_WHITE));
			
			FormData fd_progressBar = new FormData();
			fd_progressBar.top = new FormAttachment(100, -12);
			fd_progressBar.bottom = new FormAttachment(100, 0);
			fd_progressBar.right = new FormAttachment(100, 0);
			fd_progressBar.left = new FormAttachment(100, -602);
			// Three steps: 1 now, 2 when the queued runnable starts, 3 just before the main window
			// opens.
			progressBar.setMaximum(3);
			progressBar.setLayoutData(fd_progressBar);
			progressBar.setSelection(1);

			// asyncExec defers the license work until main's event loop runs, so the splash is
			// already open and visible.
			Display.getDefault().asyncExec(new Runnable()
			{

				public void run()
				{

					progressBar.setSelection(2);
					ReadWriteFileSingleton.instance();
					// A deactivated license closes and disposes the splash.
					if (ReadWriteFileSingleton.getActivationObject().licenseDeactivated) {
						splashShell.close();
						splashShell.dispose();						
					}

					long days = VerifyLicense.verifyLic(browserFlag);
					// Days of zero or fewer, other than -33333333, lead to the trial-expired
					// wizard; e.g. 0 gives the wizard, while 12 or -33333333 go to the else
					// branch.
					if (!(days > 0) && (days != -33333333)) {
						String msg = LicenseWizardPage1.TRIAL_PERIOD_OVER;
						LicenseWizard trialPeriodOver = new LicenseWizard(msg, false, false, false);
						// Modeless, resizable, titled wizard whose first size is 720x780 on
						// Windows and 760x830 elsewhere; open returns its button code.
						AdvLdapMainApp.licenseDialog = new WizardDialog(splashShell, trialPeriodOver) {
							public int getShellStyle() { return SWT.CLOSE | SWT.MODELESS | SWT.RESIZE | SWT.BORDER | SWT.TITLE; }

							protected Point getInitialSize() {
								if(AdvLdapMainApp.windowsPlatform)
									return new Point(720, 780);
								else
									return new Point(760, 830);
							}
						};
						trialPeriodOver.setWindowTitle("Trial Period is Expired, Please Register " +
								StaticVersion.ldapAdminToolSpecificString);
						int i = AdvLdapMainApp.licenseDialog.open();
						if(i == Dialog.CANCEL && AdvLdapMainApp.licenseDialogPage2 == false) {
							splashShell.close();
							splashShell.dispose();
						}
						
						ReadWriteFileSingleton.instance();
						// When preferences no longer mark a trial, the license is checked again
						// and the main window opens.
						if(!ReadWriteFileSingleton.preferences.trialVersion)
						{
							days = VerifyLicense.verifyLic(browserFlag);							
							long actDays = getLicenseActivationDate(days);
							boolean daysKnown = false;
							if(actDays != -33333333)
							{
								daysKnown = true;
							}
							AdvLdapMainApp hj = new AdvLdapMainApp(splashShell, browserFlag, days,
									daysKnown, actDays, region, image, "Acme LDAP Admin Tool Professional Edition");
							hj.setBlockOnOpen(true);
							progressBar.setSelection(3);
							hj.open();
							// hj.open blocks; once it returns, the whole Display is disposed,
							// ending the UI.
							Display.getCurrent().dispose();
						}
					} else {
						
						long actDays = getLicenseActivationDate(days);
						boolean daysKnown = false;
						if(actDays != -33333333)
						{
							daysKnown = true;
						}
						// For example, days 5 gives actDays -33333333 from
						// getLicenseActivationDate, so daysKnown is false and the main window
						// opens directly.
						if ((actDays > 0) || (actDays == -33333333))
						{
							AdvLdapMainApp hj = new AdvLdapMainApp(splashShell,
									browserFlag, days, daysKnown, actDays, region, image,
									"Acme LDAP Admin Tool Professional Edition");
							hj.setBlockOnOpen(true);
							progressBar.setSelection(3);
							hj.open();
							Display.getCurrent().dispose();
						} else if (actDays <= 0 && actDays != -33333333){
							String msg = "";
							LicenseWizard actPeriodOver = new LicenseWizard(msg, false, true, true);
							AdvLdapMainApp.licenseDialog = new WizardDialog(splashShell, actPeriodOver) {
								public int getShellStyle() { return SWT.CLOSE | SWT.MODELESS | SWT.RESIZE | SWT.BORDER | SWT.TITLE; }

								protected Point getInitialSize() {
									if(AdvLdapMainApp.windowsPlatform)
										return new Point(720, 780);
									else
										return new Point(760, 830);
								}
							};
							actPeriodOver.setWindowTitle("Activation Period is Expired, Please activate " +
									StaticVersion.ldapAdminToolSpecificString + " License");
							// Cancel closes the splash; otherwise the main window opens only if
							// the activation object now reports activation.
							int i = AdvLdapMainApp.licenseDialog.open();
							System.out.println("What pressed: " + i);
							if(i == Dialog.CANCEL) {
								splashShell.close();
								splashShell.dispose();
								return;
							}
							if(ReadWriteFileSingleton.getActivationObject().licenseActivated) {
								days = VerifyLicense.verifyLic(browserFlag);
								// Opened with daysKnown false and actDays -33333333 after a fresh
								// verification.
								AdvLdapMainApp hj = new AdvLdapMainApp(splashShell,
										browserFlag, days, false, -33333333, region, image,
										"Acme LDAP Admin Tool Professional Edition");
								hj.setBlockOnOpen(true);
								progressBar.setSelection(3);
								hj.open();
								Display.getCurrent().dispose();
							}
						}						
					}
				}
			});

		} catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Without this override, Shell's constructor throws because this class extends it.
	 */
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	/**
	 * Returns -33333333 unless days is exactly -33333333 and the license is not activated; in that
	 * case it returns CommonUtil.getTrialDays of the stored start date.
	 */
	public static long getLicenseActivationDate(long days) {
		long actDays = -33333333;
		if(days == -33333333) {
			ActivationObject actObj = ReadWriteFileSingleton.getActivationObject();			
			if(!actObj.licenseActivated) {
				if(actObj.getStartDate() == null) {
					// On the first call the current date is written into the activation object, so
					// later calls count from it.
					actObj.setStartDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
				}
				Date startDate = new Date(System.currentTimeMillis());
				// A start date that fails to parse falls back to the current time.
				try {
					startDate = EncryptDecryptWithDate.sdformat.parse(actObj.getStartDate());
				} catch (Exception e1) {
					
				}
				days = CommonUtil.getTrialDays(startDate);
				actDays = days;
				System.out.println("Activation Days Remaining:" + days);
			}

		}
		return actDays;
	}	

}
