package com.sydarex.net.ethernet;

import java.util.Collection;
import java.util.Vector;

/**
 * Six-byte hardware address. The array is private and getBytes hands out only copies. Every
 * factory fills a fresh six-byte array, so the length is always 6.
 */
public final class EthernetAddress {

	public static final EthernetAddress NULL = new EthernetAddress();

	// -------- native methods

	/**
	* @param byteArray   6 byte array to receive the ethernet address.
	*
	* @return true if successful.
	*/
	private static native boolean getLocalEthernet(int adapterNumber, byte[] byteArray);

	/**
	* Returns the physical layer address of the given adapter.
	*
	* @adapterNumber - which adapter to fetch.  Test against null to see
	*	               if there are other adapters.
	*/
	private static EthernetAddress getLocalEthernetAddress(int adapterNumber) {
		byte[] b = new byte[6];
		// Null means the native lookup failed; getAllAdapters treats it as the end of the list.
		if (getLocalEthernet(adapterNumber, b)) {
			return EthernetAddress.fromBytes(b);
		} else {
			return null;
		}
	}

	// -------- instance fields -------------------------

	private byte[] addressBytes;

	public final boolean isNull() {
		for (int i=0; i<addressBytes.length; i++) {
			if (addressBytes[i] != 0) {
				return false;
			}
		}
		return true;
	}

	public static EthernetAddress getPrimaryAdapter() {
		return getLocalEthernetAddress(0);
	}

	public static Collection getAllAdapters() {
		Vector v = new Vector();
		int i = 0;
		EthernetAddress adapter;
		// Adapters are probed from index 0 upward, and probing stops at the first index the native
		// call fails for. Adapters after a gap are never listed, and an empty collection means
		// index 0 failed.
		while ((adapter = getLocalEthernetAddress(i)) != null) {
			v.addElement(adapter);
			i++;
		}
		return v;
	}

	// -------- constructors -------------------------

	EthernetAddress()
	{
		addressBytes = new byte[6];
	} // constructor

	static public EthernetAddress fromBytes(byte[] addressBytes)
	{
		// Null or a wrong length is rejected. The bytes are copied, so later changes to the
		// caller's array do not reach this address.
		if (addressBytes == null || addressBytes.length != 6) {
			throw new BadAddressException("ethernet address not 6 bytes long");
		}
		EthernetAddress ethernetAddress = new EthernetAddress();
		for (int i = 0; i < addressBytes.length; ++i) {
			ethernetAddress.addressBytes[i] = addressBytes[i];
		}
		return ethernetAddress;
	}

	public final byte[] getBytes()
	{
		return (byte[]) addressBytes.clone(); // defensive copy
	} // getBytes()

	/**
	* Expect the string to
	*
	* 1. have all numbers in hex.
	* 2. have at most two digits per byte for each number
	* 3. numbers separated by some sort of punctuation
	* 4. have exactly 6 numbers
	*
	*/
	static public EthernetAddress fromString(String ethernetAddress)
	{
		// Each hex digit adds a nibble, and two in a row make one byte as (first << 4) + second,
		// so "1A" gives 0x1A. A lone digit before punctuation or the end is its own byte: "3"
		// gives 0x03. Longer runs split every two digits: "123" gives 0x12, then 0x03. A null
		// string throws NullPointerException at length().
		byte[] addressBytes = new byte[6];
		int addressIndex = 0;

		int digitIndex = 0; // 1 while the first nibble of a byte is pending

		// we shift the previous nibble by 4 bits to the left, and add the new one.
		int byteValue = -1;

		// always handle the digits mod 2

		int length = ethernetAddress.length();
		boolean flagForLeadingPunctuation = true; // ignore anything here

		for (int i=0; i<length; i++) {
			char c = ethernetAddress.charAt(i);
			int nibbleValue = Character.digit(c, 16);
			if (nibbleValue == -1) {
				// not a digit
				if (flagForLeadingPunctuation) {
					// Non-hex characters before the first digit are skipped.
					digitIndex = 0; // instead of skip, we want to reset
                    continue;
				}

				// we have a byte stored. add it asap
				if (byteValue != -1) {
					if (addressIndex >= addressBytes.length) {
						throw new BadAddressException("too many bytes in \"" + ethernetAddress +"\"");
					}
					addressBytes[addressIndex++] = (byte) byteValue;
					byteValue = -1;
					digitIndex = 0;	 // go to next bracket
				} // byteValue != -1

			} else {
				// is a digit. process it by adding it to the current byteValue register value
				flagForLeadingPunctuation = false;
				if ((digitIndex % 2) == 0) {
					// remember that we have the first nibble
					byteValue = nibbleValue;
					digitIndex = 1;
				} else {
					// add to the byte value register
					digitIndex = 0;
					int oneByte = (byteValue << 4) + nibbleValue;
					if (addressIndex >= addressBytes.length) {
						throw new BadAddressException("too many bytes in \"" + ethernetAddress +"\"");
					}
					addressBytes[addressIndex++] = (byte) oneByte;
					byteValue = -1;
				}
			} // it is a numeral
		} // for characters in string


		// add any leftover bytes.
		if (byteValue != -1 && digitIndex == 1) {
			if (addressIndex >= addressBytes.length) {
				throw new BadAddressException("too many bytes in \"" + ethernetAddress +"\"");
			}
			addressBytes[addressIndex++] = (byte) byteValue;
		}

		// Anything but six bytes fails: an empty string ends here, and a seventh byte fails as
		// soon as it is stored.
		if (addressIndex != addressBytes.length) {
			throw new BadAddressException("not enough bytes in \"" + ethernetAddress +"\"");
		}
		EthernetAddress ethernetAddressObj = new EthernetAddress();
		ethernetAddressObj.addressBytes = addressBytes;
		return ethernetAddressObj;
	} // fromString


	final public int hashCode()
	{
		int length = addressBytes.length;
		if (length == 0) {
			return 0;
		}
		// Signed byte values are mixed in, e.g. bytes {1, 2} give 1*37 + 2 = 39. Overflow on six
		// bytes just wraps. Only the bytes are used, matching equals.
		int hashCode = addressBytes[0];
		for (int i=1; i<length; i++) {
			hashCode = hashCode*37 + addressBytes[i];
		}
		return hashCode;
	} // hashCode

	/**
	* returns true if the other is the same byte-wise
	*/
	public final boolean equals(Object obj)
	{
		if (!(obj instanceof EthernetAddress)) return false;
		byte[] otherAddressBytes = ((EthernetAddress) obj).addressBytes;
		if (otherAddressBytes.length != addressBytes.length) return false;
		for (int i=0; i<otherAddressBytes.length; i++) {
			if (otherAddressBytes[i] != addressBytes[i]) {
				return false;
			}
		}
		return true;
	} // equals

	public final String toString()
	{
		int length = addressBytes.length;
		StringBuffer ethernetAddress = new StringBuffer (length*3);
		for (int i=0; i<length; i++) {
			int aByte = addressBytes[i];
			// Masking with 0xF drops the sign extension of negative bytes: 0xAB is -85, -85 >> 4
			// is -6, and -6 & 0xF is 0xA. The output is lowercase and colon-separated, e.g.
			// "00:1a:2b:3c:4d:5e".
			int lowerNibble = (aByte >> 4) & 0xF;
			int higherNibble = aByte & 0xF;
			if (i != 0) {
				ethernetAddress.append(':');
			}
			ethernetAddress.append(Character.forDigit(lowerNibble, 16));
			ethernetAddress.append(Character.forDigit(higherNibble, 16));
		}
		return ethernetAddress.toString();
	} // toString

} // EthernetAddress
