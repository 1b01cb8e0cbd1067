/*
 * Supplies the chat tab's two pages, and the title array gives both the page count and each page's
 * title.
 */
package com.solvevik.zzby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvevik.zzby.fragment.HotItemFragment;
import com.solvevik.zzby.fragment.NewestItemFragment;

/**
 * The chat tab's two pages: page 0 the hot posts ("hot"), page 1 the newest ("newEst").
 */
public class ChatTextAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"热门", "最新"};

    public ChatTextAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 1 gives the newest-posts page; every other position gives the hot page.
        // FragmentPagerAdapter calls this only when no fragment exists yet for that page.
        if (position == 1) {
            return NewestItemFragment.newInstance("", "");
        }
        return HotItemFragment.newInstance("", "");
    }
}
