/*
 * Binds one crowdfunding entry to a card with a cover image, title, brand-and-year line, price,
 * progress bar, percent, backer-and-money line and comment count, plus two nested comment
 * sub-bindings inside the hot-comment area. setItem and setPresenter store their variable and
 * raise a dirty bit, and invalidateAll also invalidates both sub-bindings. executeBindings
 * snapshots the flags and, when the item or full-refresh bit is set, derives every string and
 * visibility from the item and writes them. On a full refresh it also attaches the two click
 * listeners, and it finally runs the sub-bindings' pending work. Taps are routed by source id to
 * the presenter.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CrowdfundingNavigator;

public class ItemDingzhiOnBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 10, the hot-comment layout, holds two includes of item_dingzhi_comment,
        // and their bindings fill slots 13 and 14.
        sIncludes.setIncludes(10, new String[]{"item_dingzhi_comment", "item_dingzhi_comment"},
                new int[]{13, 14},
                new int[]{com.dallera.lzh.R.layout.item_dingzhi_comment, com.dallera.lzh.R.layout.item_dingzhi_comment});
        sViewsWithIds = new SparseIntArray();
        // view_line3 is the only view found by id, in slot 15, which is why lineView3 keeps its
        // tag in the constructor.
        sViewsWithIds.put(com.dallera.lzh.R.id.view_line3, 15);
    }

    public final DingzhiCommentBinding commentBinding;
    public final TextView commentCountText;
    public final ImageView coverImage;
    public final ImageView hotTagImage;
    public final ProgressBar progressBar;
    public final RelativeLayout hotCommentLayout;
    public final DingzhiCommentBinding hotCommentBinding;
    public final TextView sinceText;
    public final TextView moneyText;
    public final TextView priceText;
    public final TextView titleText;
    public final TextView percentText;
    public final View lineView1;
    public final View lineView2;
    public final View lineView3;
    // views
    private final RelativeLayout containerLayout;
    // variables
    private CrowdfundingNavigator presenter;
    private CrowdFundingList item;
    // listeners
    private final android.view.View.OnClickListener containerClickListener;
    private final android.view.View.OnClickListener hotCommentClickListener;
    // dirty flag bits
    private long mDirtyFlags = -1L;

    public ItemDingzhiOnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed local fields, which are ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.commentBinding = (DingzhiCommentBinding) bindings[13];
        this.commentCountText = (TextView) bindings[11];
        this.commentCountText.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.hotTagImage = (ImageView) bindings[2];
        this.hotTagImage.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        // hotCommentLayout both carries a click listener and is the parent of the two includes.
        this.hotCommentLayout = (RelativeLayout) bindings[10];
        this.hotCommentLayout.setTag(null);
        this.hotCommentBinding = (DingzhiCommentBinding) bindings[14];
        this.sinceText = (TextView) bindings[3];
        this.sinceText.setTag(null);
        this.moneyText = (TextView) bindings[7];
        this.moneyText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.percentText = (TextView) bindings[8];
        this.percentText.setTag(null);
        this.lineView1 = (View) bindings[9];
        this.lineView1.setTag(null);
        this.lineView2 = (View) bindings[12];
        this.lineView2.setTag(null);
        this.lineView3 = (View) bindings[15];
        setRootTag(root);
        // listeners
        containerClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        hotCommentClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Child bindings keep their own flags, so a full refresh must reach them explicitly or the
        // included comments would keep their old content.
        commentBinding.invalidateAll();
        hotCommentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while either included binding is pending, even when its own
        // flags are zero.
        if (commentBinding.hasPendingBindings()) {
            return true;
        }
        if (hotCommentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setPresenter((CrowdfundingNavigator) variable);
                break;
            case 19:
                setItem((CrowdFundingList) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(CrowdfundingNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The presenter is read only at click time, so 0x8 alone redraws nothing in
            // executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItem(CrowdFundingList item) {
        // Observation moves to the new item under local id 1, so later field-0 changes on it set
        // 0x2 through onItemChanged.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 2 carry the two included bindings and id 1 carries the item. Each
        // handler accepts only field id 0.
        switch (localFieldId) {
            case 0:
                return onCommentBindingChanged((DingzhiCommentBinding) object, fieldId);
            case 1:
                return onItemChanged((CrowdFundingList) object, fieldId);
            case 2:
                return onHotCommentBindingChanged((DingzhiCommentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onCommentBindingChanged(DingzhiCommentBinding commentBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onItemChanged(CrowdFundingList item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onHotCommentBindingChanged(DingzhiCommentBinding hotCommentBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CrowdfundingNavigator presenter = this.presenter;
        int progress = 0;
        CrowdFundingList item = this.item;
        String itemTitle;
        boolean stateId5;
        String moneyText;
        int sinceTextVisibility;
        int stateId;
        int lineView1Visibility;
        String coverUrl;
        int lineView2Visibility;
        int hotCommentVisibility;
        String sinceText;
        String priceText;
        String percentText;
        String commentCountText;
        // 0x12 means the item was replaced or a full refresh was requested, and every item-derived
        // value is computed only in this branch.
        if ((dirtyFlags & 0x12L) != 0) {
            String money;
            String since;
            boolean showBrand;
            int comments;
            int support;
            String itemBrandName;
            boolean hasHotComment;
            String mainImg;
            double min;
            // A null item falls back to nulls, zeros and false, so the brand line and the
            // hot-comment area end up GONE.
            if (item != null) {
                mainImg = item.mainImg;
                since = item.since;
                comments = item.comments;
                progress = item.finish;
                support = item.support;
                stateId = item.stateId;
                showBrand = item.showBrand();
                money = item.money;
                hasHotComment = item.hasHotComment;
                min = item.min;
                itemTitle = item.title;
                itemBrandName = item.brandName;
            } else {
                itemBrandName = null;
                itemTitle = null;
                min = 0.0;
                showBrand = false;
                stateId = 0;
                support = 0;
                mainImg = null;
                hasHotComment = false;
                comments = 0;
                money = null;
                since = null;
            }

            // The branch bits recorded here and below (0x8000/0x10000, 0x200/0x400, 0x20 to
            // 0x1000, 0x100/0x80) live only in the local copy. They end with this pass, so they
            // never make hasPendingBindings true.
            if ((dirtyFlags & 0x12L) != 0) {
                if (showBrand) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (hasHotComment) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            coverUrl = LinkNavigator.toFullUrl(mainImg);
            boolean moreThanOneComment = comments > 1;
            commentCountText = "" + comments;
            String finishString = "完成" + progress;
            String supportString = support + "人已定制 | 已下定";
            // stateId5 is kept because the hot-tag decision below needs it outside this branch.
            stateId5 = stateId == 5;
            sinceTextVisibility = showBrand ? View.VISIBLE : View.GONE;
            hotCommentVisibility = hasHotComment ? View.VISIBLE : View.GONE;
            String minString = "￥" + min;
            String brandString = itemBrandName + " · 始于";
            if ((dirtyFlags & 0x12L) != 0) {
                if (moreThanOneComment) {
                    dirtyFlags |= 0x40L | 0x1000L;
                } else {
                    dirtyFlags |= 0x20L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (stateId5) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // With more than one comment, both divider lines show. With 0 or 1 comment, lineView1
            // turns INVISIBLE and still holds its space, while lineView2 is GONE.
            lineView1Visibility = moreThanOneComment ? View.VISIBLE : View.INVISIBLE;
            lineView2Visibility = moreThanOneComment ? View.VISIBLE : View.GONE;
            percentText = finishString + "%";
            String supportMoneyString = supportString + money;
            priceText = minString + " 起";
            String brandSinceString = brandString + since;
            moneyText = supportMoneyString + "元";
            sinceText = brandSinceString + "年";
        } else {
            // These fallbacks never reach the views, because the only block that writes them is
            // guarded by the same 0x12 mask.
            stateId = 0;
            hotCommentVisibility = 0;
            itemTitle = null;
            sinceText = null;
            priceText = null;
            percentText = null;
            progress = 0;
            commentCountText = null;
            lineView1Visibility = 0;
            lineView2Visibility = 0;
            coverUrl = null;
            moneyText = null;
            stateId5 = false;
            sinceTextVisibility = 0;
        }
        // the tag image shows for state 5, or for state 4 otherwise
        boolean showHotTag;
        // 0x80 is set on the local copy only when the item branch ran with stateId not equal to 5,
        // so state 4 is tested just in that case.
        if ((dirtyFlags & 0x80L) != 0) {
            showHotTag = stateId == 4;
        } else {
            showHotTag = false;
        }
        int hotTagVisibility;
        // Worked value: stateId 3 leaves showHotTag false, so the image is GONE. The 0x4000/0x2000
        // bits only record the outcome on the local copy.
        if ((dirtyFlags & 0x12L) != 0) {
            if (stateId5) {
                showHotTag = true;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (showHotTag) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            hotTagVisibility = showHotTag ? View.VISIBLE : View.GONE;
        } else {
            hotTagVisibility = 0;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, commentCountText);
            // The cover is requested at 702 by 340 through BaseViewModel, using the full URL from
            // LinkNavigator.toFullUrl.
            BaseViewModel.loadImageWithSize(this.coverImage, coverUrl, 702, 340);
            this.hotTagImage.setVisibility(hotTagVisibility);
            this.progressBar.setProgress(progress);
            this.hotCommentLayout.setVisibility(hotCommentVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sinceText, sinceText);
            this.sinceText.setVisibility(sinceTextVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, moneyText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, percentText);
            this.lineView1.setVisibility(lineView1Visibility);
            this.lineView2.setVisibility(lineView2Visibility);
        }
        // The listeners do not depend on the item, so they are attached once per full refresh, and
        // the presenter and item are read when the tap happens.
        if ((dirtyFlags & 0x10L) != 0) {
            this.containerLayout.setOnClickListener(containerClickListener);
            this.hotCommentLayout.setOnClickListener(hotCommentClickListener);
        }
        // Runs the included comment bindings after the card's own views, so both update in the
        // same pass.
        commentBinding.executePendingBindings();
        hotCommentBinding.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Both listeners share this method: sourceId 1 comes from the card root and 2 from the
        // hot-comment layout.
        switch (sourceId) {
            case 1: {
                CrowdfundingNavigator presenter = this.presenter;
                CrowdFundingList item = this.item;
                // Only a missing presenter skips the call, and the item is handed over as is, even
                // when null.
                if (presenter != null) {
                    presenter.openCrowdfunding(item);
                }
                break;
            }
            case 2: {
                CrowdfundingNavigator presenter1 = this.presenter;
                CrowdFundingList item1 = this.item;
                if (presenter1 != null) {
                    presenter1.openCrowdfundingComments(item1);
                }
                break;
            }
        }
    }

    public static ItemDingzhiOnBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker throws before any slot is cast.
        if (!"layout/item_dingzhi_on_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDingzhiOnBinding(bindingComponent, view);
    }
}
