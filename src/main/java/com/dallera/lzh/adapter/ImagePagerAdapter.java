/*
 * Supplies banner pages to a view pager by building or reusing one SimpleDraweeView per page in
 * getView. Each page shows the banner's image, loaded from the URL that LZHHelper.getHttpImgUrl
 * builds, over a placeholder. A click on a page records a statistics event and passes a Link made
 * from the banner to LZHHelper.handleLink. With infinite loop on, the page count is 100 times the
 * banner count and positions wrap back onto the list by modulo.
 */
package com.dallera.lzh.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallera.lzh.R;
import com.dallera.common.bean.Banner;
import com.dallera.lzh.bean.Link;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.StatisticsUtil;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private BaseFragment baseFragment;
    List<Banner> banners;
    private boolean isInfiniteLoop;

    public ImagePagerAdapter(BaseFragment context, List<Banner> banners) {
        this.baseFragment = context;
        this.banners = banners;
        this.isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // With 5 banners and looping on, the count is 500, and positions 0 to 499 map back to
        // indexes 0 to 4.
        return isInfiniteLoop ? getRealCount() * 100 : getRealCount();
    }

    public int getRealCount() {
        return banners != null ? banners.size() : 0;
    }

    /**
     * Maps a pager position to a list index, and returns 0 when the list is empty or null.
     */
    private int getPosition(int position) {
        return getRealCount() > 0 ?
                (isInfiniteLoop ? position % getRealCount() : position) : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;

        // A new page builds its drawee and placeholder once and keeps the holder in the view's
        // tag, so a recycled view can skip this setup.
        if (view == null) {
            holder = new ViewHolder();
            view = holder.imageView = new SimpleDraweeView(baseFragment.getContext());
            GenericDraweeHierarchy hierarchy = holder.imageView.getHierarchy();
            if (hierarchy != null) {
                hierarchy.setPlaceholderImage(ResUtil.getDrawable(R.mipmap.mrt750x400), ScalingUtils.ScaleType.FIT_XY);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A freshly built view has no layout params, so it gets match-parent params and the image
        // fills the page.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
        }

        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The index wraps by modulo whether or not looping is on, so position 7 with 5 banners
        // gives index 2. getView needs at least one banner, because index 0 is still read when the
        // count is zero.
        final Banner banner = banners.get(getRealCount() > 0 ? position % getRealCount() : 0);

        // When the image path is empty the URI is left unset, so the view keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(banner.getImg()))
            holder.imageView.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(banner.getImg())));

        // A new listener is set on every bind, so a recycled view's click acts on the banner of
        // its current page.
        holder.imageView.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Link link = new Link();
                link.setLinkId(banner.getLinkId());
                link.setLinkType(banner.getLinkType());
                StatisticsUtil.onEvent(baseFragment.getContext(), "discover_banner_click", String.valueOf(banner.getLinkId()));
                LZHHelper.handleLink(baseFragment, link);
            }
        });

        return view;
    }

    public boolean isInfiniteLoop() {
        return this.isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }
}
