/*
 * Binds one recommended-goods row to a commodity, an activity and a DiscoveryNavigator. Each
 * setter stores its value, sets its bit in dirtyFlags and requests a rebind, and field changes on
 * the observed commodity or activity set the same bits through onFieldChange. executeBindings
 * later takes a snapshot of the flags and clears them. Only the commodity bit or the full-refresh
 * bit repaints the banner, texts and visibilities, while the activity and navigator are read only
 * when the banner or action text is clicked. The view handed to bind must carry this layout's tag.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.DiscoveryViewModel.ActivitysEntity;
import com.dallera.common.model.GuessYouLikeModel.CommoditysEntity;
import com.dallera.lzh.presenter3.DiscoveryNavigator;

public class DiscoveryRecommendGoodBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView banner;
    private ActivitysEntity activity;
    private final TextView actionText;
    private CommoditysEntity commodity;
    // bit 0: activity, bit 1: commodity, bit 2: listener, bit 3: static bindings
    private long dirtyFlags = -1;
    private DiscoveryNavigator listener;
    public final TextView priceText;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener bannerClickListener;

    public DiscoveryRecommendGoodBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed slots: slot 0 holds the activity and slot 1 the
        // commodity, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Five views are fetched by their fixed index in the layout: 0 root, 1 banner, 2 action
        // text, 3 title, 4 price.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.banner = (ImageView) bindings[1];
        this.banner.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // The ids given to the click wrappers are what _internalCallbackOnClick switches on: 2 for
        // the action text, 1 for the banner.
        this.actionClickListener = new OnClickListener(this, 2);
        this.bannerClickListener = new OnClickListener(this, 1);
        // Sets only bit value 8, so the first executeBindings runs both the commodity branch (mask
        // 10) and the click-listener branch (mask 8) even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, which is enough because value 8 alone
            // makes executeBindings redo every view.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the activity and listener bits that no view
        // reads.
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids not handled here return false, so the caller knows this layout has no such variable.
        // A value of the wrong type for a handled id fails at the cast.
        switch (variableId) {
            case 4:
                setCommodity((CommoditysEntity) variable);
                return true;
            case 12:
                setActivity((ActivitysEntity) variable);
                return true;
            case 16:
                setListener((DiscoveryNavigator) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(DiscoveryNavigator listener) {
        // The navigator is not observed, and bit value 4 is never tested in executeBindings. The
        // navigator is read fresh at click time.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setActivity(ActivitysEntity activity) {
        updateRegistration(0, activity);
        this.activity = activity;
        synchronized (this) {
            // Bit value 1 lies outside mask 10, so a new activity schedules a pass that updates no
            // view; the activity matters only to clicks.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setCommodity(CommoditysEntity commodity) {
        // Observing the commodity in slot 1, together with bit value 2, lets both replacing the
        // commodity and changing its fields repaint the row.
        updateRegistration(1, commodity);
        this.commodity = commodity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class the binding is dirty and must rebind.
        switch (localFieldId) {
            case 0:
                return onChangeActivity((ActivitysEntity) object, fieldId);
            case 1:
                return onChangeCommodity((CommoditysEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActivity(ActivitysEntity activity, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled, marking the whole activity dirty; any other field id
            // returns false and causes no rebind.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeCommodity(CommoditysEntity commodity, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        int bannerVisibilityCommodityCommodityId = 0;
        int actionTextVisibility = 0;
        int priceTextVisibility = 0;
        long dirtyFlags;
        boolean stringUtilsIsEmptyCommodityCommodityId;
        boolean commodityCommodityIdNull;
        String commodityCommodityId = null;
        String stringBuilder = null;
        String commodityCommodityTitle = null;
        String commodityPrice = null;
        String commodityMainImg = null;
        String commodityMainImgUrl = null;
        // Snapshot and clear happen under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoveryNavigator discoveryNavigator = this.listener;
        ActivitysEntity activity = this.activity;
        CommoditysEntity commodity = this.commodity;
        // Mask 10 covers the commodity bit (2) and the full-refresh bit (8). Example: after
        // setCommodity the flags are 2, and 10 & 2 = 2, so this runs; after setActivity alone they
        // are 1, and it is skipped.
        if ((10 & dirtyFlags) != 0) {
            // With a null commodity all four values stay null, so the id counts as null: the price
            // is hidden and the action text shown.
            if (commodity != null) {
                commodityCommodityTitle = commodity.commodityTitle;
                commodityCommodityId = commodity.commodityId;
                commodityPrice = commodity.price;
                commodityMainImg = commodity.mainImg;
            }
            stringUtilsIsEmptyCommodityCommodityId = StringUtils.isEmpty(commodityCommodityId);
            commodityCommodityIdNull = commodityCommodityId == null;
            // Plain string concatenation: a price of "25" gives the fixed prefix character
            // followed by "25", and a null price gives the prefix followed by "null".
            stringBuilder = "\uffe5" + commodityPrice;
            commodityMainImgUrl = UrlUtils.toAbsoluteUrl(commodityMainImg);
            if ((10 & dirtyFlags) != 0) {
                if (stringUtilsIsEmptyCommodityCommodityId) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((10 & dirtyFlags) != 0) {
                if (commodityCommodityIdNull) {
                    dirtyFlags |= 512;
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 256;
                    dirtyFlags |= 16;
                }
            }
            // without a commodity id the action text is shown instead of the price
            priceTextVisibility = commodityCommodityIdNull ? 8 : 0;
            actionTextVisibility = commodityCommodityIdNull ? 0 : 8;
            // The banner hides (8, View.GONE) when StringUtils.isEmpty reports the id empty, while
            // the price and action text test only for null. So an empty but non-null id hides the
            // banner yet still shows the price.
            bannerVisibilityCommodityCommodityId = stringUtilsIsEmptyCommodityCommodityId ? 8 : 0;
        }
        if ((10 & dirtyFlags) != 0) {
            this.banner.setVisibility(bannerVisibilityCommodityCommodityId);
            // The image is requested at 200 by 200.
            BaseViewModel.loadImageWithSize(this.banner, commodityMainImgUrl, 200, 200);
            this.actionText.setVisibility(actionTextVisibility);
            TextViewBindingAdapter.setText(this.priceText, stringBuilder);
            this.priceText.setVisibility(priceTextVisibility);
            TextViewBindingAdapter.setText(this.titleText, commodityCommodityTitle);
        }
        // The click wrappers are final and never change, so they are attached only on a full
        // refresh.
        if ((8 & dirtyFlags) != 0) {
            this.banner.setOnClickListener(this.bannerClickListener);
            this.actionText.setOnClickListener(this.actionClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        DiscoveryNavigator discoveryNavigator;
        CommoditysEntity commodity;
        ActivitysEntity activity;
        switch (i) {
            case 1:
                discoveryNavigator = this.listener;
                commodity = this.commodity;
                activity = this.activity;
                if (discoveryNavigator != null) {
                    boolean discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed;
                    if (commodity == null) {
                        discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed = false;
                    } else {
                        discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed = true;
                    }
                    if (discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed) {
                        discoveryNavigator.openActivityLink(commodity.commodityId, commodity.position, activity);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                discoveryNavigator = this.listener;
                commodity = this.commodity;
                activity = this.activity;
                if (discoveryNavigator != null) {
                    boolean discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed2;
                    if (commodity == null) {
                        discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed2 = false;
                    } else {
                        discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed2 = true;
                    }
                    if (discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed2) {
                        discoveryNavigator.openActivityLink(commodity.commodityId, commodity.position, activity);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static DiscoveryRecommendGoodBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout with a RuntimeException that names its tag.
        if ("layout/item_discovery_recommend_good_0".equals(view.getTag())) {
            return new DiscoveryRecommendGoodBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
