/*
 * Loads syllabus data. The presenter creates its own model and hands it the parameters with
 * CourseBeanShy.class as the type to build. It forwards the bean to onSyllabusSucceed or the
 * failure message to onFail.
 */
package com.solvevik.zzby.mvp.presenter;

import com.solvevik.zzby.mvp.bean.CourseBeanShy;
import com.solvevik.zzby.mvp.listener.SyllabusListener;
import com.solvevik.zzby.mvp.model.SyllabusModel;
import com.solvevik.zzby.mvp.model.impl.SyllabusImpl;
import com.solvevik.zzby.mvp.view.ISyllabusView;

import java.util.HashMap;

public class SyllabusPresenter {
    private ISyllabusView syllabusView;
    private SyllabusModel syllabusModel;

    public SyllabusPresenter(ISyllabusView view) {
        this.syllabusView = view;
        this.syllabusModel = new SyllabusImpl();
    }

    /**
     * Each call issues a fresh request; results are not kept here, only passed to the view.
     */
    public void getNetworkData(HashMap<String, String> paramsMap) {
        syllabusModel.getSyllabusData(paramsMap, CourseBeanShy.class, new SyllabusListener() {
            @Override
            public void onSyllabusSuccess(CourseBeanShy courseBean) {
                syllabusView.onSyllabusSucceed(courseBean);
            }

            @Override
            public void onFail(String msg) {
                syllabusView.onFail(msg);
            }
        });
    }

}
