/*
 * Abstract callback, built on BaseAbstractListener, whose subclasses receive a CourseBeanShy
 * through onSyllabusSuccess.
 */
package com.solvevik.zzby.mvp.listener;

import com.solvevik.zzby.base.BaseAbstractListener;
import com.solvevik.zzby.mvp.bean.CourseBeanShy;

public abstract class SyllabusListener extends BaseAbstractListener
{
	public abstract void onSyllabusSuccess(CourseBeanShy dataBean);
}
