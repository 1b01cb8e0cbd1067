/*
 * Reply holder for a list of activities, each with an int rdid, a title, an introduction, an int
 * COUNT and an image.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ActivityBean extends BaseBean {
    private List<DataBean> data;

    /**
     * Returns the held list itself, or null when no data was set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so an item can be put into an Intent extra.
     */
    public static class DataBean implements Serializable {
        private int rdid;
        private String Title;
        private String Introduction;
        private int COUNT;
        private String Img;

        public int getRdid() {
            return rdid;
        }

        public String getTitle() {
            return Title;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public int getCOUNT() {
            return COUNT;
        }

        public String getImg() {
            return Img;
        }
    }
}
