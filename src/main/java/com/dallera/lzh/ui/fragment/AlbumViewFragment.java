/*
 * Shows albums full-screen, one per page, each with its main image, a collect count badge and a
 * collect toggle. It loads the same "/album/list.do" list as AlbumListFragment, and the title
 * bar's right button opens that plain list. Tapping the collect button sends a non-logged-in user
 * to login; otherwise LZHHelper toggles the state and the callback updates the album's count, the
 * badge and the button's selected state. Tapping the album itself builds a Link from the album id
 * and link type and hands it to LZHHelper.handleLink for navigation.
 */
package com.dallera.lzh.ui.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.Album;
import com.dallera.lzh.bean.Link;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.AlbumList;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.StatisticsUtil;
import com.readystatesoftware.viewbadger.BadgeView;

import java.lang.reflect.Type;

public class AlbumViewFragment extends BaseRecyclerListFragment<Album> {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        // Logs a statistics event before opening the list view, so each tap on the right button is
        // counted.
        titleBar.setRightBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                StatisticsUtil.onEvent(getContext(), "album_list_click");
                startFragment(AlbumListFragment.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public Type getApiResponseType() {
        // Same response type and request as the list page, so both pages parse one AlbumList
        // shape.
        return new TypeToken<AlbumList>() {
        }.getType();
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_album_list;
    }

    @Override
    protected ParamBuild payload() {
        return ParamBuild.create().add("cmd", "/album/list.do");
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        return new RecyclerView.Adapter<AlbumHolder>() {
            @Override
            public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_view_item, parent, false);
                AlbumHolder h = new AlbumHolder(v);
                return h;
            }

            @Override
            public void onBindViewHolder(final AlbumHolder holder, int position) {
                View itemView = holder.itemView;
                // Each item is sized to the RecyclerView's height minus its top and bottom
                // padding, so one album fills the visible list area. For example, a 1200-pixel
                // list with 20 pixels of padding on each side gives 1160-pixel items. If the
                // inflated view has no LayoutParams, MATCH_PARENT params are created so there is
                // an object to set the height on.
                final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams() == null ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : itemView.getLayoutParams();
                layoutParams.height = mRecycler.getRecyclerView().getHeight()
                        - mRecycler.getRecyclerView().getPaddingTop()
                        - mRecycler.getRecyclerView().getPaddingBottom();
                itemView.setLayoutParams(layoutParams);
                if (mDatas != null && mDatas.size() > 0) {
                    final Album album = mDatas.get(position);
                    // Without a main image the URI is set to null, so a recycled holder does not
                    // keep the image of the album it showed before.
                    if (!TextUtils.isEmpty(album.getMainImg())) {
                        holder.mSimpleDraweeView.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(album.getMainImg())));
                    } else {
                        holder.mSimpleDraweeView.setImageURI((Uri) null);
                    }

                    // The BadgeView is attached once per holder and reused when the holder is
                    // rebound.
                    if (holder.mCollectBadge == null) {
                        holder.mCollectBadge = new BadgeView(getContext(), holder.mCollectArea);
                    }
                    final BadgeView collectBadge = holder.mCollectBadge;
                    // The badge text is the album's collect count and is set again on every bind,
                    // since the badge object is reused across albums.
                    collectBadge.setText(String.valueOf(album.getCollect()));
                    collectBadge.setTextSize(10);
                    collectBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                    collectBadge.show();

                    // The button's selected state comes from LZHHelper's stored collect status for
                    // type code 3 and this album id; the same code is used when toggling.
                    holder.mCollectArea.setSelected(LZHHelper.getCollectStatus(3, album.getAlbumId()));
                    holder.mCollectArea.setOnClickListener(new LimitClickOnClickListener() {
                        @Override
                        public void onLimitClick(View v) {
                            StatisticsUtil.onEvent(getContext(), "album_cover_favor_click", String.valueOf(album.getAlbumId()));
                            // Collecting needs a logged-in user; otherwise the tap only opens
                            // login.
                            if (!isLogin()) {
                                gotoLogin();
                            } else {
                                LZHHelper.toggleCollect(getContext(), 3, album.getAlbumId(), new LZHHelper.CollectCallback() {
                                    @Override
                                    public void onSuccess(boolean state) {
                                        if (album != null) {
                                            // The count moves by one in the direction of the new
                                            // state and never goes below 0: with 0 collects and
                                            // state false, max(-1, 0) keeps it at 0.
                                            int newCollect = Math.max(album.getCollect() + (state ? 1 : -1), 0);
                                            album.setCollect(newCollect);
                                            collectBadge.setText(String.valueOf(album.getCollect()));
                                        }
                                        // The selected state is read back from LZHHelper instead
                                        // of using the callback's state argument.
                                        holder.mCollectArea.setSelected(LZHHelper.getCollectStatus(3, album.getAlbumId()));
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            }
                        }
                    });

                    holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                        @Override
                        public void onLimitClick(View v) {
                            // Only the album id, as a string, and its link type go into the Link;
                            // handleLink decides where to go from these two values.
                            Link link = new Link();
                            link.setLinkId(String.valueOf(album.getAlbumId()));
                            link.setLinkType(album.getLinkType());
                            LZHHelper.handleLink(AlbumViewFragment.this, link);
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

    class AlbumHolder extends RecyclerView.ViewHolder {

        public ViewGroup mContainer, mBottomArea;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTVTitle, mTVSubTitle;
        public ImageButton mCollectArea;
        public BadgeView mCollectBadge;

        public AlbumHolder(View itemView) {
            super(itemView);

            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_bg);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTVSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            mCollectArea = (ImageButton) itemView.findViewById(R.id.iv_collect);
            mBottomArea = (ViewGroup) itemView.findViewById(R.id.bottom_area);
            // Drawable alpha runs from 0 to 255, so 99 makes the bottom area's background about 39
            // percent opaque over the image.
            Drawable bottomBg = mBottomArea.getBackground();
            if (bottomBg != null) {
                bottomBg.setAlpha(99);
            }
        }
    }
}
