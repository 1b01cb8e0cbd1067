/*
 * Carries a list of quote records under a response wrapper. The outer object holds the list in
 * data, and each DataBean is a plain record of one entry's exchange, code, time and price fields.
 * No method computes anything: every getter returns its stored field as is, and every setter
 * overwrites it.
 */
package com.solvevik.zzby.mvp.bean;

import java.util.List;

public class HistorySocketDataBean extends ResponseBean {

    /**
     * Stays null until setData is called, so callers iterating getData must handle null as well as
     * an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Id is the only numeric field. When never set it reads as 0, which can't be told apart
         * from a real 0.
         */
        private int Id;
        private String Exchange;
        private String Code;
        private String QuoteTime;
        /**
         * Price fields are kept as String, so any arithmetic or comparison needs the caller to
         * parse them first. An unset value is null rather than 0.
         */
        private String Last;
        private String Open;
        private String High;
        private String Low;
        private String LastClose;
        private String Buy;
        private String Sell;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getExchange() {
            return Exchange;
        }

        public void setExchange(String Exchange) {
            this.Exchange = Exchange;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getQuoteTime() {
            return QuoteTime;
        }

        public void setQuoteTime(String QuoteTime) {
            this.QuoteTime = QuoteTime;
        }

        public String getLast() {
            return Last;
        }

        public void setLast(String Last) {
            this.Last = Last;
        }

        public String getOpen() {
            return Open;
        }

        public void setOpen(String Open) {
            this.Open = Open;
        }

        public String getHigh() {
            return High;
        }

        public void setHigh(String High) {
            this.High = High;
        }

        public String getLow() {
            return Low;
        }

        public void setLow(String Low) {
            this.Low = Low;
        }

        public String getLastClose() {
            return LastClose;
        }

        public void setLastClose(String LastClose) {
            this.LastClose = LastClose;
        }

        public String getBuy() {
            return Buy;
        }

        public void setBuy(String Buy) {
            this.Buy = Buy;
        }

        public String getSell() {
            return Sell;
        }

        public void setSell(String Sell) {
            this.Sell = Sell;
        }
    }
}
