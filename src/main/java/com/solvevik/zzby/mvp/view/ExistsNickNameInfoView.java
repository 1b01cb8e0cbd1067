/*
 * Callback through which a view receives a NullDataBean when the nickname check succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface ExistsNickNameInfoView extends BaseInterfaceView {
    void onExistsNickNameInfoSucced(NullDataBean bean);
}
