/*
 * Drives a three-wheel province, city and district picker and saves the chosen province and city
 * to the server. The constructor wires the wheels, loads provinces from ProviderDao and selects
 * defaults, then binds the title bar buttons. Wheel changes cascade downward: a new province
 * reloads the city wheel and resets it to item 0, which in turn reloads the district wheel. Child
 * lists are cached by parent id in two SparseArrays, and findCity reads only that cache, so a list
 * must be loaded before it can be looked up. Every entry point first checks that the activity and
 * its binding still exist.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.City;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.HometownModifyBinding;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.ui2.activity.HometownModifyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ListWheelAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HometownPickerPresenter implements OnWheelChangedListener, OnWheelScrollListener {

	private ArrayList<City> provinces = new ArrayList<>();
	protected City selectedProvince;
	/**
	 * Cleared when the chosen province has no cities; while false, saving is allowed with no city
	 * and sends city id -1.
	 */
	protected boolean needDistrict = true;
	protected City selectedCity;
	protected City selectedDistrict;
	/**
	 * City lists keyed by province id, filled by loadCities and read by findCity.
	 */
	private SparseArray<List<City>> cityCache = new SparseArray<>();
	/**
	 * District lists keyed by city id, filled by loadDistricts and read when the district wheel
	 * changes.
	 */
	private SparseArray<List<City>> districtCache = new SparseArray<>();
	private HometownModifyActivity activity;

	public HometownPickerPresenter(HometownModifyActivity activity) {
		this.activity = activity;
		setupWheels();
		bindListeners();
	}

	@Override
	public void onChanged(WheelView wheel, int oldVal, int newVal) {
		if (isActivityGone()) {
			return;
		}

		// Each branch checks that its wheel is bound before comparing, since any of the three may
		// be absent from the layout.
		if (getBinding().provinceWheel != null && wheel == getBinding().provinceWheel) {
			onProvinceSelected();
		} else if (getBinding().cityWheel != null && wheel == getBinding().cityWheel) {
			onCitySelected();
		} else if (getBinding().regionWheel != null && wheel == getBinding().regionWheel) {
			// Uses newVal as an index into the cached districts of the current city; an index past
			// the end clears the district instead of throwing.
			if (selectedCity != null) {
				List<City> cities = districtCache.get(selectedCity.getCityId());
				if (cities != null && cities.size() > newVal) {
					selectedDistrict = cities.get(newVal);
				} else {
					selectedDistrict = null;
				}
			}
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Refreshes the label after any wheel settles. With province A and city B the label reads
		// AB; without a city only the province name shows.
		if (isActivityGone() || selectedProvince == null) {
			return;
		}
		String label = selectedProvince.getCityName();
		label += (selectedCity != null ? selectedCity.getCityName() : "");
		if (getBinding().regionLabel != null) {
			getBinding().regionLabel.setText(label);
		}
	}

	private void submitSelection(final int provinceId, final String province, final int cityId, final String city) {
		if (isActivityGone()) {
			return;
		}
		// Only the ids are sent; the names go back to the caller in the result Intent.
		HashMap<String, Object> params = new HashMap<>();
		params.put("provinceId", provinceId);
		params.put("cityId", cityId);
		// Failures and fail() results keep the screen open and show a message.
		HttpClient.enqueue(new Callback<HttpResultModel>() {
			@Override
			public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
				// A response counts as success only if it has a body whose fail() is false.
				if (response != null && response.body() != null && !response.body().fail()) {
					Intent intent = new Intent();
					intent.putExtra("province", province);
					intent.putExtra("city", city);
					intent.putExtra("provinceId", provinceId);
					intent.putExtra("cityId", cityId);
					activity.setResult(Activity.RESULT_OK, intent);

					// Stores the new ids through UserManager, then closes the screen with
					// RESULT_OK.
					UserManager.setProvinceCity(provinceId, cityId);
					activity.finish();
				} else {
					ToastUtil.show("保存失败");
				}
			}

			@Override
			public void onFailure(Call<HttpResultModel> call, Throwable t) {
				ToastUtil.show("保存失败");
			}
		}, HttpClient.create(UserService.class).editUser(params));
	}

	public void setupWheels() {
		if (isActivityGone()) {
			return;
		}
		if (getBinding().provinceWheel != null) {
			getBinding().provinceWheel.addScrollingListener(this);
			getBinding().provinceWheel.addChangingListener(this);
			getBinding().provinceWheel.setVisibleItems(7);
			// Level 1 rows from ProviderDao become the province list that onProvinceSelected
			// indexes into.
			provinces = ProviderDao.queryCitiesByLevel(1);
			getBinding().provinceWheel.setViewAdapter(new CityWheelAdapter(activity, provinces));
		}

		if (getBinding().cityWheel != null) {
			getBinding().cityWheel.setVisibleItems(7);
			getBinding().cityWheel.addChangingListener(this);
			getBinding().cityWheel.addScrollingListener(this);
		}

		if (getBinding().regionWheel != null) {
			getBinding().regionWheel.addChangingListener(this);
			getBinding().regionWheel.addScrollingListener(this);
			getBinding().regionWheel.setVisibleItems(7);
		}

		// onProvinceSelected must run first because it fills cityCache for the current province,
		// which findCity in onCitySelected reads; in the other order the city lookup returns null.
		onProvinceSelected();
		onCitySelected();
	}

	private void onProvinceSelected() {
		if (isActivityGone()) {
			return;
		}

		// Without a province wheel the index is -1, which yields a null province.
		final int index = getBinding().provinceWheel == null ? -1 : getBinding().provinceWheel.getCurrentItem();
		selectedProvince = (provinces != null && index >= 0 && index < provinces.size()) ? provinces.get(index) : null;
		if (selectedProvince != null && getBinding().cityWheel != null) {
			List<City> cities = loadCities(selectedProvince.getCityId());
			// A null list leaves the previous city adapter and selection untouched.
			if (cities != null) {
				getBinding().cityWheel.setViewAdapter(new CityWheelAdapter(activity, cities));
				if (!cities.isEmpty()) {
					// Resetting to item 0 and calling onCitySelected directly keeps the city and
					// district selections in step with the new list.
					getBinding().cityWheel.setCurrentItem(0);
					onCitySelected();
				} else {
					// A province with no cities: the save button may then submit the province
					// alone.
					needDistrict = false;
					selectedCity = null;
				}
			}
		}
	}

	private void onCitySelected() {
		if (isActivityGone()) {
			return;
		}
		final int index = getBinding().cityWheel == null ? -1 : getBinding().cityWheel.getCurrentItem();
		// Looks up the city in the list cached for the current province; an index out of range
		// gives null.
		selectedCity = findCity(selectedProvince != null ? selectedProvince.getCityId() : -1, index);
		if (selectedCity != null && getBinding().regionWheel != null) {
			List<City> districts = loadDistricts(selectedCity.getCityId());
			if (districts != null) {
				getBinding().regionWheel.setViewAdapter(new CityWheelAdapter(activity, districts));
				// An empty district list clears the district, but the city stays selected and can
				// still be saved.
				if (districts.isEmpty()) {
					selectedDistrict = null;
				} else {
					getBinding().regionWheel.setCurrentItem(0);
					selectedDistrict = districts.get(0);
				}
			}
		}
	}

	private List<City> loadCities(int parentId) {
		List<City> cities = cityCache.get(parentId);
		if (cities == null) {
			// Level 2 rows whose parent is parentId; the result is cached even when empty, so
			// later calls skip the query.
			cities = ProviderDao.queryCities("city_level = '2' and p_city_id = '" + parentId + "'");
			// a single city with the district wheel hidden: list that city's districts instead
			if (getBinding().regionWheel != null && cities.size() == 1 && getBinding().regionWheel.getVisibility() == View.GONE) {
				cities = ProviderDao.queryCities("city_level = '3' and p_city_id = '" + cities.get(0).getCityId() + "'");
			}
			cityCache.put(parentId, cities);
		}
		return cities;
	}

	private List<City> loadDistricts(int parentId) {
		List<City> districts = districtCache.get(parentId);
		if (districts == null) {
			districts = ProviderDao.queryCities("city_level = '3' and p_city_id = '" + parentId + "'");
			districtCache.put(parentId, districts);
		}
		return districts;
	}

	/**
	 * Reads only the cache and never queries, so it returns null for a province whose cities were
	 * not loaded yet.
	 */
	private City findCity(int parentId, int itemPos) {
		List<City> cities = cityCache.get(parentId);
		return (cities == null || cities.isEmpty() || itemPos < 0 || itemPos >= cities.size()) ? null : cities.get(itemPos);
	}

	private void bindListeners() {
		if (isActivityGone() || getBinding().titleBar == null) {
			return;
		}
		getBinding().titleBar.setLeftBtnOnclickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				activity.goBack();
			}
		});

		getBinding().titleBar.setRightBtnOnclickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// A city is required only while needDistrict is true; otherwise the province alone
				// is enough.
				if (selectedProvince == null || (selectedCity == null && needDistrict)) {
					ToastUtil.show("请选择区域");
					return;
				}
				if (selectedCity != null) {
					submitSelection(selectedProvince.getCityId(), selectedProvince.getCityName(), selectedCity.getCityId(), selectedCity.getCityName());
				} else {
					// No city: sends city id -1 with an empty name.
					submitSelection(selectedProvince.getCityId(), selectedProvince.getCityName(), -1, "");
				}
			}
		});

		if (getBinding().regionLabel != null) {
			// setupWheels has already run in the constructor, so default selections exist here;
			// the label is filled only when all three are set.
			if (selectedProvince != null && selectedCity != null && selectedDistrict != null) {
				getBinding().regionLabel.setText(selectedProvince.getCityName() + selectedCity.getCityName());
			}
			getBinding().regionLabel.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					ActivityCloser.hideKeyboard(activity);
				}
			});
		}
	}

	private boolean isActivityGone() {
		// Guards against callbacks arriving after the activity or its binding was cleared.
		return activity == null || activity.binding == null;
	}

	private HometownModifyBinding getBinding() {
		return (HometownModifyBinding) activity.binding;
	}

	static class CityWheelAdapter extends ListWheelAdapter<City> {

		public CityWheelAdapter(Context context, List<City> items) {
			super(context, items);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Out of range returns null, while a null item inside the range shows as an empty
			// string.
			if (index >= 0 && index < getItemsCount() && items != null) {
				City item = items.get(index);
				if (item != null) {
					return item.getCityName();
				}
				return "";
			}
			return null;
		}
	}
}
