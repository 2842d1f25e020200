/*
 * Static helpers that an LDAP browser and its report and export code call. They describe binary
 * attribute values as image or certificate summaries, decode values marked as Base64, and build
 * LDAP search controls and the lists of attributes to fetch or export. They also turn an LDAP
 * entry into a sorted array of AdvLdapAttribute rows and filter report rows by their lastLogon
 * value. Other helpers pick the PDF page size from saved preferences, read machine identity (host
 * name, hardware address, serial number), and compare dates for the trial and upgrade checks.
 * Apart from one public flag the class holds no state; settings come from ReadWriteFileSingleton,
 * and getTrialDays writes back to its preferences once the trial has run out.
 */
package com.britefen.util;

import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.StaticVersion;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.preferences.PdfExportPreferences;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.britefen.wizarddos.ConnectionDO;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.util.Base64;
import com.bribetec.jdbcLdap.jndi.PageObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import javax.security.auth.x500.X500Principal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.ProgressBar;

public class CommonUtil {
    public static boolean createEntryProgressBarException = false;
    /**
     * Returns a one-line summary for showing a binary value. When SWT can parse the bytes, a
     * 2048-byte PNG of 100x50 gives "PNG-Image (100x50 Pixel, 2048 Bytes)". A format that
     * getImageType does not name drops the prefix and the hyphen. Bytes that SWT rejects give
     * "Invalid Image (2048 Bytes)", and null gives "NULL".
     */
    public static String getImageInfo(final byte[] bytes) {
        if (bytes == null) return "NULL";
        String iFormat = "Image (" + bytes.length + " Bytes)";
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ImageData idata = new ImageData(bais);
            String type = getImageType(idata.type);
            // The hyphen is added only when a type name was found, so an unnamed format starts
            // directly with "Image".
            if (!"".equals(type)) {
                type += "-";
            }
            iFormat = type + "Image (" + idata.width + "x" + idata.height + " Pixel, " + bytes.length + " Bytes)";

        } catch (SWTException e) {
            iFormat = "Invalid Image (" + bytes.length + " Bytes)";
        }
        return iFormat;
    }

    /**
     * Parses the bytes as one X.509 certificate and returns its type, version and subject name,
     * for example "X.509v3: CN=server,OU=IT". Any failure, including null bytes or data that is
     * not a certificate, is printed and reported as "Invalid Certificate".
     */
    public static String getCertificateInfo(final byte[] bytes) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            Certificate c = cf.generateCertificate(new ByteArrayInputStream(bytes));
            // If the factory returns some other Certificate subclass, the method returns the same
            // text as for a parse failure.
            X509Certificate cert = (c instanceof X509Certificate) ? (X509Certificate) c : null;//convert from abstract stype to x509Certificate

            if (cert == null) return "Invalid Certificate";


            X500Principal subject = cert.getSubjectX500Principal(); //returns the subjects distinguished name (dn) parsed n an x500 formatted principal
            // getName() with no argument gives the RFC 2253 form: comma-separated, with the most
            // specific component first.
            String cert_distinguished_name = subject.getName();


            int version = cert.getVersion();

            String type = cert.getType();

            return type + "v" + version + ": " + cert_distinguished_name;


        } catch (Exception e) {
            e.printStackTrace();
            return "Invalid Certificate";
        }

    }

    /**
     * Maps SWT's image type constant to a short name. Both BMP variants map to "BMP", and any
     * other constant gives the empty string that getImageInfo checks for.
     */
    private static String getImageType(final int type) {
        String typeStr = "";
        if (type == SWT.IMAGE_JPEG) {
            typeStr = "JPEG";
        } else if (type == SWT.IMAGE_GIF) {
            typeStr = "GIF";
        } else if (type == SWT.IMAGE_PNG) {
            typeStr = "PNG";
        } else if (type == SWT.IMAGE_BMP || type == SWT.IMAGE_BMP_RLE) {
            typeStr = "BMP";
        }
        return typeStr;
    }

    /**
     * Returns true when every byte is in the printable ASCII range 32 to 126. Tabs, line breaks
     * and every byte of a multi-byte UTF-8 character therefore make it false. An empty array
     * counts as printable, and null throws a RuntimeException instead of returning.
     */
    public static boolean isPrintable(final byte[] bytes) {
        if (bytes == null) {
            throw new RuntimeException("com.britefen.extend: null pointer");
        }
        if (bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking reads the signed byte as 0..255, so (byte)0xE9 compares as 233 and fails
                // the upper bound.
                if (((bytes[i] & 0xff) < 32) || ((bytes[i] & 0xFF) > 126)) {
                    return false;
                }
            }
            return true;
        }

        return true;
    }

    /**
     * Recognises the marker form Base64Encoded("...") in a value string and returns the decoded
     * bytes. Any other string, or null, gives null, so the caller can keep treating it as plain
     * text. The value argument is only used to name the field in the error message.
     */
    public static byte[] ifContainsBase64Value(final String value, final String str) throws SQLException {
        byte[] decoded = null;

        if (str != null && str.startsWith("Base64Encoded(")) {
            // A marked value without the closing parenthesis is rejected with an SQLException
            // instead of being passed on as text.
            if (!str.endsWith(")")) {
                throw new SQLException(value + " value must ends with )");
            }

            // The prefix is 14 characters, so starting at 15 and stopping at length - 2 also drops
            // one character after "(" and one before ")". For example, Base64Encoded("QUJD")
            // yields QUJD. An empty payload leaves decoded null.
            String b64 = str.substring(15, str.length() - 2);
            if (b64.length() > 0) {

                try {
                    // A decode failure is rethrown as an SQLException that carries the payload, so
                    // callers handle one exception type.
                    decoded = Base64.decode(b64);
                } catch (Exception e) {
                    throw new SQLException("Unable to decode Value: " + b64);
                }

            }
        }
        return decoded;
    }

    /**
     * Returns the connection's returning attributes minus any entry equal to
     * StaticText.attributeReturnArray[1], [2] or [3], keeping the original order. An entry equal
     * to index 0 passes through like any attribute name.
     */
    public static String[] getFieldsForSQLExport(final String connectionName) {
        String[] locArrayYesNoNo = ReadWriteFileSingleton.getReturningAttributes(connectionName);

        ArrayList<String> locArray = new ArrayList<String>();
        for (int i = 0; i < locArrayYesNoNo.length; i++) {
            if ((!locArrayYesNoNo[i].equals(StaticText.attributeReturnArray[1])) &&
                    (!locArrayYesNoNo[i].equals(StaticText.attributeReturnArray[2])) &&
                    (!locArrayYesNoNo[i].equals(StaticText.attributeReturnArray[3]))) {
                locArray.add(locArrayYesNoNo[i]);
            }
        }
        return locArray.toArray(new String[locArray.size()]);
    }

    /**
     * Adds each value of the attribute to objectClassValues as UTF-8 text, skipping values already
     * in the list. Calling it for several entries therefore builds one list of distinct object
     * classes in first-seen order. A null attribute leaves the list unchanged.
     */
    public static void populateObjectClasses(LDAPAttribute objAtt, ArrayList objectClassValues) {

        if (objAtt != null) {


            String value = null;
            Enumeration enumeration = objAtt.getByteValues();

            while (enumeration.hasMoreElements()) {
                // Reset for each value, so a value that fails to decode is handled as null rather
                // than as the previous value.
                value = null;
                byte[] encodedBytes = (byte[]) enumeration.nextElement();
                try {
                    value = new String(encodedBytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!objectClassValues.contains(value)) {
                    objectClassValues.add(value);
                }

            }
        }
    }

    /**
     * Starts a new thread running CommonUtilUpdateProgressBarRunnable with the given arguments and
     * returns at once. Each call starts another thread, so two calls for the same bar run side by
     * side.
     */
    public static void UpdateProgressBar1Sec(final ProgressBar progressBar, final int basevalue, final int iterations, final int time) {
        // the progress updates run on their own thread
        CommonUtilUpdateProgressBarRunnable task = new CommonUtilUpdateProgressBarRunnable(iterations, time, progressBar, basevalue);
        Thread thread = new Thread(task);
        thread.start();
    }


    /**
     * Builds search constraints whose controls are one critical control per OID, each with no
     * value, followed by the paged-results control. With oid {"1.2.3", "1.2.4"} the array has
     * three slots and page sits in slot 2. With null or empty oid, the paged control is set alone.
     */
    public static LDAPSearchConstraints setConnectionConstraint(final String[] oid, final LDAPPagedResultsControl page) {
        LDAPSearchConstraints cons = new LDAPSearchConstraints();

        if (oid == null || oid.length <= 0) {
            cons.setControls(page);
            return cons;
        }

        LDAPControl[] controls = new LDAPControl[oid.length + 1];


        for (int i = 0; i < oid.length; i++) {
            // The critical flag is true, so under LDAP rules a server that does not support one of
            // these controls must fail the operation rather than ignore the control.
            controls[i] = new LDAPControl(oid[i], true, null);
        }
        controls[oid.length] = page;

        cons.setControls(controls);

        return cons;
    }

    /**
     * Returns true only when the given date string is strictly later than
     * StaticVersion.noUpgradeAfter; an equal or earlier date gives false. Both strings are parsed
     * with the shared EncryptDecryptWithDate.sdformat, and any parse failure is printed and also
     * gives false.
     */
    public static boolean compareLicenseKeyDatewithexpiration(final String EncryptCurrentTime) {
        try {
            // converting noUpgradeAfter to a date
            Date j = EncryptDecryptWithDate.sdformat.parse(StaticVersion.noUpgradeAfter);
            // converting the given date string to a date
            Date c = EncryptDecryptWithDate.sdformat.parse(EncryptCurrentTime);

            if (c.compareTo(j) <= 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Returns the host name of the local address, or null when the local host cannot be resolved.
     */
    public static String getComputerName() {
        String hostname = null;
        try {
            hostname = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return hostname;


    }

    /**
     * Formats the hardware address of the interface bound to the local host address as two
     * upper-case hex digits per byte, joined by hyphens. Because macAddress starts as null, the
     * first concatenation writes the text "null" in front: bytes 00 1A 2B give "null00-1A-2B". No
     * matching interface, no hardware address, or any exception gives null.
     */
    public static String getMacAddress() {
        String macAddress = null;
        try {
            NetworkInterface network = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());

            byte[] mac = network.getHardwareAddress();

            if (mac != null) {

                for (int i = 0; i < mac.length; i++) {
                    // %02X applied to a byte prints its unsigned value, so (byte)0xAB shows as AB
                    // rather than as a negative number.
                    macAddress = macAddress + String.format("%02X%s", mac[i],
                            (i < mac.length - 1) ? "-" : "");
                }
                return macAddress;
            }

        } catch (Exception e) {
            return macAddress;
        }

        return macAddress;
    }

    /**
     * The local interface's hardware address like getMacAddress, but without the leading
     * "null" text, and "" instead of null when no address can be read.
     */
    public static String getMacAddressNoNull() {
        String macAddress = getMacAddress();
        if (macAddress == null) {
            return "";
        }
        return macAddress.startsWith("null") ? macAddress.substring(4) : macAddress;
    }

    /**
     * The hardware serial number of this Mac (IOPlatformSerialNumber) or Linux machine (DMI
     * product serial). Returns null on Windows or when it cannot be read.
     */
    public static String getMacLinuxSerialNumber() {
        // Only the OS name prefix decides the branch. Any other system, including Windows, skips
        // both branches and returns null without running a process.
        String os = System.getProperty("os.name").toLowerCase();
        try {
            if (os.startsWith("mac")) {
                // Runs ioreg on the platform device class and scans its output line by line for
                // the IOPlatformSerialNumber key.
                Process process = Runtime.getRuntime().exec(new String[] { "ioreg", "-c", "IOPlatformExpertDevice", "-d", "2" });
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains("\"IOPlatformSerialNumber\"")) {
                            // |   "IOPlatformSerialNumber" = "C02..."
                            String[] parts = line.split("\"");
                            // Splitting on the double quote gives ["|   ",
                            // "IOPlatformSerialNumber", " = ", "C02..."]. split drops the trailing
                            // empty piece after the closing quote, so the serial is the last
                            // element.
                            return parts[parts.length - 1];
                        }
                    }
                } finally {
                    // Closing in finally releases the process output stream even when the loop
                    // returns early with the serial.
                    reader.close();
                }
            } else if (os.startsWith("linux")) {
                // trim removes any trailing newline. An empty file gives null, and an unreadable
                // file throws into the catch, which also gives null.
                String serial = new String(Files.readAllBytes(Paths.get("/sys/class/dmi/id/product_serial"))).trim();
                return serial.length() > 0 ? serial : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the days left of a 14-day trial counted from encryptedCurrentDate, using day-of-year
     * numbers and counting every year as 365 days. When the result is zero or less and not
     * -33333333, it sets trialVersionExpired in the shared preferences, saves them and returns 0,
     * so the call itself persists the expiry.
     */
    public static long getTrialDays(Date encryptedCurrentDate) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar thePlusThirtyDatesDec = Calendar.getInstance();
        thePlusThirtyDatesDec.setTime(encryptedCurrentDate);


        int todayDay = today.get(Calendar.DAY_OF_YEAR);
        int previousDays = thePlusThirtyDatesDec.get(Calendar.DAY_OF_YEAR);

        int previousYear = thePlusThirtyDatesDec.get(Calendar.YEAR);
        int todayYear = today.get(Calendar.YEAR);

        int diffYear = todayYear - previousYear;

        int daysDiff;

        // Today is in a later year, so elapsed = todayDay + 365 * diffYear - previousDays. A start
        // on day 359 and today on day 3 of the next year give 3 + 365 - 359 = 9 elapsed and 5
        // remaining.
        if (diffYear > 0) {//a year ahead
            daysDiff = todayDay + (diffYear * 365);
        } else if (diffYear == 0) {
            // Same year with today later, so elapsed = todayDay - previousDays; days 100 and 105
            // give 5 elapsed and 9 remaining.
            if (todayDay > previousDays) {
                daysDiff = todayDay + (diffYear * 365);
            } else {
                // Same year with the start date today or later. The two days swap roles, so the
                // elapsed count is their distance: start 110 and today 105 give 5 elapsed, and on
                // the same day it is 0 with 14 remaining.
                previousDays = todayDay;
                daysDiff = thePlusThirtyDatesDec.get(Calendar.DAY_OF_YEAR);
            }
        } else {//a year or more behind
            // The start date is in a later year than today, so elapsed = start day + 365 * years
            // ahead - todayDay. A start date set in the future therefore also counts down the
            // trial.
            previousDays = todayDay;
            daysDiff = thePlusThirtyDatesDec.get(Calendar.DAY_OF_YEAR) + (365 * -diffYear);
        }

        // days left of the 14 day trial; -33333333 is left untouched
        long remainingDays = 14 - (daysDiff - previousDays);
        if (remainingDays <= 0L && remainingDays != -33333333L) {
            // This method only sets the flag and never clears it; serializePreferences writes it
            // out immediately.
            ReadWriteFileSingleton.preferences.trialVersionExpired = true;
            ReadWriteFileSingleton.serializePreferences();
            return 0L;
        }

        return remainingDays;
    }

    /**
     * Returns the page size whose position in StaticText.print_formatNames_pdf matches the saved
     * pageSize name. Position 0 is 11x17, 1 is letter, 7 to 17 are A0 to A10, and 18 to 24 are B0
     * to B6. A name matching none of the 25 entries falls back to 11x17, the same as position 0.
     */
    public static Rectangle getPDFPageSize() {
        Rectangle desiredPageSize;

        PdfExportPreferences pdfPreferences = ReadWriteFileSingleton.getPdfPreferences();

        if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[0])) {
            desiredPageSize = PageSize._11X17;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[1])) {
            desiredPageSize = PageSize.LETTER;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[2])) {
            desiredPageSize = PageSize.NOTE;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[3])) {
            desiredPageSize = PageSize.LEGAL;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[4])) {
            desiredPageSize = PageSize.TABLOID;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[5])) {
            desiredPageSize = PageSize.EXECUTIVE;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[6])) {
            desiredPageSize = PageSize.POSTCARD;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[7])) {
            desiredPageSize = PageSize.A0;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[8])) {
            desiredPageSize = PageSize.A1;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[9])) {
            desiredPageSize = PageSize.A2;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[10])) {
            desiredPageSize = PageSize.A3;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[11])) {
            desiredPageSize = PageSize.A4;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[12])) {
            desiredPageSize = PageSize.A5;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[13])) {
            desiredPageSize = PageSize.A6;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[14])) {
            desiredPageSize = PageSize.A7;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[15])) {
            desiredPageSize = PageSize.A8;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[16])) {
            desiredPageSize = PageSize.A9;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[17])) {
            desiredPageSize = PageSize.A10;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[18])) {
            desiredPageSize = PageSize.B0;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[19])) {
            desiredPageSize = PageSize.B1;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[20])) {
            desiredPageSize = PageSize.B2;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[21])) {
            desiredPageSize = PageSize.B3;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[22])) {
            desiredPageSize = PageSize.B4;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[23])) {
            desiredPageSize = PageSize.B5;
        } else if (pdfPreferences.pageSize.equals(StaticText.print_formatNames_pdf[24])) {
            desiredPageSize = PageSize.B6;
        } else {
            //11X17
            desiredPageSize = PageSize._11X17;
        }
        // rotate() gives the same size with width and height swapped, which is the landscape form.
        if (pdfPreferences.print_landscape) {
            desiredPageSize = desiredPageSize.rotate();
        }

        return desiredPageSize;
    }

    /**
     * Keeps reports whose lastLogon value, read as a number and turned into a Date by
     * ADTimestamp.getDate, is on or before now shifted by number days. A negative number looks
     * back, so -30 keeps entries last seen 30 or more days ago. Kept reports are renumbered 1, 2,
     * 3 in order through setNumber. dos must really be a ReportsDO[], or the cast throws.
     */
    public static Object[] filterDays(final Object[] dos, final int number) {
        ArrayList<ReportsDO> filteredReportsDO = new ArrayList<ReportsDO>();

        ReportsDO[] reportsDO = (ReportsDO[]) dos;
        int c = 1;
        // compare the lastLogon values against the date shifted by the given number of days
        for (int i = 0; i < reportsDO.length; i++) {
            ReportsDO r = reportsDO[i];
            AdvLdapAttribute[] advolclinclude = r.getAdvLdapAttributeArray();
            for (int j = 0; j < advolclinclude.length; j++) {

                // The name match is exact and case-sensitive, so a report without a lastLogon
                // attribute is never kept.
                if (advolclinclude[j].attribute.equals("lastLogon")) {

                    String str = advolclinclude[j].value;
                    // An empty or non-numeric value throws NumberFormatException out of the
                    // method. Empty and zero values are handled by filterDaysNotLoggedIn.
                    Long str1 = Long.valueOf(str);
                    Date date = ADTimestamp.getDate(str1);

                    Calendar cal = Calendar.getInstance();
                    // The threshold is recomputed from the current time at each check, shifted by
                    // number days.
                    cal.add(Calendar.DATE, number);

                    if (date.compareTo(cal.getTime()) <= 0) {
                        r.setNumber(c++);
                        filteredReportsDO.add(r);
                    }
                }

            }

        }
        ReportsDO[] returnedFiltered = filteredReportsDO.toArray(new ReportsDO[filteredReportsDO.size()]);


        return returnedFiltered;
    }

    /**
     * Keeps reports whose lastLogon is null, empty or "0", numbering them from 1 as filterDays
     * does. Reports without a lastLogon attribute are dropped.
     */
    public static Object[] filterDaysNotLoggedIn(final Object[] dos) {
        ArrayList<ReportsDO> filteredReportsDO = new ArrayList<ReportsDO>();

        ReportsDO[] reportsDO = (ReportsDO[]) dos;
        int c = 1;
        // keep the entries whose lastLogon value is empty or zero
        for (int i = 0; i < reportsDO.length; i++) {
            ReportsDO r = reportsDO[i];
            AdvLdapAttribute[] advolclinclude = r.getAdvLdapAttributeArray();
            for (int j = 0; j < advolclinclude.length; j++) {
                if ((advolclinclude[j].attribute.equals("lastLogon"))) {
                    String str = advolclinclude[j].value;
                    if ((str == null) || str.equals("") || str.equals("0")) {
                        r.setNumber(c++);
                        filteredReportsDO.add(r);
                    }

                }

            }

        }
        ReportsDO[] returnedFiltered = filteredReportsDO.toArray(new ReportsDO[filteredReportsDO.size()]);

        return returnedFiltered;
    }

    /**
     * Turns one LDAP entry into report rows: a "dn" row, then one AdvLdapAttribute per value of
     * each attribute, and finally the whole array is sorted. The value editor configured for the
     * attribute on this connection decides the display text and what goes into the binary field.
     * objectClass is left out unless includeObjectClass is true.
     */
    public static AdvLdapAttribute[] ChildAttributeListForReport(final LDAPEntry entry, final GC gc, final boolean includeObjectClass, final String connectionName) {

        ArrayList<AdvLdapAttribute> adList = new ArrayList<AdvLdapAttribute>();
        AdvLdapAttribute ad;
        LDAPAttributeSet attributeSet = entry.getAttributeSet();
        Iterator allAttributes = attributeSet.iterator();

        ad = new AdvLdapAttribute("dn", entry.getDN(), true, "AAACdn");
        adList.add(ad);

        while (allAttributes.hasNext()) {

            LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
            String attributeBefore = attribute.getName();

            // The check is case-insensitive, so objectClass, objectclass and OBJECTCLASS are all
            // left out.
            if (!includeObjectClass && attributeBefore.equalsIgnoreCase("objectclass")) {
                continue;
            }

            String dataRenderType = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeBefore, connectionName);

            int idxValues = 0;
            boolean attributeHasMultiValues = false;
            Enumeration<byte[]> byteValues = attribute.getByteValues();

            if (byteValues != null) {
                while (byteValues.hasMoreElements()) {

                    String value = null;
                    byte[] binaryValue = null;
                    int valueSize = 0;
                    byte[] encodedBytes = byteValues.nextElement();
                    // The flag is sticky. The first value of a multi-valued attribute already sees
                    // a next element, so every row of that attribute is marked multi-valued, while
                    // a single value stays false.
                    if (!attributeHasMultiValues) {
                        attributeHasMultiValues = byteValues.hasMoreElements();
                    }
                    if (encodedBytes != null) {
                        valueSize = encodedBytes.length;
                    }
                    // For these editors, binaryValue keeps the raw bytes. The display text is the
                    // decoded text for passwords, the converted SID or GUID string, or "{Binary
                    // Data}" for certificate, file and image editors. A null or empty SID or GUID
                    // value leaves the text null.
                    if (dataRenderType.equals("Password Editor") ||
                            dataRenderType.equals("AD GUID Editor") ||
                            dataRenderType.equals("AD SID Editor") ||
                            dataRenderType.equals("Certificate Editor") ||
                            dataRenderType.equals("File/Hex Dialog") ||
                            dataRenderType.equals("Image Editor")) {

                        if (dataRenderType.equals("Password Editor")) {
                            try {
                                value = new String(encodedBytes, "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (dataRenderType.equals("AD SID Editor") ||
                                dataRenderType.equals("AD GUID Editor")) {
                            try {
                                if (encodedBytes != null && encodedBytes.length > 0 && dataRenderType.equals("AD SID Editor")) {
                                    value = SidGuidConverter.getSIDasStringOfBytes(encodedBytes);
                                } else if (encodedBytes != null && encodedBytes.length > 0 && dataRenderType.equals("AD GUID Editor")) {
                                    value = SidGuidConverter.guidToString(encodedBytes, true);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            value = "{Binary Data}";
                        }
                        binaryValue = encodedBytes;
                    } else {
                        if (dataRenderType.equals("Boolean Editor")) {
                            try {
                                value = new String(encodedBytes, "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Ensures a non-null value before the case-insensitive checks below,
                            // so a value that failed to decode becomes an empty string instead of
                            // throwing.
                            if (value == null || value.equals("")) {
                                value = "";
                            }
                            // True or false in any letter case is normalised to upper case; other
                            // text is kept as read.
                            if (value.equalsIgnoreCase("TRUE")) {
                                value = "TRUE";
                            }
                            if (value.equalsIgnoreCase("FALSE")) {
                                value = "FALSE";
                            }
                            binaryValue = encodedBytes;
                        } else {
                            try {
                                value = new String(encodedBytes, "UTF-8");

                                // The displayed value stays the raw text. Only when DateConverter
                                // recognises a date does its formatted form go into binaryValue,
                                // encoded with the platform default charset; otherwise binaryValue
                                // stays null.
                                String dateValue = DateConverter.convertDates(attributeBefore, value, false, false, null, connectionName);
                                if (dateValue != null) {
                                    try {
                                        binaryValue = dateValue.getBytes();
                                    } catch (Exception e) {
                                        binaryValue = dateValue.getBytes();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    String symax = AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeValue(attributeBefore, "SYNTAX");
                    String attributeDescription = ReadWriteFileSingleton.getAttributeDescription(symax, attributeBefore, connectionName);
                    // A description containing "string" in any case, or an empty one, is replaced
                    // by the description for "unknownType" with the same syntax.
                    if (attributeDescription.toLowerCase().contains("string")) {
                        attributeDescription = ReadWriteFileSingleton.getAttributeDescription(symax, "unknownType", connectionName);
                    } else if (attributeDescription.equals("")) {
                        attributeDescription = ReadWriteFileSingleton.getAttributeDescription(symax, "unknownType", connectionName);
                    }
                    String dltd = attributeBefore;
                    // The first value of an attribute keeps the plain name as its key. Later
                    // values get the name plus "_$%$_" and the text that
                    // SortedStringsAndNumbers.getString returns for their index, so each value
                    // gets its own key.
                    if (idxValues > 0) {
                        dltd = attributeBefore + "_$%$_" + SortedStringsAndNumbers.getString(idxValues);
                    }
                    ad = new AdvLdapAttribute(attributeBefore, value, false, attributeDescription, binaryValue, valueSize, attributeHasMultiValues, dltd);
                    adList.add(ad);
                    idxValues++;
                }
            }
        }

        AdvLdapAttribute[] advolc = new AdvLdapAttribute[adList.size()];
        for (int i = 0; i < adList.size(); i++) {

            advolc[i] = adList.get(i);

        }
        // Sorting uses AdvLdapAttribute's own ordering, so the dn row, although added first, ends
        // up wherever that ordering places it.
        Arrays.sort(advolc);

        return advolc;
    }

    /**
     * Adds to attrList, in lowercase and without duplicates, the attribute names to request. "dn"
     * comes first when addDn is set. Then come the page's search attributes when
     * searchAttributeOption is set and a page exists; otherwise the connection's saved search
     * attributes are used. "*" is never added, and with suppressAll any name that exactly matches
     * one of the connection's operational attributes is skipped.
     */
    public static void setAttributeList(final boolean addDn, final ArrayList attrList, final boolean searchAttributeOption, final PageObject page, final boolean suppressAll, final ConnectionDO connectionDO) {

        if (addDn && !attrList.contains("dn")) {
            attrList.add("dn");
        }

        if (searchAttributeOption && page != null) {
            String[] attributes = page.getSearchAttribs();
            for (int i = 0; i < attributes.length; i++) {

                boolean containsInvisibleElement = false;

                if (!attributes[i].equals("*")) {
                    if (suppressAll) {
                        for (int k = 0; k < ReadWriteFileSingleton.getAllOperationalAttr(connectionDO.connectionName).length; k++) {
                            String compareTo = ReadWriteFileSingleton.getAllOperationalAttr(connectionDO.connectionName)[k];
                            // The operational attribute match is exact, case included, while the
                            // name added below is lowercased.
                            if (attributes[i].equals(compareTo)) {
                                containsInvisibleElement = true;
                            }
                        }
                    }
                    if (!containsInvisibleElement) {
                        // Duplicates are checked against the lowercased name, so "CN" and "cn" in
                        // the search list give one entry.
                        if (!attrList.contains(attributes[i].toLowerCase())) {
                            attrList.add(attributes[i].toLowerCase());
                        }
                    }
                }
            }
            return;

        } else if (connectionDO.getSearchAttributes() != null) {
            String[] attributes = connectionDO.getSearchAttributes();
            for (int i = 0; i < attributes.length; i++) {

                boolean containsInvisibleElement = false;

                if (!attributes[i].equals("*")) {
                    if (suppressAll) {
                        for (int k = 0; k < ReadWriteFileSingleton.getAllOperationalAttr(connectionDO.connectionName).length; k++) {
                            String compareTo = ReadWriteFileSingleton.getAllOperationalAttr(connectionDO.connectionName)[k];
                            if (attributes[i].equals(compareTo)) {
                                containsInvisibleElement = true;
                            }
                        }
                    }
                    if (!containsInvisibleElement) {
                        if (!attrList.contains(attributes[i].toLowerCase())) {
                            attrList.add(attributes[i].toLowerCase());
                        }
                    }
                }
            }
            return;
        }
        return;
    }

    /**
     * Works like setAttributeList but first adds "#" when it is missing, so for an empty list the
     * PDF columns start with "#" and then "dn". For example, an empty list with addDn true and
     * search attributes {"*", "CN", "mail"} gives ["#", "dn", "cn", "mail"].
     */
    public static void setAttributeListPdf(final boolean addDn, final ArrayList attrList, final boolean searchAttributeOption, final PageObject page, final boolean suppressAll, final ConnectionDO connectionDO) {

        if (!attrList.contains("#"))
            attrList.add("#");

        if (addDn && !attrList.contains("dn")) {
            attrList.add("dn");
        }

        if (searchAttributeOption && page != null) {
            String[] attributes = page.getSearchAttribs();
            for (int i = 0; i < attributes.length; i++) {

                boolean containsInvisibleElement = false;

                if (!attributes[i].equals("*")) {
                    if (suppressAll) {
                        for (int k = 0; k < ReadWriteFileSingleton.getAllOperationalAttr(connectionDO.connectionName).length; k++) {
                            String compareTo = ReadWriteFileSingleton.getAllOperationalAttr(connectionDO.connectionName)[k];
                            if (attributes[i].equals(compareTo)) {
                                containsInvisibleElement = true;
                            }
                        }
                    }
                    if (!containsInvisibleElement) {
                        if (!attrList.contains(attributes[i].toLowerCase())) {
                            attrList.add(attributes[i].toLowerCase());
                        }
                    }
                }
            }
            return;

        } else if (connectionDO.getSearchAttributes() != null) {
            String[] attributes = connectionDO.getSearchAttributes();
            for (int i = 0; i < attributes.length; i++) {
                boolean containsInvisibleElement = false;

                if (!attributes[i].equals("*")) {
                    if (suppressAll) {
                        for (int k = 0; k < ReadWriteFileSingleton.getAllOperationalAttr(connectionDO.connectionName).length; k++) {
                            String compareTo = ReadWriteFileSingleton.getAllOperationalAttr(connectionDO.connectionName)[k];
                            if (attributes[i].equals(compareTo)) {
                                containsInvisibleElement = true;
                            }
                        }
                    }
                    if (!containsInvisibleElement) {
                        if (!attrList.contains(attributes[i].toLowerCase())) {
                            attrList.add(attributes[i].toLowerCase());
                        }
                    }
                }
            }
            return;
        }
        return;
    }

}
