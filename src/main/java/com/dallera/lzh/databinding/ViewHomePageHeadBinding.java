/*
 * Binds a banner image and four category tiles, each an icon and a name. The tiles are filled from
 * an IndexTabModel's categorys list, the banner from a BannerActivityEntity, and taps go to an
 * IndexNavigator. Setters and observed-field callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings() takes and clears those bits under the lock, computes values into
 * locals, and then writes only the views whose mask matches. The four category items and the
 * banner entity are observed as local fields, and the items are re-registered on each pass that
 * reads them.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.model.IndexTabModel;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.IndexNavigator;

public class ViewHomePageHeadBinding extends android.databinding.ViewDataBinding implements
		android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 14 to 17 map layout ids to binding slots. Views in these slots are found by id rather
     * than by binding tag, so the constructor leaves their tags alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_time_icon, 14);
        sViewsWithIds.put(R.id.iv_time_icon_cache, 15);
        sViewsWithIds.put(R.id.iv_time, 16);
        sViewsWithIds.put(R.id.tv_news, 17);
    }
    // views
    public final android.widget.ImageView categoryIcon0;
    public final android.widget.ImageView categoryIcon1;
    public final android.widget.ImageView categoryIcon2;
    public final android.widget.ImageView categoryIcon3;
    public final android.widget.ImageView bannerImage;
    public final android.widget.ImageView timeImage;
    public final android.widget.ImageView timeIcon;
    public final android.widget.ImageView timeIconCache;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout categoryLayout3;
    private final android.widget.LinearLayout categoryLayout0;
    private final android.widget.LinearLayout categoryLayout1;
    private final android.widget.LinearLayout categoryLayout2;
    public final android.widget.TextView categoryName0;
    public final android.widget.TextView categoryName1;
    public final android.widget.TextView categoryName2;
    public final android.widget.TextView categoryName3;
    public final android.widget.TextView newsTitle;
    // variables
    private IndexNavigator handler;
    /**
     * This model is never registered for change notifications; only the category items read from
     * it are. A change inside it therefore shows only after setIndexTabModel or invalidateAll.
     */
    private IndexTabModel indexTabModel;
    /**
     * Observed under local field id 4. A null value hides the banner on the next pass.
     */
    private IndexTabModel.BannerActivityEntity bannerActivity;
    // listeners
    private final android.view.View.OnClickListener category2Listener;
    private final android.view.View.OnClickListener category1Listener;
    private final android.view.View.OnClickListener category3Listener;
    private final android.view.View.OnClickListener bannerListener;
    private final android.view.View.OnClickListener category0Listener;

    /**
     * Starting at -1 sets every bit, so the state counts as changed before the constructor's invalidateAll()
     * call narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ViewHomePageHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 matches the five local field ids, 0 to 4, that onFieldChange(int, Object, int) dispatches on:
        // four categories plus bannerActivity.
        super(bindingComponent, root, 5);
        // There are 18 slots. Slot 0 is the root, 1 to 13 are the tagged banner and category
        // views, and 14 to 17 come from sViewsWithIds, which is why newsTitle and the time images
        // keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.categoryIcon0 = (android.widget.ImageView) bindings[3];
        this.categoryIcon0.setTag(null);
        this.categoryIcon1 = (android.widget.ImageView) bindings[6];
        this.categoryIcon1.setTag(null);
        this.categoryIcon2 = (android.widget.ImageView) bindings[9];
        this.categoryIcon2.setTag(null);
        this.categoryIcon3 = (android.widget.ImageView) bindings[12];
        this.categoryIcon3.setTag(null);
        this.bannerImage = (android.widget.ImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.timeImage = (android.widget.ImageView) bindings[16];
        this.timeIcon = (android.widget.ImageView) bindings[14];
        this.timeIconCache = (android.widget.ImageView) bindings[15];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryLayout3 = (android.widget.LinearLayout) bindings[11];
        this.categoryLayout3.setTag(null);
        this.categoryLayout0 = (android.widget.LinearLayout) bindings[2];
        this.categoryLayout0.setTag(null);
        this.categoryLayout1 = (android.widget.LinearLayout) bindings[5];
        this.categoryLayout1.setTag(null);
        this.categoryLayout2 = (android.widget.LinearLayout) bindings[8];
        this.categoryLayout2.setTag(null);
        this.categoryName0 = (android.widget.TextView) bindings[4];
        this.categoryName0.setTag(null);
        this.categoryName1 = (android.widget.TextView) bindings[7];
        this.categoryName1.setTag(null);
        this.categoryName2 = (android.widget.TextView) bindings[10];
        this.categoryName2.setTag(null);
        this.categoryName3 = (android.widget.TextView) bindings[13];
        this.categoryName3.setTag(null);
        this.newsTitle = (android.widget.TextView) bindings[17];
        setRootTag(root);
        // Each listener's second argument is the sourceId that the click dispatcher _internalCallbackOnClick(int, View)
        // switches on. 1 is the banner, and 2 to 5 are category tiles 0 to 3.
        this.category2Listener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.category1Listener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.category3Listener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.bannerListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.category0Listener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // invalidateAll() runs last, so every final listener field is assigned before the first
        // pass installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with only 0x80 (all bindings), so the next executeBindings() pass
                // rewrites every view and installs the click listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any change bit is waiting for an executeBindings() pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 12, 16 and 22 must match the ids the matching setters pass to notifyPropertyChanged.
        // Any other id returns false and changes nothing.
        boolean variableSet = true;
        switch(variableId) {
            case 12 :
                setBannerActivity((com.dallera.common.model.IndexTabModel.BannerActivityEntity) variable);
                break;
            case 16 :
                setHandler((com.dallera.lzh.presenter3.IndexNavigator) variable);
                break;
            case 22 :
                setIndexTabModel((com.dallera.common.model.IndexTabModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(IndexNavigator handler) {
        // Only 0x20 is set here. executeBindings() tests no mask that holds 0x20, so views are not rebound, and
        // click code reads this.handler when the tap happens.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * 0x40 is in every category mask (0xc1, 0xc2, 0xc4, 0xc8) but not in 0x90. A new model
     * therefore rereads, re-registers and rebinds all four tiles and leaves the banner alone.
     */
    public void setIndexTabModel(IndexTabModel indexTabModel) {
        this.indexTabModel = indexTabModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setBannerActivity(IndexTabModel.BannerActivityEntity bannerActivity) {
        // Registration moves the observation to the new entity under local field id 4, so its
        // notifications reach onBannerActivityChanged.
        updateRegistration(4, bannerActivity);
        this.bannerActivity = bannerActivity;
        synchronized(this) {
            // 0x10 lies only in the 0x90 mask, so a new banner entity recomputes the banner alone
            // and not the tiles.
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding, and requestRebind
        // then schedules executeBindings().
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the ids passed to updateRegistration in executeBindings(). Id 1
        // holds the item at index 3 and id 3 the item at index 1, matching flags 0x2 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onCategory0Changed((com.dallera.common.bean.NewDiscoverySort) object, fieldId);
            case 1 :
                return onCategory1Changed((com.dallera.common.bean.NewDiscoverySort) object, fieldId);
            case 2 :
                return onCategory2Changed((com.dallera.common.bean.NewDiscoverySort) object, fieldId);
            case 3 :
                return onCategory3Changed((com.dallera.common.bean.NewDiscoverySort) object, fieldId);
            case 4 :
                return onBannerActivityChanged((com.dallera.common.model.IndexTabModel.BannerActivityEntity) object, fieldId);
        }
        // Ids outside 0 to 4 return false, so no rebind is requested for them.
        return false;
    }
    private boolean onCategory0Changed(NewDiscoverySort category0, int fieldId) {
        // Only field id 0 marks the tile dirty. Notifications for any other field id return false
        // and cause no rebind. The same rule holds for the other three category handlers and the
        // banner handler.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field id 1 holds the item at index 3, so this sets 0x2, which the 0xc2 mask turns into
     * a rebind of categoryIcon3 and categoryName3.
     */
    private boolean onCategory1Changed(NewDiscoverySort category1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCategory2Changed(NewDiscoverySort category2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field id 3 holds the item at index 1, and 0x8 leads to the 0xc8 mask that rebinds
     * categoryIcon1 and categoryName1.
     */
    private boolean onCategory3Changed(NewDiscoverySort category3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * This local field id 4 is the entity from setBannerActivity. 0x10 leads to the 0x90 branches
     * that recompute visibility and image.
     */
    private boolean onBannerActivityChanged(IndexTabModel.BannerActivityEntity BannerActivity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a setter running during the rest of
            // this pass leaves its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value is first read into these locals and written to views only after all are
        // computed. A value stays null or false when its section is skipped, and the same mask
        // then skips its view write.
        java.lang.String categoryLinkName0 = null;
        java.lang.String categoryIconImg0 = null;
        java.lang.String categoryIconUrl0 = null;
        java.lang.String categoryLinkName1 = null;
        java.lang.String categoryIconImg1 = null;
        java.lang.String categoryIconUrl1 = null;
        com.dallera.lzh.presenter3.IndexNavigator handler = this.handler;
        java.lang.String categoryLinkName3 = null;
        java.lang.String categoryIconImg3 = null;
        java.lang.String categoryIconUrl3 = null;
        com.dallera.common.model.IndexTabModel indexTabModel = this.indexTabModel;

        java.util.ArrayList<com.dallera.common.bean.NewDiscoverySort> categorys = null;
        com.dallera.common.bean.NewDiscoverySort category0 = null;
        com.dallera.common.bean.NewDiscoverySort category3 = null;
        java.lang.String categoryLinkName2 = null;
        java.lang.String categoryIconImg2 = null;
        java.lang.String categoryIconUrl2 = null;
        com.dallera.common.bean.NewDiscoverySort category1 = null;
        com.dallera.common.model.IndexTabModel.BannerActivityEntity bannerActivity = this.bannerActivity;
        com.dallera.common.bean.NewDiscoverySort category2 = null;
        java.lang.String bannerActivityBannerImg = null;
        java.lang.String bannerActivityBannerUrl = null;
        boolean bannerActivityIsLoadFailed = false;
        boolean bannerActivityToday_visit_show = false;

        // 0xcf is all bindings, indexTabModel and the four item bits. For example, a notification
        // from the item at index 2 sets only 0x4. Since 0x4 & 0xcf is nonzero the list is read,
        // and of the inner masks only 0xc4 matches.
        if (((dirtyFlags & 0xcfL) != 0)) {
            if (indexTabModel != null) {
                // read indexTabModel.categorys
                categorys = indexTabModel.categorys;
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                // With a null model or list the item stays null. A non-null list must hold at
                // least four entries, since ArrayList.get throws IndexOutOfBoundsException for a
                // missing index.
                if (categorys != null) {
                    // read indexTabModel.categorys.get(0)
                    category0 = categorys.get(0);
                }
                // Registering on every such pass keeps the observation on whatever object is now
                // at index 0. With a null item the name gets null and the icon gets whatever
                // toFullUrl returns for null.
                updateRegistration(0, category0);


                if (category0 != null) {
                    // read indexTabModel.categorys.get(0).iconImg
                    categoryIconImg0 = category0.iconImg;
                    // read indexTabModel.categorys.get(0).linkName
                    categoryLinkName0 = category0.linkName;
                }


                // read com.dallera.lzh.helper.LinkNavigator.toFullUrl(indexTabModel.categorys.get(0).iconImg)
                categoryIconUrl0 = LinkNavigator.toFullUrl(categoryIconImg0);
            }
            if (((dirtyFlags & 0xc2L) != 0)) {

                // The item at index 3 is registered under local field id 1, so its notifications
                // set 0x2.
                if (categorys != null) {
                    // read indexTabModel.categorys.get(3)
                    category3 = categorys.get(3);
                }
                updateRegistration(1, category3);


                if (category3 != null) {
                    // read indexTabModel.categorys.get(3).iconImg
                    categoryIconImg3 = category3.iconImg;
                    // read indexTabModel.categorys.get(3).linkName
                    categoryLinkName3 = category3.linkName;
                }


                // read com.dallera.lzh.helper.LinkNavigator.toFullUrl(indexTabModel.categorys.get(3).iconImg)
                categoryIconUrl3 = LinkNavigator.toFullUrl(categoryIconImg3);
            }
            if (((dirtyFlags & 0xc4L) != 0)) {

                // Index 2 uses local field id 2 and flag 0x4. Besides index 0, it is the only item
                // whose id matches its index.
                if (categorys != null) {
                    // read indexTabModel.categorys.get(2)
                    category2 = categorys.get(2);
                }
                updateRegistration(2, category2);


                if (category2 != null) {
                    // read indexTabModel.categorys.get(2).iconImg
                    categoryIconImg2 = category2.iconImg;
                    // read indexTabModel.categorys.get(2).linkName
                    categoryLinkName2 = category2.linkName;
                }


                // read com.dallera.lzh.helper.LinkNavigator.toFullUrl(indexTabModel.categorys.get(2).iconImg)
                categoryIconUrl2 = LinkNavigator.toFullUrl(categoryIconImg2);
            }
            if (((dirtyFlags & 0xc8L) != 0)) {

                // The item at index 1 is registered under local field id 3 and is rebound on 0x8.
                if (categorys != null) {
                    // read indexTabModel.categorys.get(1)
                    category1 = categorys.get(1);
                }
                updateRegistration(3, category1);


                if (category1 != null) {
                    // read indexTabModel.categorys.get(1).iconImg
                    categoryIconImg1 = category1.iconImg;
                    // read indexTabModel.categorys.get(1).linkName
                    categoryLinkName1 = category1.linkName;
                }


                // read com.dallera.lzh.helper.LinkNavigator.toFullUrl(indexTabModel.categorys.get(1).iconImg)
                categoryIconUrl1 = LinkNavigator.toFullUrl(categoryIconImg1);
            }
        }
        // 0x90 is bannerActivity plus all bindings, so indexTabModel changes (0x40) never reach
        // the banner. bannerImg is read only from a non-null entity, and a null entity leaves a
        // null image source for toFullUrl.
        if (((dirtyFlags & 0x90L) != 0)) {

                // read bannerActivity != null ? bannerActivity.bannerImg : null
                bannerActivityBannerImg = ((bannerActivity) != (null)) ? (bannerActivity.bannerImg) : (null);
                // read bannerActivity == null
                bannerActivityIsLoadFailed = (bannerActivity) == (null);
            // A null entity sets 0x200 and a non-null one sets 0x100, both in the local copy only.
            // 0x100 then decides whether the bannerImg null test in the next step runs.
            if (((dirtyFlags & 0x90L) != 0)) {
                if (bannerActivityIsLoadFailed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read com.dallera.lzh.helper.LinkNavigator.toFullUrl(bannerActivity != null ? bannerActivity.bannerImg : null)
            bannerActivityBannerUrl = LinkNavigator.toFullUrl(bannerActivityBannerImg);
        }
        // This step runs only for a non-null entity on this pass. The banner counts as hidden when
        // the entity has no bannerImg.
        if (((dirtyFlags & 0x100L) != 0)) {

                // read bannerActivity.bannerImg == null
                bannerActivityToday_visit_show = bannerActivityBannerImg == null;
        }
        // Worked cases: a null entity gives true, an entity with a null bannerImg gives true, and
        // an entity with a bannerImg gives false, which is the only case that shows the banner.
        if (((dirtyFlags & 0x90L) != 0)) {

                // read bannerActivity == null ? true : bannerActivity.bannerImg == null
                bannerActivityToday_visit_show = (bannerActivityIsLoadFailed) ? (true) : (bannerActivityToday_visit_show);
            // These two bits are also set in the local copy only, and the view code below reads
            // the boolean itself.
            if (((dirtyFlags & 0x90L) != 0)) {
                if (bannerActivityToday_visit_show) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if (((dirtyFlags & 0xc1L) != 0)) {
            // Each tile is rebound under the same mask that computed its values, so icon and name
            // stay in step with the registered item.
            BaseViewModel.loadImageWithSize(this.categoryIcon0, categoryIconUrl0, 70, 70);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName0, categoryLinkName0);
        }
        if (((dirtyFlags & 0xc8L) != 0)) {
            BaseViewModel.loadImageWithSize(this.categoryIcon1, categoryIconUrl1, 70, 70);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName1, categoryLinkName1);
        }
        if (((dirtyFlags & 0xc4L) != 0)) {
            BaseViewModel.loadImageWithSize(this.categoryIcon2, categoryIconUrl2, 70, 70);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName2, categoryLinkName2);
        }
        // categoryIcon3 uses 0xc2 because index 3 carries flag 0x2, not 0x8.
        if (((dirtyFlags & 0xc2L) != 0)) {
            BaseViewModel.loadImageWithSize(this.categoryIcon3, categoryIconUrl3, 70, 70);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName3, categoryLinkName3);
        }
        // Listeners hold no data, so changes to the variables never need them reinstalled.
        if (((dirtyFlags & 0x80L) != 0)) {
                this.bannerImage.setOnClickListener(bannerListener);
                this.categoryLayout3.setOnClickListener(category3Listener);
                this.categoryLayout0.setOnClickListener(category0Listener);
                this.categoryLayout1.setOnClickListener(category1Listener);
                this.categoryLayout2.setOnClickListener(category2Listener);
        }
        if (((dirtyFlags & 0x90L) != 0)) {
                // Visibility and image are written together under 0x90, so the banner's shown
                // state and its picture change on the same pass.
                this.bannerImage.setVisibility(bannerActivityToday_visit_show ? View.GONE : View.VISIBLE);
                BaseViewModel.loadImageWithSize(this.bannerImage, bannerActivityBannerUrl, 750, 150);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch reads the variables as they are at tap time, not as last bound, so a handler
        // set after the last pass is still used.
        switch(sourceId) {
            case 1: {
                boolean handlerJavaLangObjectNull = false;

                com.dallera.lzh.presenter3.IndexNavigator handler = this.handler;
                com.dallera.common.model.IndexTabModel.BannerActivityEntity bannerActivity = this.bannerActivity;

                // Only the handler is checked, so a null bannerActivity reaches openBanner as
                // null.
                handlerJavaLangObjectNull = (handler) != (null);

                if (handlerJavaLangObjectNull) {
                    handler.openBanner(bannerActivity);
                }
                break;
            }
            case 2: {
                com.dallera.common.bean.NewDiscoverySort indexTabModelCategorys0 = null;
                boolean handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull = false;

                com.dallera.lzh.presenter3.IndexNavigator handler = this.handler;
                java.util.ArrayList<com.dallera.common.bean.NewDiscoverySort> indexTabModelCategorys = null;
                com.dallera.common.model.IndexTabModel indexTabModel = this.indexTabModel;

                // Nothing happens unless the handler, the model and its categorys list are all
                // non-null. The item at index 0 is then passed along with position 0, and a list
                // without that index makes ArrayList.get throw.
                handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull = ((handler) != (null)) && ((indexTabModel) != (null));
                if (handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull) {


                    indexTabModelCategorys = indexTabModel.categorys;

                    boolean indexTabModelCategorysJavaLangObjectNull = false;

                    indexTabModelCategorysJavaLangObjectNull = (indexTabModelCategorys) != (null);
                    if (indexTabModelCategorysJavaLangObjectNull) {


                        indexTabModelCategorys0 = indexTabModelCategorys.get(0);


                        handler.openDiscoverySort(indexTabModelCategorys0, 0);
                    }
                }
                break;
            }
            // Cases 3, 4 and 5 repeat case 2 for indices 1, 2 and 3, passing the same number as
            // the position.
            case 3: {
                com.dallera.common.bean.NewDiscoverySort indexTabModelCategorys1 = null;
                boolean handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull = false;

                com.dallera.lzh.presenter3.IndexNavigator handler = this.handler;
                java.util.ArrayList<com.dallera.common.bean.NewDiscoverySort> indexTabModelCategorys = null;
                com.dallera.common.model.IndexTabModel indexTabModel = this.indexTabModel;

                handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull = ((handler) != (null)) && ((indexTabModel) != (null));
                if (handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull) {


                    indexTabModelCategorys = indexTabModel.categorys;

                    boolean indexTabModelCategorysJavaLangObjectNull = false;

                    indexTabModelCategorysJavaLangObjectNull = (indexTabModelCategorys) != (null);
                    if (indexTabModelCategorysJavaLangObjectNull) {


                        indexTabModelCategorys1 = indexTabModelCategorys.get(1);


                        handler.openDiscoverySort(indexTabModelCategorys1, 1);
                    }
                }
                break;
            }
            case 4: {
                com.dallera.common.bean.NewDiscoverySort indexTabModelCategorys2 = null;
                boolean handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull = false;

                com.dallera.lzh.presenter3.IndexNavigator handler = this.handler;
                java.util.ArrayList<com.dallera.common.bean.NewDiscoverySort> indexTabModelCategorys = null;
                com.dallera.common.model.IndexTabModel indexTabModel = this.indexTabModel;

                handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull = ((handler) != (null)) && ((indexTabModel) != (null));
                if (handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull) {


                    indexTabModelCategorys = indexTabModel.categorys;

                    boolean indexTabModelCategorysJavaLangObjectNull = false;

                    indexTabModelCategorysJavaLangObjectNull = (indexTabModelCategorys) != (null);
                    if (indexTabModelCategorysJavaLangObjectNull) {


                        indexTabModelCategorys2 = indexTabModelCategorys.get(2);


                        handler.openDiscoverySort(indexTabModelCategorys2, 2);
                    }
                }
                break;
            }
            case 5: {
                boolean handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull = false;
                com.dallera.common.bean.NewDiscoverySort indexTabModelCategorys3 = null;

                com.dallera.lzh.presenter3.IndexNavigator handler = this.handler;
                java.util.ArrayList<com.dallera.common.bean.NewDiscoverySort> indexTabModelCategorys = null;
                com.dallera.common.model.IndexTabModel indexTabModel = this.indexTabModel;

                handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull = ((handler) != (null)) && ((indexTabModel) != (null));
                if (handlerJavaLangObjectNullIndexTabModelJavaLangObjectNull) {


                    indexTabModelCategorys = indexTabModel.categorys;

                    boolean indexTabModelCategorysJavaLangObjectNull = false;

                    indexTabModelCategorysJavaLangObjectNull = (indexTabModelCategorys) != (null);
                    if (indexTabModelCategorysJavaLangObjectNull) {


                        indexTabModelCategorys3 = indexTabModelCategorys.get(3);


                        handler.openDiscoverySort(indexTabModelCategorys3, 3);
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
    flag 0 (0x1L): indexTabModel.categorys.get(0)
    flag 1 (0x2L): indexTabModel.categorys.get(3)
    flag 2 (0x4L): indexTabModel.categorys.get(2)
    flag 3 (0x8L): indexTabModel.categorys.get(1)
    flag 4 (0x10L): bannerActivity
    flag 5 (0x20L): handler
    flag 6 (0x40L): indexTabModel
    flag 7 (0x80L): all bindings
    flag 8 (0x100L): bannerActivity != null
    flag 9 (0x200L): bannerActivity == null
    flag 10 (0x400L): banner shown
    flag 11 (0x800L): banner hidden
        flag mapping end*/
    public static ViewHomePageHeadBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // bind() throws RuntimeException for any view not tagged with this layout's marker, an
        // untagged view included, before any view lookup.
        if (!"layout/view_home_page_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHomePageHeadBinding(bindingComponent, view);
    }
}
