/*
 * Reply with BaseBean's code and msg plus entries of Title, Introduction, PlanSM and Img, all
 * strings kept as sent. There are no setters, so entries cannot be changed after parsing.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class WYZBBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Title;
        private String Introduction;
        private String PlanSM;
        private String Img;

        public String getTitle() {
            return Title;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public String getPlanSM() {
            return PlanSM;
        }

        public String getImg() {
            return Img;
        }
    }
}
