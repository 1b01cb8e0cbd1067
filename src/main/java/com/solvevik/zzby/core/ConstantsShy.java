package com.solvevik.zzby.core;

/**
 * The live room's calls, on the same API as Constants.
 */
public class ConstantsShy {
    private static final String URL = Config.host("http://app.example") + "/AndroidInterface/PalmApp.ashx?flag=";
    public static final String SENDMESSAGE_URL = URL + "sendMessage";
    public static final String SENDFLOWERS_URL = URL + "sendFlowers";
    public static final String USER_ON_LINE_DATE = URL + "userOnLineDate";
    public static final String COURSELIST_URL = URL + "courseList";
}
