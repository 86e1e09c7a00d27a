/*
 * Drives a cascading province, city and region wheel picker from location rows read through
 * ProviderDao, with each level's query cached by its parent id. onViewCreated binds whichever of
 * the three wheels the layout contains, loads the level-1 rows into the province wheel and runs
 * the cascade once. After that, every wheel change comes through onChanged. A province change
 * reloads the city wheel and continues into updateRegions, a city change reloads the region wheel,
 * and a region change only picks from the cached list. Subclasses read the outcome from the
 * protected selected fields and cityEnabled.
 */
package com.dallera.lzh.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import com.dallera.common.bean.City;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ListWheelAdapter;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;

public abstract class CityPickerFragment extends BaseFragment implements OnWheelChangedListener, OnWheelScrollListener {

    /**
     * Level-1 rows, indexed by the province wheel's position; if the layout has no province wheel
     * it stays empty, so updateCities selects nothing.
     */
    private ArrayList<City> provinces = new ArrayList<>();
    /**
     * City lists keyed by province id and filled lazily by loadCities; once a key is present it is
     * never queried again.
     */
    private SparseArray<List<City>> cityCache = new SparseArray<>();
    /**
     * Region lists keyed by city id; onChanged reads this directly, so it relies on updateRegions
     * having loaded the current city's list first.
     */
    private SparseArray<List<City>> regionCache = new SparseArray<>();

    /**
     * Cleared when the chosen province yields an empty city list.
     */
    protected boolean cityEnabled = true;

    protected City selectedCity;

    protected City selectedProvince;

    protected City selectedRegion;

    private WheelView provinceWheel;

    private WheelView cityWheel;

    private WheelView regionWheel;

    /**
     * Each wheel is optional. Only the province wheel gets its adapter here; the city and region
     * wheels get theirs from the cascade below.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        provinceWheel = (WheelView) findViewById(R.id.wv_province);
        cityWheel = (WheelView) findViewById(R.id.wv_city);
        regionWheel = (WheelView) findViewById(R.id.wv_region);
        if (provinceWheel != null) {
            // Registers this fragment as both listener kinds; the change callback
            // onChanged(wheel, old, new) is what drives the cascade.
            provinceWheel.addScrollingListener(this);
            provinceWheel.addChangingListener(this);
            provinceWheel.setVisibleItems(7);
            provinces = ProviderDao.queryCitiesByLevel(1);
            provinceWheel.setViewAdapter(new CityWheelAdapter(getContext(), provinces));
        }
        if (cityWheel != null) {
            cityWheel.setVisibleItems(7);
            cityWheel.addChangingListener(this);
            cityWheel.addScrollingListener(this);
        }
        if (regionWheel != null) {
            regionWheel.addChangingListener(this);
            regionWheel.addScrollingListener(this);
            regionWheel.setVisibleItems(7);
        }
        // Fills the city and region wheels for the province wheel's starting position.
        updateCities();
        updateRegions();
    }

    @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateRegions();
        } else if (wheel == regionWheel) {
            // Without a selected city there is no cached region list to index into.
            if (selectedCity == null) {
                return;
            }
            List<City> items = regionCache.get(selectedCity.getCityId());
            // A position past the end of the cached list selects no region instead of throwing.
            if (items == null || items.size() <= newValue) {
                selectedRegion = null;
            } else {
                selectedRegion = items.get(newValue);
            }
        }
    }

    /**
     * Worked example: with no region wheel, a province with id 11 that has exactly one city, 1101,
     * gets the level-3 rows whose parent is 1101, cached under key 11, so the city wheel shows
     * districts and selectedCity becomes a district.
     */
    private List<City> loadCities(int provinceId) {
        List<City> items = cityCache.get(provinceId);
        if (items == null) {
            // The id is concatenated into the selection string as an integer.
            items = ProviderDao.queryCities("city_level = '2' and p_city_id = '" + provinceId + "'");
            // Without a region wheel, a province with a single city lists that city's districts instead
            if (items.size() == 1 && regionWheel == null) {
                items = ProviderDao.queryCities("city_level = '3' and p_city_id = '" + items.get(0).getCityId() + "'");
            }
            cityCache.put(provinceId, items);
        }
        return items;
    }

    private List<City> loadRegions(int cityId) {
        List<City> items = regionCache.get(cityId);
        if (items == null) {
            items = ProviderDao.queryCities("city_level = '3' and p_city_id = '" + cityId + "'");
            regionCache.put(cityId, items);
        }
        return items;
    }

    /**
     * An index of -1 (no province wheel) or an out-of-range index leaves selectedProvince null and
     * returns without touching the city state.
     */
    private void updateCities() {
        int index = provinceWheel == null ? -1 : provinceWheel.getCurrentItem();
        selectedProvince = provinces != null && index >= 0 && index < provinces.size() ? provinces.get(index) : null;
        if (selectedProvince == null) return;
        if (cityWheel != null) {
            List<City> items = loadCities(selectedProvince.getCityId());
            if (items != null) {
                cityWheel.setViewAdapter(new CityWheelAdapter(getContext(), items));
                // A non-empty list resets the city wheel to its first entry and continues the
                // cascade from that city.
                if (!items.isEmpty()) {
                    cityWheel.setCurrentItem(0);
                    updateRegions();
                } else {
                    // An empty list clears both lower selections and blanks the region wheel so no
                    // stale districts remain.
                    cityEnabled = false;
                    selectedCity = null;
                    selectedRegion = null;
                    if (regionWheel != null) {
                        regionWheel.setViewAdapter(new CityWheelAdapter(getContext(), new ArrayList<City>()));
                    }
                }
            }
        }
    }

    /**
     * Reads only the cache, so it returns null unless loadCities already ran for that province; a
     * bad index also gives null.
     */
    private City findCity(int provinceId, int index) {
        List<City> items = cityCache.get(provinceId);
        return items == null || items.isEmpty() || index < 0 || index >= items.size() ? null : items.get(index);
    }

    /**
     * Without a region wheel, selectedCity is still updated but selectedRegion is left as it was.
     */
    private void updateRegions() {
        int index = cityWheel == null ? -1 : cityWheel.getCurrentItem();
        selectedCity = findCity(selectedProvince == null ? -1 : selectedProvince.getCityId(), index);
        if (selectedCity == null) return;
        if (regionWheel != null) {
            List<City> items = loadRegions(selectedCity.getCityId());
            if (items != null) {
                regionWheel.setViewAdapter(new CityWheelAdapter(getContext(), items));
                if (items.isEmpty()) {
                    selectedRegion = null;
                } else {
                    regionWheel.setCurrentItem(0);
                    selectedRegion = items.get(0);
                }
            }
        }
    }

    /**
     * getItemText shows the city name, an empty string for a null element, and null for an index
     * outside the list.
     */
    static class CityWheelAdapter extends ListWheelAdapter<City> {

        public CityWheelAdapter(Context context, List<City> items) {
            super(context, items);
        }

        @Override public CharSequence getItemText(int index) {
            if (index >= 0 && index < getItemsCount() && items != null) {
                City item = index < 0 || index >= getItemsCount() || items == null ? null : items.get(index);
                return item == null ? "" : item.getCityName();
            }
            return null;
        }
    }
}
