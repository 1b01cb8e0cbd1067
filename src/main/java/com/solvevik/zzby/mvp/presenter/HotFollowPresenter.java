/*
 * Requests hot-follow data for a view. The parameter map goes to the model together with
 * HotFollowBean.class, and the model's listener callbacks are mapped onto the view's success and
 * failure methods.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.listener.HotFollowListener;
import com.solvevik.zzby.mvp.model.HotFollowModel;
import com.solvevik.zzby.mvp.model.impl.HotFollowImpl;
import com.solvevik.zzby.mvp.view.IHotFollowView;

import java.util.HashMap;

public class HotFollowPresenter {
    private IHotFollowView hotFollowView;
    private HotFollowModel hotFollowModel;

    public HotFollowPresenter(IHotFollowView hotFollowView) {
        this.hotFollowView = hotFollowView;
        // The model is a fresh HotFollowImpl for each presenter and is not shared with anything
        // else here.
        hotFollowModel = new HotFollowImpl();
    }

    /**
     * 通过MVP请求数据
     *
     * @param paramsMap
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        // Each call makes a new anonymous listener that captures this presenter's view.
        hotFollowModel.getHotFollowData(paramsMap, HotFollowBean.class, new HotFollowListener() {
            @Override
            public void onHotFollowSuccess(HotFollowBean hotFollowBean) {
                hotFollowView.onHotFollowSucceed(hotFollowBean);
            }

            @Override
            public void onFail(String msg) {
                hotFollowView.onFail(msg);
            }
        });
    }
}
