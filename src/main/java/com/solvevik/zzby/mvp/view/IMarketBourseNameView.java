/*
 * Callbacks for market requests: a BoureseName or BoureseProductBean on success, an error string
 * on failure.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.mvp.bean.BoureseName;
import com.solvevik.zzby.mvp.bean.BoureseProductBean;

public interface IMarketBourseNameView {
    void getMarketBourseNameSuccess(BoureseName boureseNameBean);

    void getMarketBourseProductSuccess(BoureseProductBean boureseProductBean);

    void getMarketBourseNameFail(String error);

}
