/*
 * Callback through which a view receives a MajesticBean when the Majestic request succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.MajesticBean;

public interface IGetMajesticView extends BaseInterfaceView {
    void onMajesticSucceed(MajesticBean majesticBeans);
}
