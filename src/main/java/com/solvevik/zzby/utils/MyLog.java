/*
 * Static i and e logging methods whose empty bodies discard every message.
 */
package com.solvevik.zzby.utils;

public class MyLog {
    private static final String TAG = "ztyy";

    public static void i(String name, String msg) {
    }

    public static void e(String name, String msg) {
    }
}
