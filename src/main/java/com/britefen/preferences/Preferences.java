package com.britefen.preferences;

import com.britefen.statics.StaticText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.swt.graphics.RGB;

/**
 * Every setting of the program, serialized as a whole to the connections file by
 * ReadWriteFileSingleton. A fresh object holds the values of a first start: the trial flags are
 * all off until VerifyLicense sets them.
 */
public class Preferences implements Serializable {

	private static final long serialVersionUID = 1L;

	// saved connections (ConnectionDO) and per-connection settings (ConnectionPreferences)
	public Vector connectionsVector = new Vector();
	public HashMap connectionSpecificMap = new HashMap();
	public ArrayList hostNames = new ArrayList();
	public String currentConnectionName = "";

	// value editors: attribute name (lower case) or syntax OID -> EditorDescription
	public HashMap attributeEditors = new HashMap();
	public HashMap syntaxEditors = new HashMap();

	// licence and trial
	public String licensekey;
	public boolean trialVersion;
	public boolean trialVersionExpired;
	public boolean licensedFeatureEnabled;
	public long installedTimeStamp;

	// key store passwords: the plain defaults, else encrypted
	public String serverKeyStorePassword = "changeit";
	public String clientKeyStorePassword = "passphrase";

	// attribute table: colours of objectClass, required, optional, operational, new, size limit
	public RGB[] attributeColorArray = { new RGB(0, 0, 0), new RGB(0, 0, 0), new RGB(0, 0, 0), new RGB(128, 128, 128),
			new RGB(0, 0, 255), new RGB(0, 0, 0) };
	public boolean objectClassAttributeBold = true;
	public boolean objectClassAttributeItalic;
	public boolean requiredAttributeBold = true;
	public boolean requiredAttributeItalic;
	public boolean optionalAttributeBold;
	public boolean optionalAttributeItalic = true;
	public boolean operationalAttributeBold = true;
	public boolean operationalAttributeItalic = true;
	public boolean newAttributeBold;
	public boolean newAttributeItalic;
	public boolean errorSizeLimitBold;
	public boolean errorSizeLimitItalic;
	public boolean showRequiredColumn;
	public boolean showSizeColumn = true;
	public boolean showTypeColumn = true;
	public boolean showAttributeTableGridLines;
	public boolean showAllAttributes;
	public boolean showAttributesWithValues;
	public boolean showRequiredAttributes;
	public boolean showRawValues;
	public boolean showEditBorder;
	public boolean addressEditorRawValue;
	public boolean readOnlyMode;

	// confirmations
	public boolean confirmCopy = true;
	public boolean confirmDelete = true;
	public boolean confirmDeleteAttribute = true;
	public boolean confirmMove = true;
	public boolean showConfirmExit = true;
	public boolean renameEntryKeepOldValue;

	// start-up
	public boolean showNewConnectionWizard = true;
	public boolean showConnectionDialog;
	public boolean showWelcomeScreen;
	public boolean showNothing;
	public boolean showSSLTip = true;
	public boolean showLdifTip = true;
	// the Preferences window opens on this page; at first the first page (Value Editors)
	public String lastPreferenceScreen = "createValueEditors";

	// tool bars
	public boolean showConnectionToolBar = true;
	public boolean showNavigationToolBar = true;
	public boolean showSQLToolBar = true;
	public boolean showBindToolBar = true;
	public boolean showSearchToolBar = true;
	public boolean showExportToolBar = true;
	public boolean showMaxResultsToolBar = true;

	public boolean enableDragNDrop = true;
	public boolean enableWindowsIntegration;
	public boolean logToFile;
	public boolean formatDateTime;
	public String saveDialog;

	// public test servers
	public String testServer1HostName = "127.0.0.1";
	public String testServer1Port = "389";
	public String testServer2HostName = "127.0.0.1";
	public String testServer2Port = "636";

	// printing
	public String pageSize = StaticText.print_formatNames[1];
	public boolean print_portrait = true;
	public boolean print_landscape;
	public int print_scaling = 70;
	public int print_margin_top = 100;
	public int print_margin_left = 100;
	public int print_margin_right = 100;
	public int print_margin_bottom = 100;
	public int print_header;
	public int print_footer;
	public String print_header_left = StaticText.header_footer_default[0];
	public String print_header_middle = "";
	public String print_header_right = StaticText.header_footer_default[1];
	public String print_footer_left = StaticText.header_footer_default[2];
	public String print_footer_middle = "";
	public String print_footer_right = StaticText.header_footer_default[3];
	public boolean headerOnAllPages = true;
	public boolean footerOnAllPages = true;

	// settings added in later releases under generic names; ReadWriteFileSingleton gives them
	// their meaning. The empty strings mark settings that setValuesCreatedAfter2Release fills in.
	public boolean variable1;
	public boolean variable_2;
	public boolean variable_4;
	public boolean variable_5;
	public boolean variable_6;
	public boolean variable_7;
	public boolean variable_8;
	public String string_variable1 = "";
	public String string_variable_2 = "";
	public String string_variable_4;
	public String string_variable_5;
	public String string_variable_6;
	public String string_variable_7;
	public String string_variable_8 = "";
	public ArrayList variable_1_list = new ArrayList();
	public ArrayList variable_2_list = new ArrayList();
	public ArrayList variable_3_list = new ArrayList();
	public ArrayList variable_4_list = new ArrayList();
	public ArrayList variable_5_list = new ArrayList();
	public ArrayList variable_6_list = new ArrayList();
	public ArrayList variable_7_list = new ArrayList();
	public ArrayList variable_8_list = new ArrayList();
}
