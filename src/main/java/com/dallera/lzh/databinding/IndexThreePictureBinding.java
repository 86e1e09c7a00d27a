/*
 * Binds one feed row that shows a flow entity with a large image, two thumbnails, a title, a
 * description, a type label and view and comment counts, and it forwards three click targets to a
 * presenter. setFlowsEntity and setPresenter, or setVariable with ids 19 and 16, store their value
 * and set a dirty bit. executeBindings later reads a snapshot of those bits and rewrites only what
 * they cover. Entity fields are read once per pass; image paths go through LinkNavigator.toFullUrl
 * and counts through LinkNavigator.formatCount before they reach the views. Clicks land in
 * _internalCallbackOnClick, which reads the presenter and entity current at click time.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.common.model.IndexTabModel;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.IndexNavigator;

public class IndexThreePictureBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView commentCount;
    public final TextView flowDesc;
    public final TextView flowTitle;
    public final LinearLayout picturesLayout;
    public final View pointView;
    public final RelativeLayout mainLayout;
    public final TextView upTime;
    public final TextView viewCount;
    public final View line2;
    public final View line3;
    private IndexTabModel.FlowsEntity mFlowsEntity;
    private IndexNavigator mPresenter;
    private final RelativeLayout itemLayout;
    private final ImageView mainImage;
    private final ImageView thumbImage1;
    private final ImageView thumbImage2;
    private final TextView leftImgNum;
    private final TextView flowTypeLabel;
    private final View typeDivider;
    private final View.OnClickListener mClickListenerC;
    private final View.OnClickListener mClickListenerB;
    private final View.OnClickListener mClickListenerA;
    /**
     * Dirty bits are 0x1 for an entity change, 0x2 for a presenter change and 0x4 for full
     * invalidation; the constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        // Views with these ids are found by id and land at the listed indices, and the constructor
        // does not clear their tags.
        sViewsWithIds.put(R.id.mainImg, 13);
        sViewsWithIds.put(R.id.line2, 14);
        sViewsWithIds.put(R.id.point, 15);
        sViewsWithIds.put(R.id.line3, 16);
    }

    public IndexThreePictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are seventeen slots: index 0 is the root, 1 to 12 are the views tagged for
        // binding, and 13 to 16 come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mainLayout = (RelativeLayout) bindings[7];
        this.mainLayout.setTag(null);
        this.commentCount = (TextView) bindings[9];
        this.commentCount.setTag(null);
        this.upTime = (TextView) bindings[10];
        this.upTime.setTag(null);
        this.line2 = (View) bindings[14];
        this.line3 = (View) bindings[16];
        this.picturesLayout = (LinearLayout) bindings[13];
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.mainImage = (ImageView) bindings[1];
        this.mainImage.setTag(null);
        this.flowTypeLabel = (TextView) bindings[11];
        this.flowTypeLabel.setTag(null);
        this.typeDivider = (View) bindings[12];
        this.typeDivider.setTag(null);
        this.thumbImage1 = (ImageView) bindings[2];
        this.thumbImage1.setTag(null);
        this.thumbImage2 = (ImageView) bindings[3];
        this.thumbImage2.setTag(null);
        this.leftImgNum = (TextView) bindings[4];
        this.leftImgNum.setTag(null);
        this.pointView = (View) bindings[15];
        this.flowDesc = (TextView) bindings[6];
        this.flowDesc.setTag(null);
        this.flowTitle = (TextView) bindings[5];
        this.flowTitle.setTag(null);
        this.viewCount = (TextView) bindings[8];
        this.viewCount.setTag(null);
        setRootTag(root);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 2 for
        // mainLayout, 1 for itemLayout and 3 for flowTypeLabel, as attached in executeBindings.
        this.mClickListenerC = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mClickListenerB = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mClickListenerA = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 0x4 alone, the next pass both attaches the listeners and runs the entity-driven
            // view updates, because the 0x4 and 0x5 masks both include that bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable ids from the generated BR class
        switch (variableId) {
            // Ids 16 and 19 must match the ids the setters pass to notifyPropertyChanged. Any
            // other id returns false, which tells the caller the variable is not part of this
            // layout.
            case 16: {
                setPresenter((IndexNavigator) variable);
                return true;
            }
            case 19: {
                setFlowsEntity((IndexTabModel.FlowsEntity) variable);
                return true;
            }
        }
        return false;
    }

    public void setPresenter(IndexNavigator Presenter) {
        // Only 0x2 is set, and neither mask in executeBindings covers it, so a presenter change
        // rewrites no views. Clicks still pick up the new presenter because they read mPresenter
        // when they fire.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setFlowsEntity(IndexTabModel.FlowsEntity FlowsEntity) {
        // Registering at local slot 0 routes change notifications from this entity into
        // onFieldChange with localFieldId 0, and it replaces any entity registered there before.
        updateRegistration(0, FlowsEntity);
        this.mFlowsEntity = FlowsEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFlowsEntityChanged((IndexTabModel.FlowsEntity) object, fieldId);
        }
        return false;
    }

    private boolean onFlowsEntityChanged(IndexTabModel.FlowsEntity FlowsEntity, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the entity dirty; any other field id returns false and sets no
            // bit.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String flowsEntityImg0 = null;
        java.lang.String flowsEntityImg1 = null;
        int flowsEntityView = 0;
        java.lang.String flowsEntityCommentString = null;
        java.lang.String flowsEntityImg2 = null;
        java.lang.String flowsEntityFlowType = null;
        int flowsEntityComment = 0;
        java.lang.String flowsEntityUpTime = null;
        java.lang.String flowsEntityFlowTitle = null;
        java.lang.String flowsEntityViewString = null;
        java.lang.String flowsEntityFlowDesc = null;
        java.lang.String flowsEntityLeftImgNum = null;
        boolean flowsEntityFlowTypeEmpty = false;
        int flowTypeVisibility = 0;
        IndexTabModel.FlowsEntity flowsEntity = this.mFlowsEntity;
        com.dallera.lzh.presenter3.IndexNavigator presenter = this.mPresenter;

        // Example: after construction and setFlowsEntity the flags are 0x5, so this block, the
        // view updates and the listener block all run. A later entity change gives 0x1, which runs
        // only the entity updates.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null entity every string stays null and both counts stay 0. The helper calls
            // below still run on those defaults, so the views are rewritten with them rather than
            // keeping the previous values.
            if (flowsEntity != null) {
                // read flowsEntity.img[0]
                flowsEntityImg0 = flowsEntity.getImg(0);
                // read flowsEntity.img[1]
                flowsEntityImg1 = flowsEntity.getImg(1);
                // read flowsEntity.view
                flowsEntityView = flowsEntity.view;
                // read flowsEntity.img[2]
                flowsEntityImg2 = flowsEntity.getImg(2);
                // read flowsEntity.flowTypeName
                flowsEntityFlowType = flowsEntity.flowTypeName;
                // read flowsEntity.comment
                flowsEntityComment = flowsEntity.comment;
                // read flowsEntity.upTime
                flowsEntityUpTime = flowsEntity.upTime;
                // read flowsEntity.flowTitle
                flowsEntityFlowTitle = flowsEntity.flowTitle;
                // read flowsEntity.flowDesc
                flowsEntityFlowDesc = flowsEntity.flowDesc;
                // read flowsEntity.getLeftImgNum()
                flowsEntityLeftImgNum = flowsEntity.getLeftImgNum();
            }
            // read LinkNavigator.toFullUrl(flowsEntityImg0)
            flowsEntityImg0 = LinkNavigator.toFullUrl(flowsEntityImg0);
            // read LinkNavigator.toFullUrl(flowsEntityImg1)
            flowsEntityImg1 = LinkNavigator.toFullUrl(flowsEntityImg1);
            // read LinkNavigator.formatCount(flowsEntity.view)
            flowsEntityViewString = LinkNavigator.formatCount(flowsEntityView);
            // read StringUtils.isEmpty(flowsEntity.flowTypeName)
            flowsEntityFlowTypeEmpty = StringUtils.isEmpty(flowsEntityFlowType);
            // read LinkNavigator.toFullUrl(flowsEntityImg2)
            flowsEntityImg2 = LinkNavigator.toFullUrl(flowsEntityImg2);
            // read LinkNavigator.formatCount(flowsEntity.comment)
            flowsEntityCommentString = LinkNavigator.formatCount(flowsEntityComment);

            if ((dirtyFlags & 0x5L) != 0) {
                if (flowsEntityFlowTypeEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read StringUtils.isEmpty(flowsEntity.flowTypeName) ? View.GONE : View.VISIBLE
            flowTypeVisibility = flowsEntityFlowTypeEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on full invalidation because they are final and look up
            // the presenter at click time, so later presenter or entity changes need no
            // reattachment.
            this.mainLayout.setOnClickListener(mClickListenerC);
            this.itemLayout.setOnClickListener(mClickListenerB);
            this.flowTypeLabel.setOnClickListener(mClickListenerA);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.commentCount, flowsEntityCommentString);
            TextViewBindingAdapter.setText(this.upTime, flowsEntityUpTime);
            // Each image load passes a fixed width and height to BaseViewModel.loadImageWithSize:
            // one pair for the main image and a smaller shared pair for both thumbnails.
            BaseViewModel.loadImageWithSize(this.mainImage, flowsEntityImg0, 496,320);
            TextViewBindingAdapter.setText(this.flowTypeLabel, flowsEntityFlowType);
            // The type label and its divider share one visibility, so the divider never shows
            // without the label. The value is GONE when StringUtils.isEmpty reports the type name
            // empty, and VISIBLE otherwise.
            this.flowTypeLabel.setVisibility(flowTypeVisibility);
            this.typeDivider.setVisibility(flowTypeVisibility);
            BaseViewModel.loadImageWithSize(this.thumbImage1, flowsEntityImg1,202,158);
            BaseViewModel.loadImageWithSize(this.thumbImage2, flowsEntityImg2,202,158);
            TextViewBindingAdapter.setText(this.leftImgNum, flowsEntityLeftImgNum);
            TextViewBindingAdapter.setText(this.flowDesc, flowsEntityFlowDesc);
            TextViewBindingAdapter.setText(this.flowTitle, flowsEntityFlowTitle);
            TextViewBindingAdapter.setText(this.viewCount, flowsEntityViewString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Each case reads the presenter and entity as they are at click time. A null presenter
        // drops the click, while a null entity is passed on as null.
        switch (sourceId) {
            case 1: {
                // flowsEntity
                IndexTabModel.FlowsEntity flowsEntity = mFlowsEntity;
                // presenterIsNull
                boolean presenterIsNull = false;
                // presenter
                com.dallera.lzh.presenter3.IndexNavigator presenter = mPresenter;


                presenterIsNull = (presenter) == (null);
                if (!presenterIsNull) {


                    // Source 1 is itemLayout, so a click there opens the flow detail.
                    presenter.openFlowDetail(flowsEntity);
                }
                break;
            }
            case 2: {
                // flowsEntity
                IndexTabModel.FlowsEntity flowsEntity = mFlowsEntity;
                // presenterIsNull
                boolean presenterIsNull = false;
                // presenter
                com.dallera.lzh.presenter3.IndexNavigator presenter = mPresenter;


                presenterIsNull = (presenter) == (null);
                if (!presenterIsNull) {


                    // Source 2 is mainLayout, whose listener is mClickListenerC.
                    presenter.openComments(flowsEntity);
                }
                break;
            }
            case 3: {
                // flowsEntity
                IndexTabModel.FlowsEntity flowsEntity = mFlowsEntity;
                // presenterIsNull
                boolean presenterIsNull = false;
                // presenter
                com.dallera.lzh.presenter3.IndexNavigator presenter = mPresenter;


                presenterIsNull = (presenter) == (null);
                if (!presenterIsNull) {


                    // Source 3 is the flow type label, which can be clicked only while the label
                    // is visible.
                    presenter.openFlowList(flowsEntity);
                }
                break;
            }
        }
    }

    public static IndexThreePictureBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a null or different tag throws a RuntimeException
        // naming the tag it found.
        if (!"layout/index_three_picture_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new IndexThreePictureBinding(bindingComponent, root);
    }
}
