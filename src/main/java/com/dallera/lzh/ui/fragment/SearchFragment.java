/*
 * Search entry screen: as the user types, brand suggestions are read from the local database and
 * listed, and tapping one opens BrandFragment. The search button opens SearchResultFragment with
 * the typed text, and five preset buttons instead open it with a since value of 500, 400, 300, 200
 * or 100. The fragment stays registered on the default EventBus from onCreate to onDestroy, so a
 * Type_Finish SearchEvent posted by the cancel button closes this screen and any other registered
 * screen that handles it.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.adapter.TextWatcherAdapter;
import com.dallera.lzh.db.DbBrand;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.event.SearchEvent;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Argument key for a starting query; its suggestions are loaded when the view is created.
     */
    public static final String BundleKeyQueryWord = "QueryWord";

    private String mQueryWord = "";

    /**
     * Offset and limit passed to every suggestion query; OFFSET is never changed here, so each
     * query asks for the same first slice.
     */
    private static int OFFSET = 0;
    public static int LIMIT = 10;
    /**
     * Suggestions the adapter shows; each query replaces the list and an emptied search box clears
     * it in place.
     */
    private List<DbBrand> mSuggestBrands = new ArrayList<>();

    /**
     * Reads mSuggestBrands directly, so every change to that field must be followed by
     * notifyDataSetChanged.
     */
    RecyclerView.Adapter recyclerAdapter = new RecyclerView.Adapter<SuggestHolder>() {
        @Override
        public SuggestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.suggest_list_item, parent, false);
            return new SuggestHolder(v);
        }

        @Override
        public void onBindViewHolder(SuggestHolder suggestHolder, int position) {

            if (mSuggestBrands != null) {
                // getItemCount returns 0 for a null list, so a bind only happens when the list
                // holds this position.
                final DbBrand dbBrand = mSuggestBrands.get(position);

                suggestHolder.tvName.setText(dbBrand.getBrandName());
                // The listener is set again on each bind so a recycled row opens the brand it now
                // shows.
                suggestHolder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                    @Override
                    public void onLimitClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("BrandId", dbBrand.getBrandId());
                        startFragment(BrandFragment.class, bundle);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mSuggestBrands != null ? mSuggestBrands.size() : 0;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so Type_Finish events reach this fragment
        // for its whole lifetime, including times when its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Bundle bundle = getArguments();
        if (bundle != null) {
            mQueryWord = bundle.getString(BundleKeyQueryWord);
            // Suggestions for the passed query are in place before the adapter is attached below.
            mSuggestBrands = DbHelper.BrandHelper.getBrandSuggest(mQueryWord, OFFSET, LIMIT);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_suggest_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        final EditText searchBox = (EditText) findViewById(R.id.search_box);
        searchBox.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Whitespace-only text counts as empty and clears the list instead of querying.
                // Example: "  ab " queries with "ab".
                boolean search = (s != null && !TextUtils.isEmpty(s.toString().trim()));
                if (search) {
                    mSuggestBrands = DbHelper.BrandHelper.getBrandSuggest(s.toString().trim(), OFFSET, LIMIT);
                    recyclerAdapter.notifyDataSetChanged();
                } else {
                    // Clearing in place keeps the adapter reading the same list object; nothing
                    // happens while the list is null.
                    if (mSuggestBrands != null) {
                        mSuggestBrands.clear();
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }

            }
        });


        findViewById(R.id.search).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                EditText etSearchBox = (EditText) findViewById(R.id.search_box);
                // The text is passed as typed, without trimming; only a completely empty box is
                // stopped, with a toast.
                String queryWord = etSearchBox.getText().toString();
                if (!TextUtils.isEmpty(queryWord)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(SearchResultFragment.BundleKeyQueryWord, queryWord);
                    startFragment(SearchResultFragment.class, bundle);
                } else {
                    ToastUtil.shortToast("请输入搜索词");
                }
            }
        });

        // Parallel arrays: the button at index i opens results with the value at index i, so
        // since_300 passes 300. Both arrays must keep the same order and length.
        int[] sinceResId = new int[]{R.id.since_500, R.id.since_400, R.id.since_300, R.id.since_200, R.id.since_100};
        int[] sinces = new int[]{500, 400, 300, 200, 100};
        for (int i = 0; i < sinceResId.length; i ++) {
            // Copied into a final local so each listener keeps the value from its own pass of the
            // loop.
            final int sinceDelta = sinces[i];
            findViewById(sinceResId[i]).setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(SearchResultFragment.BundleKeySinceDelta, sinceDelta);
                    startFragment(SearchResultFragment.class, bundle);
                }
            });
        }

        findViewById(R.id.cancel).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Posting first lets other registered search screens, such as an open result list,
                // close along with this one.
                EventBus.getDefault().post(new SearchEvent(SearchEvent.Type_Finish));
                finish();
            }
        });

    }


    /**
     * EventBus calls this through its onEvent naming convention; only Type_Finish closes the
     * screen and other types are ignored.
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

    /**
     * Views of one suggest_list_item row, looked up once per holder.
     */
    class SuggestHolder extends RecyclerView.ViewHolder {

        public ViewGroup mContainer;
        public TextView tvName;
        public SuggestHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            tvName = (TextView) itemView.findViewById(R.id.tv_brand_name);
        }
    }
}
