package com.teldatro.mimida.bluetooth;

import java.nio.charset.Charset;

/**
 * Conversions of the vehicle's frames.
 */
public class BytesUtils {
    /** The bytes as text, one character a byte. */
    public static String BytesToString(byte[] bytes) {
        return new String(bytes, Charset.forName("ISO-8859-1"));
    }

    /** Hex digits to their bits, four a digit: "05" gives "00000101". */
    public static String hexString2binaryString(String hex) {
        StringBuilder bits = new StringBuilder();
        for (char digit : hex.toCharArray()) {
            String nibble = Integer.toBinaryString(Character.digit(digit, 16));
            bits.append("0000".substring(nibble.length())).append(nibble);
        }
        return bits.toString();
    }
}
