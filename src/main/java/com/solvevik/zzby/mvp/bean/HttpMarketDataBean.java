/*
 * Market quote reply: the ResponseBean envelope plus a list of quotes, one per product, each with
 * Code and Name, the prices and OrderTime. ResponseBean is not Serializable, so when a reply is
 * serialized its code and error_msg are not written and come back null.
 */
package com.solvevik.zzby.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class HttpMarketDataBean extends ResponseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String Code;
        private String Name;
        /**
         * Last, Open, High, Low and LastClose stay the strings the server sent. Nothing here
         * parses them, so a caller that does arithmetic has to parse them itself.
         */
        private String Last;
        private String Open;
        private String High;
        private String Low;
        private String LastClose;
        private String OrderTime;

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }

        /**
         * Name and OrderTime are the only fields with setters, so they are the only ones a holder
         * can rewrite after parsing.
         */
        public void setName(String Name) {
            this.Name = Name;
        }

        public String getLast() {
            return Last;
        }

        public String getOpen() {
            return Open;
        }

        public String getHigh() {
            return High;
        }

        public String getLow() {
            return Low;
        }

        public String getLastClose() {
            return LastClose;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String OrderTime) {
            this.OrderTime = OrderTime;
        }
    }
}
