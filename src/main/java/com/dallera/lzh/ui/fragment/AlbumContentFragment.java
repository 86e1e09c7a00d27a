/*
 * Shows an album as a vertical list of full-height image pages, each overlaid with tappable tags
 * that open a product dialog, plus collect, comment and share controls. onViewCreated takes the
 * album id from the arguments, sets up the title bar and the SuperRecyclerView with the adapter,
 * and calls loadData, which requests the album view from the server. When the response arrives it
 * is stored in mAlbumView, and initView wires the bottom controls and calls notifyDataSetChanged.
 * The adapter reports no items while mAlbumView is null and afterwards binds each page from its
 * image list.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.Album;
import com.dallera.lzh.bean.AlbumImage;
import com.dallera.lzh.bean.AlbumSummary;
import com.dallera.lzh.bean.Link;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.DialogHelper;
import com.dallera.lzh.helper.FrescoHelper;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.AlbumView;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.ui.widget.ShareBoardView;
import com.dallera.lzh.utils.DeviceUtil;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.readystatesoftware.viewbadger.BadgeView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumContentFragment extends BaseFragment {

    public static final String BundleKeyAlbum = "Album";
    public static final String BundleKeyAlbumId = "AlbumId";

    /**
     * Id sent in the album request; it is 0 if the arguments carry neither an Album nor the int
     * key.
     */
    private int mAlbumId;
    /**
     * Loaded album data shared by the adapter and the click handlers; it stays null until the
     * first successful response.
     */
    private AlbumView mAlbumView;
    private SuperRecyclerView mRecycler;
    /**
     * The adapter reads mAlbumView directly, so it must be notified after that field changes.
     */
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<AlbumHolder>() {
        @Override
        public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_image_item, parent, false);
            return new AlbumHolder(v);
        }

        @Override
        public void onBindViewHolder(AlbumHolder holder, int position) {
            ViewGroup.LayoutParams lp;
            View itemView = holder.itemView;
            if (itemView.getLayoutParams() == null) {
                lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp = itemView.getLayoutParams();
            }
            // Each item is stretched to the inner RecyclerView's height minus its vertical
            // padding, so one image fills the visible list area.
            lp.height = mRecycler.getRecyclerView().getHeight()
                    - mRecycler.getRecyclerView().getPaddingTop()
                    - mRecycler.getRecyclerView().getPaddingBottom();
            itemView.setLayoutParams(lp);

            if (mAlbumView != null) {
                List<AlbumImage> albumImages = mAlbumView.getImgs();
                if (albumImages != null) {
                    // Position is in range because getItemCount returns the size of this same
                    // list.
                    AlbumImage albumImage = albumImages.get(position);
                    if (albumImage != null) {
                        FrescoHelper.loadImage(holder.mSimpleDraweeView,
                                Uri.parse(LZHHelper.getHttpImgUrl(albumImage.getImgUrl())));

                        // Holders are recycled, so every child after the first is removed before
                        // this image's tags are added; otherwise tags from an earlier bound image
                        // would stay on screen.
                        holder.mContainer.removeViewsInLayout(1,
                                holder.mContainer.getChildCount() - 1);
                        List<Link> links = albumImage.getLinks();
                        if (null != links) {
                            for (final Link link : links) {
                                final View tag = View.inflate(getContext(), R.layout.tag_related, null);

                                // Measuring with UNSPECIFIED specs gives the tag's natural size,
                                // which then sizes its layout params.
                                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                                tag.measure(w, h);
                                int height = tag.getMeasuredHeight();
                                int width = tag.getMeasuredWidth();
                                ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(width, height);
                                // Link coordinates are percentages of the screen size: on a
                                // 1080-pixel-wide screen an x of 25 gives 1080 * 25 / 100 = 270
                                // pixels from the left. Multiplying before dividing keeps integer
                                // division from dropping the fraction early.
                                int x = DeviceUtil.getScreenWidth(getContext()) * link.getX() / 100;
                                int y = DeviceUtil.getScreenHeight(getContext()) * link.getY() / 100;
                                // From API 19 on, the status bar height is added to the top
                                // offset.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    y += DeviceUtil.getStatusBarHeight(getActivity());
                                }
                                // Left and top margins place the tag, while the right and bottom
                                // values are set to the tag's far edges.
                                mp.setMargins(x, y, x + width, y + height);
                                // Margins are copied into FrameLayout params so the container
                                // positions the tag by them.
                                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(new ViewGroup.MarginLayoutParams(mp));
                                tag.setLayoutParams(flp);
                                holder.mContainer.addView(tag);

                                tag.setOnClickListener(new LimitClickOnClickListener() {
                                    @Override
                                    public void onLimitClick(View v) {
                                        // Logs the tap under the album's link id, not the tapped
                                        // tag's.
                                        StatisticsUtil.onEvent(getContext(), "album_content_label_click",
                                                String.valueOf(mAlbumView.getAlbum().getLinkId()));

                                        // The link is followed only once the user confirms the
                                        // product dialog.
                                        DialogHelper.showCommodityDialog(getActivity(), link,
                                                new DialogHelper.OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        LZHHelper.handleLink(AlbumContentFragment.this, link);
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero items until the album has loaded, or when it has no image list.
            return (mAlbumView != null) && (mAlbumView.getImgs() != null) ? mAlbumView.getImgs().size() : 0;
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup, including the request, happens only when arguments are present.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A serialized Album takes precedence, with the bare int key as the fallback.
            Album album = (Album) bundle.getSerializable(BundleKeyAlbum);
            if (album != null) {
                mAlbumId = album.getAlbumId();
            } else {
                mAlbumId = bundle.getInt(BundleKeyAlbumId);
            }

            CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
            titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    backPressed();
                }
            });

            mRecycler = (SuperRecyclerView) findViewById(R.id.srv_album_list);
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycler.setAdapter(mAdapter);
            // Passing null forces a fresh request rather than reusing data.
            loadData(null);
        }
    }

    private void loadData(AlbumView albumView) {
        if (albumView == null) {
            BaseApi.requestApi(ParamBuild.create().add("cmd", "/album/view.do")
                            .add("albumId", mAlbumId),
                    new BaseApiListener() {
                        @Override
                        public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                            // mAlbumView is set before initView so the adapter refresh at the end
                            // of initView sees the new data; the base listener runs afterwards.
                            if (data instanceof AlbumView) {
                                mAlbumView = (AlbumView) data;
                                initView(mAlbumView);
                            }
                            super.onResponseSuccess(request, data);
                        }

                        @Override
                        public Type getApiResponseType() {
                            // Declares AlbumView as the parse target, which the instanceof check
                            // relies on.
                            return new TypeToken<AlbumView>() {
                            }.getType();
                        }
                    }, 60000L);
        } else {
            // Given data skips the request and only rebuilds the controls.
            initView(albumView);
        }
    }

    private void initView(AlbumView albumView) {
        final Album album = albumView.getAlbum();

        View vCollect = findViewById(R.id.collect_area);
        // A new BadgeView is attached on every initView call.
        final BadgeView collectBadge = new BadgeView(getContext(), vCollect);

        View vComment = findViewById(R.id.comment_area);
        final BadgeView commentBadge = new BadgeView(getContext(), vComment);

        final AlbumSummary summary = albumView.getAlbumSummary();
        // Without a summary no counts are shown, and the collect handler leaves counts alone.
        if (summary != null) {
            collectBadge.setText(String.valueOf(summary.getCollect()));
            collectBadge.setTextSize(10);
            collectBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            collectBadge.show();

            commentBadge.setText(String.valueOf(summary.getComment()));
            commentBadge.setTextSize(10);
            commentBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            commentBadge.show();
        }

        final ImageButton collectButton = (ImageButton) findViewById(R.id.iv_collect);
        // The same type value 3 is used for this status lookup and for the toggle below.
        collectButton.setSelected(LZHHelper.getCollectStatus(3, album.getAlbumId()));
        collectButton.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Collecting requires a login; otherwise the user is sent to log in and nothing is
                // toggled.
                if (!isLogin()) {
                    gotoLogin();
                } else {
                    LZHHelper.toggleCollect(getContext(), 3, album.getAlbumId(), new LZHHelper.CollectCallback() {
                        @Override
                        public void onSuccess(boolean state) {
                            if (summary != null) {
                                // Adjusts the local count by the returned state instead of
                                // refetching, clamped at zero: a count of 0 with state false gives
                                // -1, stored as 0.
                                int newCollect = summary.getCollect() + (state ? 1 : -1);
                                newCollect = Math.max(newCollect, 0);
                                summary.setCollect(newCollect);
                                collectBadge.setText(String.valueOf(summary.getCollect()));
                            }
                            // Button selection is read again from LZHHelper rather than taken from
                            // state.
                            collectButton.setSelected(LZHHelper.getCollectStatus(3, album.getAlbumId()));
                        }
                        // On failure the badge and button stay as they were.
                        @Override
                        public void onFailure() {}
                    });
                }
            }
        });

        vComment.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Statistics record the album id and a type of 1 for the comment tap.
                Map<String,String> mapStat=new HashMap<>();
                mapStat.put("id",String.valueOf(album.getAlbumId()));
                mapStat.put("type",String.valueOf(1));
                StatisticsUtil.onEvent(getContext(),"comment_click",mapStat);

                Bundle bundle = new Bundle();
                // The literal key has the same value as BundleKeyAlbumId and passes the album id
                // to CommentListFragment.
                bundle.putInt("AlbumId",album.getAlbumId());
                startFragment(CommentListFragment.class, bundle);
            }
        });

        View vShare = findViewById(R.id.share_area);
        vShare.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                ShareParams shareParams = new ShareParams(getActivity());
                shareParams.setShareObj(String.valueOf(album.getAlbumId()));
                // Falls back to the album title when no share title is set.
                shareParams.setTitle(TextUtils.isEmpty(album.getShareTitle()) ? album.getAlbumTitle(): album.getShareTitle());
                shareParams.setImageUrl(LZHHelper.getHttpImgUrl(album.getShareImg()));
                shareParams.setType(3);
                // The share link is built from the configured host, with the album id as a query
                // parameter.
                shareParams.setShareUrl(NetConfig.host()+"/album/share/album-share.html?albumId="+album.getAlbumId());
                shareParams.setShareListener(new ShareBoardView.OnShareListener() {
                    @Override
                    public void onShareSucceed() {
                        ToastUtil.shortToast(R.string.share_success);
                    }
                });

                DialogHelper.showShareDialog(getActivity(), shareParams);
            }
        });

        // Refreshes the pages now that mAlbumView is set, so getItemCount reports the image count.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the container that receives tag views and the image view that Fresco loads.
     */
    class AlbumHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;

        public AlbumHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_image_text);
        }
    }


}
