package com.dallera.lzh.bean;

import android.app.Activity;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.ui.widget.ShareView;

/**
 * Holds what a share needs plus the activity it is launched from; every text field may be null
 * until set.
 */
public class ShareParams extends BaseViewModel {

    private String bigPicture;

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    /**
     * The activity is fixed at construction and has no setter.
     */
    public ShareParams(Activity activity){

        mActivity = activity;
    }

    private Activity mActivity;

    public Activity getActivity() {
        // Same as returning mActivity directly; callers must still handle null.
        return mActivity == null ? null : mActivity;
    }

    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    private String mContent;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    private String mShareUrl;

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }

    private String mImageUrl;

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    /**
     * Public field, so it can be assigned directly as well as through the setter.
     */
    public ShareView.ShareListener mShareListener;

    public void setShareListener(ShareView.ShareListener listener) {

        this.mShareListener = listener;
    }
}
