/*
 * Shows every album as a row in a vertical list and opens an album's content page when its row is
 * tapped. The overrides supply the configuration a BaseRecyclerListFragment<Album> is built from:
 * layout and list view ids, the "/album/list.do" request payload, the AlbumList response type, a
 * LinearLayoutManager and an adapter. The adapter reads the inherited mDatas list for both item
 * count and binding. AlbumViewFragment sends the same request and parses the same type, but shows
 * one album per screen.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.Album;
import com.dallera.lzh.helper.FrescoHelper;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.AlbumList;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;

import java.lang.reflect.Type;
import java.util.Calendar;

public class AlbumListFragment extends BaseRecyclerListFragment<Album> {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        // The left title-bar button closes this page; clicks go through
        // LimitClickOnClickListener.onLimitClick rather than onClick.
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });
    }

    @Override
    public Type getApiResponseType() {
        // The anonymous TypeToken subclass keeps the generic type AlbumList at run time, so Gson
        // can build the full response object rather than an untyped map.
        return new TypeToken<AlbumList>() {
        }.getType();
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_album_list;
    }

    @Override
    protected ParamBuild payload() {
        // Only the command path is sent, with no paging or filter keys.
        return ParamBuild.create().add("cmd", "/album/list.do");
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        return new RecyclerView.Adapter<AlbumHolder>() {
            @Override
            public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_list_item, parent, false);
                AlbumHolder h = new AlbumHolder(v);
                return h;
            }

            @Override
            public void onBindViewHolder(AlbumHolder holder, int position) {
                // Binding does nothing while the list is null or empty; getItemCount reports 0 in
                // those cases, so this guard only matters if the list changes between count and
                // bind.
                if (mDatas != null && mDatas.size() > 0) {
                    final Album album = mDatas.get(position);
                    holder.mTVTitle.setText(album.getAlbumTitle());
                    holder.mTVSubTitle.setText(album.getAlbumSubTitle());
                    if (!TextUtils.isEmpty(album.getBackImg())) {
                        // The stored background image value is turned into a full HTTP URL by
                        // LZHHelper before Fresco loads it; an empty value skips loading.
                        FrescoHelper.loadImage(holder.mSimpleDraweeView, Uri.parse(LZHHelper.getHttpImgUrl(album.getBackImg())));
                    }
                    Calendar calendar = album.getTimeCalendar();
                    // Calendar.MONTH is zero-based, so 1 is added before it fills the month_format
                    // string: an album dated in December gives 11, shown as 12.
                    holder.mTVMonth.setText(String.format(getString(R.string.month_format), calendar.get(Calendar.MONTH) + 1));
                    holder.mTVDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

                    holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                        @Override
                        public void onLimitClick(View v) {
                            Bundle bundle = new Bundle();
                            // The whole Album object is passed as a Serializable under the key
                            // "Album", so the opened AlbumContentFragment gets it without another
                            // request.
                            bundle.putSerializable("Album", album);
                            startFragment(AlbumContentFragment.class, bundle);
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return mDatas != null ? mDatas.size() : 0;
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_list;
    }

    /**
     * Looks up the row's container, background image and four text views once per holder, so
     * binding only sets values.
     */
    class AlbumHolder extends RecyclerView.ViewHolder {

        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTVTitle, mTVSubTitle, mTVDay, mTVMonth;

        public AlbumHolder(View itemView) {
            super(itemView);

            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_bg);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTVSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            mTVDay = (TextView) itemView.findViewById(R.id.tv_date_day);
            mTVMonth = (TextView) itemView.findViewById(R.id.tv_date_month);
        }
    }
}
