/*
 * Lets the user pick a birthday on three linked wheels (year, month, day) and saves it to the
 * server as the "age" field. onCreate builds every year from 1960 to the current year, with its
 * months and each month's days, before any view exists. The wheels cascade: moving the year
 * rebuilds the month wheel and resets it to the first month, and a new month rebuilds the day
 * wheel and resets it to day 1. mYear, mMonth and mDay hold the current choice, with month and day
 * zero-based, and setDate formats them into the text view that the save button sends.
 */
package com.dallera.lzh.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class BirthdayModifyFragment extends BaseFragment implements OnWheelChangedListener, OnWheelScrollListener {
    /**
     * The year wheel starts at index 11 of a list beginning at 1960, so the first shown year is
     * 1971.
     */
    private static final int FROM_YEAR = 1960;
    private static final int CURR_INDEX = 11;

    private List<Integer> mYears;
    /**
     * Holds, for each year, the month numbers 0 to 11.
     */
    private SparseArray<List<Integer>> mMonthes;
    // keyed by year * 12 + month
    private SparseArray<List<Integer>> mDays;

    private WheelView mViewYear, mViewMonth, mViewDay;
    private TextView mTVBirthday;

    protected Integer mYear, mMonth, mDay;

    public BirthdayModifyFragment() {
        mYears = new ArrayList<>();
        mMonthes = new SparseArray<>();
        mDays = new SparseArray<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_birthday_modify;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDate();
    }

    /**
     * Fills the three lookup structures in order; day lists hold 0-based values, so a 29-day
     * February gets 0 to 28. One Calendar instance is reused and its fields are overwritten for
     * each month.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        for (int year = FROM_YEAR; year <= currYear; year++) {
            mYears.add(year);

            calendar.set(Calendar.YEAR, year);
            for (int month = 0; month < 12; month++) {
                calendar.set(Calendar.MONTH, month);
                List<Integer> monthes = mMonthes.get(year, new ArrayList<Integer>());
                monthes.add(month);
                mMonthes.put(year, monthes);

                // The day must be set to 1 before rolling: with today's date still set, a day of
                // 31 in a 30-day month would carry the lenient calendar into the next month.
                // Rolling from day 1 wraps within the month and does not change the month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.roll(Calendar.DAY_OF_MONTH, -1);//-1，日期回滚一天，也就是本月最后一天
                int maxDate = calendar.get(Calendar.DAY_OF_MONTH);
                for (int day = 0; day < maxDate; day++) {
                    // Each list is fetched, or created if missing, and put back under the same key
                    // on every pass, so entries build up in order.
                    List<Integer> days = mDays.get(year * 12 + month, new ArrayList<Integer>());
                    days.add(day);
                    mDays.put(year * 12 + month, days);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });
        titleBar.setRightBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // The text sent is the formatted date shown on screen (yyyy-MM-dd), not the fields
                // mYear, mMonth and mDay.
                String age = mTVBirthday.getText().toString();
                userEdit("age", age);
            }
        });

        mViewYear = (WheelView) findViewById(R.id.wv_year);
        mViewMonth = (WheelView) findViewById(R.id.wv_month);
        mViewDay = (WheelView) findViewById(R.id.wv_day);
        mTVBirthday = (TextView) findViewById(R.id.tv_birthday);
        mViewYear.addChangingListener(this);
        mViewMonth.addChangingListener(this);
        mViewDay.addChangingListener(this);
        mViewYear.addScrollingListener(this);
        mViewMonth.addScrollingListener(this);
        mViewDay.addScrollingListener(this);

        // The wheel's index and mYear must agree; both are derived from CURR_INDEX, so the start
        // year and the selected item stay in step.
        mViewYear.setViewAdapter(new MyArrayWheelAdapter(getContext(), mYears.toArray(new Integer[mYears.size()]), MyArrayWheelAdapter.TypeYear));
        mViewYear.setCurrentItem(CURR_INDEX);
        mYear = FROM_YEAR + CURR_INDEX;
        mMonth = 0;
        mDay = 0;
        mViewYear.setVisibleItems(7);
        mViewMonth.setVisibleItems(7);
        mViewDay.setVisibleItems(7);
        updateMonthes();
        updateDays();

        // Fills the birthday text once at start, since scroll-finished events only come after user
        // input.
        setDate();
    }

    /**
     * Only the day wheel writes its field directly; year and month changes go through the update
     * methods, which also reset the wheels below them.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewYear) {//移动的是年
            updateMonthes();
        } else if (wheel == mViewMonth) {//移动的是月
            updateDays();
        } else if (wheel == mViewDay) {//移动的是日
            mDay = mDays.get(mYear * 12 + mMonth).get(newValue);
        }
    }

    /**
     * Rebuilds the month wheel for the chosen year and resets it to January, then refreshes the
     * day wheel to match.
     */
    private void updateMonthes() {
        int pCurrent = mViewYear.getCurrentItem();
        mYear = mYears.get(pCurrent);

        if (mYear != null) {
            List<Integer> monthes = mMonthes.get(mYear);
            if (monthes != null) {
                mViewMonth.setViewAdapter(new MyArrayWheelAdapter(getContext(), monthes.toArray(new Integer[monthes.size()]), MyArrayWheelAdapter.TypeMonth));
                mViewMonth.setCurrentItem(0);
                updateDays();
            }
        }
    }

    /**
     * mYear must already be set, since the month list is looked up by year. A new day adapter
     * replaces the old one, so the day range follows the month's length.
     */
    private void updateDays() {
        int pCurrent = mViewMonth.getCurrentItem();
        mMonth = mMonthes.get(mYear).get(pCurrent);
        if (mMonth != null) {
            List<Integer> days = mDays.get(mYear * 12 + mMonth);
            if (days != null) {
                mViewDay.setViewAdapter(new MyArrayWheelAdapter(getContext(), days.toArray(new Integer[days.size()]), MyArrayWheelAdapter.TypeDay));
                mViewDay.setCurrentItem(0);
                mDay = 0;
            }
        }
    }

    private String formatDate(int year, int month, int day) {
        // Month and day are stored zero-based, so 1 is added to each; %2d pads with spaces, not
        // zeros.
        return String.format("%4d-%2d-%2d", year, month + 1, day + 1);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        //设置日期
        setDate();
    }

    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, like mMonth, but days are 1-based, so only the day gets
        // 1 added: year 1971, month 0, day 0 gives 1971-01-01.
        calendar.set(mYear, mMonth, mDay + 1);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        mTVBirthday.setText(fmt.format(calendar.getTime()));
    }

    private void userEdit(final String key, final String value) {
        // The page closes, and the activity result and UserManager age are set, only after the
        // server accepts the edit; an error response goes only to the base listener's handling.
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/user/edit.do").add(key, value), new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);

                Intent intent = new Intent();
                intent.putExtra(key, value);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK, intent);
                }
                UserManager.setAge(value);
                finish();
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
            }
        });
    }

    class MyArrayWheelAdapter extends ArrayWheelAdapter<Integer> {
        public static final int TypeYear = 1;
        public static final int TypeMonth = 2;
        public static final int TypeDay = 3;

        private int mType;

        public MyArrayWheelAdapter(Context context, Integer[] items, int type) {
            super(context, items);
            mType = type;
        }

        @Override
        public CharSequence getItemText(int index) {
            // An index outside the items gives an empty label instead of throwing. Years are shown
            // as stored; months and days are stored zero-based, so 1 is added: month item 1 shows
            // as 2 with the month character.
            if (index >= 0 && index < items.length) {
                Integer item = items[index];
                if (item != null) {
                    return mType == TypeYear ? item + "年"
                            : (mType == TypeMonth ? item + 1 + "月" : (mType == TypeDay ? item + 1 + "日" : item.toString()));
                }
            }
            return "";
        }
    }
}
