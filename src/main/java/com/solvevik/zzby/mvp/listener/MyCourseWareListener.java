package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.MyCourseWareBean;

public abstract class MyCourseWareListener extends BaseAbstractListener {
    public abstract void onMyCourseWareSuccessed(MyCourseWareBean myCourseWareBean);
}
