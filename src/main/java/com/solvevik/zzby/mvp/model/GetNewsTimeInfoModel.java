package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.GetNewsTimeBean;
import com.solvevik.zzby.mvp.listener.GetNewsTimeInfoListener;

import java.util.HashMap;

/**
 * 加载最新评论回复接口
 */

public interface GetNewsTimeInfoModel {
    //加载最新评论回复
    void getNewsTimeInfoData(HashMap<String, String> paramsMap, Class<GetNewsTimeBean> cls, final GetNewsTimeInfoListener listener);
}
