/*
 * Pages through calendar entries in a ViewPager, fetched from FlowApi.getCalendar one server page
 * at a time. afterCreate registers a page listener and loads the first page. onCalendarLoaded
 * appends rows, records pageCount and advances currentPage, and onPageChanged asks for more as the
 * user nears the end. After the first load, a Handler loops a bounce animation on backImage; the
 * first move away from position 0 stops it by dropping the handler. The loading flag keeps
 * requests from overlapping.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.talrelin.fastandroiddev3.base.BaseViewPagerActivity;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.ItemConfig;
import com.dallera.common.api.FlowApi;
import com.dallera.common.bean.CalendarBean;
import com.dallera.common.model.CalendarModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.CalendarBinding;
import com.dallera.lzh.presenter3.CalendarPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能: 日历
 */

public class CalendarActivity extends BaseViewPagerActivity<CalendarBinding, CalendarBean> {

    @Override
    public ItemConfig getPageItemConfig() {
        // Whichever of this method and afterCreate runs first creates the presenter, and both then
        // share the same instance.
        if (calendarAdapter == null){
            calendarAdapter = new CalendarPresenter(this);
        }
        return ItemConfig.create(
                R.layout.item_calendar,
                19
        ).addVariable(16, calendarAdapter);
    }

    @Override
    public ViewPager getViewPager() {
        return binding.viewPager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    /**
     * Non-null only while the bounce hint may run; onPageChanged and onDestroy set it to null, and
     * the flip callbacks check it, which ends the loop.
     */
    private Handler handler;
    private CalendarPresenter calendarAdapter;

    /**
     * Kept equal to dataList.size() after each successful load; used for prefetching and for the
     * bounds check in getCurrentBean.
     */
    private int pageCount;
    private void onPageChanged(int position){
        // Any page other than 0 stops the hint for good; returning to page 0 does not restart it.
        if (null != handler && position != 0){
            handler.removeCallbacksAndMessages(null);
            handler = null;
            if (null != binding){
                binding.backImage.clearAnimation();
                binding.backImage.setVisibility(View.GONE);
            }
        }
        // Prefetch near the end: with 10 pages loaded, positions 8 and 9 (greater than 7) call
        // loadCalendar, and the loading flag drops repeated calls.
        if (position > pageCount - 3){
            loadCalendar();
        }
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        handler = new Handler();
        if (calendarAdapter == null){
            calendarAdapter = new CalendarPresenter(this);
        }
        binding.setPresenter(calendarAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        loadCalendar();
    }

    private AnimationSet flipAnimation;
    /**
     * Vertical offsets as fractions of backImage's own height; the animation end handler swaps
     * them so the moves alternate between 0→0.5 and 0.5→0.
     */
    private float startPivot = 0, endPivot = 0.5f;

    private Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            startFlip();
            if (null != binding){
                binding.backImage.startAnimation(flipAnimation);
            }
        }
    };
    private void startFlip() {
        // A new set is built on each run from the current offsets; fill-after holds the image at
        // the end position until the next move starts.
        flipAnimation = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, startPivot, Animation.RELATIVE_TO_SELF, endPivot
        );
        translateAnimation.setDuration(500);
        flipAnimation.addAnimation(translateAnimation);
        flipAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 下移后立即上移，上移后停顿一秒再重复
                if (startPivot == 0){
                    startPivot = 0.5f;
                    endPivot = 0;
                    if (null != handler){
                        handler.post(flipRunnable);
                    }
                }else{
                    startPivot = 0;
                    endPivot = 0.5f;
                    if (null != handler){
                        handler.postDelayed(flipRunnable, 1000);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The next server page to request. It advances only after a non-empty response, so a failure
     * or an empty page requests the same page again on the next trigger.
     */
    private int currentPage = 1;
    private boolean loading;

    private void loadCalendar(){
        if (loading){
            return;
        }
        loading = true;
        Callback<CalendarModel> callback = new Callback<CalendarModel>() {
            @Override
            public void onFailure(Call<CalendarModel> call, Throwable t) {
                // Only the flag is cleared on failure, so a later page change can retry.
                loading = false;
            }

            @Override
            public void onResponse(Call<CalendarModel> call, Response<CalendarModel> response) {
                loading = false;
                // The activity may be destroyed before the reply arrives, so the binding is
                // checked before data is applied.
                if (null != binding && null != response && null != response.body()) {
                    onCalendarLoaded(response.body());
                }
            }
        };
        HttpClient.enqueue(callback, HttpClient.getService(FlowApi.class).getCalendar(currentPage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    public CalendarBean getCurrentBean() {
        // Returns null when there is no data yet or the pager position is outside the loaded
        // range.
        if (null != binding && binding.viewPager != null && dataList != null && !dataList.isEmpty()) {
            int position = binding.viewPager.getCurrentItem();
            if (position >= 0 && position < pageCount){
                return dataList.get(position);
            }
        }
        return null;
    }

    private void onCalendarLoaded(CalendarModel data){
        if (null != binding && data != null && data.rows != null && !data.rows.isEmpty() && null != dataList && null != pagerAdapter) {
            dataList.addAll(data.rows);
            notifyDataChanged();
            pageCount = dataList.size();
            // The hint starts only after the first page loads, and only if the user has not
            // already swiped off page 0.
            if (currentPage == 1 && null != handler){
                binding.backImage.setVisibility(View.VISIBLE);
                handler.post(flipRunnable);
            }
            currentPage ++;
        }
    }
}
