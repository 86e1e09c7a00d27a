/*
 * Lists brands found either by a keyword or by a "since" value taken from the intent extras.
 * isExtrasInvalid picks the mode. afterCreate turns off paging and calls loadBrands once;
 * loadBrands queries the content provider in the background and appends the results in
 * onPostExecute. The noResult flag carries "nothing found" from the background step to
 * onPostExecute, which then shows a lazily inflated empty view on a white background.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.common.utils.BackgroundTask;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemConfig;
import com.dallera.common.bean.Brand;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.common.model.BrandListModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityBrandSearchResultBinding;
import com.dallera.lzh.presenter3.BrandSearchPresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class BrandSearchResult extends BaseListActivity<ActivityBrandSearchResultBinding, Brand, BrandListModel> {

    /**
     * -1 means no "since" was given; loadBrands queries by since only when it is above 0.
     */
    private int since = -1;
    private boolean noResult;
    private String keyWord;

    @Override
    public ItemConfig createItemConfig() {
        return ItemConfig
                .create(R.layout.search_result_list_item, 13)
                .addVariable(16, new BrandSearchPresenter(this));
    }

    @Override
    public Call<BrandListModel> createCall(int pageNo) {
        return null;
    }

    @Override
    public boolean isExtrasInvalid() {
        // "since" is checked first, so when both keys are present only since is stored and keyWord
        // stays null. Missing extras, or neither key, make the screen invalid.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            if(extras.containsKey("since")) {
                since = extras.getInt("since");
                return false;
            } else if(extras.containsKey("keyWord")) {
                keyWord = extras.getString("keyWord");
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterCreate() {
        autoLoad = false;
        listView.configure(true, false, true);
        listView.setHasMore(false);	//不需要上拉更多
        listView.setCanRefresh(false);	//不需要下拉刷新
        canLoadMore = false;

        loadBrands();
    }

    private boolean isViewsNull(){
        return listView == null || listView.pageData == null || listView.pageData.list == null || listView.adapter == null;
    }

    private void loadBrands(){
        new BackgroundTask<Integer, Integer>(){

            private ArrayList<Brand> loaded;

            @Override
            protected Integer doInBackground(Integer... integers) {
                ArrayList<Brand> data = null;
                // A non-empty keyword wins; otherwise since must be positive. With neither, data
                // stays null and the empty view is shown.
                if(!StringUtils.isEmpty(keyWord)) {
                    data = ProviderDao.queryBrandsByNameAndCity(keyWord, -1);
                } else if(since > 0){
                    data = ProviderDao.queryBrandsBySince(since, -1);
                }
                // Only a non-empty result is kept for display; both an empty list and a null
                // result set noResult.
                if(data != null && !data.isEmpty() && !isViewsNull()) {
                    loaded = data;
                }
                if(data != null && data.isEmpty() && !isViewsNull()){
                    noResult = true;
                }
                if(data == null && !isViewsNull()){
                    noResult = true;
                }
                return super.doInBackground();
            }

            @Override
            protected void onPostExecute(Integer result) {
                if(!isViewsNull()) {
                    // Results are appended without clearing, which matches the single call from
                    // afterCreate.
                    if(loaded != null) {
                        listView.pageData.list.addAll(loaded);
                    }
                    listView.adapter.notifyDataSetChanged();
                }
                if(noResult){
                    getEmptyView().setVisibility(View.VISIBLE);
                    if(binding != null && binding.root != null){
                        binding.root.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    // The flag is reset once the empty view is shown.
                    noResult = false;
                }
            }
        }.execute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_search_result;
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding.list;
    }

    @Override
    public View getEmptyView() {
        // The stub is inflated on the first call only; later calls return the same view. The view
        // starts hidden, with its image and text set here.
        if(emptyView == null && binding != null && binding.noDataStub != null) {
            emptyView = binding.noDataStub.getViewStub().inflate();
            // shown only when the search finds nothing (loadBrands)
            emptyView.setVisibility(View.GONE);
            setEmptyImage(R.drawable.nodata);
            setEmptyText("搜索不到任何结果\n试试推荐热词吧～");
        }
        return emptyView;
    }
}
