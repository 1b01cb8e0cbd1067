/*
 * Course schedule reply: each item has a course name, its teacher, and start and end times kept as
 * strings.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

import java.util.List;

public class CourseBeanShy extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The times stay unparsed strings, so any ordering or formatting is left to the caller.
         */
        private String StartTime;
        private String EndTime;
        private String CurriculumName;
        private String TeacherName;

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getCurriculumName() {
            return CurriculumName;
        }

        public String getTeacherName() {
            return TeacherName;
        }
    }
}
