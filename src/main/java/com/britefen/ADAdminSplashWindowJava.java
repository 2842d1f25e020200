/*
 * Starts the desktop application and decides, from the command-line arguments, whether to run a
 * scheduled export or open the interactive tool. main fills StaticVersion with the product's
 * strings and file paths, builds a borderless, always-on-top shell cut to the opaque pixels of a
 * splash image, centres it and runs the SWT event loop until that shell is disposed. The
 * constructor calls createContents, which picks one of two modes from arg1. With two arguments
 * starting with "EXPORT", it sends System.out into a text box, runs a scheduler job on a worker
 * thread and exits the process. Otherwise it shows a progress bar and queues a UI task that checks
 * the license, may show a license wizard, and then opens the main application window.
 */
package com.britefen;

import com.britefen.license.ActivationObject;
import com.britefen.license.LicenseWizard;
import com.britefen.license.LicenseWizardPage1;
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

public class ADAdminSplashWindowJava extends Shell 
{
	/**
	 * Shared with the queued license task, which moves it through steps 1, 2 and 3 out of a
	 * maximum of 3.
	 */
	static ProgressBar progressBar;
	/**
	 * The single splash shell, reached from the event listener and from runnables that run later.
	 */
	static ADAdminSplashWindowJava splashWindow;
	/**
	 * Passed unchanged to verifyLic and AdvLdapMainApp; no code here sets it to true.
	 */
	public static boolean browserFlag = false;
	/**
	 * Kept static so the image and region can be handed to AdvLdapMainApp, and the image disposed
	 * in export mode.
	 */
	public static Image image;
	public static Region region;
	/**
	 * Set by main before the shell is constructed, because createContents reads it from inside the
	 * constructor.
	 */
	public static String[] arg1;
	public static void main(String args[])
	{
		try
		{
			ADAdminSplashWindowJava.arg1 = args;
			StaticVersion.ldapAdminToolSpecificString = "AD Admin Tool";
			StaticVersion.ldapAdminToolDirectoryString = "ADAdminTool";
			StaticVersion.advLdap = ".advAdTool";
			StaticVersion.ldapAdminLogs = "AdAdminLogs";
			StaticVersion.admintoollogs = "adAdminlogs";
			StaticVersion.appName = "AdAdminTool";
			StaticVersion.BritefenAdminIcon_16x16 = "images/BritefenADAdminToolIcon_16x16.ico";
			StaticVersion.helpPrefix = "http://www.tool-vendor.example/adadmintoolhelp/index.jsp?topic=/LdapAdminHelp/";
			StaticVersion.setStrings(StaticVersion.ldapAdminToolSpecificString,StaticVersion.ldapAdminToolDirectoryString,StaticVersion.advLdap,StaticVersion.ldapAdminLogs,StaticVersion.admintoollogs,StaticVersion.appName,
					StaticVersion.BritefenAdminIcon_16x16,StaticVersion.helpPrefix);
			StaticVersion.javaVersion = true;
			// Each path joins userHome, directoryName and a file name with the platform separator,
			// for example home/dir/jcacert.
			StaticVersion.servercacert = StaticVersion.userHome+File.separator+StaticVersion.directoryName+File.separator+"jcacert";
			StaticVersion.clientcacert = StaticVersion.userHome+File.separator+StaticVersion.directoryName+File.separator+"jclientcacert";
			StaticVersion.propFileName = StaticVersion.userHome+File.separator+StaticVersion.directoryName+File.separator+StaticVersion.directoryNameJ+".txt";
			StaticVersion.setJavaStrings(StaticVersion.versionNumber, StaticVersion.updateVersionNumber, StaticVersion.javaVersion, StaticVersion.servercacert,StaticVersion.clientcacert,StaticVersion.propFileName);
			Display display = Display.getDefault();
			ImageData splashData;
			ImageData imageData;
			imageData = new ImageData(ADAdminSplashWindowJava.class.getResourceAsStream("images/ADAdminAndReporting_435x260.png"));
			image = new Image(display, imageData);
            // In normal mode this constructor queues the license task with asyncExec, so that task
            // runs later from the event loop, after the shell is opened.
            splashWindow = new ADAdminSplashWindowJava(display, SWT.NO_TRIM | SWT.ON_TOP);
            region = new Region();
            // Shape the shell to the opaque pixels of the splash image
            if ((splashData = image.getImageData()).alphaData != null) 
            {
                final Rectangle pixel = new Rectangle(0, 0, 1, 1);
                for (int y = 0; y < splashData.height; y++) 
                {
                    for (int x = 0; x < splashData.width; x++) 
                    {
                        if (splashData.getAlpha(x, y) == 255) 
                        {
                            pixel.x = splashData.x + x;
                            pixel.y = splashData.y + y;
                            region.add(pixel);
                        }
                    }
                }
            }
            else 
            {
                // An image without an alpha channel uses its transparency mask instead, where any
                // nonzero mask pixel counts as opaque.
                final ImageData originalAlphaData = splashData.getTransparencyMask();
                final Rectangle pixel = new Rectangle(0, 0, 1, 1);
                for (int y = 0; y < originalAlphaData.height; y++) 
                {
                    for (int x = 0; x < originalAlphaData.width; x++) 
                    {
                        if (originalAlphaData.getPixel(x, y) != 0) 
                        {
                            pixel.x = splashData.x + x;
                            pixel.y = splashData.y + y;
                            // Add this pixel to the splash screen region.
                            region.add(pixel);
                        }
                    }
                }
            }
			// Clips the shell to the collected pixels, so the transparent parts of the image show
			// the desktop behind it.
			splashWindow.setRegion(region);
			Listener listener = new Listener()
			{
				// Where inside the shell the left button was pressed, so dragging keeps that point
				// under the cursor.
				private int dragStartX, dragStartY;
				@Override
				public void handleEvent(Event event) 
				{
					// Escape disposes the shell, which ends the event loop in main.
					if(event.type == SWT.KeyDown && event.character == '\u001b')
					{
						splashWindow.dispose();
					}
					if (event.type ==  SWT.MouseDown && event.button == 1) 
					{
						dragStartX = event.x;
						dragStartY = event.y;
					}
					if (event.type ==  SWT.MouseMove && (event.stateMask & SWT.BUTTON1) != 0) 
					{
						// Converts the mouse position to screen coordinates and subtracts the grab
						// offset. For example, a press at (40,20) with the mouse now at screen
						// (500,300) moves the shell to (460,280).
						Point location = splashWindow.toDisplay(event.x, event.y);
						location.x -= dragStartX;
						location.y -= dragStartY;
						splashWindow.setLocation(location);
					}
					if (event.type ==  SWT.Paint) 
					{
	                        // Painting the image is enough to draw the splash, because the region
	                        // already hides everything outside its opaque pixels.
	                        event.gc.drawImage(image, splashData.x, splashData.y);
					}
				}
			};
			splashWindow.addListener(SWT.KeyDown, listener);
			splashWindow.addListener(SWT.MouseDown, listener);
			splashWindow.addListener(SWT.MouseMove, listener);
			splashWindow.addListener(SWT.Paint, listener);
			Monitor primary = splashWindow.getDisplay().getPrimaryMonitor();
			Rectangle bounds = primary.getBounds();
			Rectangle rect = splashWindow.getBounds();
			// Centres the shell on the primary monitor. For example, a 1920-wide screen and a
			// 602-wide shell give x = (1920-602)/2 = 659.
			int x = bounds.x + (bounds.width - rect.width) / 2;
			int y = bounds.y + (bounds.height - rect.height) / 2;
			// After centring, the shell is shifted down by 232 pixels, or on macOS right by 185
			// and down by 32.
			int tempHeight = 464;
			int mainSense = 0;
			String system = System.getProperty("os.name");
			if(system.toLowerCase().startsWith("mac"))
			{
				tempHeight = 64;
				mainSense = 185;
			}
			splashWindow.setLocation(x + mainSense, y + tempHeight/2);
			splashWindow.open();
			splashWindow.layout();
			// Returns only once the shell is disposed: by Escape, by the export thread, or by the
			// license task.
			while (!splashWindow.isDisposed())
			{
				if(!display.readAndDispatch())
				{
					display.sleep();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public ADAdminSplashWindowJava(Display parent, int style)
	{
		// createContents runs before the FormLayout is set; the children's FormData takes effect
		// when layout() is called in main.
		super(parent, style);
		createContents();
		FormLayout layout = new FormLayout();
		this.setLayout(layout);
	}
	protected void createContents()
	{
		try
		{
			// Export mode needs exactly two arguments; any other count takes the normal path
			// below.
			if(arg1 != null && arg1.length == 2)
			{
				this.setSize(602, 100);
				Text t = new Text(this,SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
				final PrintStream originalOut = System.out;
				// With two arguments whose first is not "EXPORT", only the text box is laid out
				// and the method returns, with no progress bar and no license check.
				if(arg1[0] != null && arg1[0].equals("EXPORT") && arg1[1] != null)
				{
					if (!t.isDisposed()) 
					{
						final Text outputText = t;
						// The single-byte write touches the widget directly, so it relies on being
						// called from the UI thread. The array write goes through syncExec so the
						// worker thread can print.
						OutputStream out = new OutputStream() 
						{
							@Override
							public void write(int b) 
							{
								outputText.append(String.valueOf((char) b));
							}
							@Override
							public void write(final byte[] b, final int offset, final int len) 
							{
								// syncExec blocks the printing thread until the UI thread has
								// appended the text.
								Display.getDefault().syncExec(new Runnable() {
									@Override
									public void run() 
									{
										if (!outputText.isDisposed()) outputText.append(new String(b, offset, len));
									}
								});
							}
						};
						// Auto-flush makes each println reach the text box at once.
						System.setOut(new PrintStream(out, true));
					}
					Runnable runThis = new Runnable()
					{
						@Override
						public void run() 
						{
								try 
								{
									CheckForScheduler.jobForScheduler = true;
									// Runs on this worker thread, which keeps the event loop free
									// to paint the job's output.
									new RunScheduler(arg1[1]);
									Display.getDefault().syncExec(new Runnable()
									{
										@Override
										public void run() 
										{
											try 
											{
												System.out.println("Task Completed, this window will automatically close in 10 seconds..");
											}
											catch (Exception e)
											{
											}
										}
									});
									try
									{
										// Keeps the completion message on screen for 10 seconds
										// before the window closes.
										Thread.sleep(10000);
									}
									catch(Exception e)
									{
									}
									// Widgets are disposed on the UI thread; disposing the shell
									// lets the loop in main finish.
									Display.getDefault().syncExec(new Runnable()
									{
										@Override
										public void run() 
										{
											if(image != null && !image.isDisposed())
											{
												image.dispose();
											}
											if(t != null && !t.isDisposed())
											{
												t.dispose();
											}
											if(splashWindow != null && !splashWindow.isDisposed())
											{
												splashWindow.dispose();
											}
										}
									});
									// Restores the original stream before exiting, with code 0 on
									// success or 1 after any exception.
									System.setOut(originalOut);
									System.exit(0);
								} 
								catch (Exception e) 
								{
									System.setOut(originalOut);
									e.printStackTrace();
									System.exit(1);
								}
							}
						};
						Thread t1 = new Thread(runThis);
						t1.start();
					}

				FormData data = new FormData();
				data.top = new FormAttachment(0,10);
				t.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
				t.setLayoutData(data);
				FormData data1 = new FormData();
				data1.top = new FormAttachment(100,-12);
				data1.bottom = new FormAttachment(100, 0);
				data1.right = new FormAttachment(100, 0);
				data1.left = new FormAttachment(100, -602);
				t.setLayoutData(data1);
				return;
			}
			this.setSize(602, 10);
			CheckForScheduler.jobForScheduler = false;
			progressBar = new ProgressBar(this, SWT.SMOOTH);
			String system = System.getProperty("os.name");
			// On macOS the shell is narrower and the progress bar is hidden.
			if(system.toLowerCase().startsWith("mac"))
			{
				this.setSize(200, 10);
				progressBar.setVisible(false);
			}
			progressBar.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
			FormData data = new FormData();
			data.top = new FormAttachment(100,-12);
			data.bottom = new FormAttachment(100, 0);
			data.right = new FormAttachment(100, 0);
			data.left = new FormAttachment(100, -602);
			progressBar.setMaximum(3);
			progressBar.setLayoutData(data);
			progressBar.setSelection(1);
			// Deferring the license work lets the splash appear before the license file is read
			// and checked.
			Display.getDefault().asyncExec(new Runnable()
			{
				@Override
				public void run() 
				{
					progressBar.setSelection(2);
					ReadWriteFileSingleton.instance();
					if(ReadWriteFileSingleton.getActivationObject().licenseDeactivated)
					{
						splashWindow.close();
						splashWindow.dispose();
					}
					// A result of zero or below, other than -33333333, leads to the trial wizard;
					// every other result goes to the else branch.
					long isValidLicense = VerifyLicense.verifyLic(browserFlag);
					if(isValidLicense <= 0 && isValidLicense != -33333333)
					{
						//License Expired
						String title = LicenseWizardPage1.TRIAL_PERIOD_OVER;
						LicenseWizard lwizard = new LicenseWizard(title,false,false,false);
						// The dialog is resizable and opens at 720x780 on Windows or 760x830
						// elsewhere.
						WizardDialog dialog = new WizardDialog(splashWindow, lwizard) {
							@Override
							public int getShellStyle() {
								return SWT.DIALOG_TRIM | SWT.RESIZE;
							}
							@Override
							protected Point getInitialSize() {
								if(AdvLdapMainApp.windowsPlatform)
								{
									return new Point(720, 780);
								}
								return new Point(760, 830);
							}
						};
						AdvLdapMainApp.licenseDialog = dialog;
						lwizard.setWindowTitle("Trial Period is Expired, Please Register "+StaticVersion.ldapAdminToolSpecificString);
						// open blocks until the wizard closes. A result of 1 closes the splash
						// unless the flag for the wizard's second page is set.
						int what = dialog.open();
						if(what == 1 && !AdvLdapMainApp.licenseDialogPage2)
						{
							splashWindow.close();
							splashWindow.dispose();
						}
						ReadWriteFileSingleton.instance();
						// The main window opens only if the preferences no longer mark a trial;
						// otherwise this task does nothing more.
						if(!ReadWriteFileSingleton.preferences.trialVersion)
						{
							long what1 = VerifyLicense.verifyLic(browserFlag);
							long days = getLicenseActivationDate(what1);
							boolean activationDaysRemaining = false;
							if(days != -33333333)
							{
								activationDaysRemaining = true;
							}
							AdvLdapMainApp main = new AdvLdapMainApp(splashWindow,browserFlag,what1,activationDaysRemaining,days,region,image,"Acme AD Admin Tool");
							main.setBlockOnOpen(true);
							progressBar.setSelection(3);
							main.open();
							// main.open blocks because block-on-open is set; once the window
							// closes, the display is disposed.
							Display.getCurrent().dispose();
						}
					}
					else
					{
						// days stays -33333333 unless isValidLicense is itself -33333333, and
						// activationDaysRemaining is true for any other value.
						long days = getLicenseActivationDate(isValidLicense);
						boolean activationDaysRemaining = false;
						if(days != -33333333)
						{
							activationDaysRemaining = true;
						}
						// Zero or fewer remaining days, other than -33333333, show the activation
						// wizard instead of the main window.
						if(days <= 0 && days != -33333333)
						{	
							//Activation Expired
							LicenseWizard lwizard = new LicenseWizard("",false,true,true);
							WizardDialog dialog = new WizardDialog(splashWindow, lwizard) {
								
								@Override
								public int getShellStyle() {
									return SWT.DIALOG_TRIM | SWT.RESIZE;
								}

								@Override
								protected Point getInitialSize() {
									if(AdvLdapMainApp.windowsPlatform)
									{
										return new Point(720, 780);
									}
									return new Point(760, 830);
								}
							};
							AdvLdapMainApp.licenseDialog = dialog;
							lwizard.setWindowTitle("Activation Period is Expired, Please activate "+StaticVersion.ldapAdminToolSpecificString+" License");
							
							int what = dialog.open();
							System.out.println("What pressed: "+what);
							if(what == 1)
							{
								splashWindow.close();
								splashWindow.dispose();
								return;
							}
							// After the wizard, the main window opens only if the activation
							// object now reports activated, and it gets -33333333 and false for
							// the day values.
							if(ReadWriteFileSingleton.getActivationObject().licenseActivated)
							{
								long isValidLicense1 = VerifyLicense.verifyLic(browserFlag);
								AdvLdapMainApp main = new AdvLdapMainApp(splashWindow,browserFlag,isValidLicense1,false,-33333333,region,image,"Acme AD Admin Tool");
								main.setBlockOnOpen(true);
								progressBar.setSelection(3);
								main.open();
								Display.getCurrent().dispose();
							}
							
						}
						else
						{
							AdvLdapMainApp main = new AdvLdapMainApp(splashWindow,browserFlag,isValidLicense,activationDaysRemaining,days,region,image,"Acme AD Admin Tool");
							main.setBlockOnOpen(true);
							progressBar.setSelection(3);
							main.open();
							Display.getCurrent().dispose();
						}
					}
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Left empty so SWT allows this class to subclass Shell, which it would otherwise reject.
	 */
	@Override
	protected void checkSubclass()
	{
	}
	/**
	 * Counts remaining days only when what equals -33333333 and the license is not activated;
	 * otherwise it returns -33333333. A missing start date is set to today on the activation
	 * object and then parsed back with sdformat. If parsing fails, the current time is used, and
	 * CommonUtil.getTrialDays turns that date into the day count.
	 */
	public static long getLicenseActivationDate(long what)
	{
		long days = -33333333;
		if(what != -33333333)
		{
			return days;
		}
		ActivationObject act = ReadWriteFileSingleton.getActivationObject();
		if(!act.licenseActivated)
		{
			if(act.getStartDate() == null)
			{
				act.setStartDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
			}
			Date now = new Date(System.currentTimeMillis());
			try
			{
				now = EncryptDecryptWithDate.sdformat.parse(act.getStartDate());
			}
			catch(Exception e)
			{
			}
			days = CommonUtil.getTrialDays(now);
			System.out.println("Activation Days Remaining:"+days);
		}
		return days;
	}
}
