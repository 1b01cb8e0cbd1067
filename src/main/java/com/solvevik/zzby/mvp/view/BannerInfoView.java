/*
 * Callback through which a view receives a BannerBean when loading succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.BannerBean;

public interface BannerInfoView extends BaseInterfaceView {
    void onGetBannerInfoSucced(BannerBean bannerBeans);
}
