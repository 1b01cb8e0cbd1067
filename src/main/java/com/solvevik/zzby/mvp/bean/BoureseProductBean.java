/*
 * Product list reply built on ResponseBean: each item names a product and its code, along with the
 * exchange and exchange code it belongs to.
 */
package com.solvevik.zzby.mvp.bean;

import java.util.List;

public class BoureseProductBean extends ResponseBean {
    private List<DataBean> data;

    /**
     * data has no setter, unlike in BoureseName, so the list is only read from the parsed reply.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field of the item has a setter, even though the outer list has none.
     */
    public static class DataBean {
        private String Exchange;
        private String ExchangeCode;
        private String Name;
        private String Code;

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

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }
    }
}
