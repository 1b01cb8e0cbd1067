/*
 * Contract for fetching interflow data through a parameter map, returning an InterflowByIDBean to
 * a GetInterflowByIDListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.InterflowByIDBean;
import com.solvevik.zzby.mvp.listener.GetInterflowByIDListener;

import java.util.HashMap;

public interface GetInterflowByIDModel {
    void getInterflowByIDData(HashMap<String, String> map, Class<InterflowByIDBean> clazz, GetInterflowByIDListener listener);
}
