/*
 * Sends a license serial key together with this host's name, MAC address and program version to a
 * remote activation endpoint, and returns the server's reply as text. The key and host values are
 * URL-encoded, joined into one body with a literal ",424," separator, and written to the
 * connection before the reply lines are read back.
 */
package com.britefen.license;

import com.britefen.StaticVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class VerifyLicenseWeb {

	public static String licenseActivationUrl = "http://www.license-activation.example/VerifyLicenseToolsWeb";
	
	
	public static String activateDeactivateLicense(String serialKey, boolean activationReq) throws IOException{
		
		// Makes the JDK use the operating system's proxy settings for the connection opened below.
		System.setProperty("java.net.useSystemProxies", "true");
		
		serialKey = URLEncoder.encode(serialKey, "UTF-8");

		String computerName = InetAddress.getLocalHost().getHostName();
		String ipAddress = InetAddress.getLocalHost().getHostAddress();
		String macAddress= "";
		String version = StaticVersion.versionNumber;
		// Returned unchanged when no hardware address is found, so the server is never contacted
		// in that case.
		String responseLine = StaticVersion.UnableToProcessRequest;

		URL url = new URL(licenseActivationUrl);
		URLConnection conn = url.openConnection();


		// build the MAC address as dash-separated hex bytes
		NetworkInterface ia = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
		// The hardware address can be null, for example for a loopback interface; the method then
		// returns the fallback reply.
		byte[] macByte = ia.getHardwareAddress();

		if(macByte!=null){

			for(int x = 0; x < macByte.length; x++) {
				// Each byte becomes two upper-case hex digits, with a dash only between bytes, so
				// bytes 0x0A and 0x1B give "0A-1B".
				macAddress+= String.format("%02X%s", macByte[x], (x < macByte.length - 1) ? "-" : "");
			}
		}else
			return responseLine;

		macAddress = URLEncoder.encode(macAddress, "UTF-8");
		computerName = URLEncoder.encode(computerName, "UTF-8");

		String contentDataString = "serialkey="+serialKey+",424,"+"computerName="+computerName+",424,"+
			"macAddress="+macAddress+",424,"+
			"version="+version+",424,"+
			"activationRequest="+activationReq;
		
		// Must be set before getOutputStream is called; for an HTTP URL this also turns the
		// request into a POST.
		conn.setDoOutput(true);

		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		wr.write(contentDataString);
		wr.close();



		// Get the response
		BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

		// read all 
		responseLine = "";
		String line;
		// readLine strips line terminators, so a multi-line reply is joined with no separators.
		while ((line = rd.readLine()) != null) {
			responseLine += line;
		}

		rd.close();

		return responseLine;


	}

}
