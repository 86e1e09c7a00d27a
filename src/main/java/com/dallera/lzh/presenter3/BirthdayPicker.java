/*
 * Drives a birthday screen with three linked wheels for year, month and day, and sends the picked
 * date to the server. The constructor first builds every date list, from 1960 through the current
 * year, then wires the host activity's wheels and title bar buttons. A year change rebuilds the
 * month wheel, which in turn rebuilds the day wheel, and both reset to their first item. The
 * selected fields hold the shared state, and the date text is redrawn only when a scroll finishes.
 * Most view work first returns early when the activity or its binding is gone.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.talrelin.fastandroiddev3.base.util.TimeUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.ui2.activity.BirthdayModifyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ListWheelAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BirthdayPicker implements OnWheelChangedListener, OnWheelScrollListener {

    /**
     * Every year from 1960 through the current year, in order. A year wheel index maps straight
     * into this list, so index 11 is 1971.
     */
    private List<Integer> years = new ArrayList<>();
    /**
     * For each year, the month numbers 0 to 11, where 0 is January; every year gets all twelve.
     */
    private SparseArray<List<Integer>> monthsByYear = new SparseArray<>();
    /**
     * Keyed by year * 12 + month.
     */
    private SparseArray<List<Integer>> daysByMonth = new SparseArray<>();
    // 已选中的年月日
    protected Integer selectedYear;
    /**
     * Zero-based month, as Calendar uses it: 0 is January.
     */
    protected Integer selectedMonth;
    /**
     * Zero-based day index, one less than the day of the month; updateDateText adds the 1 back.
     */
    protected Integer selectedDay;

    private BirthdayModifyActivity activity;
    private Context context;

    /**
     * The data must be built before setupWheels, because setting up fills the wheels from the
     * year, month and day lists.
     */
    public BirthdayPicker(BirthdayModifyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        buildDateData();
        setupWheels();
    }

    public void buildDateData() {
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        for (int y = 1960; y <= thisYear; y++) {
            years.add(y);
            calendar.set(Calendar.YEAR, y);
            for (int m = 0; m < 12; m++) {
                calendar.set(Calendar.MONTH, m);
                // get with a default returns a new empty list the first time a year is seen, and
                // put stores it, so the later months append to that same list.
                List<Integer> monthList = monthsByYear.get(y, new ArrayList<Integer>());
                monthList.add(m);
                monthsByYear.put(y, monthList);
                // Setting day 1 and then rolling DATE back by one wraps within the month to its
                // last day, so days is the month length: February 1988 rolls to 29, February 1990
                // to 28.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.roll(Calendar.DATE, -1);
                int days = calendar.get(Calendar.DAY_OF_MONTH);
                // Each year and month pair gets its own day list, sized to that month's length
                // in that year.
                for(int d = 0; d < days; d++) {
                    // The key for February 1990 is 1990 * 12 + 1 = 23881. Because months stay
                    // below 12, no two pairs share a key. Stored day values run 0 to days - 1.
                    List<Integer> dateList = daysByMonth.get(y * 12 + m, new ArrayList<Integer>());
                    dateList.add(d);
                    daysByMonth.put(y * 12 + m, dateList);
                }
            }
        }
    }

    //激活滚动盘
    public void setupWheels() {
        if (isDetached()) {
            return;
        }
        if (activity.binding.titleBar != null) {
            // The left button goes back through the activity; neither button submits anything
            // unless the date check below passes.
            activity.binding.titleBar.setLeftBtnOnclickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    activity.goBack();
                }
            });
            activity.binding.titleBar.setRightBtnOnclickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (activity.binding.birthdayText != null) {
                        String age = activity.binding.birthdayText.getText().toString();

                        // Parses the shown date and compares it with the current time from
                        // TimeUtil. A later date only shows a toast and nothing is sent; otherwise
                        // the date goes to submitAge.
                        long check = TimeUtil.parseTime(age, "yyyy-MM-dd");
                        long now = TimeUtil.currentTime("yyyy-MM-dd");
                        if (check > now){
                            ToastUtil.showText("亲，这时候您还没出生呢！");
                        }else {
                            submitAge(age);
                        }
                    }
                }
            });
        }

        if (activity.binding.yearWheel != null) {
            activity.binding.yearWheel.addChangingListener(this);
            activity.binding.yearWheel.addScrollingListener(this);
            // Index 11 of the year list is 1971 (1960 + 11). It is set both before and after the
            // adapter is attached, and updateMonthWheel later reads it back.
            activity.binding.yearWheel.setCurrentItem(11);
            activity.binding.yearWheel.setViewAdapter(new NumberWheelAdapter(context, years, NumberWheelAdapter.YEAR));
            activity.binding.yearWheel.setVisibleItems(7);
            activity.binding.yearWheel.setCurrentItem(11);
        }
        if (activity.binding.monthWheel != null) {
            activity.binding.monthWheel.addChangingListener(this);
            activity.binding.monthWheel.addScrollingListener(this);
            activity.binding.monthWheel.setVisibleItems(7);
        }
        if (activity.binding.dayWheel != null) {
            activity.binding.dayWheel.addChangingListener(this);
            activity.binding.dayWheel.addScrollingListener(this);
            activity.binding.dayWheel.setVisibleItems(7);
        }

        // These defaults stand only when a wheel is missing: updateMonthWheel replaces the year
        // with the year wheel's item, 1971 here, and updateDayWheel resets month and day the same
        // way. With all wheels present the text first reads 1971-01-01.
        selectedYear = 1971;
        selectedMonth = 0;
        selectedDay = 0;
        updateMonthWheel();
        updateDayWheel();
        updateDateText();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue){
        if (isDetached()) {
            return;
        }
        // A year change rebuilds months and days, and a month change rebuilds days; both reset to
        // the first item. A day change only records the new day, whose value equals its index
        // because day lists hold 0 to n - 1. The text is redrawn in onScrollingFinished, not here.
        if (activity.binding.yearWheel != null && wheel == activity.binding.yearWheel)
            updateMonthWheel();
        else if (activity.binding.monthWheel != null && wheel == activity.binding.monthWheel)
            updateDayWheel();
        else if (activity.binding.dayWheel != null && wheel == activity.binding.dayWheel)
            selectedDay = daysByMonth.get(selectedYear * 12 + selectedMonth).get(newValue);
    }

    @Override
    public void onScrollingStarted(WheelView wheel){
    }

    /**
     * Redraws the date text once any wheel stops, so the text shows the values onChanged recorded.
     */
    @Override
    public void onScrollingFinished(WheelView wv){
        updateDateText();
    }

    /**
     * Reads the year from the year wheel's position, installs that year's months, resets the month
     * wheel to January and cascades to updateDayWheel. If no month list exists for the year, both
     * lower wheels keep their old adapters.
     */
    private void updateMonthWheel() {
        if (isDetached()) {
            return;
        }
        if (activity.binding.yearWheel != null) {
            int index = activity.binding.yearWheel.getCurrentItem();
            selectedYear = years.get(index);
        }
        if (selectedYear != null) {
            List<Integer> months = monthsByYear.get(selectedYear);
            if (months != null && activity.binding.monthWheel != null) {
                activity.binding.monthWheel.setViewAdapter(new NumberWheelAdapter(context, months, NumberWheelAdapter.MONTH));
                activity.binding.monthWheel.setCurrentItem(0);
                updateDayWheel();
            }
        }
    }

    private void updateDayWheel() {
        if (isDetached()) {
            return;
        }
        if (activity.binding.monthWheel != null) {
            int index = activity.binding.monthWheel.getCurrentItem();
            // Relies on selectedYear being set; the month is looked up by wheel position in that
            // year's list, so position 5 gives 5, which is June.
            selectedMonth = monthsByYear.get(selectedYear).get(index);
        }
        if (selectedMonth != null) {
            if (isDetached()) {
                return;
            }
            // Days come from the year and month key, so moving from January to February 1990 swaps
            // a 31 item list for a 28 item one, and the day goes back to the first.
            List<Integer> days = daysByMonth.get(selectedYear * 12 + selectedMonth);
            if (days != null && activity.binding.dayWheel != null) {
                activity.binding.dayWheel.setViewAdapter(new NumberWheelAdapter(context, days, NumberWheelAdapter.DAY));
                activity.binding.dayWheel.setCurrentItem(0);
                selectedDay = 0;
            }
        }

    }


    private void updateDateText() {
        if (isDetached()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based but days are not, so the stored day gets 1 added: year
        // 1990, month 1, day 27 formats as 1990-02-28.
        calendar.set(selectedYear,selectedMonth,selectedDay+1);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (isDetached()) {
            return;
        }
        if (activity.binding.birthdayText != null)
            activity.binding.birthdayText.setText(sdf.format(calendar.getTime()));

    }


    /**
     * Wheel adapter that shows the stored integers with a Chinese unit suffix chosen by the unit
     * type.
     */
    private static class NumberWheelAdapter extends ListWheelAdapter<Integer> {
        public static final int YEAR = 1;
        public static final int MONTH = 2;
        public static final int DAY = 3;
        private int unitType;

        public NumberWheelAdapter(Context context, List<Integer> list, int unitType) {
            super(context, list);
            this.unitType = unitType;
        }

        @Override
        public CharSequence getItemText(int index) {
            // An index out of range returns null; an in-range null item returns the empty string.
            if (index >= 0 && index < getItemsCount() && items != null) {
                if (index >= 0 && index < getItemsCount()) {
                    Integer item = items.get(index);
                    // Years show as stored, e.g. 1971年. Months and days are zero-based, so 1 is
                    // added before the suffix: month 0 shows 1月 and day 27 shows 28日. In item + 1
                    // + "月" the numbers add first because Java evaluates left to right. Other unit
                    // types show the plain number.
                    if (item != null)
                        return unitType == YEAR ? (item + "年") : (unitType == MONTH ? (item + 1 + "月") : (unitType == DAY ? (item + 1 + "日") : item.toString()));
                }
                return "";
            } else {
                return null;
            }
        }
    }

    /**
     * Callers use this to return early when no activity or binding is left to update.
     */
    private boolean isDetached() {
        return activity == null || activity.binding == null;
    }

    /**
     * Sends the date under the key age through editUser.
     */
    private void submitAge(final String age) {
        if (isDetached()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("age", age);
        HttpClient.send(new Callback<HttpResultModel>() {
            // A failed request changes nothing: no message is shown and the screen stays open.
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {

                // Only a response whose body exists and whose fail() is false completes the
                // screen.
                if (response != null && response.body() != null && !response.body().fail()) {

                    if (activity != null && activity.binding != null) {
                        // Hands the date back to the caller as the age extra with RESULT_OK,
                        // stores it through UserManager, and then closes the screen.
                        Intent intent = new Intent();
                        intent.putExtra("age", age);
                        activity.setResult(Activity.RESULT_OK, intent);

                        UserManager.setAge(age);
                        activity.finish();
                    }
                }
            }
        }, HttpClient.create(UserService.class).editUser(params));
    }
}
