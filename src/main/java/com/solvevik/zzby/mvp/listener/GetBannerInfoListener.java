/*
 * Model callback for banners: onGetBanerInfoSuccess gets the BannerBean, failure gets the onFail
 * message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.BannerBean;

public abstract class GetBannerInfoListener extends BaseAbstractListener {
    public abstract void onGetBanerInfoSuccess(BannerBean bannerBean);
}
