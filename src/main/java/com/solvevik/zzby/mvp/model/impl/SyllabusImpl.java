/*
 * Requests the course list from ConstantsShy.COURSELIST_URL and reports to the SyllabusListener. A
 * response counts as success only when the parsed CourseBeanShy is non-null, carries non-null data
 * and has code "0". Any other response, and any Volley error, goes to onFail.
 */
package com.solvevik.zzby.mvp.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvevik.zzby.core.ConstantsShy;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.mvp.bean.CourseBeanShy;
import com.solvevik.zzby.mvp.listener.SyllabusListener;
import com.solvevik.zzby.mvp.model.SyllabusModel;

import java.util.HashMap;

/**
 * 课程列表Model层的Impl实现类
 */

public class SyllabusImpl implements SyllabusModel {
    @Override
    public void getSyllabusData(HashMap<String, String> paramsMap, Class<CourseBeanShy> courseBeanClass, final SyllabusListener listsner) {
        VolleyRequest.getInstance().get(ConstantsShy.COURSELIST_URL, courseBeanClass, paramsMap, new Response.Listener<CourseBeanShy>() {
            @Override
            public void onResponse(CourseBeanShy courseBeanShy) {
                // This is stricter than the other models in this package: a reply with code "0"
                // but null data still takes the failure branch and hands its msg to onFail.
                if (courseBeanShy!=null&&courseBeanShy.getData()!=null&&"0".equals(courseBeanShy.getCode())){
                    listsner.onSyllabusSuccess(courseBeanShy);
                }else{
                    // With no parsed bean the failure message is null.
                    listsner.onFail(courseBeanShy!=null?courseBeanShy.getMsg():null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // This uses getMessage rather than toString, so the text carries no error class
                // name and can be null when the error has no message.
                listsner.onFail(volleyError.getMessage());
            }
        });
    }
}
