/*
 * Contract for deleting a system message through a parameter map; the reply is a payload-free
 * NullDataBean.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.DeleteSystemMessageListener;

import java.util.HashMap;

public interface DeleteSystemMessageModel {
    void getDeleteSystemMessageInfoData(HashMap<String, String> map, Class<NullDataBean> clazz, DeleteSystemMessageListener listener);
}
