package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.GetRoomTimeBean;
import com.solvevik.zzby.mvp.listener.GetRoomTimeInfoListener;

import java.util.HashMap;

/**
 * 加载交流加载实时最新消息接口
 *======================================
 */
public interface GetRoomTimeInfoModel {
    //加载交流加载实时最新消息
    void getRoomTimeInfoData(HashMap<String, String> paramsMap, Class<GetRoomTimeBean> cls, final GetRoomTimeInfoListener listener);
}
