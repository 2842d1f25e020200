/*
 * Entry point and splash shell of the tool. main fills in StaticVersion's names and certificate
 * and property file paths, loads a PNG, shapes a borderless on-top shell to the image's opaque
 * pixels, centres it on the primary monitor, and runs the SWT event loop until the shell is
 * disposed. createContents, called from the constructor, picks the mode from the arguments stored
 * in arg1. Without exactly two arguments it adds a progress bar and queues the
 * LdapAdminSplashWindowJava$4 license check. With two, it shows a text area and, for EXPORT,
 * redirects System.out there and starts the export on a new thread. getLicenseActivationDate
 * supplies the remaining trial-day count that the license check uses.
 */
package com.britefen;

import com.britefen.license.ActivationObject;
import com.britefen.schedulerjobs.CheckForScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.EncryptDecryptWithDate;

import java.io.File;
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

/**
 * This class creates the SplashWindow of the AdvLdap Tool
 * This class contains the logic to check validity of the license
 */
public class LdapAdminSplashWindowJava extends Shell
{
  /**
   * This is created only in GUI mode, and the license check moves it through steps 1 to 3.
   */
  static ProgressBar     progressBar;
  
  /**
   * This is the single splash shell. The license runnable closes it or hands it to AdvLdapMainApp,
   * and its disposal ends main's event loop.
   */
  static LdapAdminSplashWindowJava splashWindow;
  
  /**
   * This is passed to VerifyLicense.verifyLic and AdvLdapMainApp, and this class never changes it
   * from false.
   */
  public static boolean browserFlag = false;
  /**
   * The splash image, which is also handed to AdvLdapMainApp.
   */
  public static Image image;

  /**
   * The pixel region built from the image, which is also handed to AdvLdapMainApp.
   */
  public static Region  region;
  
  /**
   * createContents runs inside the Shell constructor and cannot take the arguments as parameters,
   * so they are kept here.
   */
  public static String[] arg1;

  // _____________________________________________
  //
  // this is the main method of the Ldap Admin Tool
  // _____________________________________________
  public static void main(String[] arg)
  {
    // This must be set before the shell is constructed, because createContents reads arg1 to
    // choose GUI or command-line mode.
    arg1 = arg;

        StaticVersion.ldapAdminToolSpecificString = "Ldap Admin Tool";
        StaticVersion.ldapAdminToolDirectoryString ="LdapAdminTool";
        StaticVersion.advLdap = ".advLdap";
        StaticVersion.ldapAdminLogs = "ldapAdminLogs";
        StaticVersion.admintoollogs = "admintoollogs";
        StaticVersion.appName =  "LdapAdminTool";
        StaticVersion.BritefenAdminIcon_16x16 = "images/BritefenAdminIcon_16x16.ico";
        StaticVersion.helpPrefix = "http://www.acme.example/help/index.jsp?topic=/LdapAdminHelp/";
        // setStrings receives the values just assigned, so those assignments must come first.
        StaticVersion.setStrings(StaticVersion.ldapAdminToolSpecificString,
                StaticVersion.ldapAdminToolDirectoryString, StaticVersion.advLdap, StaticVersion.ldapAdminLogs,
                StaticVersion.admintoollogs, StaticVersion.appName, StaticVersion.BritefenAdminIcon_16x16, StaticVersion.helpPrefix);
        
        StaticVersion.javaVersion = true;
        // The paths are built under StaticVersion.userHome and directoryName, so with
        // directoryName D the server store is userHome/D/jcacert.
        StaticVersion.servercacert = StaticVersion.userHome + File.separator
            + StaticVersion.directoryName + File.separator + "jcacert";
        StaticVersion.clientcacert = StaticVersion.userHome + File.separator
            + StaticVersion.directoryName + File.separator + "jclientcacert";
        StaticVersion.propFileName = StaticVersion.userHome + File.separator
            + StaticVersion.directoryName + File.separator
            + StaticVersion.directoryNameJ + ".txt";
        StaticVersion.setJavaStrings(StaticVersion.versionNumber, StaticVersion.updateVersionNumber,
            StaticVersion.javaVersion, StaticVersion.servercacert,
            StaticVersion.clientcacert, StaticVersion.propFileName);
    
    // Any failure while building or showing the window is printed and ends main.
    try
      {
        final Display display = Display.getDefault();
        // The image is a class-relative resource. If it is missing, an exception is thrown here,
        // and the catch below prints it and ends main.
        ImageData imageData = new ImageData(LdapAdminSplashWindowJava.class.getResourceAsStream("images/ADAdminAndReporting_435x260.png"));
        image = new Image(display, imageData);
        splashWindow = new LdapAdminSplashWindowJava(display, SWT.ON_TOP | SWT.NO_TRIM);

        // build the window region from the opaque pixels of the image
        region = new Region();
        // This imageData is reread from the Image and is also given to the close, drag and paint
        // listener.
        imageData = image.getImageData();
        // With per-pixel alpha, only fully opaque pixels (255) join the region, so partly
        // transparent edges are cut away. Without alpha, nonzero pixels of the transparency mask
        // are kept.
        if (imageData.alphaData != null)
          {
            // The same 1x1 rectangle is reused for every pixel, because region.add adds its area
            // and does not keep the rectangle.
            Rectangle pixel = new Rectangle(0, 0, 1, 1);
            for (int y = 0; y < imageData.height; y++)
              {
                for (int x = 0; x < imageData.width; x++)
                  {
                    if (imageData.getAlpha(x, y) == 255)
                      {
                        // The offset by imageData.x and imageData.y keeps the region aligned with
                        // the image's origin.
                        pixel.x = imageData.x + x;
                        pixel.y = imageData.y + y;
                        region.add(pixel);
                      }
                  }
              }
          }
        else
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
        // After this, only pixels inside the region belong to the shell, for both drawing and
        // input.
        splashWindow.setRegion(region);

        // add controls to close and move the splashwindow
        LdapAdminSplashWindowJavaCloseDragPaintListener l = new LdapAdminSplashWindowJavaCloseDragPaintListener(imageData);

        splashWindow.addListener(SWT.KeyDown, l);
        splashWindow.addListener(SWT.MouseDown, l);
        splashWindow.addListener(SWT.MouseMove, l);
        splashWindow.addListener(SWT.Paint, l);

        Monitor primary = splashWindow.getDisplay().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = splashWindow.getBounds();
        // This centres the shell on the primary monitor. For example, a 1920-wide monitor at x 0
        // and a 602-wide shell give x = (1920 - 602) / 2 = 659.
        int x = bounds.x + (bounds.width - rect.width) / 2;
        int y = bounds.y + (bounds.height - rect.height) / 2;
        
        // y is shifted down by skipValue/2, which is 232 pixels normally and 32 on macOS. macOS
        // also moves x right by 185.
        int skipValue = 464;
        int skipXValue = 0;

        String os = System.getProperty("os.name");

        if (os.toLowerCase().startsWith("mac"))
        {
          skipValue = 64;
          skipXValue = 185;
        }
        
        splashWindow.setLocation(x + skipXValue, y + skipValue/2);
        splashWindow.open();
        splashWindow.layout();

        // The loop dispatches events and sleeps when there are none. It exits only once the shell
        // is disposed.
        while (!splashWindow.isDisposed())
          {
            if (!display.readAndDispatch())
              display.sleep();
          }
      }
    catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
  }

  /**
   * Create the shell
   * 
   * @param display
   * @param style
   */
  public LdapAdminSplashWindowJava(Display display, int style)
  {
    super(display, style);
    createContents();
    // The FormData attachments set on the children take effect when main calls layout().
    setLayout(new FormLayout ());
  }

  /**
   * Create contents of the window
   */
  protected void createContents()
  {
    try
      {
        // normal start: splash window with progress bar and license check
        if(arg1 == null || arg1.length != 2)
        {
        
          // A width of 602 matches the progress bar's left attachment of -602 from the right edge.
          setSize(602, 10);
          CheckForScheduler.jobForScheduler = false;
          
           progressBar = new ProgressBar(this, SWT.SMOOTH);
           
           String os = System.getProperty("os.name");

           if (os.toLowerCase().startsWith("mac"))
           {
             // On macOS the shell is narrowed and the bar is hidden, but the license check is
             // still queued.
             this.setSize(200, 10);
             progressBar.setVisible(false);
           }

           progressBar.setBackground(Display.getCurrent().getSystemColor(
               SWT.COLOR_WHITE));

           FormData progressData = new FormData();
           // Every attachment is at 100% with a negative offset, which pins a 602 x 12 bar to the
           // bottom-right corner.
           progressData.top = new FormAttachment(100, -12);
           progressData.bottom = new FormAttachment(100, 0);
           progressData.right = new FormAttachment(100, 0);
           progressData.left = new FormAttachment(100, -602);
           // A maximum of 3 gives three steps: 1 here, 2 when the license check starts, and 3
           // before the main window opens.
           progressBar.setMaximum(3);
           progressBar.setLayoutData(progressData);
           progressBar.setSelection (1);

           // license check runs once the event loop is running
           Display.getDefault().asyncExec(new LdapAdminSplashWindowJava$4(this));
          
        }
        //command line execution
        else
       {
         setSize(602, 100);
         final Text text = new Text(this, SWT.BORDER | SWT.WRAP
             | SWT.V_SCROLL);
         // EXPORT mode needs the literal first argument. Any other pair of arguments shows only
         // the text area.
         if (arg1[0]!= null && arg1[0].equals("EXPORT") && arg1[1] != null )
         {
           // The original System.out is kept before the redirect and passed to the export
           // runnable.
           final PrintStream stream = System.out ;
           if ( !text.isDisposed() )
           {
             OutputStream out = new LdapAdminSplashWindowJavaConsoleOutputStream(this, text);
             
             // From here on, anything printed to System.out on any thread goes through
             // LdapAdminSplashWindowJavaConsoleOutputStream, with autoflush on.
             System.setOut(new PrintStream(out, true)) ;
           }
           
           Runnable run = new LdapAdminSplashWindowJavaExportJobRunnable(this, stream, text);
           
           // The export runs off the UI thread so that main's event loop keeps dispatching.
           Thread th = new Thread(run);
           th.start();
         }
         
         // This FormData is replaced by data below, so only the bottom-anchored attachments apply.
         FormData formData = new FormData();
         formData.top = new FormAttachment(0, 10);
         text.setBackground(Display.getCurrent().getSystemColor(
             SWT.COLOR_WHITE));

         text.setLayoutData(formData);
         FormData data = new FormData();
         // These attachments pin the text area to the bottom-right 602 x 100 pixels, which fill
         // the 602 x 100 shell.
         data.top = new FormAttachment(100, -100);
         data.bottom = new FormAttachment(100, 0);
         data.right = new FormAttachment(100, 0);
         data.left = new FormAttachment(100, -602);
         text.setLayoutData(data);
         
       }
  
      }
    catch (Exception e)
      {
        // Errors are printed and the constructor still returns, possibly with some controls
        // missing.
        e.printStackTrace();
      }

  }

  /**
   * Allows subclassing of Shell.
   */
  protected void checkSubclass()
  {

  }

  /**
   * Returns remaining trial days only when given the sentinel and the license is not activated.
   * Every other case returns the sentinel, so for example days of 30 gives the sentinel.
   */
  public static long getLicenseActivationDate(long days)
  {
    // -33333333 is the sentinel for "no day count"
    if (days != -33333333L) return -33333333L;
    ActivationObject ao = ReadWriteFileSingleton.getActivationObject();

    if (ao.licenseActivated) return -33333333L;

    // On the first call, today is written as the start date in the activation object, so later
    // calls count from that date.
    if (ao.getStartDate() == null)
      ao.setStartDate(EncryptDecryptWithDate.sdformat.format(new Date(System
          .currentTimeMillis())));

    // If the stored date cannot be parsed with sdformat, the count starts from now.
    Date sDate = new Date(System.currentTimeMillis());
    try
    {
      sDate = EncryptDecryptWithDate.sdformat.parse(ao.getStartDate());
    } catch (Exception e)
    {
      
    }
    // The count comes from CommonUtil.getTrialDays and may be zero or negative, which the license
    // check treats as expired.
    days = CommonUtil.getTrialDays(sDate);
    System.out.println("Activation Days Remaining:" + days);
    return days;
  }

}
