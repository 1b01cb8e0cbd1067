/*
 * Contract for the economic calendar request: takes a parameter map, the EconCalenderBean response
 * class and its listener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.EconCalenderBean;
import com.solvevik.zzby.mvp.listener.EconCalenderInfoListener;

import java.util.HashMap;

public interface EconCalenderInfoModel {
    void getEconCalenderInfoData(HashMap<String, String> map, Class<EconCalenderBean> clazz, EconCalenderInfoListener listener);
}
