/*
 * Contract for requesting a forgotten-password code; the reply is a payload-free NullDataBean
 * handed to GetForgetPasswordCodeListenter.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.GetForgetPasswordCodeListenter;

import java.util.HashMap;

public interface GetForgetPasswordCodeModel {
    void getForgetPasswordCodeInfoData(HashMap<String, String> map, Class<NullDataBean> clazz, GetForgetPasswordCodeListenter listenter);
}
