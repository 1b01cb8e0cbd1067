/*
 * Success callback through which the server-side essay publish request reports a NullDataBean
 * result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IPublishEssayServerSideView extends BaseInterfaceView {

    void getPublishEssayServerSideSuccess(NullDataBean result);

}
