/*
 * Builds and opens a modal, resizable, wizard-style dialog titled New Entry for entering attribute
 * values. The constructor creates the child shell and stores the owning shell, the browser and the
 * attribute array in public fields. It then calls createContents, which lays out three parts: a
 * white header with a page image and caption, a body holding a table, an instruction label and a
 * table viewer, and a bar with Back, Next, Finish and Cancel buttons. createContents then calls
 * firstPage, centres the shell on the primary monitor and opens it, so constructing the object is
 * enough to show the dialog.
 */
package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.maintable.AdvLdapAttribute;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class CustomUser3
{
    /**
     * The dialog shell itself. It is assigned in the constructor before createContents runs,
     * because createContents reads this field to centre and open the dialog.
     */
    public Shell childShell;
    /**
     * The owning shell passed to the constructor, whose display supplies the primary monitor used
     * for centring. Inside createContents a parameter of the same name hides it, so the code there
     * must write this.parent.
     */
    public Shell parent;    
    public TableViewer tableViewer;
    private Table table;
    public AdvLdapAttribute[] attributeArray;
    public AdvLdapBrowser currentAdvLdapBrowser;

    /**
     * Key of the wizard page image in the JFace image registry.
     */
    public static final String DEFAULT_IMAGE = "org.eclipse.jface.wizard.Wizard.pageImage";

    /**
     * Field initialisers run before the constructor body, so this descriptor has already been
     * looked up when createContents paints the header image.
     */
    private ImageDescriptor pageImageDescriptor = JFaceResources.getImageRegistry().getDescriptor(DEFAULT_IMAGE);

    public CustomUser3(Shell parent, AdvLdapBrowser currentAdvLdapBrowser, AdvLdapAttribute[] attributeArray, String type) {
        // Because the new shell is parented to the given shell, APPLICATION_MODAL blocks input to
        // the application's other shells while it is open. The FillLayout makes the single top
        // composite fill the whole dialog.
        Shell childShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
        childShell.setLayout(new FillLayout());
        this.childShell = childShell; 
        this.parent = parent;          
        this.attributeArray = attributeArray;
        this.currentAdvLdapBrowser = currentAdvLdapBrowser;
        // Called last so that the fields it reads, childShell and parent, are already set.
        createContents(childShell, childShell.getDisplay());               
      }
    
    /**
     * Receives the child shell as parent. Each FormAttachment below places an edge at numerator
     * percent of the parent's size plus an offset in pixels; for example, FormAttachment(100, -62)
     * on a 502-pixel-wide area puts the edge at 440.
     */
    protected void createContents(Shell parent,Display display){

      parent.setText("New Entry"); 
      // Set before the centring step below, which reads the shell's bounds to compute its
      // position.
      parent.setSize(502, 522);
      
      Composite composite = new Composite(parent, SWT.NONE);
      composite.setLayout(new FormLayout());
      composite.setLayoutData("South");
      
      // White header band spanning the full width. With no top or bottom attachment it sits at the
      // top at its preferred height.
      Composite separatorComposite = new Composite(composite, SWT.NONE);
      separatorComposite.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
      
      FormData fd_separatorComposite = new FormData();
      fd_separatorComposite.right = new FormAttachment(100, 0);
      fd_separatorComposite.left = new FormAttachment(0, 0);
      separatorComposite.setLayoutData(fd_separatorComposite);
      separatorComposite.setLayout(new FormLayout());
      
      Composite composite_1 = new Composite(separatorComposite, SWT.NONE);
      composite_1.setBackgroundImage(JFaceResources.getResources()
          .createImageWithDefault(pageImageDescriptor));
      FormData fd_composite_1 = new FormData();
      // The page image area spans from 62 pixels left of the right edge to 2 pixels past it, and
      // from 10 above the top to 45 down. That makes it 64 by 55 pixels, bleeding slightly past
      // the header's top and right edges.
      fd_composite_1.bottom = new FormAttachment(0, 45);
      fd_composite_1.top = new FormAttachment(0, -10);
      fd_composite_1.right = new FormAttachment(100, 2);
      fd_composite_1.left = new FormAttachment(100, -62);
      composite_1.setLayoutData(fd_composite_1);
      composite_1.setLayout(new FormLayout());
      
      Label lblNewLabel1 = new Label(separatorComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
      FormData fd_lblNewLabel1 = new FormData();
      fd_lblNewLabel1.bottom = new FormAttachment(composite_1, 0, SWT.BOTTOM);
      fd_lblNewLabel1.right = new FormAttachment(composite_1, 0, SWT.RIGHT);
      fd_lblNewLabel1.top = new FormAttachment(0, 60);
      fd_lblNewLabel1.left = new FormAttachment(0, 5);
      lblNewLabel1.setLayoutData(fd_lblNewLabel1);
      
      Label lblNewLabel2 = new Label(separatorComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
      FormData fd_lblNewLabel2 = new FormData();
      // Thin separator between y 45 and 52, just below the header text and image.
      fd_lblNewLabel2.bottom = new FormAttachment(0, 52);
      fd_lblNewLabel2.top = new FormAttachment(0, 45);
      fd_lblNewLabel2.right = new FormAttachment(100, 19);
      fd_lblNewLabel2.left = new FormAttachment(0, 0);
      lblNewLabel2.setLayoutData(fd_lblNewLabel2);
      lblNewLabel2.setText("Label");         

      Label lblNewLabel = new Label(separatorComposite, SWT.NONE);
      lblNewLabel.setText("Attributes");
      
      lblNewLabel.setFont( SWTResourceManager.getFont("", 10, SWT.BOLD));
      lblNewLabel.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
      FormData fd_lblNewLabel = new FormData();
      // The caption spans x 5 (aligned with lblNewLabel1's left edge) to 365, and y 5 down to the
      // top of the subtitle at 25.
      fd_lblNewLabel.right = new FormAttachment(0, 365);
      fd_lblNewLabel.top = new FormAttachment(0, 5);
      fd_lblNewLabel.left = new FormAttachment(lblNewLabel1, 0, SWT.LEFT);
      lblNewLabel.setLayoutData(fd_lblNewLabel);
      
      Label lblNewLabel_1 = new Label(separatorComposite, SWT.NONE);
      // Set only after lblNewLabel_1 exists, because the attachment needs that control. The
      // FormData is already installed, and FormLayout reads its fields when it lays out, so the
      // late change still applies.
      fd_lblNewLabel.bottom = new FormAttachment(lblNewLabel_1, 0, SWT.TOP);
      
      FormData fd_lblNewLabel_1 = new FormData();
      fd_lblNewLabel_1.right = new FormAttachment(0, 415);
      fd_lblNewLabel_1.left = new FormAttachment(0, 20);
      fd_lblNewLabel_1.bottom = new FormAttachment(0, 38);
      fd_lblNewLabel_1.top = new FormAttachment(0, 25);
      lblNewLabel_1.setLayoutData(fd_lblNewLabel_1);
      lblNewLabel_1.setText("Please provide values for the following attributes:");
      lblNewLabel_1.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
      
      // Body below the header, starting at y 51 and filling the rest of the dialog.
      Composite composite_2 = new Composite(composite, SWT.NONE);
      FormData fd_composite_2 = new FormData();
      fd_composite_2.right = new FormAttachment(100, 0);
      fd_composite_2.bottom = new FormAttachment(100, 0);
      fd_composite_2.top = new FormAttachment(0, 51);
      fd_composite_2.left = new FormAttachment(separatorComposite, 0, SWT.LEFT);
      composite_2.setLayoutData(fd_composite_2);
      composite_2.setLayout(new FormLayout());
      
      Composite buttonBar = new Composite(composite_2, SWT.NONE);
      FormData fd_buttonBar = new FormData();
      fd_buttonBar.bottom = new FormAttachment(100, 0);
      // The button bar takes the bottom 44 pixels. The FillLayout's 8-pixel vertical margin leaves
      // the child composite 28 pixels of height.
      fd_buttonBar.top = new FormAttachment(100, -44);
      fd_buttonBar.right = new FormAttachment(100, 0);
      fd_buttonBar.left = new FormAttachment(0, 0);
      buttonBar.setLayoutData(fd_buttonBar);
      FillLayout fillLayout = new FillLayout();
      fillLayout.marginHeight = 8;
      buttonBar.setLayout(fillLayout);
      
      Composite composite_4 = new Composite(buttonBar, SWT.NONE);
      composite_4.setLayout(new FormLayout());
      
      Button btnNewButton = new Button(composite_4, SWT.NONE);
      
      FormData fd_btnNewButton = new FormData();
      // All four buttons share one vertical band, 28 to 5 pixels above the bottom (23 pixels
      // tall), and are placed by offsets from the right edge: Cancel 74 to 5, Finish 144 to 75,
      // Next 255 to 184 and Back 326 to 255. This leaves a 40-pixel gap between Next and Finish,
      // while Back and Next share the edge at 255.
      fd_btnNewButton.bottom = new FormAttachment(100, -5);
      fd_btnNewButton.top = new FormAttachment(100, -28);
      fd_btnNewButton.right = new FormAttachment(100, -5);
      fd_btnNewButton.left = new FormAttachment(100, -74);
      btnNewButton.setLayoutData(fd_btnNewButton);
      btnNewButton.setText("Cancel");
      
      Button btnNewButton_1 = new Button(composite_4, SWT.NONE);
      
      FormData fd_btnNewButton_1 = new FormData();
      fd_btnNewButton_1.bottom = new FormAttachment(100, -5);
      fd_btnNewButton_1.top = new FormAttachment(100, -28);
      fd_btnNewButton_1.right = new FormAttachment(100, -75);
      fd_btnNewButton_1.left = new FormAttachment(100, -144);
      btnNewButton_1.setLayoutData(fd_btnNewButton_1);
      btnNewButton_1.setText("Finish");
      
      Button btnNewButton_2 = new Button(composite_4, SWT.NONE);
      
      FormData fd_btnNewButton_2 = new FormData();
      fd_btnNewButton_2.bottom = new FormAttachment(100, -5);
      fd_btnNewButton_2.top = new FormAttachment(100, -28);
      fd_btnNewButton_2.right = new FormAttachment(100, -255);
      fd_btnNewButton_2.left = new FormAttachment(100, -326);
      btnNewButton_2.setLayoutData(fd_btnNewButton_2);
      btnNewButton_2.setText("< Back");
      
      Button btnNewButton_3 = new Button(composite_4, SWT.NONE);
      
      FormData fd_btnNewButton_3 = new FormData();
      fd_btnNewButton_3.bottom = new FormAttachment(100, -5);
      fd_btnNewButton_3.top = new FormAttachment(100, -28);
      fd_btnNewButton_3.right = new FormAttachment(100, -184);
      fd_btnNewButton_3.left = new FormAttachment(100, -255);
      btnNewButton_3.setLayoutData(fd_btnNewButton_3);
      btnNewButton_3.setText("Next >");
      
      Label lblNewLabel3 = new Label(composite_2, SWT.SEPARATOR | SWT.HORIZONTAL);
      FormData fd_lblNewLabel3 = new FormData();
      // The separator sits 52 to 42 pixels above the bottom of the body, just above the 44-pixel
      // button bar.
      fd_lblNewLabel3.bottom = new FormAttachment(100, -42);
      fd_lblNewLabel3.top = new FormAttachment(100, -52);
      fd_lblNewLabel3.right = new FormAttachment(100, 0);
      fd_lblNewLabel3.left = new FormAttachment(0, 0);
      lblNewLabel3.setLayoutData(fd_lblNewLabel3);
      lblNewLabel3.setText("Label");
      
      Composite composite_3 = new Composite(composite_2, SWT.NONE);
      FormData fd_composite_3 = new FormData();
      // The content area runs from y 5 down to the separator's top. It takes its left and right
      // edges from the separator, so it spans the body's full width.
      fd_composite_3.bottom = new FormAttachment(lblNewLabel3, 0, SWT.TOP);
      fd_composite_3.right = new FormAttachment(lblNewLabel3, 0, SWT.RIGHT);
      fd_composite_3.top = new FormAttachment(0, 5);
      fd_composite_3.left = new FormAttachment(lblNewLabel3, 0, SWT.LEFT);
      composite_3.setLayoutData(fd_composite_3);
      FormLayout fl_composite_3 = new FormLayout();
      fl_composite_3.marginWidth = 2;
      composite_3.setLayout(fl_composite_3);
      
      Composite composite_5 = new Composite(composite_3, SWT.NONE);
      FormData fd_composite_5 = new FormData();
      // Table area covering the first 175 pixels of the content area, inset 5 pixels on each side.
      // Its FillLayout makes the table fill it.
      fd_composite_5.bottom = new FormAttachment(0, 175);
      fd_composite_5.top = new FormAttachment(0, 0);
      fd_composite_5.right = new FormAttachment(100, -5);
      fd_composite_5.left = new FormAttachment(0, 5);
      composite_5.setLayoutData(fd_composite_5);
      composite_5.setLayout(new FillLayout());
      
      table = new Table(composite_5, SWT.BORDER);
      table.setLinesVisible(true);
      table.setHeaderVisible(true);
      
      Composite composite_6 = new Composite(composite_3, SWT.NONE);
      FormData fd_composite_6 = new FormData();
      fd_composite_6.bottom = new FormAttachment(98, 0);
      // The viewer area runs from y 220 to 98 percent of the content area's height. Its sides come
      // from composite_7 and are attached after that composite is created.
      fd_composite_6.top = new FormAttachment(0, 220);
      composite_6.setLayoutData(fd_composite_6);
      composite_6.setLayout(new FillLayout());
      
      // The viewer creates its own table inside composite_6, which the FillLayout stretches over
      // the area.
      new TableViewer(composite_6, SWT.BORDER);
      
      Composite composite_7 = new Composite(composite_3, SWT.NONE);
      // Attached here because composite_7 must exist first. The viewer area then shares
      // composite_7's left edge (5, taken from composite_5) and its right edge (5 pixels in from
      // the right).
      fd_composite_6.right = new FormAttachment(composite_7, 0, SWT.RIGHT);
      fd_composite_6.left = new FormAttachment(composite_7, 0, SWT.LEFT);
      
      FormData fd_composite_7 = new FormData();
      fd_composite_7.bottom = new FormAttachment(0, 220);
      // Sits between the table's bottom at 175 and y 220, giving the instruction label a 45-pixel
      // band.
      fd_composite_7.top = new FormAttachment(composite_5, 0, SWT.BOTTOM);
      fd_composite_7.right = new FormAttachment(100, -5);
      fd_composite_7.left = new FormAttachment(composite_5, 0, SWT.LEFT);
      composite_7.setLayoutData(fd_composite_7);
      GridLayout gl_composite_7 = new GridLayout();
      // A zero vertical margin leaves the full 45 pixels to the wrapped label.
      gl_composite_7.marginHeight = 0;
      composite_7.setLayout(gl_composite_7);
      
      Label lblNewLabel4 = new Label(composite_7, SWT.WRAP);
      // The label is left-aligned and vertically centred in its cell, which grabs the band's spare
      // space in both directions.
      lblNewLabel4.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, true));
      lblNewLabel4.setText("Please provide values for the following attributes, the following list includes the required attributes of the above object classes:");
      // Runs after every widget exists and before the shell is positioned and opened.
      firstPage();
   
      

      // center the dialog on the primary monitor
      Monitor primaryMonitor = this.parent.getDisplay().getPrimaryMonitor();
      Rectangle parentBounds = primaryMonitor.getBounds();
      Rectangle shellBounds = childShell.getBounds();
      // Worked example: a 1920 by 1080 monitor at 0,0 and the 502 by 522 shell give x = (1920 -
      // 502) / 2 = 709 and y = (1080 - 522) / 2 = 279. Integer division drops any half pixel, and
      // adding the monitor origin keeps the result right when the primary monitor is not at 0,0.
      int x = parentBounds.x + (parentBounds.width - shellBounds.width) / 2;
      int y = parentBounds.y + (parentBounds.height - shellBounds.height) / 2;
      childShell.setLocation(x, y);
      
      // Opening comes last, so the dialog appears already laid out at its centred position. No
      // read-and-dispatch loop runs here, so the constructor returns as soon as the shell is open.
      childShell.open();
    
       
    }
    
      
      /**
       * Called by createContents once all widgets are built, before the dialog is centred and
       * opened.
       */
      public void firstPage() {
      }
      

}
