/*
 * Watch list reply: BaseBean's envelope plus one product a row with code, name and CreateDate.
 * EditerOptionalAdapter shows each row as the name, two spaces and the code, and treats a null
 * data list as empty.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class SelfOptionalBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ProductCode;
        private String ProductName;
        private String CreateDate;

        public String getProductCode() {
            return ProductCode;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getCreateDate() {
            return CreateDate;
        }
    }
}
