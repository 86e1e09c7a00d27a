/*
 * Builds a share panel whose buttons send one shared set of parameters to WeChat, Moments, Weibo,
 * QQ or Qzone through the social SDK's ShareAction, or copy the link to the clipboard.
 * setShareParams and setDialog fill static fields that handleShareClick and share() read, so they
 * must be called before a button is tapped. share() builds either a picture-only share or a
 * web-link share with a tagged URL, and the static shareCallback clears both static fields when
 * the SDK reports error, cancel or result. After that, parameters must be set again before the
 * next share.
 */
package com.dallera.lzh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.base.util.CommonUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.util.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.UMShareListener;

public class ShareView extends LinearLayout implements OnClickListener{

    public static interface ShareListener {
        public void onShared();
    }

    /**
     * Static, so every ShareView instance and the static share() work on the same parameters and
     * dialog.
     */
    public static ShareParams shareParams;
    public static Dialog shareDialog;

	/**
	 * Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen
	 * width. The dialog is kept so that handleShareClick can dismiss it.
	 */
	public static void setDialog(Dialog dialog) {
		shareDialog = dialog;
		Window dig = dialog.getWindow();
		if(dig != null) dig.setLayout(-1, -2);
	}

	public ShareView(Context context) {
		this(context, null, 0);
	}

	public ShareView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		inflate(getContext(), R.layout.share_dialog_new, this);
		
		// Each button is wired only if the inflated layout has it, so a layout may leave out any
		// platform.
		if (findViewById(R.id.share_wx_circle) != null) {
			findViewById(R.id.share_wx_circle).setOnClickListener(this);
		}
		
		if (findViewById(R.id.share_wx) != null) {
			findViewById(R.id.share_wx).setOnClickListener(this);
		}
		
		if (findViewById(R.id.share_qq) != null) {
			findViewById(R.id.share_qq).setOnClickListener(this);
		}
		
		if (findViewById(R.id.share_wb) != null) {

			findViewById(R.id.share_wb).setOnClickListener(this);
		}
		
		if (findViewById(R.id.share_qzone) != null) {
			findViewById(R.id.share_qzone).setOnClickListener(this);
		}

		if (findViewById(R.id.share_link) != null) {
			findViewById(R.id.share_link).setOnClickListener(this);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		handleShareClick(v.getId());
	}

	protected void handleShareClick(int id) {
		// With no parameters or activity, nothing is shared and the dialog stays open.
		if (shareParams == null || shareParams.getActivity() == null) {
			Logger.logWarn("set share params first");
			return;
		}
		
		switch (id) {
		// Title and content are swapped in the shared parameters before a Moments share, so a
		// second tap on the same parameters swaps them back.
		case R.id.share_wx_circle:
			String title = shareParams.getTitle();
			shareParams.setTitle(shareParams.getContent());
			shareParams.setContent(title);
			ShareView.share(SHARE_MEDIA.WEIXIN_CIRCLE, "wxmoment");
			break;
		case R.id.share_wx:
			ShareView.share(SHARE_MEDIA.WEIXIN, "wxmessage");
			break;
		case R.id.share_wb:

			ShareView.share(SHARE_MEDIA.SINA, "weibo");

			break;
		case R.id.share_qzone:

			ShareView.share(SHARE_MEDIA.QZONE, "qqzone");

			break;
		case R.id.share_qq:
			ShareView.share(SHARE_MEDIA.QQ, "qqmessage");
			break;
		case R.id.share_link:
			// The link is copied as given, without the platform tag that share() adds.
			ClipboardManager cm = (ClipboardManager) AppApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(shareParams.getShareUrl());
			ToastUtil.show("已复制到粘贴板");
			break;
		default:break;
		}
		// This runs for every id, including unknown ones, but is skipped when the activity is
		// finishing.
		if(shareDialog != null && shareParams.getActivity() != null && !shareParams.getActivity().isFinishing()){
            shareDialog.dismiss();
        }
	}

	/**
	 * Each terminal callback nulls both statics, so a later tap logs a warning until
	 * setShareParams is called again.
	 */
	private static UMShareListener shareCallback = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA shareMedia) {

        }

		@Override
		public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            shareParams = null;
            shareDialog = null;
		}

		@Override
		public void onResult(SHARE_MEDIA shareMedia) {
			// The listener fires only on a reported result, and an exception it throws is printed
			// rather than passed to the SDK.
			if (shareParams != null) {
                if (shareParams.mShareListener != null && shareParams.getActivity() != null) {
					try {
						shareParams.mShareListener.onShared();
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
			}
            shareParams = null;
            shareDialog = null;
		}

		@Override
		public void onCancel(SHARE_MEDIA shareMedia) {
            shareParams = null;
            shareDialog = null;
		}
	};

    /**
     * Sends only the big picture: no text, title or link is attached.
     */
    private static void shareImage(SHARE_MEDIA shareMedia){

        UMImage image = new UMImage(shareParams.getActivity(), shareParams.getBigPicture());
        ShareAction umengShare = new ShareAction(shareParams.getActivity());
        umengShare.setPlatform(shareMedia);
        umengShare.setCallback(shareCallback);
        ShareContent shareContent = new ShareContent();
        shareContent.mMedia = image;
        umengShare.setShareContent(shareContent).share();
    }

	public static void share(SHARE_MEDIA shareMedia, String platForm){

        if(shareParams == null || shareParams.getActivity() == null){
            ToastUtil.show("分享参数为空或者Activity参数为空！");
            return;
        }

        // A big picture takes priority over every text and link field.
        if(shareParams.getBigPicture() != null){
            shareImage(shareMedia);
            return;
        }
		// Empty titles and contents fall back to fixed app-wide defaults.
		String title = TextUtils.isEmpty(shareParams.getTitle()) ? "老字号-发现中国好东西" : shareParams.getTitle();
		String content;
		if(TextUtils.isEmpty(shareParams.getContent())){
            content = "探索老字号的百年历史，体验世代传承的手工艺，发现真正属于中国的好东西。";
        }else{
            content = shareParams.getContent();
        }

		ShareContent shareContent = new ShareContent();
		shareContent.mText = content;

		UMWeb webMedia = null;
		 // Here the query is always appended after "/?", e.g. "u" with "weibo" becomes
		 // "u/?platform=weibo&openFlag=1".
		 if(StringUtils.isHostUrl(shareParams.getShareUrl())){
            String url = shareParams.getShareUrl();
            url = url + "/?platform="+ platForm + "&openFlag=1";
			 webMedia = new UMWeb(url);

		} else if(StringUtils.isHttpUrl(shareParams.getShareUrl())){
            String url = shareParams.getShareUrl();
            if(url.contains("?")){
				url = url + "&";
			}else{
				url = url + "?";
			}
			url = url + "platform="+ platForm + "&openFlag=1";
			webMedia = new UMWeb(url);
		}

		// If the URL matches neither check, webMedia stays null and only the text is shared.
		if(webMedia != null){
            if(!TextUtils.isEmpty(shareParams.getImageUrl())){
                webMedia.setThumb(new UMImage(shareParams.getActivity(), shareParams.getImageUrl()));
            }else{
                // Without an image URL, the launcher icon is converted to a bitmap and compressed
                // for use as the thumbnail.
                Drawable drawable = shareParams.getActivity().getResources().getDrawable(R.mipmap.ic_launcher);
                Bitmap bitmap = CommonUtil.compressBitmap(CommonUtil.drawableToBitmap(drawable));

                webMedia.setThumb(new UMImage(shareParams.getActivity(), bitmap));
            }

			webMedia.setDescription(content);
			webMedia.setTitle(title);
			shareContent.mMedia = webMedia;
		}

        ShareAction umengShare = new ShareAction(shareParams.getActivity());
        umengShare.setPlatform(shareMedia);
        umengShare.setCallback(shareCallback);
        umengShare.setShareContent(shareContent).share();
	}

	/**
	 * This is an instance method, but it writes the static field, so it replaces the parameters
	 * for all instances.
	 */
	public void setShareParams(ShareParams shareParams) {
		ShareView.shareParams = shareParams;
	}
}
