/*
 * Base for a three-level province, city and district picker built from three linked wheels. In
 * onCreate, initCityData loads every region from the database and groups it by level: provinces go
 * into one list, and cities and districts go into sparse arrays keyed by parent id. Turning the
 * province wheel rebuilds the city wheel and, through updateDistricts, the district wheel, each
 * reset to its first item; turning the city wheel rebuilds only the district wheel. The current
 * choices are kept in the protected mCurr fields for subclasses to read.
 */
package com.dallera.lzh.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import com.dallera.lzh.R;
import com.dallera.common.bean.City;
import com.dallera.lzh.db.DbCity;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public abstract class LocationWheelFragment extends BaseFragment implements OnWheelChangedListener, OnWheelScrollListener {

    /**
     * Current selection, kept in step with the wheels; mCurrCity and mCurrRegion become null when
     * the level above has no children.
     */
    protected City mCurrProvince;
    protected City mCurrCity;
    protected City mCurrRegion;

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewRegion;
    private List<City> mProvinces = new ArrayList<>();
    /**
     * Cities keyed by their province's id, and below, districts keyed by their city's id; a key
     * exists only if at least one child was found.
     */
    private SparseArray<List<City>> mCities = new SparseArray<>();
    private SparseArray<List<City>> mRegions = new SparseArray<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initCityData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewProvince = (WheelView) findViewById(R.id.wv_province);
        mViewCity = (WheelView) findViewById(R.id.wv_city);
        mViewRegion = (WheelView) findViewById(R.id.wv_region);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewRegion.addChangingListener(this);
        mViewProvince.addScrollingListener(this);
        mViewCity.addScrollingListener(this);
        mViewRegion.addScrollingListener(this);

        // The province wheel keeps this adapter for the fragment's lifetime, while the other two
        // wheels get new adapters on each change.
        mViewProvince.setViewAdapter(new MyArrayWheelAdapter(getContext(),
               mProvinces.toArray(new City[mProvinces.size()])));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewRegion.setVisibleItems(7);

        // Seeds the city and district wheels from the first province; mProvinces must hold at
        // least one entry, since updateCities reads the item at the wheel's current index.
        updateCities();
        updateDistricts();
    }

    private void initCityData() {
        List<DbCity> dbCities = DbHelper.CityHelper.getAllRegions();

        if (dbCities != null) {
            if (dbCities.size() > 0) {
                for (int i = 0; i < dbCities.size(); i++) {
                    DbCity dbCity = dbCities.get(i);
                    City city = new City();
                    city.setCityId(dbCity.getCityId());
                    city.setCityLevel(dbCity.getCityLevel());
                    city.setCityName(dbCity.getCityName());
                    city.setpCityId(dbCity.getpCityId());

                    // Rows with a level other than 1, 2 or 3 are dropped, and database order is
                    // kept within each group.
                    if (city.getCityLevel() == 1) {
                        // 省份
                        mProvinces.add(city);
                    } else if (city.getCityLevel() == 2) {
                        // 城市
                        List<City> cities = mCities.get(city.getpCityId(), new ArrayList<City>());
                        cities.add(city);
                        mCities.put(city.getpCityId(), cities);
                    } else if (city.getCityLevel() == 3) {
                        // 区域
                        List<City> districts = mRegions.get(city.getpCityId(), new ArrayList<City>());
                        districts.add(city);
                        mRegions.put(city.getpCityId(), districts);
                    }
                }
            }
        }
    }

    private static final int ZHE_JIANG_INDEX = 11; // 浙江省 index



    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateDistricts();
        } else if (wheel == mViewRegion) {
            // newValue indexes the current city's district list, the same list the district
            // wheel's adapter was built from.
            if (mCurrCity != null) {
                List<City> regions = mRegions.get(mCurrCity.getCityId());
                if (regions != null) {
                    mCurrRegion = regions.get(newValue);
                }
            }
        }
    }


    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrProvince = mProvinces.get(pCurrent);
        if (mCurrProvince != null) {
            List<City> cities = mCities.get(mCurrProvince.getCityId());
            if (cities != null) {
                mViewCity.setViewAdapter(new MyArrayWheelAdapter(getContext(),
                        cities.toArray(new City[cities.size()])));
                // Resetting to the first city makes the following updateDistricts read index 0.
                mViewCity.setCurrentItem(0);
                updateDistricts();
            } else {
                mViewCity.setViewAdapter(new MyArrayWheelAdapter(getContext(), new City[0]));
                mCurrCity = null;
                mViewRegion.setViewAdapter(new MyArrayWheelAdapter(getContext(), new City[0]));
                mCurrRegion = null;
            }
        }
    }

    private void updateDistricts() {
        // Depends on mCurrProvince having been set by updateCities.
        int pCurrent = mViewCity.getCurrentItem();
        // A province with no city list leaves the cleared selection set by updateCities.
        List<City> cities = mCities.get(mCurrProvince.getCityId());
        if (cities == null) {
            return;
        }
        mCurrCity = cities.get(pCurrent);
        if (mCurrCity != null) {
            List<City> districts = mRegions.get(mCurrCity.getCityId());
            if (districts != null) {
                mViewRegion.setViewAdapter(new MyArrayWheelAdapter(getContext(),
                        districts.toArray(new City[districts.size()])));
                mViewRegion.setCurrentItem(0);
                // Index 0 exists because every list in mRegions is created together with its first
                // entry.
                mCurrRegion = districts.get(0);
            } else {
                mViewRegion.setViewAdapter(new MyArrayWheelAdapter(getContext(), new City[0]));
                mCurrRegion = null;
            }
        }
    }

    /**
     * Wheel adapter that shows each City's name, and an empty string for a null entry or an index
     * outside the array.
     */
    class MyArrayWheelAdapter extends ArrayWheelAdapter<City> {

        public MyArrayWheelAdapter(Context context, City[] items) {
            super(context, items);
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index >= 0 && index < items.length) {
                City city = items[index];
                if (city != null) {
                    return city.getCityName();
                }
            }
            return "";
        }

    }

}
