/*
 * Handles user actions on the full-screen picture viewer for a flow: toggling the overlay bars,
 * saving the current image to the gallery, following its link, collecting, opening comments and
 * sharing. The methods read the shared FlowPictureActivity, its binding and its flowDetail, and
 * most of them return early when one of these is null. Collect state is looked up with
 * LinkNavigator.isCollected using type code 6 and the flow id, the same type and id that
 * openComments passes on. Saving runs the download in a background task and reports the result
 * with a toast.
 */
package com.dallera.lzh.presenter3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talrelin.fastandroiddev3.common.util.SimpleAsyncTask;
import com.talrelin.fastandroiddev3.common.util.FileUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Link;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.FlowDetailModel;
import com.dallera.common.model.HttpResultModel;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.helper.ShareDialogUtil;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.lzh.ui2.activity.CommentListActivity;
import com.dallera.lzh.ui2.activity.FlowPictureActivity;
import com.dallera.lzh.util.CollectSync;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlowPicturePresenter {

    private FlowPictureActivity activity;

    public FlowPicturePresenter(FlowPictureActivity activity) {
        this.activity = activity;
    }

    public void toggleControls() {
        if(activity == null || activity.binding == null)
            return;
        // The top bar's visibility is read once, before anything changes, so the top bar, bottom
        // bar and comment layout all flip from the same state and stay in step.
        int visibility = activity.binding.topBar.getVisibility();
        activity.binding.topBar.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        activity.binding.bottomBar.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        activity.binding.commentLayout.rootLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The indicator is shown while the bars are hidden, and the other way round
        activity.binding.indicator.setVisibility(visibility != View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void saveImage() {

        FlowDetailModel.ImgsEntity imageEntity;
        if(activity == null)
            imageEntity = null;
        else
            imageEntity = activity.getCurrentImage();
        if(imageEntity == null) return;
        // The click is reported before the download starts, whether or not the save later
        // succeeds.
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("q7729")
                .setType("q7729")
                .setView("m4895")
                .setId(imageEntity.linkId));

        new SimpleAsyncTask<String>() {
            @Override
            protected String runInBackground(Integer... integers) {
                // The image URL is made absolute before downloading, and the blocking download
                // runs here off the main thread.
                return downloadAndSave(LinkNavigator.toFullUrl(imageEntity.imgUrl));
            }

            @Override
            protected void onResult(String filePath) {
                if(filePath == null){
                    ToastUtil.show("图片保存失败");
                }else {
                    ToastUtil.show("图片已保存到 "+filePath);
                }
            }
        }.execute();
    }

    private String downloadAndSave(String link){

        String filePath = null;

        Bitmap bitmap;
        try {
            // The bitmap is requested at its original size, and get() blocks until Glide has
            // loaded it, so this method must not run on the main thread.
            bitmap = Glide.with(activity)
                    .load(link)
                    .asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

            // Images go to an image subfolder of FileUtils' image directory, which is created if
            // missing.
            String path = FileUtils.getDirPath("image")+"/image/";
            File file = new File(path);
            if(!file.exists())
                file.mkdirs();

            // The file name is the current time in milliseconds, so two saves in the same
            // millisecond would use the same path.
            String name = System.currentTimeMillis() + ".jpg";

            filePath = path + name;

            FileUtils.saveBitmap(bitmap, filePath);

            if(activity != null){
                // Inserts the saved file into the media store and broadcasts a scan so it appears
                // in the gallery.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), filePath, name, null);

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath)));
                activity.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
        }

        return filePath;
    }

    public void close() {
        if(activity != null)
            activity.finish();
    }

    public void openFlowLink() {

        FlowDetailModel.ImgsEntity info;
        if(activity == null)
            info = null;
        else
            info = activity.getCurrentImage();

        if(info == null || activity == null)
            return;
        // Builds a Link from the current image's link id and type and opens it with click
        // tracking.
        Link link = new Link();
        link.setLinkId(info.linkId);
        link.setLinkType(info.linkType);
        LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("q7729")
                .setType("q7729")
                .setId(info.linkId), activity, link);
    }

    public void refreshLikeIcon() {
        if(activity == null || activity.binding == null)
            return;
        if(activity.flowDetail != null && activity.flowDetail.flow != null){
            // The favorite icon shows the liked image when the flow is collected under type 6, and
            // the plain one otherwise.
            boolean isCollect = LinkNavigator.isCollected(6, activity.flowDetail.flow.flowId);
            activity.binding.commentLayout.favoriteIcon.setImageResource(isCollect ? R.mipmap.like_red : R.mipmap.like_white);
        }
    }

    public void bindImage(FlowDetailModel.ImgsEntity info, String title){
        if(activity == null || activity.binding == null || info == null)
            return;

        activity.binding.contentText.setText(info.content);
        activity.binding.titleText.setText(title);
        // The same title is shown in both the title and subtitle views.
        activity.binding.subtitleText.setText(title);

        // The link bar is shown only when the image has a non-empty link id and a link type
        // greater than zero.
        boolean isWithLink = !StringUtils.isEmpty(info.linkId) && info.linkType > 0;
        activity.binding.linkLayout.setVisibility(isWithLink ? View.VISIBLE : View.GONE);
    }

    public void toggleCollect(final FlowDetailModel flowDetail) {
        if(activity == null || activity.binding == null || flowDetail == null || flowDetail.flow == null)
            return;

        // The flow id comes from the passed model, but updateCollectCount reads
        // activity.flowDetail; a failed request leaves the count and icon unchanged.
        CollectSync.syncCollect(6, flowDetail.flow.flowId, new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                if(response != null && response.body() != null && response.body().success()){
                    updateCollectCount();
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {

            }
        });
    }

    private void updateCollectCount() {
        if(activity == null || activity.binding == null || activity.flowDetail == null || activity.flowDetail.flow == null)
            return;
        boolean collected = LinkNavigator.isCollected(6, activity.flowDetail.flow.flowId);
        // The count moves by one in the direction of the collect state read after the successful
        // response: a count of 10 becomes 11 if the flow is now collected, or 9 if it is not.
        activity.flowDetail.flow.collect += (collected ? 1 : -1);
        activity.binding.commentLayout.collectCount.setText(""+activity.flowDetail.flow.collect);
        activity.binding.commentLayout.favoriteIcon.setImageResource(collected ? R.mipmap.like_red : R.mipmap.like_white);
    }

    public void openComments(FlowDetailModel flowDetail) {
        if(activity == null || flowDetail == null || flowDetail.flow == null)
            return;
        // The comment list receives type 6 and the flow id, the same pair used for collect state.
        Bundle info = new Bundle();
        info.putInt("type", 6);
        info.putLong("id", flowDetail.flow.flowId);
        LinkNavigator.startActivityWithAnim(activity, CommentListActivity.class, info);

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("q7729")
                .setType("q7729")
                .setView("g1166")
                .setIdNumber(flowDetail.flow.flowId));
    }

    public void share() {
        if(activity == null || activity.flowDetail == null || activity.flowDetail.flow == null)
            return;

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("q7729")
                .setType("q7729")
                .setView("y0892")
                .setIdNumber(activity.flowDetail.flow.flowId));

        ShareParams params = new ShareParams(activity);
        // The share link is the API base URL, the picture-view template path, and the flow id as a
        // query parameter.
        params.setShareUrl(UrlUtils.getApiUrl()+ "/assets/templates/pic-view.html?flowId="+activity.flowDetail.flow.flowId);
        params.setTitle(activity.flowDetail.flow.flowTitle);
        // The share image path is made absolute, as the download path is in saveImage.
        params.setImageUrl(LinkNavigator.toFullUrl(activity.flowDetail.flow.shareImg));
        params.setContent(activity.flowDetail.flow.flowDesc);
        params.setShareListener(new ShareView.ShareListener() {
            @Override
            public void onShared() {
                ToastUtil.showRes(R.string.share_success);
            }
        });
        ShareDialogUtil.showShareDialog(activity, params);
    }

    public void onPause() {
    }
}
