package com.solvevik.zzby.core;

import android.os.Environment;

/**
 * Hosts and paths. The system property zzby.server (a base such as http://127.0.0.1:8080), when
 * set, replaces every host the app names; it is read once, when these classes load.
 */
public class Config {
    public static String host(String original) {
        String server = System.getProperty("zzby.server");
        return server == null || server.isEmpty() ? original : server;
    }

    private static final String IMG = host("http://img.example") + "/UploadImage/";
    public static final String URL_IMG_PATH = IMG + "HeadImages/";
    public static final String URL_STRATEGY_PATH = IMG + "StrategyImages/";
    public static final String URL_GGIMAGES = IMG + "GGImages/";
    public static final String URL_COURSEWARE_PATH = IMG + "CourseWare/";
    public static final String URL_SERVICE_PATH = IMG + "ServiceIconImages/";
    /** Where the update APK is saved before it is installed. */
    public static final String APK_PATH = Environment.getExternalStorageDirectory().getPath() + "/zzby/zzby.apk";
}
