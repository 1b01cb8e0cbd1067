/*
 * Callback through which a view receives a GetRoomTimeBean when the room time request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.GetRoomTimeBean;

public interface IGetRoomTimeInfoView extends BaseInterfaceView {
    void onGetRoomTimeSucceed(GetRoomTimeBean getRoomTimeBeans);
}
