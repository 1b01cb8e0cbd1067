/*
 * Callback through which a view receives a GetNewsReplyTimeBean when the my-reply time request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.GetNewsReplyTimeBean;

public interface IGetNewsMyReplyTimeInfoView extends BaseInterfaceView {
    void onGetNewsMyReplyTimeInfoSucced(GetNewsReplyTimeBean getNewsReplyTimeBean);
}
