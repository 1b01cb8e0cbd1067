package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.GetRoomTimeBean;

public abstract class GetRoomTimeInfoListener extends BaseAbstractListener {
    public abstract void onGetRoomTimeInfoSuccess(GetRoomTimeBean getRoomTimeBean);
}
