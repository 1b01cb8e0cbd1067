/*
 * Callback through which a view receives a GetNewsTimeBean when the system message time request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.GetNewsTimeBean;

public interface IGetNewsTimeInfoView extends BaseInterfaceView {
    void onGetNewsSystemMessageTimeInfoSucced(GetNewsTimeBean bean);
}
