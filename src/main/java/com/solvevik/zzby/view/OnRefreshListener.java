/*
 * Two callbacks: one to refresh, one to load more.
 */
package com.solvevik.zzby.view;

public interface OnRefreshListener {
    void onRefresh();
    void onLoadMoring();
}
