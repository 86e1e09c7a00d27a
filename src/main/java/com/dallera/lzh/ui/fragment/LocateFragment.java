/*
 * Shows a city picker made of a header, a pinyin-sorted list, a live location result and a search
 * box. The header offers a nationwide option and hot cities fetched from the server, and the list
 * holds every city from the local database. City rows are built in onCreate, so mDataList is
 * already filled when onViewCreated sorts it and wraps it in the adapter; loadHotCity then adds
 * the header and attaches that adapter. Every pick path saves the choice through
 * UserManager.setLocateCity, posts a CityEvent on the default EventBus and closes the fragment.
 * Typing replaces the adapter's data with a database query on the typed text, and clearing the box
 * restores the full sorted list.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.adapter.SortAdapter;
import com.dallera.lzh.adapter.TextWatcherAdapter;
import com.dallera.common.bean.City;
import com.dallera.common.bean.SortModel;
import com.dallera.lzh.db.DbCity;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.event.CityEvent;
import com.dallera.lzh.helper.BaiduMapHelper;
import com.dallera.lzh.model.CityList;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CharacterParser;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.FlowLayout;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.ui.widget.PinyinComparator;
import com.dallera.lzh.ui.widget.SideBar;
import com.dallera.lzh.utils.DensityUtil;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocateFragment extends BaseFragment {

    /**
     * Created in onViewCreated; its listener fills tv_city and makes it clickable once a usable
     * location arrives.
     */
    private BaiduMapHelper mBaiduMapHelper;
    private ListView mSortListView;
    private SideBar mSideBar;

    private SortAdapter mSortAdapter;
    /**
     * Full city list, filled once in onCreate and sorted in initViews; the search box hands this
     * same list back to the adapter when emptied.
     */
    private List<SortModel> mDataList = new ArrayList<SortModel>();

    private PinyinComparator mPinyinComparator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the view exists, so the list data is ready when initViews sorts it and
        // builds the adapter.
        initCityData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView tvCity = (TextView) findViewById(R.id.tv_city);
        mBaiduMapHelper = new BaiduMapHelper(new BaiduMapHelper.LocationListener() {
            @Override
            public void onUpdateLocation(BDLocation location) {
                // Only a non-null location that BaiduMapHelper.isLocationValid accepts changes
                // tv_city; otherwise it keeps its layout text and gets no click handler.
                if (location != null) {
                    if (BaiduMapHelper.isLocationValid(location)) {
                        tvCity.setText(location.getCity());
                        tvCity.setOnClickListener(new LimitClickOnClickListener() {
                            @Override
                            public void onLimitClick(View v) {
                                try {
                                    // The city is looked up by name to get its ids; if this throws
                                    // or returns null, the resulting exception is swallowed before
                                    // anything is saved, and the fragment stays open.
                                    DbCity dbCity = DbHelper.CityHelper.findByCityName(location.getCity());
                                    UserManager.setLocateCity(dbCity.getCityId(), location.getCity());
                                    // Unlike the list and hot-city picks, which send 0, this event
                                    // carries the city's parent id as its second value.
                                    EventBus.getDefault().post(new CityEvent(dbCity.getCityId(), dbCity.getpCityId()));
                                    finish();
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }
                }
            }
        });
        mBaiduMapHelper.request(true);

        // initViews must run before loadHotCity, which adds the header to mSortListView and
        // attaches mSortAdapter.
        initViews();
        loadHotCity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_locate;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });

        mPinyinComparator = new PinyinComparator();

        mSortListView = (ListView) findViewById(R.id.city_list);
        mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count the header added in loadHotCity; with one header,
                // position 0 is the header and is ignored, and position 1 maps to adapter item 0.
                int realPosition = position - mSortListView.getHeaderViewsCount();
                if (realPosition >= 0 && realPosition < mSortAdapter.getCount()) {
                    SortModel sn = (SortModel) mSortAdapter.getItem(realPosition);
                    ToastUtil.shortToast(sn.getName());

                    UserManager.setLocateCity(sn.getId(), sn.getName());
                    EventBus.getDefault().post(new CityEvent(sn.getId(), 0));
                    finish();
                }
            }
        });

        mSideBar = (SideBar) findViewById(R.id.sidebar);
        TextView dialog = (TextView) findViewById(R.id.tv_dialog);
        mSideBar.setTextView(dialog);
        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mSortAdapter.getPositionForSection(s.charAt(0));
                // The adapter's first index for the letter is shifted by the header count to get a
                // list row; e.g. a letter first at item 4 with one header selects row 5.
                position += mSortListView.getHeaderViewsCount();
                if (position >= 0 && position < mSortAdapter.getCount()) {
                    mSortListView.setSelection(position);
                }
            }
        });

        // 根据a-z进行排序源数据
        Collections.sort(mDataList, mPinyinComparator);
        // Created here but attached in loadHotCity, after the header view is added.
        mSortAdapter = new SortAdapter(getContext(), mDataList);

        EditText editText = (EditText) findViewById(R.id.search_box);
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so whitespace-only text counts as empty and restores the full
                // list.
                String str = s.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    // Matches are shown in the order the database returns them; unlike mDataList
                    // they are not re-sorted by pinyin.
                    List<DbCity> dbCities = DbHelper.CityHelper.getAllCitiesWithFirstChar(str);
                    mSortAdapter.updateData(fillData(dbCities));
                } else {
                    // 为空时，显示当前全部城市
                    mSortAdapter.updateData(mDataList);
                }
            }
        });
    }

    private void loadHotCity() {
        // Inflated without a parent because it becomes the list's header view.
        final View view = View.inflate(getContext(), R.layout.hotcity, null);

        TextView textViewAll = (TextView) view.findViewById(R.id.hot_city_all);
        textViewAll.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Choosing the whole country saves id 0 with the localized label and posts an
                // event with both ids set to 0.
                UserManager.setLocateCity(0, ResUtil.getString(R.string.quanguo)); // 全国
                EventBus.getDefault().post(new CityEvent(0, 0));
                finish();
            }
        });

        if (mSortListView != null) {
            // The header is added before setAdapter, which ListView requires on older Android
            // versions.
            mSortListView.addHeaderView(view);
            mSortListView.setAdapter(mSortAdapter);
        }
        // The request is asynchronous, so until the response arrives the header shows only the
        // nationwide option.
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/brand/hotcity.do"), new BaseApiListener() {

            @Override
            public Type getApiResponseType() {
                // Tells the API layer to parse the response into a CityList, which the instanceof
                // check below relies on.
                return new TypeToken<CityList>() {
                }.getType();
            }

            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);

                if (data instanceof CityList) {
                    final List<City> cities = ((CityList) data).getDatas();
                    if (cities != null) {
                        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.hot_city);
                        // A 5 dp margin on every side of each 80×40 dp button, converted to pixels
                        // for the screen density.
                        int margin = DensityUtil.dip2px(getContext(), 5f);
                        // One button per hot city, appended in response order; city is final so
                        // each click handler saves and posts its own city.
                        for (final City city : cities) {
                            TextView textView = new TextView(new ContextThemeWrapper(
                                    getContext(), R.style.HotCityBtn));
                            textView.setText(city.getCityName());

                            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                                    DensityUtil.dip2px(getContext(), 80f),
                                    DensityUtil.dip2px(getContext(), 40f));

                            lp.setMargins(margin, margin, margin, margin);
                            textView.setLayoutParams(lp);
                            textView.setOnClickListener(new LimitClickOnClickListener() {
                                @Override
                                public void onLimitClick(View v) {
                                    ToastUtil.shortToast(city.getCityName());

                                    UserManager.setLocateCity(city.getCityId(), city.getCityName());
                                    EventBus.getDefault().post(new CityEvent(city.getCityId(), 0));
                                    finish();
                                }
                            });
                            flowLayout.addView(textView);
                        }
                        // Requests a redraw once all buttons have been added.
                        flowLayout.invalidate();
                    }
                }
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
            }
        }, 60 * 1000L);
    }

    /**
     * Converts database rows to list rows in the same order, tagging each with the uppercase first
     * pinyin letter; e.g. pinyin "beijing" gives "B", while empty pinyin or a first character
     * outside A–Z gives "#". A null input yields an empty list.
     */
    private List<SortModel> fillData(List<DbCity> dbCities) {
        List<SortModel> sortModelList = new ArrayList<>();

        if (dbCities != null) {
            for (int i = 0; i < dbCities.size(); i++) {
                DbCity dbCity = dbCities.get(i);
                SortModel sortModel = new SortModel();
                sortModel.setName(dbCity.getCityName());
                sortModel.setId(dbCity.getCityId());
                //汉字转换成拼音
                String pinyin = CharacterParser.getInstance().getSpelling(dbCity.getCityName());
                String sortString = "#";
                if (!TextUtils.isEmpty(pinyin)) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                sortModelList.add(sortModel);
            }
        }
        return sortModelList;
    }

    private void initCityData() {
        // A null or empty result leaves mDataList empty, so the list shows only the header.
        List<DbCity> dbCities = DbHelper.CityHelper.getAllCities();

        if (dbCities != null) {
            if (dbCities.size() > 0) {
                mDataList.addAll(fillData(dbCities));
            }
        }
    }

}
