/*
 * Contract for the courseware download count request, answering with a payload-free NullDataBean
 * to a plain NullDataListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.NullDataListener;

import java.util.HashMap;

public interface GetCourseWareDownloadCountModel {
    void getCourseWareDownloadCountData(HashMap<String, String> map, Class<NullDataBean> clazz, NullDataListener listener);
}
