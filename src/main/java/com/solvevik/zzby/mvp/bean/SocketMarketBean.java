/*
 * Carries a snapshot of market quotes: a CreateDate string plus a list of ListQuoteBean rows, on
 * top of BaseMarketBean. Each row stores prices as doubles and two extra String fields, all
 * through plain getters and setters with no rounding or checks. ListQuoteBean implements
 * Serializable, so rows can go through Java serialization on their own, while the wrapper's
 * serializability depends on BaseMarketBean.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseMarketBean;

import java.io.Serializable;
import java.util.List;

public class SocketMarketBean extends BaseMarketBean {


    /**
     * Kept as an unparsed String; nothing here checks its format.
     */
    private String CreateDate;
    /**
     * Null until set; getListQuote returns the stored list itself, so edits made through it change
     * this object.
     */
    private List<ListQuoteBean> ListQuote;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public List<ListQuoteBean> getListQuote() {
        return ListQuote;
    }

    public void setListQuote(List<ListQuoteBean> ListQuote) {
        this.ListQuote = ListQuote;
    }

    /**
     * Static so rows can be built on their own; all fields are String or double, both
     * serializable, so no custom serialization code is needed.
     */
    public static class ListQuoteBean implements Serializable {

        private String ProductNo;
        private String ProductName;
        /**
         * Prices are doubles, so a sum such as 0.1 + 0.2 comes out as 0.30000000000000004; round
         * or format before showing values. Prices that were never set read as 0.0.
         */
        private double Yesterday;
        private double Today;
        private double Max;
        private double Min;
        private double Current;
        private double Trading;
        private double Order;
        /**
         * Change is stored as given and never computed here from Current and YesterdayEnd; a
         * caller wanting them consistent must set both.
         */
        private double Change;
        private double YesterdayEnd;
        private double Buy;
        /**
         * Buy and Shell, and likewise BuyArbitrage and ShellArbitrage, are independent fields;
         * setting one side never updates its partner.
         */
        private double Shell;
        private double BuyArbitrage;
        private double ShellArbitrage;
        private String tvTransaction;//交易时间
        private String tvTime;//点下时间

        public String getProductNo() {
            return ProductNo;
        }

        public void setProductNo(String ProductNo) {
            this.ProductNo = ProductNo;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public double getYesterday() {
            return Yesterday;
        }

        public void setYesterday(double Yesterday) {
            this.Yesterday = Yesterday;
        }

        public double getToday() {
            return Today;
        }

        public void setToday(double Today) {
            this.Today = Today;
        }

        public double getMax() {
            return Max;
        }

        public void setMax(double Max) {
            this.Max = Max;
        }

        public double getMin() {
            return Min;
        }

        public void setMin(double Min) {
            this.Min = Min;
        }

        public double getCurrent() {
            return Current;
        }

        public void setCurrent(double Current) {
            this.Current = Current;
        }

        public double getTrading() {
            return Trading;
        }

        public void setTrading(double Trading) {
            this.Trading = Trading;
        }

        public double getOrder() {
            return Order;
        }

        public void setOrder(double Order) {
            this.Order = Order;
        }

        public double getChange() {
            return Change;
        }

        public void setChange(double Change) {
            this.Change = Change;
        }

        public double getYesterdayEnd() {
            return YesterdayEnd;
        }

        public void setYesterdayEnd(double YesterdayEnd) {
            this.YesterdayEnd = YesterdayEnd;
        }

        public double getBuy() {
            return Buy;
        }

        public void setBuy(double Buy) {
            this.Buy = Buy;
        }

        public double getShell() {
            return Shell;
        }

        public void setShell(double Shell) {
            this.Shell = Shell;
        }

        public double getBuyArbitrage() {
            return BuyArbitrage;
        }

        public void setBuyArbitrage(double BuyArbitrage) {
            this.BuyArbitrage = BuyArbitrage;
        }

        public double getShellArbitrage() {
            return ShellArbitrage;
        }

        public void setShellArbitrage(double ShellArbitrage) {
            this.ShellArbitrage = ShellArbitrage;
        }

        /**
         * Unlike the other fields these two start lowercase, yet their accessors follow the usual
         * pattern, so getTvTransaction reads tvTransaction.
         */
        public String getTvTransaction() {
            return tvTransaction;
        }

        public void setTvTransaction(String tvTransaction) {
            this.tvTransaction = tvTransaction;
        }

        public String getTvTime() {
            return tvTime;
        }

        public void setTvTime(String tvTime) {
            this.tvTime = tvTime;
        }
    }
}
