/*
 * Draws a red rounded badge with a white count on it, sized from a design canvas to the real
 * screen. initScaleRatios gets one factor per axis from the design_width and design_height
 * metadata and the screen size, and onDraw multiplies every coordinate by them. setContent stores
 * the count and its text, then schedules a redraw.
 */
package com.dallera.lzh.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talrelin.fastandroiddev.util.common.ParseUtil;
import com.talrelin.fastandroiddev.util.common.ScreenUtil;
import com.talrelin.fastandroiddev.App;

public class CustomTextView extends View {

	private Paint paint;

	private int twoDigitTextX = 12;
	private int oneDigitTextX = 16;
	private String text = "2";
	/**
	 * Zero means no badge: onDraw draws nothing while the count is 0.
	 */
	private long count;

	/**
	 * Screen size divided by design size, per axis; for example a 1080-pixel-wide screen with a
	 * 720-unit design gives 1.5, so the 46 by 28 badge draws at 69 by 42 pixels.
	 */
	private float scaleX;
	private float scaleY;
	private double scaleRatioX;
	private double scaleRatioY;

	public CustomTextView(Context context) {
		super(context);

		initPaint();
		initScaleRatios();
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
		initScaleRatios();
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint();
		initScaleRatios();
	}

	/**
	 * postInvalidate only queues the redraw, so this can be called off the UI thread.
	 */
	public void setContent(long count) {
		this.count = count;
		this.text = "" + count;
		this.postInvalidate();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (count != 0 && scaleX != 0 && scaleY != 0) {
			// Counts under 10, negatives included, use the larger one-digit x offset so a single
			// character sits further right in the badge.
			if (count < 10) {
				paint.setColor(getResources().getColor(android.R.color.holo_red_dark));
				canvas.drawRoundRect(new RectF(0, 0, 46 * scaleX, 28 * scaleY), 18 * scaleX, 18 * scaleX, paint);

				paint.setColor(getResources().getColor(android.R.color.white));
				canvas.drawText(text, oneDigitTextX * scaleX , 22 * scaleY, paint);
			} else if (count < 99) {
				paint.setColor(getResources().getColor(android.R.color.holo_red_dark));
				canvas.drawRoundRect(new RectF(0, 0, 46 * scaleX, 28 * scaleY), 18 * scaleX, 18 * scaleX, paint);

				paint.setColor(getResources().getColor(android.R.color.white));
				canvas.drawText(text, twoDigitTextX * scaleX, 22 * scaleY, paint);
			} else {
				paint.setColor(getResources().getColor(android.R.color.holo_red_dark));
				canvas.drawRoundRect(new RectF(0, 0, 46 * scaleX, 28 * scaleY), 18 * scaleX, 18 * scaleX, paint);

				paint.setColor(getResources().getColor(android.R.color.white));
				canvas.drawText("99+", twoDigitTextX * scaleX, 22 * scaleY, paint);
			}
		}
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2 * scaleX);
		paint.setColor(getResources().getColor(android.R.color.white));
		paint.setTextSize(29.0f);
	}

	private void initScaleRatios() {

		int originalWidth = ParseUtil.parseInt(ScreenUtil.readMeta(App.getContext(), "design_width"));
		int originalHeight = ParseUtil.parseInt(ScreenUtil.readMeta(App.getContext(), "design_height"));

		int phoneWidth = ScreenUtil.getScreenWidth(App.getContext());
		int phoneHeight = ScreenUtil.getScreenHeight(App.getContext());
		scaleRatioX = (double) phoneWidth / originalWidth;
		this.scaleX = (float) scaleRatioX;
		scaleRatioY = (double) phoneHeight / originalHeight;
		this.scaleY = (float) scaleRatioY;
	}
}
