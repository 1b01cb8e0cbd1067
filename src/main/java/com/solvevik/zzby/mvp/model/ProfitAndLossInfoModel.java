/*
 * Declares one request typed with ProfitAndLossBean; a string parameter map goes in and the
 * outcome reaches a ProfitAndLossInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.ProfitAndLossBean;
import com.solvevik.zzby.mvp.listener.ProfitAndLossInfoListener;

import java.util.HashMap;

/**
 * 我的狼群——服务到期——长期盈利&盈利报告--获取浮动单和持仓单盈亏
 */
public interface ProfitAndLossInfoModel {
    void getProfitAndLossInfoData(HashMap<String, String> hashMap, Class<ProfitAndLossBean> cls, final ProfitAndLossInfoListener listener);
}
