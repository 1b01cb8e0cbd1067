/*
 * Generic data contract whose caller supplies the URL itself, along with parameters, the DataBean
 * class and listener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.DataBean;
import com.solvevik.zzby.mvp.listener.DataListener;

import java.util.HashMap;

public interface DataModel {
    void getData(String url, HashMap<String, String> map, Class<DataBean> clazz, DataListener listener);
}
