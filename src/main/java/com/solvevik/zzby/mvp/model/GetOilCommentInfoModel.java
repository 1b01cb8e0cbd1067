package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.listener.GetOilCommentInfoListener;

import java.util.HashMap;

/**
 * 加载原油点评接口
 *======================================
 */
public interface GetOilCommentInfoModel {
    //加载原油点评
    void getOilCommentInfoData(HashMap<String, String> paramsMap, Class<NewsOilInterfaceBean> cls, final GetOilCommentInfoListener listener);
}
