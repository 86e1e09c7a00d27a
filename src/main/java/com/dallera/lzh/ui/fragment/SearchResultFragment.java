/*
 * Lists brands from the local database for one search, matched either by a query word or by a
 * since value, and limited to the user's located city. The choice is made once in onViewCreated
 * from the fragment arguments, and the adapter then shows the loaded list. Tapping a brand opens
 * BrandFragment with its id. Like the search screen, it listens on the default EventBus between
 * onCreate and onDestroy and closes on a Type_Finish SearchEvent.
 */
package com.dallera.lzh.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.db.DbBrand;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.event.SearchEvent;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import android.support.v7.widget.LinearLayoutManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_list;
    }

    /**
     * Argument keys; when both are given, a non-empty query word takes precedence over a since
     * delta.
     */
    public static final String BundleKeyQueryWord = "QueryWord";
    public static final String BundleKeySinceDelta = "SinceDelta";

    /**
     * Offset and limit for both queries; offset is never changed here, so only one slice of
     * results is loaded.
     */
    private static int offset = 0;
    public static int LIMIT = 10;
    /**
     * Brands the adapter shows; onViewCreated replaces the list and the adapter reads it directly.
     */
    private List<DbBrand> mDbBrands = new ArrayList<>();
    private String mQueryWord = "";
    private int mSinceDelta;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mQueryWord = bundle.getString(BundleKeyQueryWord);
            mSinceDelta = bundle.getInt(BundleKeySinceDelta);
        }

        // Emptied first, so the list shows nothing when neither a query word nor a positive delta
        // was passed.
        mDbBrands.clear();
        // TextUtils.isEmpty treats the null from a missing key like an empty string. Example:
        // opened from the since_300 button, the bundle holds only SinceDelta 300, so mQueryWord is
        // null and getBrandSinceDelta(300, city, offset, LIMIT) runs.
        if (!TextUtils.isEmpty(mQueryWord)) {
            mDbBrands = DbHelper.BrandHelper.getQueryBrands(mQueryWord, UserManager.getLocateCityId(), offset, LIMIT);
        } else if (mSinceDelta > 0) {
            mDbBrands = DbHelper.BrandHelper.getBrandSinceDelta(mSinceDelta, UserManager.getLocateCityId(), offset, LIMIT);
        }

        SuperRecyclerView srv = (SuperRecyclerView) findViewById(R.id.srv_search_result_list);
        Context context = getContext();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        srv.setLayoutManager(llm);
        // The adapter field is initialised with the fragment, so it is set here after the list
        // above has been loaded.
        if (mRecyclerViewAdapter != null) {
            srv.setAdapter(mRecyclerViewAdapter);
        }

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                finish();
            }
        });
    }

    /**
     * Views of one search_result_list_item row, looked up once per holder.
     */
    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public SimpleDraweeView mIVLogo;
        public TextView mBrandName;
        public TextView mSince;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mIVLogo = (SimpleDraweeView) itemView.findViewById(R.id.iv_brand_logo_image);
            mBrandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            mSince = (TextView) itemView.findViewById(R.id.tv_since);
        }
    }


    /**
     * Binds rows from mDbBrands; getItemCount returns 0 for a null list, and null entries leave
     * their row unbound.
     */
    private RecyclerView.Adapter mRecyclerViewAdapter = new RecyclerView.Adapter<SearchResultViewHolder>() {
        @Override
        public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_result_list_item, parent, false);
            return new SearchResultViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SearchResultViewHolder searchResultViewHolder, int position) {
            if (mDbBrands != null && mDbBrands.size() > 0) {
                final DbBrand brand = mDbBrands.get(position);
                if (brand != null) {
                    searchResultViewHolder.mBrandName.setText(brand.getBrandName());
                    // The since label is the since string resource formatted with the brand's
                    // value.
                    searchResultViewHolder.mSince.setText(String.format(getString(R.string.since), brand.getSince()));
                    // A logo is set only when the brand has one.
                    if (!TextUtils.isEmpty(brand.getBrandLogoImg())) {
                        searchResultViewHolder.mIVLogo.setImageURI(
                            Uri.parse(LZHHelper.getHttpImgUrl(brand.getBrandLogoImg())));
                    }
                    searchResultViewHolder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                        @Override
                        public void onLimitClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("BrandId", brand.getBrandId());
                            startFragment(BrandFragment.class, bundle);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return mDbBrands != null ? mDbBrands.size() : 0;
        }
    };

    /**
     * Closes on Type_Finish, which the cancel button of SearchFragment posts; other event types
     * are ignored.
     */
    public void onEvent(SearchEvent searchEvent) {
        if (searchEvent != null && searchEvent.getType() == SearchEvent.Type_Finish) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
