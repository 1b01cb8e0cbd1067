/*
 * Upload callbacks: the result string on success, and progress as total and current counts.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;

public interface IUploadingView extends BaseInterfaceView {

    void getUploadingSuccess(String result);

    void onLoading(long total, long current);

}
