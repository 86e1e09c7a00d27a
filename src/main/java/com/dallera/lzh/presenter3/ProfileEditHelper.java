/*
 * Drives the profile screen of MyDetailsActivity. refresh copies the avatar, nickname, sex, age
 * and hometown held by UserManager into the binding's views. A single PopupWindow with two option
 * rows serves both the gender choice and the photo choice. Its rows are relabelled before showing,
 * and onMenuItemSelected picks the action by comparing the tapped text with string resources.
 * Photo actions start pick, capture and crop activities with request codes 1, 2 and 3, and the
 * nickname, birthday and hometown editors use 4, 6 and 7. updateSex and uploadHead talk to the
 * server and, on success, update UserManager and the screen.
 */
package com.dallera.lzh.presenter3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.core.util.PermissionHelper;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.base.util.CheckUtils;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.http.FileUploader;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.City;
import com.dallera.common.bean.UserInfo;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.model.UserHeadUrl;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.ActivityMyDetailsBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.ui2.activity.BirthdayModifyActivity;
import com.dallera.lzh.ui2.activity.HometownModifyActivity;
import com.dallera.lzh.ui2.activity.MyDetailsActivity;
import com.dallera.lzh.ui2.activity.NicknameModifyActivity;

import java.io.File;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileEditHelper {
    private MyDetailsActivity activity;
    private Context context;
    /**
     * Created lazily by ensurePopup and reused; the two row fields below belong to it and are
     * rewritten for each menu.
     */
    private PopupWindow popup;
    private TextView takePhotoItem;
    private TextView albumItem;

    public ProfileEditHelper(MyDetailsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Avatar and nickname come straight from UserManager; sex, age and hometown need UserInfo, and
     * if it is null those views keep their current text.
     */
    public void refresh() {
        loadAvatar(UserManager.getHeadurl());
        showNickname(UserManager.getNickname());
        UserInfo info = UserManager.getUserInfo();
        if (info != null) {
            showSex(info.getSex());
            showAge(info.getAge());
            showCityLocation(info.getProvinceId(), info.getCityId());
        }
    }

    /**
     * The labels set here are what onMenuItemSelected later matches: male leads to updateSex(1)
     * and female to updateSex(2).
     */
    private void showGenderMenu() {
        ensurePopup();
        takePhotoItem.setText(R.string.male);
        albumItem.setText(R.string.female);
    }

    private void showPhotoMenu() {
        if (isInvalid()) {
            return;
        }
        ensurePopup();
        takePhotoItem.setText(R.string.take_photo);
        albumItem.setText(R.string.pick_image);
    }

    private void pickImage() {
        // Gallery pick, restricted to images; if no app can handle it a toast is shown, otherwise
        // a chooser starts with request code 1.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (pickIntent.resolveActivity(this.activity.getPackageManager()) == null) {
            ToastUtil.show(R.string.image_pick_failed);
        } else {
            Intent chooserIntent = Intent.createChooser(pickIntent, "请选择您需要打开的软件");
            this.activity.startActivityForResult(chooserIntent, 1);
        }
    }

    /**
     * Matching uses the current locale's strings. For example, text equal to R.string.take_photo
     * calls takePhoto, and text matching none of them does nothing.
     */
    private void onMenuItemSelected(String item) {
        if (item != null) {
            String male = activity.getResources().getString(R.string.male);
            String female = activity.getResources().getString(R.string.female);
            String pick = activity.getResources().getString(R.string.pick_image);
            String take = activity.getResources().getString(R.string.take_photo);
            if (item.equals(male)) {
                updateSex(1);
            } else if (item.equals(female)) {
                updateSex(2);
            } else if (item.equals(pick)) {
                pickImage();
            } else if (item.equals(take)) {
                takePhoto();
            }
        }
    }

    private void takePhoto() {
        // If a permission is missing, a request is made and the method returns without launching;
        // nothing here resumes the capture afterwards.
        if (!checkCameraPermission()) return;
        if (isInvalid()) return;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks the camera app to write the full image to portrait.jpg in the external storage
        // root, then launches with request code 2.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "portrait.jpg")));
        if (takePictureIntent.resolveActivity(this.activity.getPackageManager()) == null) {
            ToastUtil.show(R.string.image_capture_failed);
        } else {
            Intent chooserIntent = Intent.createChooser(takePictureIntent, "请选择您需要打开的软件");
            this.activity.startActivityForResult(chooserIntent, 2);
        }
    }

    private void ensurePopup() {
        if (isInvalid()) {
            return;
        }
        if (this.popup == null) {
            View contentView = View.inflate(this.context, R.layout.popup_image_select_menu, null);
            // Width and height of -1 are MATCH_PARENT, so the popup covers the screen; the colour
            // below gives it a translucent dark backdrop.
            this.popup = new PopupWindow(contentView, -1, -1);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            this.popup.setBackgroundDrawable(dw);
            // Focusable with outside touch enabled, so the popup takes touch and key input while
            // it is shown.
            this.popup.setFocusable(true);
            this.popup.setOutsideTouchable(true);
            this.takePhotoItem = (TextView) contentView.findViewById(R.id.tv_take_photo);
            this.albumItem = (TextView) contentView.findViewById(R.id.tv_album_pick);
            TextView cancelItem = (TextView) contentView.findViewById(R.id.tv_cancel);
            // Each option row dismisses the popup first, then sends its current label to
            // onMenuItemSelected.
            this.takePhotoItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                    onMenuItemSelected(((TextView) v).getText().toString());
                }
            });
            this.albumItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                    onMenuItemSelected(((TextView) v).getText().toString());
                }
            });
            cancelItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });
            // A tap on the backdrop outside the rows only dismisses the popup.
            contentView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Expects ensurePopup to have created the popup. Gravity 80 is Gravity.BOTTOM, so the menu is
     * anchored to the bottom of rlRoot; a second call while it is showing hides it.
     */
    private void togglePopup() {
        if (isInvalid()) return;
        if (this.popup.isShowing()) {
            this.popup.dismiss();
        } else {
            this.popup.showAtLocation(((ActivityMyDetailsBinding)this.activity.binding).rlRoot, 80, 0, 0);
        }
    }

    /**
     * Relabel first, then toggle; if the popup is already open, this relabels it and then closes
     * it.
     */
    public void openGenderPicker() {
        if (!isInvalid()) {
            showGenderMenu();
            togglePopup();
        }
    }

    public void openPhotoPicker() {
        if (!isInvalid()) {
            showPhotoMenu();
            togglePopup();
        }
    }

    public void openNicknameEditor() {
        if (!isInvalid()) {
            Bundle bundle = new Bundle();
            // The current nickname is passed under "nickName" so the editor can show it, using
            // request code 4.
            bundle.putString("nickName", UserManager.getNickname());
            Intent intent = new Intent(this.activity, NicknameModifyActivity.class);
            intent.putExtras(bundle);
            this.activity.startActivityForResult(intent, 4);
        }
    }

    /**
     * The user is logged out through UserManager even when no activity is held; finishing the
     * screen is skipped in that case.
     */
    public void logout() {
        UserManager.logout();
        if(this.activity != null){
            this.activity.finish();
        }
    }

    public void openBirthdayEditor() {
        if (!isInvalid()) {
            Intent intent = new Intent(this.activity, BirthdayModifyActivity.class);
            this.activity.startActivityForResult(intent, 6);
        }
    }

    public void openHometownEditor() {
        if (!isInvalid()) {
            Intent intent = new Intent(this.activity, HometownModifyActivity.class);
            this.activity.startActivityForResult(intent, 7);
        }
    }

    /**
     * Storage is checked before camera and at most one permission is requested per call; for
     * example, with storage granted and camera missing, only the camera is requested and false is
     * returned.
     */
    public boolean checkCameraPermission() {
        PermissionHelper permissionHelper = new PermissionHelper(this.activity);
        if (!permissionHelper.hasStoragePermission()) {
            permissionHelper.requestStoragePermission();
            return false;
        }
        if (!permissionHelper.hasCameraPermission()) {
            permissionHelper.requestCameraPermission();
            return false;
        }
        return true;
    }

    /**
     * Asks a crop activity for a square 1:1 crop scaled to 96 by 96, returned as data in the
     * result, with request code 3; a toast is shown if no app can handle it.
     */
    public void cropImage(Uri imageUri) {
        if (isInvalid()) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 96);
        intent.putExtra("outputY", 96);
        intent.putExtra("return-data", true);
        if (intent.resolveActivity(this.activity.getPackageManager()) == null) {
            ToastUtil.show(R.string.crop_failed);
        } else {
            Intent chooserIntent = Intent.createChooser(intent, "请选择您需要打开的软件");
            this.activity.startActivityForResult(chooserIntent, 3);
        }
    }

    private void updateSex(int sex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        final int userSex = sex;
        HttpClient.request(new Callback<HttpResultModel>() {
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                // Only a successful response updates the cached sex and the label; failures leave
                // both unchanged.
                if (response != null && response.body() != null && !response.body().fail()) {
                    // 本地设置也要更新
                    UserManager.setSex(userSex);
                    showSex(userSex);
                }
            }
        }, HttpClient.create(UserService.class).editUser(params));
    }

    public void uploadHead(String imageUrl) {
        if (isInvalid()) {
            return;
        }
        // Every path in onResponse and onFailure dismisses the loading indicator.
        activity.showLoading();
        // Multipart upload of the file at imageUrl, in field headImg, to the base URL plus
        // /user/headurl.do.
        FileUploader.create(UrlUtils.getBaseUrl() + "/user/headurl.do", null)
                .upload("headImg", new File(imageUrl), new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(activity != null){
                            activity.dismissLoading();
                            if (response == null) {
                                return;
                            }
                            UserHeadUrl result = null;
                            try {
                                // For a non-2xx response Retrofit's body() is null; the resulting
                                // exception is caught, result stays null and nothing is updated.
                                result = JsonUtils.fromJson(response.body().string(), UserHeadUrl.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only a well-formed URL is stored; a timestamp is appended to it
                            // before it is saved and loaded into the portrait view.
                            if (result != null && CheckUtils.isUrl(result.getHeadUrl())) {
                                UserManager.setHeadurl(LinkNavigator.appendTimestamp(result.getHeadUrl()));
                                loadAvatar(UserManager.getHeadurl());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if(activity != null){
                            activity.dismissLoading();
                        }
                    }
                });
    }

    /**
     * A relative URL is turned into a full one before loading a circular 116 by 116 image; an
     * empty URL leaves the current image in place.
     */
    public void loadAvatar(String headUrl) {
        if (isInvalid() || TextUtils.isEmpty(headUrl)) {
            return;
        }
        headUrl = LinkNavigator.toFullUrl(headUrl);
        ImageLoader.loadCircle(((ActivityMyDetailsBinding)activity.binding).ivPortrait, headUrl, 116, 116);
    }

    /**
     * Codes match updateSex: 1 shows male, 2 shows female, and anything else, such as 0, shows
     * unknown.
     */
    public void showSex(int sex) {
        if (isInvalid() || ((ActivityMyDetailsBinding)activity.binding).tvGender == null) {
            return;
        }
        if (sex == 1) {
            ((ActivityMyDetailsBinding)activity.binding).tvGender.setText(R.string.male);
        } else if (sex == 2) {
            ((ActivityMyDetailsBinding)activity.binding).tvGender.setText(R.string.female);
        } else {
            ((ActivityMyDetailsBinding)activity.binding).tvGender.setText(R.string.unknown);
        }
    }

    public void showNickname(String nickName) {
        if (isInvalid()) {
            return;
        }
        if (((ActivityMyDetailsBinding)activity.binding).tvNickName == null ||
                TextUtils.isEmpty(nickName)) {
            // 昵称不显示空值
            return;
        }
        ((ActivityMyDetailsBinding)activity.binding).tvNickName.setText(nickName);
    }

    public void showAge(String age) {
        if (isInvalid()) {
            return;
        }
        if (((ActivityMyDetailsBinding)activity.binding).tvBirthday == null ||
                TextUtils.isEmpty(age)) {
            // 年龄不显示空值
            return;
        }
        ((ActivityMyDetailsBinding)activity.binding).tvBirthday.setText(age);
    }

    public void showLocation(String province, String city) {

        if (isInvalid()) {
            return;
        }
        // Joined with no separator, for example "A" + "B" gives "AB"; an empty result leaves the
        // current text unchanged.
        String address = province + city;
        if (StringUtils.isEmpty(address)) {
            return;
        }
        ((ActivityMyDetailsBinding)activity.binding).tvHometown.setText(address);
    }

    public void showCityLocation(int provinceId, int cityId) {
        if (isInvalid()) {
            return;
        }

        // Names are looked up by id, and an id of 0 or an id with no match is skipped. The
        // province name comes first and the city name is appended directly after it.
        String address = null;
        if (provinceId != 0) {
            City province = ProviderDao.findCityById(provinceId);
            if (province != null) {
                address = province.getCityName();
            }
        }
          if (cityId != 0) {
            City city = ProviderDao.findCityById(cityId);
            if (city != null) {
                address = address + city.getCityName();
            }
        }
        if (StringUtils.isEmpty(address)) {
            return;
        }
        if(((ActivityMyDetailsBinding)activity.binding).tvHometown != null){
            ((ActivityMyDetailsBinding)activity.binding).tvHometown.setText(address);
        }
    }

    /**
     * Shared guard for most methods: there is nothing to update without the activity and its
     * binding.
     */
    private boolean isInvalid(){
        return activity == null || activity.binding == null;
    }
}
