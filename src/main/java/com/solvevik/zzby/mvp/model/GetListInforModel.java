/*
 * Contract with two requests, one parsed into ListInforBean and one into ServeBean, that report to
 * the same GetListInforListener type.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.ListInforBean;
import com.solvevik.zzby.mvp.bean.ServeBean;
import com.solvevik.zzby.mvp.listener.GetListInforListener;

import java.util.HashMap;

public interface GetListInforModel {
    void getListInforData(HashMap<String, String> map, Class<ListInforBean> clazz, GetListInforListener listener);

    void getServeData(HashMap<String, String> map, Class<ServeBean> clazz, GetListInforListener listener);
}
