/*
 * First-run guide. The window is made full-screen, and three images are paged in a ViewPager with
 * a dot indicator. The enter button is made visible when the last page is selected and hidden on
 * any other. Pressing it launches MainActivity, stores false under FIRST_GUIDE in preferences, and
 * closes this fragment.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui.widget.CircleIndicator;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户引导引导
 */
public class GuideFragment extends BaseFragment {

    /**
     * Preference key that receives false once the user leaves the guide through the enter button.
     */
    public static String FIRST_GUIDE = "FirstGuide";

    private ViewPager mViewPager;
    /**
     * One view per page, built once in onViewCreated; the list index equals the page position.
     */
    private List<View> mViewContainter;
    private TextView mViewEnter;

    /**
     * Array order is page order, and its length sets both the page count and the index of the last
     * page.
     */
    private int[] mImageRes = {R.mipmap.guide_01,
            R.mipmap.guide_02,
            R.mipmap.guide_03};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_FULLSCREEN is given as both value and mask, so it changes only that flag. It
        // applies to the whole activity window, not just this fragment.
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mViewContainter = new ArrayList<View>();
        mViewEnter = (TextView) view.findViewById(R.id.view_enter);

        mViewEnter.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                //进入主界面
                MainActivity.launch(getActivity());
                // Runs only from the enter button, which becomes visible only after the last page
                // has been selected.
                PreferenceManager.getInstance().putSharedBoolean(FIRST_GUIDE, false);
                finish();
            }
        });


        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        for (int i = 0; i < mImageRes.length; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(mImageRes[i]);

            mViewContainter.add(iv);
        }

        //mViewPager adapter
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewContainter.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The views live in mViewContainter, so destroying a page only detaches it.
                // instantiateItem later reattaches the same instance.
                container.removeView(mViewContainter.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViewContainter.get(position));
                // The page view itself is the key object, which is why isViewFromObject can
                // compare by identity.
                return mViewContainter.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        //翻页监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //判断是否为最后一页
                if (position == mViewContainter.size() - 1) {
                    mViewEnter.setVisibility(View.VISIBLE);
                } else {
                    mViewEnter.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //点点点
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        // The indicator is bound to the pager after the adapter has been set.
        indicator.setViewPager(mViewPager);
    }

}
