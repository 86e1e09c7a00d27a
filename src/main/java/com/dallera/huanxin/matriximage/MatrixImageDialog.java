/*
 * Shows images from URLs as swipeable pages in a dialog; tapping any image closes it. setImages
 * builds one page per URL, setPosition picks the starting page, and show jumps to that page if it
 * is in range.
 */
package com.dallera.huanxin.matriximage;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.talrelin.fastandroiddev.glide.ImageLoader;
import com.dallera.huanxin.R;
import com.dallera.huanxin.faceLib.adapter.MatrixPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatrixImageDialog extends Dialog {

	MatrixPagerAdapter adapter = null;
	List<View> views = new ArrayList<>();
	/**
	 * Updated by page swipes and setPosition, and read by show to choose the visible page.
	 */
	private int currentPage = 0;
	LayoutInflater inflater;

	ViewPager viewPager;

	public MatrixImageDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_matriximage);
		inflater = LayoutInflater.from(getContext());
		viewPager = (ViewPager) findViewById(R.id.view_pager);
	}

	/**
	 * Example: three URLs give pages 0 to 2, each loaded through ImageLoader with a tap handler
	 * that closes the dialog.
	 */
	public MatrixImageDialog setImages(String[] urls){
		views.clear();
		for(int i = 0;i<urls.length;i++){
			views.add(inflater.inflate(R.layout.matriximage_item, null));
			ImageView imageView = (ImageView)views.get(i).findViewById(R.id.imageView);
			ImageLoader.load(imageView, urls[i]);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try{
						// Any exception from dismissing is swallowed so a tap never crashes.
						dismiss();
					}catch (Exception e){
					}
				}
			});
		}
		adapter = new MatrixPagerAdapter(views);
		// Old pages are removed before the new adapter is set.
		viewPager.removeAllViews();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Remembers the page shown, so showing again reopens the last viewed image.
				currentPage = position;
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		return this;
	}
	/**
	 * Needs setImages first, since the range check reads the adapter. Example: setPosition(5) with
	 * three images is out of range, so the pager keeps its current page.
	 */
	@Override
	public void show(){
		if(viewPager!=null){
			if(currentPage>=0&&currentPage<adapter.getCount())
				viewPager.setCurrentItem(currentPage);
		}
		super.show();
	}

	/**
	 * The index is stored unchecked; show validates it against the page count.
	 */
	public MatrixImageDialog setPosition(int position){
		currentPage = position;
		return this;
	}
}
