/*
 * Exchange list reply built on ResponseBean: each item pairs an exchange name with its code.
 */
package com.solvevik.zzby.mvp.bean;

import java.util.List;

public class BoureseName extends ResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both fields have setters, so items can also be made in code.
     */
    public static class DataBean {
        private String Exchange;
        private String ExchangeCode;

        public String getExchange() {
            return Exchange;
        }

        public void setExchange(String Exchange) {
            this.Exchange = Exchange;
        }

        public String getExchangeCode() {
            return ExchangeCode;
        }

        public void setExchangeCode(String ExchangeCode) {
            this.ExchangeCode = ExchangeCode;
        }
    }
}
