/*
 * Callback through which a view receives a NullDataBean when an article like succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public interface IArticleClickLikesView extends BaseInterfaceView {
    void onArticleClickLikesSucceed(NullDataBean nullDataBean);
}
