/*
 * Pages through a caller-supplied list of ready-made views, where each page's key object is the
 * view itself. Pages are added to and removed from the ViewPager container by position.
 */
package com.dallera.huanxin.faceLib.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MatrixPagerAdapter extends PagerAdapter {

	private List<View> views;

	public MatrixPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity check works because instantiateItem returns the page view itself.
		return view == object;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does not
		// rebuild existing pages.
		return super.getItemPosition(object);
	}

	/**
	 * Removes the view for this position, matching the view added in instantiateItem.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(views.get(position));
		return views.get(position);
	}
}
