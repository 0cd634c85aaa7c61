/*
 * Converts between byte arrays and uppercase hex text, two digits per byte with the high nibble
 * first, using the shared digit table or Character.digit.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

final class HexUtils {
	/**
	 * Массив HEX-символов. Используется для преобразования байт в hex-строку
	 */
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	static byte[] hexToBytes(String hexValue) {
		int length = hexValue.length();
		byte[] bytes = new byte[length / 2];
		// An odd-length string drops its last character, since the array holds length/2 bytes;
		// "A5" gives (10<<4)+5 = 0xA5.
		for (int i = 0; i < length - 1; i += 2) {
			bytes[i / 2] = (byte) ((Character.digit(hexValue.charAt(i), 16) << 4)
					+ Character.digit(hexValue.charAt(i + 1), 16));

		}
		return bytes;
	}

	static String byteToHex(byte b) {
		char[] hexChars = { HEX_DIGITS[(b & 0xFF) >>> 4], HEX_DIGITS[b & 0x0F] };
		return new String(hexChars);
	}

	static String bytesToHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j += 1) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = HEX_DIGITS[v >>> 4];
			hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
		}
		return new String(hexChars);
	}
}
