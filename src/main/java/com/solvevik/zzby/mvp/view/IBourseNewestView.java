/*
 * Two success callbacks both receive HttpMarketDataBean, and a separate error-string callback
 * handles failure, because this interface extends no base view.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;

public interface IBourseNewestView {
    void getNewstListSuccess(HttpMarketDataBean bean);
    void getBourseNewestSuccess(HttpMarketDataBean bean);
    void getBourseNewestFail(String err);

}
