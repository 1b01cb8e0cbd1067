package com.solvevik.zzby.view.listener;

import com.solvevik.zzby.view.WheelView;

/**
 * Wheel changed listener interface.
 * <p>
 * 滚轮改变监听接口。
 * <p>
*/
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
