package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.StudyCommentBean;

public abstract class GetStudyComentListListener extends BaseAbstractListener {
    public abstract void onStudyComentListSuccess(StudyCommentBean studyCommentBean);
}
