/*
 * Reply holder listing room time slots, each a start and end time kept as strings.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class GetRoomTimeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Not Serializable, so an item can't be put into a Bundle as it is.
     */
    public static class DataBean {
        private String StartTime;
        private String EndTime;

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }
    }
}
