/*
 * Adds no members; it carries only what BaseBean provides, as a distinct type.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

public class RegBean extends BaseBean {

}
