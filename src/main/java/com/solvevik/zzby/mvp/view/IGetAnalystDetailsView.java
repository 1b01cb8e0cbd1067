/*
 * Success delivers an AnalystDetailsBean, and onFailDetails gives this request its own
 * error-string callback beside those inherited.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.AnalystDetailsBean;

public interface IGetAnalystDetailsView extends BaseInterfaceView {
    void onAnalystDetailsSuccessed(AnalystDetailsBean bean);

    void onFailDetails(String err);
}
