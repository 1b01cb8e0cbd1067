/*
 * Contract for the interflow request: takes a parameter map, the InterflowBean response class and
 * a GetInterflowListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetInterflowListener;

import java.util.HashMap;

public interface GetInterflowModel {
    void getInterflowData(HashMap<String, String> map, Class<InterflowBean> clazz, GetInterflowListener listener);
}
