/*
 * Supplies a four-tab pager in which the titles come from a fixed array and each position builds a
 * new fragment: 0 is RecomentFragment, 1 OilMarketFragment, 2 TodayStrategyFragment and 3
 * EconomicCalendarFragment. The page count equals the title array's length, so a new tab needs
 * both a title and a case.
 */
package com.solvevik.zzby.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvevik.zzby.fragment.EconomicCalendarFragment;
import com.solvevik.zzby.fragment.OilMarketFragment;
import com.solvevik.zzby.fragment.RecomentFragment;
import com.solvevik.zzby.fragment.TodayStrategyFragment;

public class NewsTextAdapter extends FragmentPagerAdapter{
	
	private final String[] titles = { "原油要闻", "油市评论", "油市宏观", "油市动态" };

	public NewsTextAdapter(FragmentManager fm) {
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
		// Serves as the fallback for any position outside 0 to 3; every call creates fresh
		// instances.
		Fragment fg = RecomentFragment.newInstance("", "");
		switch (position) {
		case 0:
			fg = RecomentFragment.newInstance("", "");
			break;
		case 1:
			fg = OilMarketFragment.newInstance("", "");
			break;
		case 2:
			fg = TodayStrategyFragment.newInstance("", "");
			break;
		case 3:
			fg = EconomicCalendarFragment.newInstance("", "");
			break;
		default:
			break;
		}
		return fg;
	}

}
