/*
 * Shows one image full-screen on black, scaled to fit whole, loading it with Glide from the
 * intent's "url" extra. A tap on the image closes the screen.
 */
package com.dallera.lzh.ui2.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 查看大图：整屏显示 "url" 指向的图片，点一下关闭。
 */
public class ActivityBigPic extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        String url = getIntent().getStringExtra("url");
        // Without a url the screen stays black but still closes on a tap.
        if (url != null) {
            Glide.with(this).load(url).into(imageView);
        }
    }
}
