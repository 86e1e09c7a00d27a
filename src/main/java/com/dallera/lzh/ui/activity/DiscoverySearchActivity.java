/*
 * Runs a search screen that loads goods page by page and sends brand searches to
 * BrandSearchResult. afterCreate wires the input box, requests hot tags into searchCallback and
 * loads saved history from Preferences. Submitting goes through onSearchSubmit, which either opens
 * BrandSearchResult or calls searchGoods, whose results reach beforeSuccess to fill the brand
 * header and toggle the empty view. The text of mTextViewSearchType holds the current search type
 * and is read back by the search paths, while lastKeyword and lastSearchType decide when paging
 * restarts. History is stored as JSON under one preference key, newest first.
 */
package com.dallera.lzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;
import com.hhl.library.OnInitSelectedPosition;
import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.callback.DataCallback;
import com.talrelin.fastandroiddev.irecyclerview.RecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.RecyclerViewHolder;
import com.talrelin.fastandroiddev3.IApplication;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.ui.ClearEditText;
import com.dallera.analytics.EventBuilder;
import com.dallera.common.bean.DiscoveryHotSearchBean;
import com.dallera.common.bean.Link;
import com.dallera.lzh.net.NetConfig;
import com.dallera.common.model.DiscoveryHotSearchModel;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.DiscoveryGoods;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.request.SearchRequest;
import com.dallera.lzh.model.DiscoveryCategoryModel;
import com.dallera.lzh.model.DiscoveryGoodsModel;
import com.dallera.lzh.util.Preferences;
import com.dallera.lzh.util.PreferencesHolder;
import com.dallera.lzh.ui2.activity.BrandSearchResult;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for goods and brands. Before a search it shows stored history and hot tags; after
 * one it shows goods in mIRecyclerView with brand tags as a header. Brand searches go to
 * BrandSearchResult.
 */
public class DiscoverySearchActivity extends BaseListActivity<DiscoveryGoods> implements View.OnClickListener {

    /**
     * Created on the first beforeSuccess and reused; it wraps brandList itself, so refilling that
     * list and notifying is enough to update the header.
     */
    private BrandAdapter brandAdapter;
    private BaseAdapter historyAdapter;

    @Bind(R.id.history)         ViewStub viewStub;
    @Bind(R.id.tmp)             View tmp;
    /**
     * Header holding the brand tags, inflated once in beforeSuccess and added to mIRecyclerView;
     * later results only change its visibility.
     */
    private View topView;

    /**
     * historyList stays null until a search is saved or stored history has at least one tag;
     * HistoryAdapter and historyTagListener both index into this same list.
     */
    private ArrayList<DiscoveryHotSearchBean> historyList, hotList;
    /**
     * Created in afterCreate and cleared and refilled on every result, so beforeSuccess depends on
     * afterCreate having run first.
     */
    private ArrayList<DiscoveryCategoryModel.BrandsEntity> brandList;

    @Bind(R.id.keyWord)         ClearEditText edit;

    @Bind(R.id.module_autoLinearLayout) AutoLinearLayout mModuleShowPop;
    @Bind(R.id.search)          TextView mSearch;
    @Bind(R.id.search_bg)       AutoLinearLayout mAutoLinearLayout;
    /**
     * Its text is the search type, either goodsLabel or brandLabel, and searchGoods,
     * onSearchSubmit and the hot-tag callback compare against it.
     */
    @Bind(R.id.search_type)     TextView mTextViewSearchType;

    @Bind(R.id.brand_search_text)       TextView mTextViewSearchText;
    @Bind(R.id.brand_search_choice)     LinearLayout mLinearLayoutSearchChoice;

    private PopupWindow filterPopup;
    /**
     * Vertical drop-down offset for the type popup in pixels: 10 scaled by screen height over the
     * design_height meta-data; stays 0 until computePopupOffset succeeds with a positive ratio.
     */
    private int popupOffset;
    @Bind(R.id.back_top)
    ImageView mBackTopImageView;
    /**
     * Set in buildAdapter and cleared in onDestroy; brandTagListener passes it to LinkNavigator,
     * so a brand tap relies on buildAdapter having run.
     */
    private Activity activity;

    /**
     * Besides building the goods adapter, this is where the activity field first gets a value,
     * which the adapter copies for its item clicks.
     */
    @Override
    public RecyclerAdapter<DiscoveryGoods> buildAdapter(Context context, List<DiscoveryGoods> list) {
        GoodsAdapter adapter =  new GoodsAdapter(list, context);
        activity = this;
        adapter.activity = this.activity;
        return adapter;
    }

    /**
     * Grid adapter for goods results; each item opens its goods link through LinkNavigator with
     * this adapter's tracking codes.
     */
    public class GoodsAdapter extends RecyclerAdapter<DiscoveryGoods>{

        public Activity activity;

        public String pageCode = "h0938";
        public String moduleCode = "y4920";
        public String clickCode = "h0938";
        public String itemCode = "h0938";

        /**
         * The constructor replaces the initial field values, so every instance ends up with the
         * codes set here.
         */
        public GoodsAdapter(List<DiscoveryGoods> list, Context context) {
            super(list, context);
            pageCode = "s3503";
            moduleCode = "x2312";
            clickCode = "s3503";
            itemCode = "s3503";
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
            return RecyclerViewHolder.create(R.layout.item_discovery_category_goods, context, parent);
        }

        @Override
        public void onBindItem(RecyclerViewHolder holder, DiscoveryGoods item) {
            bindItem(holder, item);
        }

        public void bindItem(final RecyclerViewHolder holder, final DiscoveryGoods goods) {
            fillGoodsView(holder, goods);
        }

        protected void fillGoodsView(RecyclerViewHolder holder, final DiscoveryGoods goods){

            ImageView brand = (ImageView) holder.getView(R.id.iv_brand_big);
            brand.setTag(R.string.glide_tag_placeholder, R.mipmap.discovery_goods);
            // The tag set just above gives the image loader a placeholder resource; the banner is
            // requested at 372 by 372.
            ImageLoader.load(brand, LinkNavigator.toFullUrl(goods.bannerImg), 372, 372);

            holder.setText(R.id.tv_title, goods.commodityTitle);
            holder.setText(R.id.tv_money, "￥" + goods.price);
            holder.setText(R.id.tv_like, LinkNavigator.formatCount(goods.collect));

            // 显示限时抢购
            int visible = goods.limitBuyVisible();
            // Any nonzero value from limitBuyVisible shows the limited-time badge; zero hides it.
            boolean limitBuyVisible = visible != 0;
            holder.setShown(R.id.limitTimeBuy, limitBuyVisible);

            // The two origin badges apply only to source 1: from 1 shows the self badge, from 2
            // the merchant badge, any other from neither; every other source hides both, which
            // also clears them on reused holders.
            if(goods.source == 1){
                holder.setVisible(R.id.tv_lzh_self, goods.from == 1);
                holder.setVisible(R.id.tv_businesses_get, goods.from == 2);
            }else{
                holder.setVisible(R.id.tv_lzh_self, false);
                holder.setVisible(R.id.tv_businesses_get, false);
            }

            holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A link of type 3 carrying the commodity id goes to LinkNavigator together
                    // with an event built from itemCode and clickCode.
                    Link link = new Link();
                    link.setLinkType(3);
                    link.setLinkId(goods.commodityId);
                    LinkNavigator.handleLinkWithTracker(new EventBuilder().setItemCode(itemCode).setClickCode(clickCode), activity, link);
                }
            });
        }
    }

    /**
     * Labels for the two search types; they are stored in history entries as tagId and written
     * into mTextViewSearchType, and other code compares against the same literal text.
     */
    private final String goodsLabel = "商品", brandLabel = "字号";

    /**
     * Runs for each loaded page before the goods are handed on; results of any other type are
     * ignored here.
     */
    @Override
    public void beforeSuccess(Object result, String url) {

        if(!(result instanceof DiscoveryGoodsModel)){
            return;
        }

        DiscoveryGoodsModel model = (DiscoveryGoodsModel)result;

        ArrayList<DiscoveryCategoryModel.BrandsEntity> brands = model.brands;

        // 添加品牌到TopView
        brandList.clear();
        // A null or empty brand array leaves brandList empty, which hides topView below.
        if(brands != null && !brands.isEmpty()){
            brandList.addAll(brands);
        }

        if(brandAdapter == null) brandAdapter = new BrandAdapter(brandList);

        if(topView == null){
            topView = LayoutInflater.from(mContext).inflate(R.layout.view_discovery_search_top, null);
            FlowTagLayout flowTagLayout = (FlowTagLayout)topView.findViewById(R.id.brandTag);
            flowTagLayout.setAdapter(brandAdapter);
            flowTagLayout.setOnTagClickListener(brandTagListener);
            // The header is added under the activity's lock and only once, because topView stays
            // set afterwards.
            synchronized (this){
                mIRecyclerView.addHeaderView(topView);
            }
        }
        topView.setVisibility(brandList == null || brandList.isEmpty() ? View.GONE : View.VISIBLE);
        brandAdapter.notifyDataSetChanged();

        // A later page without goods is the end of the list: the first page's results stay shown.
        if (pageNo > 1) return;
        // Only the first page decides the empty state: it counts as empty when no brands are shown
        // and no goods came back, e.g. brands [] with commoditys null shows emptyView and hides
        // the list.
        boolean empty = topView.getVisibility() == View.GONE &&
                (model.commoditys == null || model.commoditys.isEmpty());

        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mIRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Order matters here: emptyView and brandList must be set before any result or text change
     * arrives, and the extras near the end may start a search at once.
     */
    @Override
    public void afterCreate() {
        emptyView = findViewById(R.id.noData);

        computePopupOffset();
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's search action submits the same way as the search button; other
                // actions fall through to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    onSearchSubmit();
                    return true;
                }
                return false;
            }
        });

        hotList = new ArrayList<>();
        brandList = new ArrayList<>();

        // Results are laid out two per row.
        mIRecyclerView.setGirdLayout(2);
        autoRefresh = false;

        // Hot tags are requested once, page 1, with the reply handled by searchCallback.
        SearchRequest.loadHotTags(getTAG(), 1, searchCallback);

        refreshHistory();
        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Action 1 is KeyEvent.ACTION_UP, so Enter submits on release and the key is
                // consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER&& event.getAction() == 1) {   //修改回车键功能
                    onSearchSubmit();
                    return true;
                }
                return false;
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 输入框清空时，恢复搜索前的界面
                if(StringUtils.isEmpty(ActivityCloser.getText(edit))){
                    // Clearing the box drops suggestions, shows otherView again, resets the type
                    // rows and hides both the results and the empty view.
                    if(suggestList != null) suggestList.clear();
                    if(suggestHelper != null) suggestHelper.notifyDataSetChanged();
                    setOtherViewVisible(false);
                    updateSearchChoiceByType();
                    mIRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    if (mModuleShowPop != null) {
                        mModuleShowPop.setVisibility(View.VISIBLE);
                    }
                    // false makes mSearch visible again.
                    setSearchButtonVisible(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        Bundle extras = getIntent().getExtras();
        // A non-empty key extra fills the box and runs a goods search at once, reading the type
        // label as it stands now, before the type extras below are applied.
        if(extras != null && extras.containsKey("key")) {
            String key = extras.getString("key");
            // An empty key returns from afterCreate here, so the type extras and the back-to-top
            // wiring below do not run.
            if(StringUtils.isEmpty(key)) return;
            edit.setText(key);
            ActivityCloser.hideKeyboard(mContext);
            searchGoods();
        }
        // A type extra equal to goodsLabel also sets the searchType field and hides the brand
        // choice rows.
        if (extras != null && extras.getString("type") != null && extras.getString("type").equals("商品")) {
            searchType = extras.getString("type");
            mTextViewSearchText.setVisibility(View.GONE);
            mLinearLayoutSearchChoice.setVisibility(View.GONE);
            mTextViewSearchType.setText("商品");
        }
        // For brandLabel, updateSearchChoiceByType runs after the label is set and so shows the
        // brand choice rows again.
        if (extras != null && extras.getString("type") != null && extras.getString("type").equals("字号")) {
            mTextViewSearchText.setVisibility(View.GONE);
            mLinearLayoutSearchChoice.setVisibility(View.GONE);
            mTextViewSearchType.setText("字号");
            updateSearchChoiceByType();
        }

        final RecyclerView recyclerView = mIRecyclerView.getRecyclerView();

        if (mBackTopImageView != null) {
            mBackTopImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinkNavigator.scrollToTop(recyclerView);
                }
            });
        }

        if (mIRecyclerView != null && recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrollOffset adds up every dy since creation, so it tracks the distance from
                    // the top; e.g. scrolling down 300 then up 100 leaves 200 for the back-to-top
                    // check.
                    scrollOffset += dy;
                    LinkNavigator.updateBackToTopVisibility(recyclerView, scrollOffset, mBackTopImageView);
                }
            });
        }
    }

    /**
     * Hides the type selector and, through setSearchButtonVisible(true), hides mSearch as well.
     */
    private void hideSearchPopup(){
        if(mModuleShowPop != null){
            mModuleShowPop.setVisibility(View.GONE);
            setSearchButtonVisible(true);
        }
    }

    /**
     * First hot tag from the latest hot-tag reply; used as the goods hint in setSearchType and
     * saved for the next start.
     */
    private String defaultHint = null;

    /**
     * Once the adapter exists, later calls only notify it, since it wraps historyList directly.
     */
    private void refreshHistory(){

        if(historyAdapter != null){
            historyAdapter.notifyDataSetChanged();
            return;
        }

        // Stored history is read only while historyList is null; a missing or empty stored list
        // keeps it null and returns before the stub is inflated.
        if(historyList == null){
            String key = "new_discovery_search_history";
            DiscoveryHotSearchModel module = (DiscoveryHotSearchModel)JsonUtils.fromJson(
                    Preferences.getDefault().getString(key, null), DiscoveryHotSearchModel.class);

            historyList = module == null || module.tags == null || module.tags.isEmpty() ?
                    null : module.tags;

            if(historyList == null) return;
        }
        // Inflating replaces the stub with the history layout, whose history_tag and clear_history
        // views are looked up next by id.
        if(viewStub != null) viewStub.inflate();

        FlowTagLayout flowTagLayout = (FlowTagLayout)findViewById(R.id.history_tag);
        View clearView = findViewById(R.id.clear_history);
        if(clearView != null) clearView.setOnClickListener(this);
        if(flowTagLayout == null) return;
        flowTagLayout.setOnTagClickListener(historyTagListener);
        historyAdapter = new HistoryAdapter(historyList);
        flowTagLayout.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();

        // setHistoryVisible(true) still hides the history when suggestions are listed.
        setHistoryVisible(true);
    }

    /**
     * true hides otherView and the brand choice rows while a search runs; false shows all three
     * again. Nothing changes if any of these views is missing.
     */
    private void updateSearchChoice(boolean loading){
        if(otherView == null || mTextViewSearchText == null || mLinearLayoutSearchChoice == null){
            return;
        }
        otherView.setVisibility(loading ? View.GONE : View.VISIBLE);
        mTextViewSearchText.setVisibility(loading ? View.GONE : View.VISIBLE);
        mLinearLayoutSearchChoice.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void setOtherViewVisible(boolean visible){
        if(otherView == null){
            return;
        }
        // true sets otherView to GONE and false sets it to VISIBLE.
        otherView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the brand choice rows only when the type label reads brandLabel and hides them for
     * goodsLabel; any other text leaves them as they are.
     */
    private void updateSearchChoiceByType() {
        if (mTextViewSearchType.getText() != null && mTextViewSearchType.getText().equals("商品")) {
            mTextViewSearchText.setVisibility(View.GONE);
            mLinearLayoutSearchChoice.setVisibility(View.GONE);
        }
        if (mTextViewSearchType.getText() != null && mTextViewSearchType.getText().equals("字号")) {
            mTextViewSearchText.setVisibility(View.VISIBLE);
            mLinearLayoutSearchChoice.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearchChoice() {
        mTextViewSearchText.setVisibility(View.GONE);
        mLinearLayoutSearchChoice.setVisibility(View.GONE);
    }

    private void setHistoryVisible(boolean visible){

        // History is shown only when requested, when a history list exists and when no suggestions
        // are listed.
        visible = visible && historyList != null && (suggestList == null || suggestList.isEmpty());

        int visible2 = visible ? View.VISIBLE : View.GONE;
        // setVisibility on a ViewStub that is not yet inflated inflates it for VISIBLE; after
        // inflation it applies to the inflated layout.
        viewStub.setVisibility(visible2);
        tmp.setVisibility(visible2);
    }

    private void setSuggestVisible(boolean visible){

        // The hot-tag area follows the same rule and hides whenever suggestions are listed.
        visible = visible && (suggestList == null || suggestList.isEmpty());
        int visible2 = visible ? View.VISIBLE : View.GONE;
        suggestHotWord.setVisibility(visible2);
        suggestTag.setVisibility(visible2);
    }
    @Bind(R.id.suggestHotWord)  View suggestHotWord;
    @Bind(R.id.suggest_tag)     FlowTagLayout suggestTag;

    @Bind(R.id.otherView)   View otherView;
    private View emptyView;
    /** Suggestions for the typed text, shown through suggestHelper. */
    private final ArrayList<DiscoveryHotSearchBean> suggestList = new ArrayList<>();
    /**
     * Shares suggestList, so clearing the list and notifying this adapter empties the suggestion
     * view.
     */
    private final HistoryAdapter suggestHelper = new HistoryAdapter(suggestList);
    /**
     * Handles the hot-tag request started in afterCreate; replies are matched by their full URL,
     * so any other URL is ignored.
     */
    private DataCallback searchCallback = new DataCallback() {
        @Override
        public void onSuccess(String result, String url) {

            if(suggestTag == null || suggestHelper == null) return;

            if(url.equals(NetConfig.host() + "/search/hot/tag.do")){
                DiscoveryHotSearchModel module = (DiscoveryHotSearchModel)
                        JsonUtils.fromJson(result, DiscoveryHotSearchModel.class);

                ArrayList<DiscoveryHotSearchBean> keys = module == null ? null : module.tags;

                // A reply without a tag list hides the hot area; an empty list still gets an
                // adapter and shows no tags.
                if(keys == null){
                    setSuggestVisible(false);
                }else {
                    BaseAdapter adapter = new HistoryAdapter(keys);
                    if (!keys.isEmpty() && keys.get(0) != null) {
                        defaultHint = keys.get(0).tagName;
                    }
                    // The hint is read before the new default is stored below, so it shows the
                    // first tag saved by an earlier reply, or the fixed prompt when none was saved
                    // yet.
                    String discoveryGoodsHotSearch = PreferencesHolder.getPreferences().getString("goodsHotSearch", "输入商品或字号");
                    String s1 = (String)mTextViewSearchType.getText();
                    // 选择商品
                    if(edit != null && s1.equals("商品")){
                        edit.setHint(discoveryGoodsHotSearch);
                    }
                    if (defaultHint != null) {
                        PreferencesHolder.getPreferences().edit().putString("goodsHotSearch", defaultHint).apply();
                    }
                    suggestTag.setAdapter(adapter);
                    suggestTag.setOnTagClickListener(hotTagListener);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Failures are not acted on, so the hot area keeps whatever it showed.
        @Override
        public void onError(int status, String message, String url) {

        }
    };
    /**
     * Set by setSearchType and by a goods type extra; the searches read the label text instead of
     * this field.
     */
    private String searchType;

    /**
     * Declares DiscoveryGoodsModel as the reply type; beforeSuccess acts only on results of that
     * class.
     */
    @Override
    public Class getType() {
        return DiscoveryGoodsModel.class;
    }

    /**
     * Keyword and type of the last search; a change in either restarts paging at page 1 and
     * records history.
     */
    private String lastKeyword, lastSearchType;

    /**
     * Loading more runs the same goods search; while keyword and type are unchanged pageNo is not
     * reset, so the current page is requested.
     */
    @Override
    public boolean getMoreData() {
        return searchGoods();
    }

    public boolean searchGoods() {

        String key = ActivityCloser.getText(edit);
        String searchType = ActivityCloser.getText(mTextViewSearchType);
        String hint = (String) edit.getHint();
        // 当key为空的时候，我们来判断当前搜索类型
        if (!hint.equals("输入商品或字号")) {
            if (!StringUtils.isEmpty(searchType) && searchType.equals("商品") && isEmpty(key))
                key = hint;
        }
        // With no key or type nothing is requested; false tells the caller no load started, and
        // the choice rows are shown again.
        if(StringUtils.isEmpty(key) || StringUtils.isEmpty(searchType)){
            updateSearchChoice(false);
            return false;
        }

        // History is saved under goodsLabel whatever the label says, since this path only searches
        // goods.
        if(!key.equals(lastKeyword) || !searchType.equals(lastSearchType)){
            pageNo = 1;
            lastKeyword = key;
            lastSearchType = searchType;
            if(mIRecyclerView != null){
                mIRecyclerView.setHasMore(true);
            }

            saveHistory(key, goodsLabel);
        }
        updateSearchChoice(true);
        ActivityCloser.hideKeyboard(mContext);
        // Returns whether SearchRequest started the request; replies go to httpListener.
        return SearchRequest.searchGoods(getTAG(), pageNo, key, httpListener);
    }

    /**
     * Sends no request: it only records the brand keyword as the last search and saves it to
     * history under brandLabel, leaving pageNo as it is.
     */
    private void searchBrand(){

        String key = ActivityCloser.getText(edit);
        String searchType = ActivityCloser.getText(mTextViewSearchType);
        if(StringUtils.isEmpty(key) || StringUtils.isEmpty(searchType)) return;
        if(!key.equals(lastKeyword) || !searchType.equals(lastSearchType)){
            lastKeyword = key;
            lastSearchType = searchType;
            if(mIRecyclerView != null){
                mIRecyclerView.setHasMore(true);
            }

            saveHistory(key, brandLabel);
        }
    }

    /**
     * Opens the tapped brand as a link of type 2 with its brand id; positions outside brandList
     * are ignored.
     */
    private OnTagClickListener brandTagListener = new OnTagClickListener() {
        @Override
        public void onItemClick(FlowTagLayout parent, View view, int position) {
            DiscoveryCategoryModel.BrandsEntity item = brandAdapter.getBrand(position);
            if(item == null) return;
            Link link = new Link();
            link.setLinkId("" + item.brandId);
            link.setLinkType(2);

            LinkNavigator.handleLinkWithTracker(new EventBuilder().setItemCode("s3503").setClickCode("s3503"), activity, link);
        }
    };

    /**
     * A history entry's tagId holds its search type: brand entries pass their text through the
     * edit's tag to BrandSearchResult, all others fill the box and run a goods search.
     */
    private OnTagClickListener historyTagListener = new OnTagClickListener() {
        @Override
        public void onItemClick(FlowTagLayout parent, View view, int position) {
            TextView textView = (TextView)view.findViewById(R.id.word);
            String type = historyList.get(position).tagId;
            if (!isEmpty(type) && type.equals("字号")) {
                if (ActivityCloser.getText(textView) != null)
                    edit.setTag(ActivityCloser.getText(textView));
                openBrandResultWithKeyword();
            } else {
                edit.setText(ActivityCloser.getText(textView));
                hideSearchPopup();
                searchGoods();
            }
        }
    };

    /**
     * A hot tag runs a goods search with its text, hiding the type selector and the brand choice
     * rows first.
     */
    private OnTagClickListener hotTagListener = new OnTagClickListener() {
        @Override
        public void onItemClick(FlowTagLayout parent, View view, int position) {

            TextView textView = (TextView)view.findViewById(R.id.word);
            edit.setText(ActivityCloser.getText(textView));
            hideSearchPopup();
            hideSearchChoice();
            searchGoods();
        }
    };

    /**
     * Tag adapter over the shared brandList for the header's FlowTagLayout.
     */
    private class BrandAdapter extends BaseAdapter implements OnInitSelectedPosition{

        private ArrayList<DiscoveryCategoryModel.BrandsEntity> brandItems;

        public BrandAdapter(ArrayList<DiscoveryCategoryModel.BrandsEntity> keys){
            brandItems = keys;
        }

        public DiscoveryCategoryModel.BrandsEntity getBrand(int position){

            if(brandItems != null && position >= 0 && position < brandItems.size()){
                return brandItems.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return brandItems == null ? 0 : brandItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position < 0 || position >= getCount() ? null : brandItems.get(position);
        }

        /**
         * No tag starts selected.
         */
        @Override
        public boolean isSelectedPosition(int position) {
            return false;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused through the holder stored as the view's tag; a new view is inflated only
         * when none is given.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecyclerViewHolder holder = convertView == null ? null : (RecyclerViewHolder)convertView.getTag();
            if(holder == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discovery_search_hot, null);
                holder = new RecyclerViewHolder(convertView, mContext, false);
                convertView.setTag(holder);
            }

            holder.setText(R.id.word, "" + ((DiscoveryCategoryModel.BrandsEntity)getItem(position)).brandName);
            return holder.itemView;
        }
    }

    /**
     * Tag adapter over a list of DiscoveryHotSearchBean, used for history, suggestions and hot
     * tags; it shows each tagName.
     */
    private class HistoryAdapter extends BaseAdapter implements OnInitSelectedPosition{

        private ArrayList<DiscoveryHotSearchBean> historyItems;

        public HistoryAdapter(ArrayList<DiscoveryHotSearchBean> keys){

            historyItems = keys;
        }

        @Override
        public int getCount() {
            return historyItems == null ? 0 : historyItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position < 0 || position >= getCount() ? null : historyItems.get(position);
        }

        @Override
        public boolean isSelectedPosition(int position) {
            return false;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecyclerViewHolder holder = convertView == null ? null : (RecyclerViewHolder)convertView.getTag();
            if(holder == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discovery_search_hot, null);
                holder = new RecyclerViewHolder(convertView, mContext, false);
                convertView.setTag(holder);
            }

            holder.setText(R.id.word, "" + ((DiscoveryHotSearchBean)getItem(position)).tagName);
            return holder.itemView;
        }
    }

    /**
     * Writes an empty model over the stored history, then empties the in-memory lists;
     * refreshHistory then notifies the existing adapter.
     */
    private void clearHistory(){

        DiscoveryHotSearchModel module = new DiscoveryHotSearchModel();
        Preferences.getDefault().putString("new_discovery_search_history", JsonUtils.toJson(module, DiscoveryHotSearchModel.class));
        historyList.clear();
        hotList.clear();
        refreshHistory();
    }

    private void saveHistory(String keyword, String searchType){

        // A blank keyword or type saves nothing.
        if(isEmpty(keyword) || isEmpty(searchType)) return;
        if(historyList == null) historyList = new ArrayList<>();
        for(DiscoveryHotSearchBean item : historyList){
            // Entries stored without a type are treated as goods searches and updated in place
            // before comparing.
            if (item != null && item.tagId == null) item.tagId = "商品";
            // An entry with the same text and type stops the save: it is not moved to the front
            // and nothing is written.
            if(item != null && keyword.equals(item.tagName) && searchType.equals(item.tagId)) return;
        }

        int size = historyList.size();
        // With more than seven entries the last one is dropped before inserting, so the list stays
        // at eight: 8 entries become 7, then 8 again after the insert.
        if(size > 7){
            historyList.remove(size - 1);
        }
        DiscoveryHotSearchBean item2 = new DiscoveryHotSearchBean();
        item2.tagName = keyword;
        item2.tagId = searchType;
        historyList.add(0, item2);
        DiscoveryHotSearchModel model = new DiscoveryHotSearchModel();
        model.tags = historyList;
        // The whole list is rewritten under the same key that refreshHistory reads.
        Preferences.getDefault().putString("new_discovery_search_history", JsonUtils.toJson(model, DiscoveryHotSearchModel.class));
        refreshHistory();
        setHistoryVisible(true);
    }

    @Override
    public int getLayoutId() {
        // autoRefresh is cleared here as well as in afterCreate.
        autoRefresh = false;
        return R.layout.activity_discovery_search;
    }

    /**
     * Besides the ids bound through the view binder, this also serves clear_history, whose
     * listener refreshHistory sets.
     */
    @OnClick({R.id.iv_back, R.id.module_autoLinearLayout, R.id.search,
            R.id.since_100, R.id.since_200, R.id.since_300, R.id.since_400, R.id.since_500})
    @Override
    public void onClick(View v) {

        if(v == null) return;
        int id = v.getId();
        if(id == R.id.clear_history){
            clearHistory();
            setHistoryVisible(false);
        }else if (id == R.id.iv_back) {
            ActivityCloser.hideKeyboard(mContext);
            backPress();
        } else if (id == R.id.module_autoLinearLayout) {
            showSearchChoicePopup();
        } else if (id == R.id.search) {
            onSearchSubmit();
        }
        else if (id == R.id.since_100) {
            // Each since button opens BrandSearchResult with its value under since.
            openSinceResult(100);
        }
        else if (id == R.id.since_200) {
            openSinceResult(200);
        }
        else if (id == R.id.since_300) {
            openSinceResult(300);
        }
        else if (id == R.id.since_400) {
            openSinceResult(400);
        }
        else if (id == R.id.since_500) {
            openSinceResult(500);
        }
    }

    /**
     * Three outcomes: an empty box with a hot-word hint and goods type searches the hint; any
     * other empty box shows a toast; a filled box opens the brand result for brand type and
     * searches goods otherwise.
     */
    private void onSearchSubmit() {
        if (edit == null) {
            return;
        }
        String inputHint = (String) edit.getHint();
        String key = ActivityCloser.getText(edit);
        if (!inputHint.equals("输入商品或字号") && "商品".equals(ActivityCloser.getText(mTextViewSearchType))
                && isEmpty(key)) { // 处理硬编码"输入商品或字号"
            ActivityCloser.hideKeyboard(mContext);
            searchGoods();
            hideSearchPopup();
            setSearchButtonVisible(true);
        } else if (null == key || key.equals("")) {
            ToastUtil.show("输入不能为空");
        } else {
            String searchType = ActivityCloser.getText(mTextViewSearchType);
            if (!StringUtils.isEmpty(searchType) && searchType.equals("字号")) {
                // 跳转字号搜索页
                openBrandResultWithKeyword();
                // Runs after the result screen is started and only records history.
                searchBrand();
            } else {
                ActivityCloser.hideKeyboard(mContext);
                searchGoods();
                hideSearchPopup();
                setSearchButtonVisible(true);
            }
        }
    }

    /**
     * true hides mSearch and false shows it.
     */
    private void setSearchButtonVisible(boolean visible){
        if(mSearch == null){
            return;
        }
        mSearch.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The popup is built once and reused; dismissing it reapplies the type rows and clears
     * suggestions and results.
     */
    private void showSearchChoicePopup() {
        if (filterPopup == null) {
            View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.activity_search_choice_moudle_pop, null);
            TextView goodsText = (TextView) contentView.findViewById(R.id.pop_search_goods);
            goodsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchType(goodsLabel);
                }
            });
            TextView brandText = (TextView) contentView.findViewById(R.id.pop_search_brand);
            brandText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchType(brandLabel);
                }
            });
            filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSearchChoiceByType();
                    resetSuggest();
                }
            });
            filterPopup.setBackgroundDrawable(new ColorDrawable(0));
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(true);
        }

        // The offset is recomputed on each show; if that fails or yields no positive value, the
        // popup drops 10 pixels below the bar.
        if(popupOffset != 0 && popupOffset > 0 && computePopupOffset()){
            filterPopup.showAsDropDown(mAutoLinearLayout, 0, popupOffset);
        }else{
            filterPopup.showAsDropDown(mAutoLinearLayout, 0, 10);
        }
    }

    /**
     * Returns false only when the meta-data lookup or parse throws, leaving popupOffset unchanged.
     */
    private boolean computePopupOffset() {
        int height = ActivityCloser.getScreenHeight(IApplication.getInstance());
        double dh;
        try {
            String dh2 = ActivityCloser.getMetaData(IApplication.getInstance(), "design_height");
            dh = StringUtils.toInt(dh2);
        }
        catch (Exception e){
            e.printStackTrace();
            return false;
        }

        // Example: a 1920 pixel tall screen with design_height 1280 gives 1.5, so the offset
        // becomes round(15.0) = 15.
        Double dif = height / dh;
        if(dif > 0){
            popupOffset = (int)Math.round(10 * dif);
        }
        return true;
    }

    /**
     * Called from the popup's two entries; for goods the hint becomes the stored hot word when one
     * is known, for brand the fixed prompt.
     */
    private void setSearchType(String type) {
        searchType = type;
        if(edit == null) return;
        if (type.equals(goodsLabel)) {
            if (defaultHint != null) {
                edit.setHint(defaultHint);
            } else {
                edit.setHint("输入商品或字号");
            }
        } else {
            edit.setHint("输入商品或字号");
        }
        if (null == filterPopup && StringUtils.isEmpty(type)) {
            return;
        }
        //更改文字
        mTextViewSearchType.setText(type);
        //隐藏下拉列表
        filterPopup.dismiss();
    }

    /**
     * Opens BrandSearchResult filtered by a since value, e.g. 300 from since_300.
     */
    private void openSinceResult(int sinceValue) {
        Bundle bundle = new Bundle();
        bundle.putInt("since", sinceValue);
        LinkNavigator.startActivityWithAnim(this, BrandSearchResult.class, bundle);
    }

    private void openBrandResultWithKeyword() {
        Bundle bundle = new Bundle();
        // The edit's tag, set when a brand history entry is tapped, takes precedence over the box
        // text and is cleared once used.
        if (edit.getTag() != null || isEmpty(edit.getText().toString())) {
            bundle.putString("keyWord", (String)edit.getTag());
            edit.setTag(null);
        } else {
            bundle.putString("keyWord", edit.getText().toString());
        }
        LinkNavigator.startActivityWithAnim(this, BrandSearchResult.class, bundle);
    }

    /**
     * Restores the pre-search state after the type popup closes: no suggestions, otherView shown,
     * results and empty view hidden.
     */
    private void resetSuggest(){
        if (suggestList != null) {
            suggestList.clear();
        }
        if (suggestHelper != null) {
            suggestHelper.notifyDataSetChanged();
        }
        setOtherViewVisible(false);
        mIRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }
    /**
     * Total vertical scroll of the goods list, fed by the scroll listener set in afterCreate.
     */
    private float scrollOffset = 0;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this activity's own reference; the goods adapter keeps its own copy.
        if(activity != null) activity = null;
    }

    /**
     * 判断 是不是空
     */
    private boolean isEmpty(String data) {
        return data == null || "".equals(data);
    }
}
