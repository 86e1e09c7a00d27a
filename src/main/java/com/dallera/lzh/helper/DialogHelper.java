/*
 * Builds and shows the app's dialogs on top of CustomDialog, with each size given in dp and
 * converted to pixels through DensityUtil. Every method returns null at once when the activity is
 * null or finishing. Otherwise it inflates or creates the content view, wires click handlers that
 * close the dialog through a final copy of it, shows it and returns it. Any exception thrown while
 * building is caught and the dialog variable is reset to null, which the return in the finally
 * block hands back, so callers must check for null rather than catch. The nested interfaces are
 * the callbacks these dialogs invoke.
 */
package com.dallera.lzh.helper;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.Link;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.ui.widget.CustomDialog;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.ui.widget.ShareBoardView;
import com.dallera.lzh.utils.DensityUtil;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;

public class DialogHelper {

    /**
     * 分享窗口
     *
     * @param activity
     * @param shareParams
     * @return
     */
    public static Dialog showShareDialog(final Activity activity, ShareParams shareParams) {
        Dialog dialog = null;
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        try {
            // The board dialog is 260 by 400 dp.
            dialog = CustomDialog.getDialogByWidthAndHeight(activity, DensityUtil.dip2px(activity, 260), DensityUtil.dip2px(activity, 400));
            ShareBoardView shareboardView = new ShareBoardView(activity);
            // The anonymous listeners need a final reference because dialog is reassigned in the
            // catch block.
            final Dialog finalDialog = dialog;
            // The success listener is installed on the caller's ShareParams before it is handed to
            // the board, so a successful share closes this dialog.
            shareParams.setShareListener(new ShareBoardView.OnShareListener() {
                @Override
                public void onShareSucceed() {
                    // Re-checked at click time because the activity may have begun finishing after
                    // the dialog was shown.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (finalDialog != null) {
                        finalDialog.dismiss();
                    }
                }
            });
            shareboardView.setShareParams(shareParams);
            // The close button lives inside the share board view, so it is looked up there.
            shareboardView.findViewById(R.id.close).setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (finalDialog != null) {
                        finalDialog.dismiss();
                    }
                }
            });
            dialog.setContentView(shareboardView);
            dialog.show();

        } catch (Exception e) {
            dialog = null;

        } finally {
            // Returning from finally also discards any exception, so the caller only ever sees a
            // dialog or null.
            return dialog;

        }
    }

    /**
     * 商品窗口
     *
     * @param activity
     * @param link
     * @param onConfirmListener
     * @return
     */
    public static Dialog showCommodityDialog(final Activity activity, final Link link, final OnConfirmListener onConfirmListener) {
        Dialog dialog = null;
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        try {
            // 300 dp wide, with the height following the content.
            dialog = CustomDialog.getDialogByWidthAndHeight(activity, DensityUtil.dip2px(activity, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
            View commodityView = View.inflate(activity, R.layout.commodity_dialog, null);
            final Dialog finalDialog = dialog;
            commodityView.findViewById(R.id.close).setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (finalDialog != null) {
                        finalDialog.dismiss();
                    }
                }
            });
            // Buying records a statistics event keyed by the link id and calls onConfirm, but
            // leaves the dialog open.
            commodityView.findViewById(R.id.tv_buy).setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    StatisticsUtil.onEvent(activity, "album_content_commodity_click", String.valueOf(link.getLinkId()));
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }
                }
            });
            TextView tvCommodityDesc = (TextView) commodityView.findViewById(R.id.tv_commodity_desc);
            // A null link throws here, inside the try, which makes the method return null.
            tvCommodityDesc.setText(link.getLinkDesc());
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) commodityView.findViewById(R.id.iv_image);
            // The image path is expanded by LZHHelper.getHttpImgUrl and loaded with FrescoHelper's
            // FIT_XY default.
            FrescoHelper.loadImage(simpleDraweeView, Uri.parse(LZHHelper.getHttpImgUrl(link.getImgUrl())));
            dialog.setContentView(commodityView);
            dialog.show();

        } catch (Exception e) {
            dialog = null;

        } finally {
            return dialog;

        }
    }

    /**
     * isBack controls closing with the back key, and isCancelOnTouch controls closing by a touch
     * outside the dialog.
     */
    public static Dialog showConfirmDialog(final Activity context, String title, final OnChooseListener onChooseListener, boolean isCancelOnTouch, boolean isBack) {
        if (context == null || context.isFinishing())
            return null;
        Dialog mDialog = null;
        try {
            mDialog = CustomDialog.getDialogByWidthAndHeight(context, DensityUtil.dip2px(context, 260), ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = View.inflate(context, R.layout.dialog_confirm, null);
            TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            final View mTvCancel = view.findViewById(R.id.close);
            TextView mTvOk = (TextView) view.findViewById(R.id.tv_ok);
            final Dialog finalDialog = mDialog;

            // A null or empty title is shown as blank text rather than keeping the layout's
            // default text.
            if (TextUtils.isEmpty(title))
                mTvTitle.setText("");
            else
                mTvTitle.setText(title);

            // OK dismisses first and then notifies, so onChooseConfirm runs with the dialog
            // already closed.
            mTvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalDialog.dismiss();
                    if (onChooseListener != null) {
                        onChooseListener.onChooseConfirm();
                    }
                }
            });
            // Cancel notifies first and then calls cancel(), which, unlike dismiss, also fires any
            // OnCancelListener on the dialog.
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChooseListener != null) {
                        onChooseListener.onChooseCancel();
                    }
                    finalDialog.cancel();
                }
            });
            mDialog.setCancelable(isBack);
            // In Android, setCanceledOnTouchOutside(true) also makes the dialog cancelable, so an
            // isCancelOnTouch of true overrides an isBack of false.
            mDialog.setCanceledOnTouchOutside(isCancelOnTouch);
            mDialog.setContentView(view);
            mDialog.show();
        } catch (Exception e) {
            mDialog = null;
        } finally {
            return mDialog;
        }

    }

    public static Dialog showVersionDialog(final Activity context, String title, String versionTitle, String versionDesc, boolean isCancelOnTouch, boolean isBack) {
        if (context == null || context.isFinishing())
            return null;
        Dialog mDialog = null;
        try {
            mDialog = CustomDialog.getDialogByWidthAndHeight(context, DensityUtil.dip2px(context, 260), ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = View.inflate(context, R.layout.dialog_version, null);
            TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView mTvVersionTitle = (TextView) view.findViewById(R.id.tv_version_title);
            TextView mTvVersionDesc = (TextView) view.findViewById(R.id.tv_version_desc);
            TextView mTvVersionUpdate = (TextView) view.findViewById(R.id.version_update);

            // A null or empty text keeps whatever the layout already shows.
            if (!TextUtils.isEmpty(title))
                mTvTitle.setText(title);
            if (!TextUtils.isEmpty(versionTitle))
                mTvVersionTitle.setText(versionTitle);
            // With a description, it is made visible and the update button only shows a short
            // toast; without one, dio_ver_view_short and dio_ver_view_long are hidden and the
            // update button gets no handler.
            if (!TextUtils.isEmpty(versionDesc)) {
                mTvVersionDesc.setText(versionDesc);
                mTvVersionDesc.setVisibility(View.VISIBLE);
                mTvVersionUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.shortToast("正在更新...");
                    }
                });
            } else {
                view.findViewById(R.id.dio_ver_view_short).setVisibility(View.GONE);
                view.findViewById(R.id.dio_ver_view_long).setVisibility(View.GONE);
            }
            final Dialog finalDialog = mDialog;
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses cancel() rather than dismiss(), so any OnCancelListener fires.
                    finalDialog.cancel();
                }
            });

            mDialog.setCancelable(isBack);
            mDialog.setCanceledOnTouchOutside(isCancelOnTouch);
            mDialog.setContentView(view);
            mDialog.show();
        } catch (Exception e) {
            mDialog = null;
        } finally {
            return mDialog;
        }

    }

    public interface OnInputDialogConfirmListener {
        void onConfirm(String content);
    }

    /**
     * Used by showConfirmDialog: onChooseConfirm fires after the dialog is dismissed, and
     * onChooseCancel fires before it is cancelled.
     */
    public interface OnChooseListener {
        void onChooseConfirm();

        void onChooseCancel();
    }

    /**
     * Fired by the commodity dialog's buy button after the statistics event, with the dialog still
     * open.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }


}
