package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.WYZBBean;

public abstract class GetWYZBListener extends BaseAbstractListener {
    public abstract void onWYZBSuccess(WYZBBean wYZBBean);
}
