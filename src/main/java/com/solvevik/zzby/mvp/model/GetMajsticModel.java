/*
 * Contract for the Majstic request: takes a parameter map, the MajesticBean response class and a
 * GetMajesticListener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.MajesticBean;
import com.solvevik.zzby.mvp.listener.GetMajesticListener;

import java.util.HashMap;

public interface GetMajsticModel {
    void getMajsticData(HashMap<String, String> map, Class<MajesticBean> clazz, GetMajesticListener l);
}
