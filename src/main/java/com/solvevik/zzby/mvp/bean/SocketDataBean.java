/*
 * Holds one quote as text on top of ResponseBean, with every price kept as a String rather than a
 * number. Callers must parse Last, Open and the other prices before doing any arithmetic.
 */
package com.solvevik.zzby.mvp.bean;

public class SocketDataBean extends ResponseBean {

    /**
     * Private to this class, so it is separate from any code value the parent keeps.
     */
    private String Code;
    private String QuoteTime;
    private String Last;
    private String Open;
    private String High;
    private String Low;
    private String LastClose;
    private String Buy;
    private String Sell;

    /**
     * Overriding both accessors means code using this object through a ResponseBean reference
     * reads and writes this class's Code field; setCode does not call the parent, so the parent's
     * own state is left untouched.
     */
    @Override
    public String getCode() {
        return Code;
    }

    @Override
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
