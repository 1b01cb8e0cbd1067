/*
 * Time-share callbacks outside BaseInterfaceView: a HistorySocketDataBean on success, an error
 * string otherwise.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;

public interface ITimeShareView {
    void getTimeShareSuccess(HistorySocketDataBean borBean);

    void getTimeShareFail(String error);

}
