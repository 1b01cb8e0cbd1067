/*
 * Success callback that reports an essay publish result as a raw string.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;

public interface IPublishEssayView extends BaseInterfaceView {

    void getPublishEssaySuccess(String result);

}
