/*
 * Success callback that hands the implementing view a CourseBeanShy result.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.CourseBeanShy;

public interface ISyllabusView extends BaseInterfaceView {

    void onSyllabusSucceed(CourseBeanShy courseBeanShy);

}
