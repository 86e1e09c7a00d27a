/*
 * Hosts the profile editor. ProfileEditHelper, bound as the view model, does the edits, and
 * results come back through onActivityResult, which routes each request code to it. A picked or
 * taken photo goes on to cropping; the cropped bitmap is written to head.jpg in the cache
 * directory, and that path is uploaded. Text results from the editors go straight to the helper's
 * show methods. onResume refreshes the helper whenever the screen comes back.
 */
package com.dallera.lzh.ui2.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityMyDetailsBinding;
import com.dallera.lzh.presenter3.ProfileEditHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 个人资料：head image, nickname, sex, birthday and hometown, and logging out. Each editor answers
 * here: 1 picked image, 2 taken photo, 3 cropped head, 4 nickname, 6 birthday, 7 hometown.
 */
public class MyDetailsActivity extends BaseActivity<ActivityMyDetailsBinding> {

    private ProfileEditHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_details;
    }

    @Override
    public void afterCreate() {
        helper = new ProfileEditHelper(this, getApplicationContext());
        binding.setViewModel(helper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // helper stays null until afterCreate runs, hence the check.
        if (helper != null) helper.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results that arrive before helper exists, are dropped.
        if (resultCode != Activity.RESULT_OK || helper == null) return;
        switch (requestCode) {
            case 1:
                if (data != null && data.getData() != null) helper.cropImage(data.getData());
                break;
            case 2:
                // Case 2 ignores data and crops the file portrait.jpg in external storage.
                helper.cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "portrait.jpg")));
                break;
            case 3:
                Bundle extras = data == null ? null : data.getExtras();
                // The crop result carries its bitmap as the "data" parcelable. A missing intent,
                // extras or bitmap gives null, saveHead then returns null, and nothing is
                // uploaded.
                Bitmap head = extras == null ? null : (Bitmap) extras.getParcelable("data");
                String path = saveHead(head);
                if (path != null) helper.uploadHead(path);
                break;
            case 4:
                if (data != null) helper.showNickname(data.getStringExtra("nickname"));
                break;
            case 6:
                if (data != null) helper.showAge(data.getStringExtra("age"));
                break;
            case 7:
                if (data != null) helper.showLocation(data.getStringExtra("province"), data.getStringExtra("city"));
                break;
        }
    }

    //裁剪后的头像写到缓存目录，再上传
    private String saveHead(Bitmap head) {
        if (head == null) return null;
        File file = new File(getCacheDir(), "head.jpg");
        // Each head overwrites the same head.jpg at JPEG quality 90. The stream is closed before
        // the path is returned, and a write error is logged and returns null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            head.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
