/*
 * Contract for adding or deleting a market optional entry; the reply is a NullDataBean handed to
 * its listener.
 */
package com.solvevik.zzby.mvp.model;

import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.listener.AddOrDeleteMaketOptionalInfoListener;

import java.util.HashMap;

public interface AddOrDeleteMaketOptionalInfoModel {
    void onAddOrDeleteMaketOptionalInfoData(HashMap<String, String> map, Class<NullDataBean> clazz, AddOrDeleteMaketOptionalInfoListener listener);
}
