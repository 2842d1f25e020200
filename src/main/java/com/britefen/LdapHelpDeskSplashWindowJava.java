/*
 * Starts the desktop application behind a shaped splash window, or runs a scheduled export job in
 * a small console window. main routes a two-argument "EXPORT" run on non-Windows systems straight
 * to the scheduler. Otherwise it fills StaticVersion with product strings and file paths, then
 * builds the splash shell, whose constructor reads the static arg1 that main sets first. With two
 * arguments, standard output is shown in a text box while a background thread runs the job and
 * exits. Otherwise a progress bar is shown and license checks are queued on the UI thread, ending
 * in a license wizard or the main window, which reuses the static image and region.
 */
package com.britefen;

import com.britefen.license.ActivationObject;
import com.britefen.license.LicenseWizard;
import com.britefen.license.LicenseWizardPage1;
import com.britefen.scheduler.LPlusScheduler;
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

public class LdapHelpDeskSplashWindowJava extends Shell {
	/**
	 * Static so the queued license runnable can step it; it moves 1, 2, 3 against a maximum of 3.
	 */
	static ProgressBar progressBar;
	/**
	 * Shared by the drag listener, the export thread and the license runnable, which all dispose
	 * or move it.
	 */
	static LdapHelpDeskSplashWindowJava splashShell;
	public static boolean browserFlag=false;
	public static Image image;
	public static Region region;
	/**
	 * Set by main before the shell is constructed, because createContents reads it to choose
	 * between the console and splash layouts.
	 */
	public static String[] arg1;
	public static String osName = System.getProperty("os.name");
	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		arg1 = args;
		// Only non-Windows EXPORT runs skip the GUI; on Windows the same arguments reach
		// createContents, which runs the job inside the text-window branch.
		if(args!=null && args.length==2 && args[0]!=null && args[0].equals("EXPORT") && !osName.toLowerCase().startsWith("win")){
			LPlusScheduler.main(args);
			return;
		}
		// These values are set before setStrings and the path building below, which read them.
		StaticVersion.ldapAdminToolSpecificString="LDAP Plus AD Help Desk Professional Tool";		
		StaticVersion.ldapAdminToolDirectoryString="LdapAdminHelpDeskTool";
		StaticVersion.advLdap=".advAdminHelpDeskLdap";
		StaticVersion.ldapAdminLogs="LdapAdminHelpDeskLogs";
		StaticVersion.admintoollogs="ldapHelpDesklogs";
		StaticVersion.appName="AdminToolHelpDeskTool";
		StaticVersion.schedulerClassName="com.britefen.scheduler.LPlusScheduler";
		StaticVersion.BritefenAdminIcon_16x16="images/BritefenHelpDeskIcon_16x16.ico";
		StaticVersion.helpPrefix="http://help.vendor.example/ldapplusadhelp/index.jsp?topic=/LdapAdminHelp/";
		StaticVersion.setStrings(StaticVersion.ldapAdminToolSpecificString,
				StaticVersion.ldapAdminToolDirectoryString,StaticVersion.advLdap,
				StaticVersion.ldapAdminLogs,StaticVersion.admintoollogs,
				StaticVersion.appName,StaticVersion.BritefenAdminIcon_16x16,StaticVersion.helpPrefix);
		StaticVersion.javaVersion = true;
		// The certificate and property paths are built from userHome and directoryName as they
		// stand after setStrings.
		StaticVersion.servercacert = StaticVersion.userHome + File.separator
		+ StaticVersion.directoryName + File.separator + "jcacert";
		StaticVersion.clientcacert = StaticVersion.userHome + File.separator
		+ StaticVersion.directoryName + File.separator + "jclientcacert";
		StaticVersion.propFileName = StaticVersion.userHome + File.separator
		+ StaticVersion.directoryName + File.separator
		+ StaticVersion.directoryNameJ + ".txt";
		StaticVersion.setJavaStrings(StaticVersion.versionNumber,
				StaticVersion.updateVersionNumber, StaticVersion.javaVersion,
				StaticVersion.servercacert, StaticVersion.clientcacert,
				StaticVersion.propFileName);
		try {
			Display display = Display.getDefault();
			// The splash image is a classpath resource beside this class; any failure loading it
			// lands in the catch below, which exits.
			ImageData idt = new ImageData(LdapHelpDeskSplashWindowJava.class
					.getResourceAsStream("images/LDAPPlusADHelp_435x260.png"));
			image = new Image(display, idt);
			// The constructor calls createContents, so arg1 must already be assigned at this
			// point.
			splashShell = new LdapHelpDeskSplashWindowJava(display, SWT.NO_TRIM | SWT.ON_TOP);
			// Shape the shell to the opaque pixels of the splash image
			region = new Region();
			ImageData imageData = image.getImageData();
			// With per-pixel alpha, only fully opaque pixels join the shell shape; a pixel with
			// alpha 254 is left out and becomes click-through.
			if (imageData.alphaData != null) {
				// One 1x1 rectangle is reused for every pixel, since add uses its current
				// coordinates at each call.
				Rectangle pixel = new Rectangle(0, 0, 1, 1);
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
				// Without alpha data, the transparency mask decides: any nonzero mask pixel is
				// added to the region.
				ImageData mask = imageData.getTransparencyMask();
				Rectangle pixel = new Rectangle(0, 0, 1, 1);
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
			splashShell.setRegion(region);

			// A single listener serves four event types; lastX and lastY are fields of this
			// anonymous class so the press offset survives between MouseMove events.
			final Listener labelListener = new Listener() {
				public void handleEvent(Event event) {
					if (event.type == SWT.KeyDown)
						if (event.character == SWT.ESC)
							splashShell.dispose();
					// Only the left button starts a drag; the press point is kept in shell
					// coordinates.
					if (event.type == SWT.MouseDown && event.button == 1) {
						lastX = event.x;
						lastY = event.y;
					}
					if (event.type == SWT.MouseMove) {
						if ((event.stateMask & SWT.BUTTON1) != 0) {
							// Example: pressing at (10, 20) and dragging until that point maps to
							// (510, 320) on the display moves the shell to (500, 300), so the
							// grabbed spot stays under the pointer.
							Point pt = splashShell.toDisplay(event.x, event.y);
							pt.x = pt.x - lastX;
							pt.y = pt.y - lastY;
							splashShell.setLocation(pt);
						}
					}
					if (event.type == SWT.Paint) {
						// The trimless shell has no other content, so the image is drawn on each
						// paint.
						event.gc.drawImage(image, imageData.x, imageData.y);
					}
				}

				private int lastX, lastY;
			};

			splashShell.addListener(SWT.KeyDown, labelListener);
			splashShell.addListener(SWT.MouseDown, labelListener);
			splashShell.addListener(SWT.MouseMove, labelListener);
			splashShell.addListener(SWT.Paint, labelListener);

			Monitor primary = splashShell.getDisplay().getPrimaryMonitor();
			Rectangle bounds = primary.getBounds();
			Rectangle rect = splashShell.getBounds();
			// Centres the shell on the primary monitor; a 602-wide shell on a 1920-wide monitor at
			// x 0 gets x = 659.
			int x = bounds.x + (bounds.width - rect.width) / 2;
			int y = bounds.y + (bounds.height - rect.height) / 2;

			// The vertical offset is halved when applied: 232 pixels below centre by default, or
			// 32 down and 185 right on macOS.
			int drawImageY = 464;
			int drawImageX = 0;

			String osName = System.getProperty("os.name");
			if (osName.toLowerCase().startsWith("mac")) {
				drawImageY = 64;
				drawImageX = 185;
			}

			splashShell.setLocation(x + drawImageX, y + drawImageY / 2);

			splashShell.open();
			splashShell.layout();
			// Runs the event loop until the shell is disposed by ESC, the license outcome or the
			// export thread.
			while (!splashShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			// Any failure while building the splash is printed and ends the process.
			e.printStackTrace();
			// Any failure while building the splash exits with status 0.
			System.exit(0);
		}
	}

	/**
	 * Create the shell.
	 * 
	 * @param display
	 * @param style
	 */
	public LdapHelpDeskSplashWindowJava(Display display, int style) {
		super(display, style);
		// Contents are created before the FormLayout is set; their FormData takes effect when main
		// calls layout().
		createContents();
		setLayout(new FormLayout());
	}

	/**
	 * Create contents of the shell.
	 * 
	 */
	protected void createContents() {
		try {
			// Two arguments select the console window; if the first is not "EXPORT", only an empty
			// text box is shown and no job runs.
			if (arg1 != null && arg1.length == 2){
					// The 602x100 size matches the -602 and -100 offsets of the FormData below, so
					// the text box fills the shell.
					setSize(602, 100);
					final Text text = new Text(this, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
					if(arg1[0]!=null && arg1[0].equals("EXPORT") && arg1[1]!=null){
						// The original stream is kept so it can be restored before each exit
						// below.
						final PrintStream out = System.out;
						// Redirect standard output into the text field while the job runs
						if (!text.isDisposed()) {
							// Array writes are passed to the UI thread through syncExec and
							// re-check disposal; single-byte writes append directly; autoflush is
							// on.
							System.setOut(new PrintStream(new OutputStream() {
								@Override
								public void write(int b) {
									text.append(String.valueOf((char) b));
								}

								@Override
								public void write(final byte[] b, final int off, final int len) {
									Display.getDefault().syncExec(new Runnable() {
										@Override
										public void run() {
											if (!text.isDisposed()) text.append(new String(b, off, len));
										}
									});
								}
							}, true));
						}
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// Marks the process as running a scheduled job; the splash
									// branch sets the same flag to false.
									CheckForScheduler.jobForScheduler=true;
									// Code after this treats the constructor's return as the end
									// of the job.
									new RunScheduler(arg1[1]);
									Display.getDefault().syncExec(new Runnable() {
										@Override
										public void run() {
											try {
												System.out.println("Task Completed, this window will automatically close in 10 seconds..");
											} catch (Exception e) {
												System.setOut(out);
												System.exit(0);
											}
										}
									});
									try {
										// The ten-second pause matches the message printed just
										// before it; an interrupt only shortens it.
										Thread.sleep(10000);
									} catch (Exception e1) {
									}
									// SWT resources belong to the UI thread, so image, text and
									// shell are disposed through syncExec.
									Display.getDefault().syncExec(new Runnable() {
										@Override
										public void run() {
											if (image != null && !image.isDisposed())
												image.dispose();
											if (text != null && !text.isDisposed())
												text.dispose();
											if (splashShell != null && !splashShell.isDisposed())
												splashShell.dispose();
										}
									});
									System.setOut(out);
									// Success exits with 0; an exception in the job restores
									// stdout, prints the trace there and exits with 1.
									System.exit(0);
								} catch (Exception e) {
									System.setOut(out);
									e.printStackTrace();
									System.exit(1);
									return;
								}
							}
						});
						t.start();
					}
					FormData textFD = new FormData();
					textFD.top = new FormAttachment(0,10);
					text.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
					text.setLayoutData(textFD);
					
					// Attaches the text box to the bottom-right corner, 602 wide and 100 high.
					FormData fd = new FormData();
					fd.top = new FormAttachment(100, -100);
					fd.bottom = new FormAttachment(100, 0);
					fd.right = new FormAttachment(100, 0);
					fd.left = new FormAttachment(100, -602);
					text.setLayoutData(fd);
			}else{
				setSize(602, 10);
				
				CheckForScheduler.jobForScheduler=false;
	
				progressBar = new ProgressBar(this, SWT.SMOOTH);
				String osName = System.getProperty("os.name");
				// On macOS the shell shrinks to 200x10 and the bar is hidden.
				if (osName.toLowerCase().startsWith("mac")) {
					setSize(200, 10);
					progressBar.setVisible(false);
				}
		
				progressBar.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
	
				FormData fd = new FormData();
				// The bar spans 602 pixels across the bottom 12 pixels of the shell.
				fd.top = new FormAttachment(100, -12);
				fd.bottom = new FormAttachment(100, 0);
				fd.right = new FormAttachment(100, 0);
				fd.left = new FormAttachment(100, -602);
				progressBar.setMaximum(3);
				progressBar.setLayoutData(fd);
				progressBar.setSelection(1);
				// Queued work runs only after main opens the shell and enters its event loop, so
				// the splash is visible during the checks.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						progressBar.setSelection(2);
						ReadWriteFileSingleton.instance();
						// When the stored activation is marked deactivated, the splash is closed
						// and disposed.
						if(!ReadWriteFileSingleton.getActivationObject().licenseDeactivated){
						}else{
							splashShell.close();
							splashShell.dispose();
						}
						long licenseStatus = VerifyLicense.verifyLic(browserFlag);
						// A status of zero or below means the trial is over; -33333333 is excluded
						// and falls to the activation branch.
						if(licenseStatus<=0 && licenseStatus!=-33333333L){
							// Trial period is over: ask the user to register
							String message = LicenseWizardPage1.TRIAL_PERIOD_OVER;
							LicenseWizard lw = new LicenseWizard(message,
									false,false,false);
							// The dialog is stored on AdvLdapMainApp; it uses dialog trim with
							// resize and opens at 720x780 on Windows, 760x830 elsewhere.
							AdvLdapMainApp.licenseDialog = new WizardDialog(splashShell, lw) {
								public int getShellStyle() {
									int shellStyle=SWT.DIALOG_TRIM;
									shellStyle |= SWT.RESIZE;
									return shellStyle;
								}
								protected Point getInitialSize() {
									if(AdvLdapMainApp.windowsPlatform){
										return new Point(720, 780);
									}
									return new Point(760, 830);
								}
								
							};
							lw.setWindowTitle("Trial Period is Expired, Please Register "+StaticVersion.ldapAdminToolSpecificString);
							int whatPressed = AdvLdapMainApp.licenseDialog.open();
							// In JFace, return code 1 is Window.CANCEL; the splash closes unless
							// licenseDialogPage2 is set.
							if(whatPressed==1 && !AdvLdapMainApp.licenseDialogPage2){
								splashShell.close();
								splashShell.dispose();
							}
							
							ReadWriteFileSingleton.instance();
							// A still-trial preference stops here without opening the main window.
							if(ReadWriteFileSingleton.preferences.trialVersion){
								return;
							}else{
								// Once registered, the license is checked again and the activation
								// countdown derived from the new status.
								licenseStatus = VerifyLicense.verifyLic(browserFlag);
								long activationDaysRemain = getLicenseActivationDate(licenseStatus);
								boolean activatedLicense=false;
								if(activationDaysRemain!=-33333333L){
									activatedLicense = true;
								}
								AdvLdapMainApp window = 
									new AdvLdapMainApp(splashShell,browserFlag,licenseStatus,activatedLicense,activationDaysRemain,
											region, 
										image, 
										"Acme LDAP Plus AD Help Desk Professional Tool");
								// Blocking open runs the main window's own event loop; once it
								// returns, the display is disposed.
								window.setBlockOnOpen(true);
								progressBar.setSelection(3);
								window.open();
								Display.getCurrent().dispose();
							}
						}else{
							long activationDaysRemain = getLicenseActivationDate(licenseStatus);
							boolean activatedLicense=false;
							if(activationDaysRemain!=-33333333L){
								activatedLicense = true;
							}
							// An activation count of zero or below, other than -33333333, means
							// activation is overdue.
							if(activationDaysRemain<=0 && activationDaysRemain!=-33333333L){
								// Activation period is over: ask the user to activate
								String message = "";
								LicenseWizard lw = new LicenseWizard(message,
										false,true,true);
								AdvLdapMainApp.licenseDialog = new WizardDialog(splashShell, lw) {
									public int getShellStyle() {
										int shellStyle=SWT.DIALOG_TRIM;
										shellStyle |= SWT.RESIZE;
										return shellStyle;
									}
									protected Point getInitialSize() {
										if(AdvLdapMainApp.windowsPlatform){
											return new Point(720, 780);
										}
										return new Point(760, 830);
									}
									
								};
								lw.setWindowTitle("Activation Period is Expired, Please activate "+StaticVersion.ldapAdminToolSpecificString+" License");
								int whatPressed = AdvLdapMainApp.licenseDialog.open();
								// The return code is printed to standard output before being
								// checked.
								System.out.println("What pressed: "+whatPressed);
								if(whatPressed==1){
									splashShell.close();
									splashShell.dispose();
									return;
								}
								
								// The main window opens only if the wizard recorded an activation;
								// otherwise the queued work ends here.
								if(ReadWriteFileSingleton.getActivationObject().licenseActivated){
									licenseStatus = VerifyLicense.verifyLic(browserFlag);
									AdvLdapMainApp window = 
										new AdvLdapMainApp(splashShell,browserFlag,licenseStatus,false,-33333333L,
												region, 
												image, 
												"Acme LDAP Plus AD Help Desk Professional Tool");
									window.setBlockOnOpen(true);
									progressBar.setSelection(3);
									window.open();
									Display.getCurrent().dispose();
								}
							}else{
								// A valid license with time left, or no activation countdown,
								// opens the main window directly.
								AdvLdapMainApp window = 
									new AdvLdapMainApp(splashShell,browserFlag,licenseStatus,activatedLicense,activationDaysRemain,
											region, 
											image, 
											"Acme LDAP Plus AD Help Desk Professional Tool");
								window.setBlockOnOpen(true);
								progressBar.setSelection(3);
								window.open();
								Display.getCurrent().dispose();
							}
						}
						
					}
				});
			}
		} catch (Exception e) {
			// Only exceptions raised while building contents are caught; the queued runnable runs
			// later, outside this try.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the days remaining for an activation
	 */
	public static long getLicenseActivationDate(long daysRemain){
		// -33333333 is the marker for "no activation countdown" and is what most paths return.
		long activationDays = -33333333L;
		// The countdown applies only when the license status itself is the marker; a status of 25,
		// for example, returns -33333333 at once.
		if(daysRemain!=-33333333L){
			return activationDays;
		}
		ActivationObject activationObj = ReadWriteFileSingleton.getActivationObject();
		// An already activated license has no countdown.
		if(activationObj.licenseActivated){
			return activationDays;
		}
		// On first use, today's date, formatted with sdformat, is stored as the activation start
		// date.
		if(activationObj.getStartDate()==null){
			String startDate = EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis()));
			activationObj.setStartDate(startDate);
		}
		String startDate = activationObj.getStartDate();
		Date conDate = new Date(System.currentTimeMillis());
		try {
			// If the stored date fails to parse, the current time is used as the start.
			conDate = EncryptDecryptWithDate.sdformat.parse(startDate);
		} catch (Exception e) {}
		activationDays = CommonUtil.getTrialDays(conDate);
		System.out.println("Activation Days Remaining:"+activationDays);
		return activationDays;
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
