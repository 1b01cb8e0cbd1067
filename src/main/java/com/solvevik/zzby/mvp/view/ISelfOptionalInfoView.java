/*
 * Single success callback through which the implementing view receives a SelfOptionalBean result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.SelfOptionalBean;

public interface ISelfOptionalInfoView extends BaseInterfaceView {

    void onGetSelfOptionalInfoSucced(SelfOptionalBean selfOptionalBean);
}
