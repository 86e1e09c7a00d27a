/*
 * Shows and edits the signed-in user's profile: portrait, nickname, gender, birthday, hometown and
 * address, plus logout. onResume fills the rows from UserManager, and each row opens either a
 * child fragment for a result or a local dialog. onActivityResult routes those answers by request
 * code into the update methods that write the TextViews. A new portrait goes from camera or
 * gallery to a system crop activity, is saved as a JPEG on external storage and uploaded with
 * FileApi; the response then updates UserManager and the drawee view. The fragment stays
 * registered on the default EventBus from onCreate to onDestroy, so login and logout events can
 * refresh or close it.
 */
package com.dallera.lzh.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.UserInfo;
import com.dallera.lzh.db.DbCity;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.event.LoginEvent;
import com.dallera.lzh.event.LogoutEvent;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.UserHeadUrl;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.BaseRequestCallBack;
import com.dallera.lzh.net.FileApi;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.CustomDialog;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.DensityUtil;
import com.dallera.lzh.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

public class ProfileFragment extends BaseFragment {
    /**
     * Request codes passed to startActivityForResult and startFragmentForResult; onActivityResult
     * switches on them, so each value must stay distinct.
     */
    private static final int IMAGE_PICK = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int CROP_PHOTO = 3;
    private static final int NICKNAME_MODIFY = 4;
    private static final int GENDER_MODIFY = 5;
    private static final int BRITHDAY_MODIFY = 6;
    private static final int HOMETOWN_MODIFY = 7;
    /**
     * Both files sit in the root of external storage: the camera writes DEFAULT_IMG_FILE, which is
     * then handed to the cropper, and the cropped bitmap is re-encoded into CROP_IMG_FILE before
     * upload.
     */
    private static final String DEFAULT_IMG_FILE = "portrait.jpg";
    private static final String CROP_IMG_FILE = "crop.jpg";

    /**
     * Created anew on each changePortrait call; the menu handlers dismiss whichever instance is
     * current.
     */
    private PopupWindow mPopupWindow;

    private SimpleDraweeView mSDPortrait;
    private static int mGender = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the onEvent handlers below stay active for the
        // whole fragment lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });

        //头像点击监听，上传头像
        mSDPortrait = (SimpleDraweeView) findViewById(R.id.sd_portrait);
        findViewById(R.id.portrait).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                changePortrait();
            }
        });

        //昵称点击监听，上传昵称
        findViewById(R.id.nick_name).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // The child fragment's answer returns through onActivityResult under
                // NICKNAME_MODIFY, where the "nickname" extra is read.
                startFragmentForResult(NicknameModifyFragment.class, NICKNAME_MODIFY);
            }
        });

        //性别点击监听，上传性别
        findViewById(R.id.gender).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                selectGender();
            }
        });

        //生日监听
        findViewById(R.id.birthday).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // The result comes back under BRITHDAY_MODIFY and carries an "age" string extra.
                startFragmentForResult(BirthdayModifyFragment.class, BRITHDAY_MODIFY);
            }
        });

        //故乡监听
        findViewById(R.id.hometown).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // The result comes back under HOMETOWN_MODIFY with province and city names, which
                // are shown directly.
                startFragmentForResult(HometownModifyFragment.class, HOMETOWN_MODIFY);
            }
        });

        //地址监听
        findViewById(R.id.address).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Opened without a request code, so nothing on this screen is refreshed when it
                // closes.
                startFragment(MyAddressFragment.class);
            }
        });

        //退出监听
        findViewById(R.id.tv_logout).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                logout();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume rather than once, so values cached in UserManager by other
        // screens show up when the user returns here.
        updatePortrait(UserManager.getHeadurl());
        updateNickname(UserManager.getNickname());

        // Fully qualified because the imported UserInfo is the separate com.dallera.lzh.bean class
        // used by the login event. If no user info is cached, the sex, birthday and hometown rows
        // keep whatever text they already have.
        com.dallera.common.bean.UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            updateSex(userInfo.getSex());
            updateBirthday(userInfo.getAge());
            updateHometown(userInfo.getProvinceId(), userInfo.getCityId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    /*
     * 选择性别对话框
     */
    private void selectGender() {
        // The dialog is sized 260 by 300 dp, converted to pixels for the current screen.
        final Dialog dialog = CustomDialog.getDialogByWidthAndHeight(getActivity(), DensityUtil.dip2px(getContext(), 260), DensityUtil.dip2px(getContext(), 300));
        View view = View.inflate(getActivity(), R.layout.gender_dialog, null);
        view.findViewById(R.id.close).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // The dismiss is skipped once the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        final RadioButton rbMale = (RadioButton) view.findViewById(R.id.radio_male);
        final RadioButton rbFemale = (RadioButton) view.findViewById(R.id.radio_female);
        // The same listener serves the whole male row and its radio button, so tapping either one
        // sends sex 1 to the server. It then checks the buttons by hand so only male is on, and
        // closes the dialog. The gender label only changes later, when userEditSex gets a success
        // response.
        LimitClickOnClickListener maleListener = new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                userEditSex(1);
                rbMale.setChecked(true);
                rbFemale.setChecked(false);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        view.findViewById(R.id.gender_male).setOnClickListener(maleListener);
        view.findViewById(R.id.radio_male).setOnClickListener(maleListener);
        // Mirror of the male listener, sending sex 2 and checking only the female button.
        LimitClickOnClickListener femaleListener = new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                userEditSex(2);
                rbMale.setChecked(false);
                rbFemale.setChecked(true);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        view.findViewById(R.id.gender_female).setOnClickListener(femaleListener);
        view.findViewById(R.id.radio_female).setOnClickListener(femaleListener);
        // Preselects the button that matches the cached sex. For 0, any other value, or no cached
        // user, both buttons stay as the layout declares them.
        int mySex = UserManager.getUserInfo() != null ? UserManager.getUserInfo().getSex() : 0;
        if (1 == mySex) {
            rbMale.setChecked(true);
            rbFemale.setChecked(false);
        } else if (2 == mySex) {
            rbMale.setChecked(false);
            rbFemale.setChecked(true);
        }

        dialog.setContentView(view);
        dialog.show();
    }

    /*
     * 更换头像弹窗提示
     */
    private void changePortrait() {
        View popupView = View.inflate(getContext(), R.layout.popup_image_select_menu, null);
        // The popup fills the whole window and is shown from the bottom of mParent.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tvTakePhoto = (TextView) popupView.findViewById(R.id.tv_take_photo);
        TextView tvAlbumPick = (TextView) popupView.findViewById(R.id.tv_album_pick);
        TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);

        //拍摄照片上传头像
        tvTakePhoto.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Each menu action dismisses the popup first, so it is gone whether or not the
                // next intent can be started.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                try {
                    Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera is asked to write the full-size photo to DEFAULT_IMG_FILE;
                    // onActivityResult rebuilds the same path for TAKE_PHOTO.
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), DEFAULT_IMG_FILE)));
                    startActivityForResult(mIntent, TAKE_PHOTO);
                } catch (Exception e) {
                    ToastUtil.shortToast(getContext(), R.string.image_capture_failed);
                }
            }
        });

        //从相册中选择上传头像
        tvAlbumPick.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                try {
                    // Picks from the external image store; the chosen content URI arrives in
                    // data.getData() under IMAGE_PICK.
                    Intent mIntent = new Intent(Intent.ACTION_PICK, null);
                    mIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(mIntent, IMAGE_PICK);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shortToast(R.string.image_pick_failed);
                }
            }
        });

        //取消上传
        tvCancel.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mPopupWindow.setBackgroundDrawable(null);
        // Outside-touchable and focusable let the popup take key and touch input while it is
        // shown.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    /*
     * 处理返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_PICK:
                //从相册选择照片
                if (resultCode == Activity.RESULT_OK && data != null) {
                    cropPhoto(data.getData());
                }
                break;

            case TAKE_PHOTO:
                //拍摄照片
                if (resultCode == Activity.RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + DEFAULT_IMG_FILE);
                    if (temp != null) {
                        cropPhoto(Uri.fromFile(temp));
                    }
                }
                break;

            case CROP_PHOTO:
                //设置头像
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap portraitBitmap = extras.getParcelable("data");
                        String cropFile = Environment.getExternalStorageDirectory() + "/" + CROP_IMG_FILE;
                        File temp = new File(cropFile);
                        if (temp != null) {
                            if (portraitBitmap != null) {
                                try {
                                    // The bitmap is written at JPEG quality 100, flushed and
                                    // closed before the upload, so FileApi reads a complete file.
                                    // An IOException prints a trace and skips the upload.
                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(temp));
                                    portraitBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                    bos.flush();
                                    bos.close();
                                    // 上传到服务器
                                    userEditHeadUrl(cropFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;

            case NICKNAME_MODIFY:
                //设置昵称
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    String nickname = extras.getString("nickname");
                    updateNickname(nickname);
                }
                break;

            case BRITHDAY_MODIFY:
                //设置年龄
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String birthday = data.getExtras().getString("age");
                    updateBirthday(birthday);
                }
                break;

            case HOMETOWN_MODIFY:
                //设置故乡
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    // The names are shown as returned; the next onResume rebuilds this row from
                    // the ids cached in UserManager.
                    int provinceId = data.getExtras().getInt("provinceId");
                    int cityId = data.getExtras().getInt("cityId");
                    String province = data.getExtras().getString("province");
                    String city = data.getExtras().getString("city");
                    updateHometown(province, city);
                }
            default:
                break;
        }
    }

    /*
     * 裁剪图片
     */
    public void cropPhoto(Uri uri) {
        try {
            // Requests a square crop (aspectX and aspectY both 1) with output size 150 dp
            // converted to pixels on each side. The bitmap comes back inline in the result Intent
            // under CROP_PHOTO. Any exception while starting the crop activity is caught and shown
            // as a toast.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", DensityUtil.dip2px(getActivity(), 150));
            intent.putExtra("outputY", DensityUtil.dip2px(getActivity(), 150));
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CROP_PHOTO);
        } catch (Exception e) {
            ToastUtil.shortToast(getContext(), R.string.crop_failed);
        }
    }

    /*---------------------------网络接口------------------------------------*/
    /*
     * 设置性别
     */
    private void userEditSex(final int sex) {
        // mGender is static, so the last chosen value is shared by every instance of this fragment
        // and is set before the server answers.
        mGender = sex;
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/user/edit.do").add("sex", sex), new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
                // Only after the server accepts the edit are the cached sex and the on-screen
                // label updated; on error nothing else changes locally.
                UserManager.setSex(sex);
                updateSex(sex);
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
            }
        });
    }

    /*
     * 按key编辑用户信息
     */
    private void userEdit(String key, String value) {
        // Sends a single key/value pair to the same edit command as userEditSex, without touching
        // the cache or the UI.
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/user/edit.do").add(key, value), new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
            }
        });
    }

    /*
     * 编辑头像
     */
    private void userEditHeadUrl(String headUrl) {
        // The argument is the local path of the cropped JPEG written in onActivityResult.
        FileApi.uploadHeadImage(headUrl, new BaseRequestCallBack() {
            @Override
            protected void onResponseSucceed(ApiResponse data) {
                // The response is parsed as UserHeadUrl through getApiResponseType, and the
                // instanceof guard drops any other shape. The URL is cached first, so later
                // onResume calls show it too.
                if (data instanceof UserHeadUrl) {
                    UserHeadUrl userHeadUrl = (UserHeadUrl) data;
                    UserManager.setHeadurl(userHeadUrl.getHeadUrl());
                    updatePortrait(userHeadUrl.getHeadUrl());
                }
            }

            @Override
            public Type getApiResponseType() {
                // The anonymous TypeToken subclass keeps the generic type at runtime, which Gson
                // needs to build a UserHeadUrl.
                return new TypeToken<UserHeadUrl>() {
                }.getType();
            }
        });
    }

    /*---------------------------界面更新------------------------------------*/
    //使用Bitmap设置头像
    private void updatePortrait(Bitmap portraitBitmap) {
        // Sets the bitmap as the drawee's placeholder image and turns on circular rounding in the
        // existing rounding params.
        GenericDraweeHierarchy hierarchy = mSDPortrait.getHierarchy();
        hierarchy.setPlaceholderImage(new BitmapDrawable(portraitBitmap));
        RoundingParams roundingParams = mSDPortrait.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);//设置图片为圆形
        hierarchy.setRoundingParams(roundingParams);
        mSDPortrait.setHierarchy(hierarchy);
    }

    //默认设置头像
    private void updatePortrait(String url) {
        // Null or empty URLs leave the current image. Otherwise the path goes through
        // LZHHelper.getHttpImgUrl and then appendUrlExtraRadomParam before Fresco loads it.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(LZHHelper.appendUrlExtraRadomParam(LZHHelper.getHttpImgUrl(url)));
            mSDPortrait.setImageURI(uri);
        }
    }

    //设置性别
    private void updateSex(int sex) {
        // Maps 1 to male, 2 to female, and every other value to unknown, including the 0 that
        // selectGender assumes when no user is cached.
        TextView tvSex = (TextView) findViewById(R.id.tv_gender);
        if (tvSex != null) {
            if (sex == 1) {
                tvSex.setText(R.string.male);
            } else if (sex == 2) {
                tvSex.setText(R.string.female);
            } else {
                tvSex.setText(R.string.unknown);
            }
        }
    }

    //设置昵称
    private void updateNickname(String nickname) {
        TextView tvNickname = (TextView) findViewById(R.id.tv_nick_name);
        // Empty values are ignored, so a blank result never clears an existing nickname.
        if (tvNickname != null && !TextUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
    }

    //设置生日
    private void updateBirthday(String birthday) {
        TextView tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        // As with the nickname, an empty birthday keeps the text already shown.
        if (tvBirthday != null && !TextUtils.isEmpty(birthday)) {
            tvBirthday.setText(birthday);
        }
    }

    //默认设置故乡
    private void updateHometown(String provinceName, String cityName) {
        TextView tvHometown = (TextView) findViewById(R.id.tv_hometown);
        StringBuilder sbHometown = new StringBuilder();
        // Province and city names are joined with no separator, the same way as in the id-based
        // overload below.
        sbHometown.append(provinceName).append(cityName);
        tvHometown.setText(sbHometown.toString());
    }

    private void updateHometown(int provinceId, int cityId) {
        TextView tvHometown = (TextView) findViewById(R.id.tv_hometown);
        StringBuilder sbHometown = new StringBuilder();
        // Both ids are looked up in the same city table. An id of 0, or one not found, adds
        // nothing: a user with only a province shows just that name, and one with neither gets an
        // empty row.
        if (provinceId != 0) {
            DbCity dbCity = DbHelper.CityHelper.findByCityId(provinceId);
            if (dbCity != null) {
                sbHometown.append(dbCity.getCityName());
            }
        }
        if (cityId != 0) {
            DbCity dbCity = DbHelper.CityHelper.findByCityId(cityId);
            if (dbCity != null) {
                sbHometown.append(dbCity.getCityName());
            }
        }
        tvHometown.setText(sbHometown.toString());
    }

    /*
     * 响应
     */
    public void onEvent(LoginEvent loginEvent) {
        if (null != loginEvent) {
            // This UserInfo is the lzh bean carried by the event, not the one cached in
            // UserManager; every row is refreshed from it at once.
            UserInfo userInfo = loginEvent.getUserInfo();
            updatePortrait(LZHHelper.getHttpImgUrl(userInfo.getHeadurl()));
            updateNickname(userInfo.getNickname());
            updateSex(userInfo.getSex());
            updateBirthday(userInfo.getAge());
            updateHometown(userInfo.getProvinceId(), userInfo.getCityId());
        }
    }

    public void onEvent(LogoutEvent logoutEvent) {
        // A logout anywhere in the app closes this screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding a reference to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
