/*
 * Oil news detail reply type with no fields beyond those of BaseBean.
 */
package com.solvevik.zzby.mvp.bean;

import com.solvevik.zzby.base.BaseBean;

public class GetOilNewsDetailsInfoBean extends BaseBean {
}
