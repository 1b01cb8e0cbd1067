/*
 * Economic calendar reply that does not extend BaseBean, so it has none of the base reply fields.
 * Each row gives a time, a country, the event text and the previous, forecast and actual values,
 * all as strings.
 */
package com.solvevik.zzby.mvp.bean;

import java.util.List;

/**
 * Economic calendar reply: the rows arrive in the top-level caijingrili array.
 */
public class EconCalenderBean {
    private List<CaijingriliBean> caijingrili;

    public List<CaijingriliBean> getCaijingrili() {
        return caijingrili;
    }

    public static class CaijingriliBean {
        private String time;
        private String country;
        private String content;
        private String previous;
        private String forecast;
        /**
         * Kept as a string like the others, so a value that is not yet out stays whatever text the
         * reply sends, not a number.
         */
        private String actual;

        public String getTime() {
            return time;
        }

        public String getCountry() {
            return country;
        }

        public String getContent() {
            return content;
        }

        public String getPrevious() {
            return previous;
        }

        public String getForecast() {
            return forecast;
        }

        public String getActual() {
            return actual;
        }
    }
}
