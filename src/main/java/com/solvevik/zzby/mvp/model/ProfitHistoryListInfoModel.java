/*
 * Declares one request that takes a parameter map, builds its reply as ProfitHistoryListBean, and
 * reports it through a ProfitHistoryListInfoListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.ProfitHistoryListBean;
import com.solvevik.zzby.mvp.listener.ProfitHistoryListInfoListener;

import java.util.HashMap;

/**
 * 我的狼群——服务到期——长期盈利&盈利报告-历史交割单汇总数据接口
 */
public interface ProfitHistoryListInfoModel {
    void getProfitHistoryListInfoData(HashMap<String, String> hashMap, Class<ProfitHistoryListBean> cls, final ProfitHistoryListInfoListener listener);
}
