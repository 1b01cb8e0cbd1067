/*
 * Callback through which a view receives an InterflowBean when the my-post request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.InterflowBean;

public interface IGetMyPostIInfoView extends BaseInterfaceView {
    void onGetMyPostInfoSucceed(InterflowBean bean);
}
