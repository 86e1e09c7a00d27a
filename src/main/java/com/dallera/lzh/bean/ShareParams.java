package com.dallera.lzh.bean;

import android.app.Activity;
import android.graphics.Bitmap;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.ui.widget.ShareBoardView;
import com.dallera.lzh.ui.widget.ShareDialogView;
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

    /**
     * Params made for a share to one platform (see ShareHelper.share(int, ShareParams)); they
     * carry no activity.
     */
    public ShareParams(int shareType) {
        this.shareType = shareType;
    }

    private Activity mActivity;

    private int shareType;

    public int getShareType() {
        return shareType;
    }

    /** The id of the shared object and its kind (0 the app, 1 goods, 2 a brand, 3 an album), as /share/add.do records them. */
    private String shareObj;
    private int type;

    public String getShareObj() {
        return shareObj;
    }

    public void setShareObj(String shareObj) {
        this.shareObj = shareObj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** A picture to share as it is, and a drawable for the thumbnail; none unless set. */
    private Bitmap bitmap;
    private int resId;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResId() {
        return resId;
    }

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

    /** Told by the share board once a share succeeded. */
    public ShareBoardView.OnShareListener boardListener;

    public void setShareListener(ShareBoardView.OnShareListener listener) {
        this.boardListener = listener;
    }

    public ShareDialogView.ShareListener dialogListener;

    public void setShareListener(ShareDialogView.ShareListener listener) {
        this.dialogListener = listener;
    }
}
