package com.teldatro.mimida.utils;

/**
 * Text to the hex of its ASCII codes, two digits a character: "1234" gives "31323334".
 */
public class StringToAscii {
    public static String parseAscii(String text) {
        StringBuilder hex = new StringBuilder();
        for (char c : text.toCharArray()) {
            hex.append(String.format("%02X", (int) c));
        }
        return hex.toString();
    }
}
