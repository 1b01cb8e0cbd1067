/*
 * Abstract callback on BaseAbstractListener that reports an added comment as a payload-free
 * NullDataBean to studyAddCommentSucced.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.NullDataBean;

public abstract class StudyAddCommentListener extends BaseAbstractListener {
	
	public abstract void studyAddCommentSucced(NullDataBean nullDataBean);
	
}
