/*
 * Contract for the third-party binding request, which takes a parameter map and answers with a
 * payload-free NullDataBean.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.BindingThirdListener;

import java.util.HashMap;

public interface BindingThirdModel {
    void getBindingThirdData(HashMap<String, String> map, Class<NullDataBean> clazz, BindingThirdListener listener);
}
