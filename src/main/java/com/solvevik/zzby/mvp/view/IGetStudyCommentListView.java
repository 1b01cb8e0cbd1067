/*
 * Callback through which a view receives a StudyCommentBean when the study comment list request
 * succeeds.
 */
package com.solvevik.zzby.mvp.view;

import com.solvevik.zzby.base.BaseInterfaceView;
import com.solvevik.zzby.mvp.bean.StudyCommentBean;

public interface IGetStudyCommentListView extends BaseInterfaceView {
    void onStudyCommentListSucceed(StudyCommentBean studyCommentBean);
}
