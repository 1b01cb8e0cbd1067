package com.solvevik.zzby.view.listener;

import com.solvevik.zzby.view.WheelView;

/**
 * Scrolling listener interface.
 * <p>
 * 滚动监听接口。
 * <p>
*/
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
