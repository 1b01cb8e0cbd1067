/*
 * Orders InterflowBean.DataBean items by their isRecommend strings, parsed as integers, with
 * larger values first.
 */
package com.solvevik.zzby.utils;

import com.solvevik.zzby.mvp.bean.InterflowBean;

import java.util.Comparator;

public class ByIsReComment implements Comparator {

    private static final String TAG = "ByIsReComment";


    @Override
    public int compare(Object o1, Object o2) {

        InterflowBean.DataBean beanOne = (InterflowBean.DataBean) o1;
        InterflowBean.DataBean beanTwo = (InterflowBean.DataBean) o2;
        // For example, "2" against "1" returns -1, so "2" sorts ahead. Non-numeric strings throw
        // NumberFormatException.
        if (Integer.parseInt(beanOne.getIsRecommend()) > Integer.parseInt(beanTwo.getIsRecommend())) {
            MyLog.e(TAG, "return -1");
            return -1;
        } else if (Integer.parseInt(beanOne.getIsRecommend()) < Integer.parseInt(beanTwo.getIsRecommend())) {
            return 1;
        } else {
            MyLog.e(TAG, "return 0");
            return 0;
        }
    }
}
