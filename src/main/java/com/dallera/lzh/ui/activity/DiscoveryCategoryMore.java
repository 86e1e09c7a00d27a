/*
 * Shows discovery entries in a three-column grid, filtered by a left-hand category menu. Loading
 * goes through getMoreData: it requests the menu until a non-empty one arrives, then requests the
 * current page of entries for categoryId, and the base class's httpListener handles the response.
 * Tapping a menu entry updates the checked flags, selectedPosition and categoryId, which the
 * activity shares. It then posts loadMoreTask to the handler to request the grid again. Tapping a
 * grid entry builds a Link and hands it to LinkNavigator along with tracking parameters.
 */
package com.dallera.lzh.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.irecyclerview.CommonAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;
import com.talrelin.fastandroiddev.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.HotSuggestBean;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.model.DiscoveryLeftMenuModel;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.DiscoveryHotModel;
import com.dallera.lzh.net.DiscoveryRequest;

import java.util.List;

public class DiscoveryCategoryMore extends BaseListActivity<NewDiscoverySort> {

    @Bind(R.id.leftMenu)
    IRecyclerView leftMenu;

    /**
     * Adapter position of the checked menu entry, and -1 until one is bound. categoryId is the
     * filter passed to requestIconCategory and starts at "0".
     */
    private int selectedPosition = -1;
    private String categoryId = "0";

    /**
     * Stays true until a response with at least one category is applied. After a failed or empty
     * response, the next getMoreData call sends the menu request again.
     */
    private boolean needLoadMenu = true;
    public void loadLeftMenu() {

        DiscoveryRequest.requestIconDetail(getTAG(), new ResultCallback() {
            @Override
            public void onSuccess(String response1, String TAG) {
                // The response is ignored if a menu was already applied or if either list view is
                // null, as it is once unbind clears leftMenu.
                if(needLoadMenu && leftMenu != null && mIRecyclerView != null){

                    DiscoveryLeftMenuModel leftMenuModel = (DiscoveryLeftMenuModel) JsonUtils.fromJson(response1, DiscoveryLeftMenuModel.class);

                    if(leftMenuModel != null && leftMenuModel.categorys!=null && !leftMenuModel.categorys.isEmpty()){

                        // Marking the first category checked means its bind records
                        // selectedPosition and checkedItem, so it appears selected before any tap.
                        leftMenuModel.categorys.get(0).checked = true;
                        CategoryMenuAdapter adapter =
                                new CategoryMenuAdapter(leftMenuModel.categorys, mContext);
                        leftMenu.setAdapter(adapter);
                        leftMenu.setHasMore(false);
                        leftMenu.setCanRefresh(false);
                        needLoadMenu = false;
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg, String TAG) {}
        });
    }

    @Override
    public void afterCreate() {
        // Sets up a grid with the footer, load-more and pull-to-refresh turned off, and clears the
        // refreshOnResume and autoRefresh flags. It then loads the first batch directly.
        mIRecyclerView.setGirdLayout(3);
        mIRecyclerView.setFooterVisible(false);
        mIRecyclerView.setHasMore(false);
        mIRecyclerView.setCanRefresh(false);
        refreshOnResume = false;
        autoRefresh = false;
        getMoreData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_hot_suggest;
    }

    @Override
    public CommonAdapter<NewDiscoverySort> buildAdapter(Context context, List<NewDiscoverySort> list) {
        return new ContentAdapter(list, context);
    }

    @Override
    public Class getType() {
        return DiscoveryHotModel.class;
    }

    @OnClick({R.id.iv_back, R.id.search_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                backPress();
                break;
            case R.id.search_area:
                newActivity(DiscoverySearchActivity.class);
                AccessReporter.reportClick(new AccessParams()
                        .appendFrom("c5827")
                        .setType("c5827")
                        .setView("s2754"));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean getMoreData() {
        // This check runs on every call, so the menu request goes out with each content request
        // until one returns categories.
        if(needLoadMenu){
            loadLeftMenu();
        }

        return DiscoveryRequest.requestIconCategory(getTAG(), pageNo, categoryId, httpListener);
    }

    public class ContentAdapter extends CommonAdapter {

        public ContentAdapter(List<NewDiscoverySort> list, Context context) {
            super(list, context);
        }

        @Override
        public void createView(CommonHolder holder, Object item) {
            bindItem(holder, (NewDiscoverySort) item);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup parent) {
            return CommonHolder.create(R.layout.item_hot_suggest_content, context, parent);
        }

        public void bindItem(CommonHolder holder, final NewDiscoverySort item) {

            ImageView img = (ImageView) holder.getView(R.id.img);
            // The placeholder resource is stored in the view's tag before ImageLoader.load runs.
            // iconImg is expanded to a full URL and loaded at 170 by 110.
            img.setTag(R.string.glide_tag_placeholder, R.mipmap.mrt190x190);
            ImageLoader.load(img, LinkNavigator.toFullUrl(item.iconImg), 170, 110);
            holder.setText(R.id.name, item.linkName);
            holder.setOnClickListener(R.id.item, new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Each tap builds a new Link from the item's type, id and name.
                    // handleLinkWithTracker opens it with this activity as context.
                    Link link = new Link();
                    link.setLinkType(item.linkType);
                    link.setLinkId(item.linkId);
                    link.linkName = item.linkName;

                    LinkNavigator.handleLinkWithTracker(new AccessParams()
                            .appendFrom("c5827")
                            .setType("c5827"), DiscoveryCategoryMore.this, link);
                }
            });
        }
    }

    public class CategoryMenuAdapter extends CommonAdapter {

        public CategoryMenuAdapter(List<HotSuggestBean> list, Context context) {
            super(list, context);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup parent) {
            return CommonHolder.create(R.layout.item_hot_suggest_leftmenue, context, parent);
        }

        @Override
        public void createView(CommonHolder holder, Object item) {
            bindItem(holder, (HotSuggestBean) item);
        }

        /**
         * The last menu entry marked checked. It is kept together with selectedPosition so that a
         * tap can clear the previous selection.
         */
        private HotSuggestBean checkedItem;

        public void bindItem(final CommonHolder holder, final HotSuggestBean menu) {

            holder.setVisible(R.id.bottom_line, true);
            // Each bind redraws the row from menu.checked. A checked entry gets color_CE0410 text,
            // a color_f5f5f6 background and a hidden view1; any other entry gets black text on
            // white with view1 shown.
            holder.setTextColorRes(R.id.menuName, menu.checked
                    ? R.color.color_CE0410 : R.color.black);

            holder.setBackgroundColorRes(R.id.item, menu.checked
                    ? R.color.color_f5f5f6 : R.color.white);
            holder.setText(R.id.menuName, menu.categoryName);
            holder.setVisible(R.id.view1, !menu.checked);

            // Binding a checked entry records its position and object. This is how the first
            // category's initial selection reaches selectedPosition.
            if(menu.checked){
                selectedPosition = holder.getItemPosition();
                checkedItem = menu;
            }

            holder.setOnClickListener(R.id.item, new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Position 1 is reported with its own codes. Any other position p is reported
                    // as "c5827." plus p - 1, so position 3 gives "c5827.2".
                    if(holder.getItemPosition() == 1){
                        AccessReporter.reportClick(new AccessParams()
                                .appendFrom("c5827.0")
                                .setType("c5827")
                                .setView("d2179"));
                    }
                    else{
                        AccessReporter.reportClick(new AccessParams()
                                .appendFrom("c5827." + (holder.getItemPosition() - 1))
                                .setType("c5827")
                                .setView("r1290"));
                    }
                    // A tap on the entry that is already selected ends here, after reporting and
                    // without a reload.
                    if(selectedPosition == holder.getItemPosition()){
                        return;
                    }

                    holder.setTextColorRes(R.id.menuName, R.color.color_CE0410);
                    holder.setBackgroundColorRes(R.id.item, R.color.color_f5f5f6);
                    holder.setVisible(R.id.view1, false);

                    // The previous entry's flag is cleared before itemChanged is called for its
                    // old position, so a rebind of that row draws it unchecked.
                    if(checkedItem != null && selectedPosition > -1){
                        checkedItem.checked = false;
                        itemChanged(selectedPosition);
                    }

                    // Records the new selection: its position, the categoryId used by the next
                    // content request, and the entry itself.
                    selectedPosition = holder.getItemPosition();
                    categoryId = menu.categoryId;
                    menu.checked = true;
                    checkedItem = menu;

                    // reload the content list for the newly selected category
                    if(handler != null){
                        // Clears everything still queued on the handler, including an earlier
                        // loadMoreTask. Taps less than 100 ms apart therefore send a single
                        // request for the latest category.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(loadMoreTask, 100);
                    }
                }
            });
        }
    }

    private Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            getMoreData();
        }
    };
}
