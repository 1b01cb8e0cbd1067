/*
 * Pages through the fragments in the list it is given, so the list sets both their order and their
 * number.
 */
package com.solvevik.zzby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvevik.zzby.base.BaseFragment;

import java.util.List;

/**
 * The home page's quote pages, one fragment a page in the list's order.
 */
public class HomeMarketViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> list;

    public HomeMarketViewPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The list's own fragment instance is returned, so the list must not be null and must not
        // change while the pager shows it.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
