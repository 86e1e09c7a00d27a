/*
 * Searches brands by name as the user types. No network paging is used: createCall returns null,
 * and afterCreate switches off auto-loading, refresh and load-more. A TextWatcher calls
 * searchBrands after every edit. searchBrands clears the list when the text is empty; otherwise it
 * queries the content provider in a BackgroundTask and replaces the list in onPostExecute. Each
 * time the code touches listView's page data or adapter, it first checks isViewsNull.
 */
package com.dallera.lzh.ui2.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.common.utils.BackgroundTask;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemConfig;
import com.dallera.common.bean.Brand;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.common.model.BrandListModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityBrandSearchBinding;
import com.dallera.lzh.presenter3.BrandSearchPresenter;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 功能: 品牌搜索
 */

public class BrandSearchActivity extends BaseListActivity<ActivityBrandSearchBinding, Brand, BrandListModel> {

    /**
     * Presenter bound to the layout and dropped in onDestroy; the list items get their own
     * separate BrandSearchPresenter from createItemConfig.
     */
    private BrandSearchPresenter resultAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_search;
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding.list;
    }

    @Override
    public ItemConfig createItemConfig() {
        return ItemConfig
                .create(R.layout.suggest_list_item, 13)
                .addVariable(16, new BrandSearchPresenter(this));
    }

    @Override
    public Call<BrandListModel> createCall(int pageNo) {
        return null;
    }

    @Override
    public void afterCreate() {
        // Must stay off because createCall returns null; there is no request for the base class to
        // run.
        autoLoad = false;
        listView.configure(true, false, true);
        listView.setCanRefresh(false);	//不需要下拉刷新
        listView.setHasMore(false);	//不需要上拉更多
        canLoadMore = false;

        resultAdapter = new BrandSearchPresenter(this);
        binding.setPresenter(resultAdapter);
        binding.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box's whole current text, so every keystroke, including a deletion,
                // starts a fresh query or clears the list.
                searchBrands(binding.searchBox.getText().toString());
            }
        });
    }
    private boolean isViewsNull(){
        // True if any link from listView down to its list or adapter is missing; callers skip
        // updating the list in that case.
        return listView == null || listView.pageData == null || listView.pageData.list == null || listView.adapter == null;
    }

    private void searchBrands(final String keyword){
        if(StringUtils.isEmpty(keyword)){
            if(!isViewsNull()) {
                // Clearing the text empties the results at once, with no background work.
                listView.pageData.list.clear();
                listView.adapter.notifyDataSetChanged();
            }
        } else {
            new BackgroundTask<Integer, Integer>(){
                private ArrayList<Brand> brands;

                @Override
                protected Integer doInBackground(Integer... integers) {
                    brands = ProviderDao.queryBrandsByName(keyword);

                    // The result stays null when nothing matches, but onPostExecute ignores the
                    // result and reads the brands field, so an empty match still clears the list.
                    Integer result = null;
                    if(brands != null && !brands.isEmpty()) {
                        result = super.doInBackground(integers);
                    }
                    return result;
                 }

                @Override
                protected void onPostExecute(Integer result) {
                    // The activity may have finished while the query ran, so the list is only
                    // touched if it is still open and its views exist.
                    if(!isFinishing() && !isViewsNull()){
                        listView.pageData.list.clear();
                        if(brands != null) {
                            listView.pageData.list.addAll(brands);
                        }
                        listView.adapter.notifyDataSetChanged();
                    }
                }
            }.execute();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultAdapter = null;
    }
}
