/*
 * Reply holder for the newest activities: data holds one item per activity with its name, image,
 * link, start and end, a date and an int state. There are only getters, so values come from
 * whatever fills the object when a reply is parsed.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ActivitesNewestsListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a single item can be passed in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private String ActivityName;
        private String ActivityImage;
        private String ActivityUrl;
        private String ActivityStart;
        private String ActivityEnd;
        private String Date;
        /**
         * An int, so it reads 0 when the reply leaves it out.
         */
        private int State;

        public String getActivityName() {
            return ActivityName;
        }

        public String getActivityImage() {
            return ActivityImage;
        }

        public String getActivityUrl() {
            return ActivityUrl;
        }

        public String getActivityStart() {
            return ActivityStart;
        }

        public String getActivityEnd() {
            return ActivityEnd;
        }

        public String getDate() {
            return Date;
        }

        public int getState() {
            return State;
        }
    }
}
