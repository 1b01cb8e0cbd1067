/*
 * Model callback for Majestic data: success gets the MajesticBean, failure gets the onFail
 * message.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.MajesticBean;

public abstract class GetMajesticListener extends BaseAbstractListener {
    public abstract void onMajesticSuccess(MajesticBean majesticBean);
}
