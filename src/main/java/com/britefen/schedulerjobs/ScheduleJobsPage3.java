/*
 * Final page of a scheduled-export wizard: it lets the user name the task and shows the command
 * line to paste into Windows Scheduler or cron to run it unattended. createControl builds the
 * widgets and calls initializeFields, which picks a default or stored task name and fills the
 * command box from genereateSchedulerCommand. When the wizard finishes, createUnAttendedExportDO
 * copies every setting from the two earlier pages plus this page's task name into a new
 * UnAttendedExportDO. It then stores that object in the shared UnattendedExportSingleton list and
 * serializes the list. The confirm helpers show yes/no dialogs that the caller checks before
 * overwriting or deleting a task.
 */
package com.britefen.schedulerjobs;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.singletons.UnattendedExportSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.swtdesigner.ResourceManager;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;

public class ScheduleJobsPage3 extends WizardPage {
   /**
    * Earlier wizard pages whose widgets and public fields are read directly in
    * createUnAttendedExportDO, so their controls must already exist when that method runs.
    */
   private ScheduleJobsPage1 page1;
   private ScheduleJobsPage2 page2;
   private UnAttendedExportDO jobDO;
   /**
    * True when an existing task is being changed; it selects the stored task name and the stored
    * connection name instead of fresh defaults.
    */
   private boolean editing = false;
   /**
    * Kept equal to the last result of isPageComplete, so other code can read it without re-running
    * the check.
    */
   public boolean canFinish = true;
   /**
    * Copied from the job passed to the constructor and written back to the job only when editing.
    */
   public String connectionName;
   public ScheduleJobs scheduleJobs;
   Text commandText;
   public Text jobName;

   public ScheduleJobsPage3(ScheduleJobsPage1 page1, ScheduleJobsPage2 page2, UnAttendedExportDO jobDO, boolean editing, ScheduleJobs scheduleJobs) {
      super("page3");
      this.page1 = page1;
      this.page2 = page2;
      this.jobDO = jobDO;
      this.scheduleJobs = scheduleJobs;
      if(jobDO != null) {
         this.connectionName = jobDO.connectionName;
      }

      this.editing = editing;
      this.setTitle("Save Task");
      this.setDescription("Please follow the instructions in the text box and click \'Finish\' to save task");
      ImageDescriptor imageDescriptor = ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Scheduler_75x66.png");
      this.setImageDescriptor(imageDescriptor);
   }

      /**
       * Builds a two-column grid filled row by row, with empty labels taking up cells. Row one
       * holds the label and the name field. Three blanks plus the link composite make two rows,
       * leaving the links in the right column. Four more blanks make two empty rows, and the
       * command box spans both columns at the bottom.
       */
      public void createControl(Composite parent) {
      Composite container = new Composite(parent, SWT.NONE);
      container.setLayout(new GridLayout());
      this.setControl(container);
      Composite content = new Composite(container, SWT.NONE);
      GridData contentData = new GridData(SWT.FILL, SWT.FILL, true, true);
      // Fixed height hint so the multi-line command box below has room to show the generated text.
      contentData.heightHint = 498;
      content.setLayoutData(contentData);
      GridLayout contentLayout = new GridLayout();
      contentLayout.numColumns = 2;
      content.setLayout(contentLayout);
      Label taskNameLabel = new Label(content, SWT.NONE);
      taskNameLabel.setText("Task Name:");
      this.jobName = new Text(content, SWT.BORDER);
      GridData jobNameData = new GridData(SWT.FILL, SWT.CENTER, true, false);
      this.jobName.setLayoutData(jobNameData);
      boolean windowsPlatform = UnattendedExportSingleton.windowsPlatform;
      new Label(content, SWT.NONE);
      new Label(content, SWT.NONE);
      new Label(content, SWT.NONE);
      Composite linkComposite = new Composite(content, SWT.NONE);
      GridData linkCompositeData = new GridData(SWT.FILL, SWT.CENTER, true, false);
      linkComposite.setLayoutData(linkCompositeData);
      GridLayout linkLayout = new GridLayout();
      linkLayout.numColumns = 2;
      linkLayout.marginWidth = 0;
      linkLayout.horizontalSpacing = 20;
      linkComposite.setLayout(linkLayout);
      Link helpLink = new Link(linkComposite, SWT.NONE);
      helpLink.addSelectionListener(new ScheduleJobsPage3HelpLinkListener(this));
      if(UnattendedExportSingleton.windowsPlatform) {
         helpLink.setText("<a href=\"\">How to schedule tasks using Windows Scheduler?</a>");
      } else {
         helpLink.setText("<a href=\"\">How to schedule tasks using Cron?</a>");
      }

      Link savedTasksLink = new Link(linkComposite, SWT.NONE);
      GridData savedTasksLinkData = new GridData();
      savedTasksLink.setLayoutData(savedTasksLinkData);
      savedTasksLink.setText("<a href=\"http://www.eclipse.org\">View Saved Tasks</a>");
      new Label(content, SWT.NONE);
      new Label(content, SWT.NONE);
      new Label(content, SWT.NONE);
      new Label(content, SWT.NONE);
      this.commandText = new Text(content, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
      GridData commandTextData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
      this.commandText.setLayoutData(commandTextData);
      savedTasksLink.addSelectionListener(new ScheduleJobsPage3SavedTasksLinkListener(this));
      // Fills the name and command text before the modify listener is added, so setting the
      // default name does not fire that listener.
      this.initializeFields();
      this.jobName.addModifyListener(new ScheduleJobsPage3JobNameListener(this));
   }

   /**
    * Before createControl has run, jobName is null and the page counts as complete. Afterwards
    * only an empty task name blocks finishing, and any other text clears both the info and the
    * error message.
    */
   public boolean isPageComplete() {
      if(this.jobName != null && this.jobName.getText().length() == 0) {
         this.setMessage("Task Name must be specified", IMessageProvider.INFORMATION);
         this.canFinish = false;
         return false;
      } else {
         this.setMessage((String)null, IMessageProvider.INFORMATION);
         this.setErrorMessage((String)null);
         this.canFinish = true;
         return true;
      }
   }

   /**
    * Builds a brand-new job rather than changing the old object, so the list update below depends
    * on however UnAttendedExportDO defines equality to find and replace an existing entry.
    */
   public void createUnAttendedExportDO(ConnectionDO connectionDO, ConnectionDO exportDO, String exportType) {
      this.jobDO = null;
      this.jobDO = new UnAttendedExportDO();
      this.jobDO.stage1_appendDate = this.page1.appendDateButton.getSelection();
      this.jobDO.stage1_fileName = this.page1.fileName.getText();
      this.jobDO.stage1_dateFormat = this.page1.dateFormat.getText();
      this.jobDO.stage1_directoryName = this.page1.directoryName.getText();
      this.jobDO.stage1_writeToFile = this.page1.writeToAButton.getSelection();
      this.jobDO.stage1_replaceFile = this.page1.replacefileIfExistsButton.getSelection();
      this.jobDO.stage2_serverName = this.page2.serverName.getText();
      this.jobDO.stage2_fileName = this.page2.fileName.getText();
      this.jobDO.stage2_appendDateTime = this.page2.appendDateTimeButton.getSelection();
      this.jobDO.stage2_filedateFormat = this.page2.dateFormat.getText();
      this.jobDO.stage2_toEmail = this.page2.toEmail.getText();
      this.jobDO.stage2_ccEmail = this.page2.ccEmail.getText();
      this.jobDO.stage2_subject = this.page2.subject.getText();
      this.jobDO.stage2_emailAppendDate = this.page2.emailAppendDateButton.getSelection();
      this.jobDO.stage2_emailDateFormat = this.page2.emailDateFormat.getText();
      this.jobDO.stage2_message = this.page2.message.getText();
      this.jobDO.stage2_appendSystemAndError = this.page2.appendSystemAndButton.getSelection();
      this.jobDO.stage2_sendEmail = this.page2.sendEmailButton.getSelection();
      this.jobDO.stage2_fromEmail = this.page2.fromEmail.getText();
      this.jobDO.stage2_defaultUserpasswordString = this.page2.defaultUserpasswordString;
      this.jobDO.stage2_defaultUsernameString = this.page2.defaultUsernameString;
      this.jobDO.smtpPortNumberString = this.page2.smtpPortNumberString;
      this.jobDO.useTLS = this.page2.useTLS;
      this.jobDO.stage2_attachFileToEmail = this.page2.attachFileToButton.getSelection();
      this.jobDO.stage3_jobName = this.jobName.getText();
      // An edited job keeps the connection it was created with; a new job takes the connection of
      // the browser that is currently active.
      if(this.editing) {
         this.jobDO.connectionName = this.connectionName;
      } else {
         this.jobDO.connectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionName;
      }

      this.jobDO.connectionDO = connectionDO;
      this.jobDO.exportDO = exportDO;
      this.jobDO.exportType = exportType;
      // Any existing equal entry is removed first, so the list holds one copy and the fresh job
      // sits at the end.
      if(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.contains(this.jobDO)) {
         UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.remove(this.jobDO);
      }
      UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.add(this.jobDO);
      // If saving to disk fails, the new job is taken back out of the in-memory list and the
      // original exception is passed on unchanged to the caller.
      try {
         UnattendedExportSingleton.instance().serializeExportDO();
      } catch (Exception ioException) {
         ioException.printStackTrace();
         UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.remove(this.jobDO);
         throw rethrow(ioException);
      }

   }

   /**
    * For a new task the default name is the first free "New Task N"; for example, if tasks 1 and 2
    * exist, the loop stops at 3.
    */
   public void initializeFields() {
      if(this.jobDO != null && this.editing) {
         this.jobName.setText(this.jobDO.stage3_jobName);
      } else {
         int taskNumber = 1;

         while(UnattendedExportSingleton.instance().jobExists("New Task " + taskNumber)) {
            ++taskNumber;
         }

         this.jobName.setText("New Task " + taskNumber);
      }

      this.genereateSchedulerCommand();
      // The command text embeds the task name, so it is built after the name has been set.
      this.commandText.setText(this.genereateSchedulerCommand());
   }

   /**
    * Asks only when confirm is set and the name is already taken. It returns false just for a No
    * or Cancel answer; any other answer, or no dialog at all, returns true.
    */
   public boolean jobAlreadyExistOverwrite(String taskName, boolean confirm) {
      if(confirm && UnattendedExportSingleton.instance().jobExists(taskName)) {
         MessageBox box = new MessageBox(Display.getCurrent().getActiveShell(), 16777416);
         box.setText("overwrite?");
         box.setMessage("Task exists, do you want to overwrite?");
         int answer = box.open();
         if(answer == SWT.NO || answer == SWT.CANCEL) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same pattern as the overwrite check but asks unconditionally when confirm is set; false means
    * the user declined.
    */
   public boolean deleteJobConfirm(String taskName, boolean confirm) {
      if(confirm) {
         MessageBox box = new MessageBox(Display.getCurrent().getActiveShell(), 16777416);
         box.setText("Delete Task?");
         box.setMessage("Are you sure you want to delete this task?");
         int answer = box.open();
         if(answer == SWT.NO || answer == SWT.CANCEL) {
            return false;
         }
      }

      return true;
   }

   /**
    * Builds the instruction header and the command from the platform flags in
    * UnattendedExportSingleton, the working directory and the current task name. The task name is
    * quoted with "EXPORT" before it, so names with spaces stay one argument.
    */
   public String genereateSchedulerCommand() {
      StringBuffer buffer = new StringBuffer();
      String schedulerName = "Windows scheduler";
      String windowName = "command window";
      String javaPath = null;
      String launcherPath = null;
      if(!UnattendedExportSingleton.windowsPlatform) {
         schedulerName = "cron";
         windowName = "terminal window";
         String currentPath;
         // getAbsolutePath of "." ends in a separator and a dot, and dropping the last two
         // characters gives the working directory. For example, "/opt/app/." becomes "/opt/app",
         // so launcherPath is "/opt/app/" plus the tool directory, and javaPath is
         // "/opt/app/jre/bin/java".
         if((currentPath = (new File(".")).getAbsolutePath()).length() > 2) {
            launcherPath = currentPath.substring(0, currentPath.length() - 2) + File.separator + StaticVersion.ldapAdminToolDirectoryString;
            String parentDir = (new File(launcherPath)).getParent();
            javaPath = parentDir + File.separator + "jre" + File.separator + "bin" + File.separator + "java";
         }

         currentPath = (new File(".")).getAbsolutePath();
         String jarName = "";
         if(StaticVersion.ldapAdminToolDirectoryString.equals("ADAdminReportingTool")) {
            jarName = "adreports.jar";
         } else if(StaticVersion.ldapAdminToolDirectoryString.equals("ADAdminTool")) {
            jarName = "adadmintool.jar";
         } else if(StaticVersion.ldapAdminToolDirectoryString.equals("LdapAdminReportingTool")) {
            jarName = "ldapreports.jar";
         } else if(StaticVersion.ldapAdminToolDirectoryString.equals("LdapAdminTool")) {
            jarName = "ldapadmintool.jar";
         } else if(StaticVersion.ldapAdminToolDirectoryString.equals("LdapAdminHelpDeskTool")) {
            jarName = "ldapplusad.jar";
         } else if(StaticVersion.ldapAdminToolDirectoryString.equals("LdapAdminToolProfessional")) {
            jarName = "ldapadmintoolpro.jar";
         }

         // Overwrites the launcher path from above; the earlier value was needed only to find the
         // bundled Java runtime. The launcher becomes a jar in the lib folder, chosen by the tool
         // directory name.
         launcherPath = currentPath.substring(0, currentPath.length() - 2) + File.separator + "lib" + File.separator + jarName;
      } else {
         // On Windows the launcher is an executable named after the tool directory, resolved
         // against the working directory.
         launcherPath = (new File(StaticVersion.ldapAdminToolDirectoryString + ".exe")).getAbsolutePath();
      }

      if(!UnattendedExportSingleton.windowsPlatform) {
         buffer.append("--------------------------------------------------------------------------------------------------------------------------\n");
         buffer.append("Please copy the text after this header, click \'Finish\' to save this task, open a " + windowName + ", paste the ");
         buffer.append("text and make sure that it runs fine. When you are satisfied with ");
         buffer.append("the results create a scheduler task using " + schedulerName + "\n");
         buffer.append("--------------------------------------------------------------------------------------------------------------------------\n\n");
      } else {
         buffer.append("--------------------------------------------------------------------------------------------------------------------------\n");
         buffer.append("Please copy the text after this header, click \'Finish\' to save this task, open a " + windowName + ", paste the ");
         buffer.append("first command and make sure that it runs fine. When you are satisfied with ");
         buffer.append("the results, use second command to create a scheduler task with ");
         buffer.append(schedulerName + "\n");
         buffer.append("--------------------------------------------------------------------------------------------------------------------------\n\n");
      }

      // On Mac the command uses whatever java is on the path, not the bundled runtime.
      if(UnattendedExportSingleton.macPlatform) {
         buffer.append("java -jar ");
         buffer.append("\"" + launcherPath + "\" " + "\"EXPORT\"" + " " + "\"" + this.jobName.getText() + "\"");
      } else if(UnattendedExportSingleton.windowsPlatform || UnattendedExportSingleton.macPlatform) {
         buffer.append("\n");
         buffer.append("\"" + launcherPath + "\" " + "-args " + "\"EXPORT\"" + " " + "\"" + this.jobName.getText() + "\"");
         buffer.append("\n");
         buffer.append("\n");
         buffer.append("\n");
         buffer.append("\"" + launcherPath + "\" " + "-Xnosplash " + StaticVersion.schedulerClassName + " \"" + "EXPORT\"" + " " + "\"" + this.jobName.getText() + "\"");
      } else {
         // Other non-Windows systems run the jar with the bundled Java runtime found earlier.
         buffer.append(javaPath);
         buffer.append(" -jar ");
         buffer.append("\"" + launcherPath + "\" " + "\"EXPORT\"" + " " + "\"" + this.jobName.getText() + "\"");
      }

      return buffer.toString();
   }

   public void performHelp() {
      AdvLdapMainApp.openHelpUrl("scheduleldapexporttoexcel.html");
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked, so the original exception, checked or not, leaves the method as is;
      // the RuntimeException return type lets callers write "throw rethrow(e)" so the compiler
      // sees the branch end.
      throw (T) thrown;
   }

	/** Public, so the listener classes of this page can update the wizard buttons. */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() {
		return super.getContainer();
	}
}
