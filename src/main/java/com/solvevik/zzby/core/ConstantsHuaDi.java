/*
 * Builds the quote service's endpoint addresses as static strings, one per call: the exchange
 * lists and the price series for each bar period from one minute to one month. Each goes through
 * url, so the zzby.server property replaces the base only if it is set before this class loads.
 */
package com.solvevik.zzby.core;

/**
 * The quote service's calls. Each address already holds "?", so parameters are appended with "&".
 */
public class ConstantsHuaDi {
    /**
     * Joins the host, the fixed path prefix and the name, so url("get_exchange") gives
     * <base>/NewHq/outInterface_get_exchange.action followed by the fixed user query.
     */
    private static String url(String name) {
        return Config.host("http://203.0.113.10:8091") + "/NewHq/outInterface_" + name
                + ".action?user=YOUR_USER&psword=YOUR_PASSWORD";
    }

    public static final String GET_EXCHANGE = url("get_exchange");
    public static final String GET_EXCHANGE_CODES = url("get_exchange_codes");
    public static final String GETDATASOURCEBYTOP = url("get_datasource_by_top");
    public static final String GETDATASOURCEBYMINUTE1 = url("get_datasource_by_minute1");
    public static final String GETDATASOURCEBYMINUTE5 = url("get_datasource_by_minute5");
    public static final String GETDATASOURCEBYMINUTE15 = url("get_datasource_by_minute15");
    public static final String GETDATASOURCEBYMINUTE30 = url("get_datasource_by_minute30");
    public static final String GETDATASOURCEBYHOUR1 = url("get_datasource_by_hour1");
    public static final String GETDATASOURCEBYMINUTE240 = url("get_datasource_by_minute240");
    public static final String GETDATASOURCEBYDAY1 = url("get_datasource_by_day1");
    public static final String GETDATASOURCEBYWEEK1 = url("get_datasource_by_week1");
    public static final String GETDATASOURCEBYMONTH1 = url("get_datasource_by_month1");
}
