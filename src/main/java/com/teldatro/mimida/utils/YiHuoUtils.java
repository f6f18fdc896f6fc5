package com.teldatro.mimida.utils;

/**
 * The check byte of a vehicle frame: the XOR of its bytes, each given as two hex digits.
 */
public class YiHuoUtils {
    public static String xor(String[] hexBytes) {
        int result = 0;
        for (String hexByte : hexBytes) {
            result ^= Integer.parseInt(hexByte, 16);
        }
        return String.format("%02X", result);
    }
}
