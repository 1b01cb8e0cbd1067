/*
 * Contract for the home recommendation request, which reuses InterflowBean as its response class
 * with a GetHomeRecommenedInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.mvp.listener.GetHomeRecommenedInfoListener;

import java.util.HashMap;

public interface GetHomeRecommenedInfoModel {

    void onGetHomeRecommenedData(HashMap<String, String> map, Class<InterflowBean> clazz, GetHomeRecommenedInfoListener mListener);

}
