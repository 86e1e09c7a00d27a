/*
 * A process-wide singleton that lists the emoji drawables and turns emoji codes in text into image
 * spans. init must run before getFaces returns anything. convertToSpannable does not use that
 * list: it looks each name up in the resources directly.
 */
package com.dallera.huanxin.faceLib.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.dallera.huanxin.faceLib.bean.FaceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情库：表情写作 [名字]，名字是 drawable 的名字（ee_1、ee_2 …）；把文本里的表情换成图片
 */
public class FaceManager {

	/**
	 * Group 1 is the drawable name, for example ee_12 from [ee_12]. Names must be lowercase
	 * letters, an underscore and digits.
	 */
	private static final Pattern FACE = Pattern.compile("\\[([a-z]+_\\d+)\\]");
	private static volatile FaceManager instance;

	private final List<FaceBean> faces = new ArrayList<>();

	public static FaceManager getInstance() {
		if (instance == null) {
			synchronized (FaceManager.class) {
				if (instance == null) {
					instance = new FaceManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 读出表情列表：lastFace 是最后一个表情的名字，例如 "ee_24" 表示 ee_1 到 ee_24
	 */
	public synchronized void init(Context context, String lastFace) {
		faces.clear();
		// For "ee_24", split is 2, prefix is "ee_" and count is 24. With no underscore, split is
		// -1 and the whole string must be a number, or parseInt throws.
		int split = lastFace.lastIndexOf('_');
		String prefix = lastFace.substring(0, split + 1);
		int count = Integer.parseInt(lastFace.substring(split + 1));
		for (int i = 1; i <= count; i++) {
			int res = drawableOf(context, prefix + i);
			// getIdentifier gives 0 for a missing drawable, so gaps in the numbering are left out
			// of the list.
			if (res != 0) {
				faces.add(new FaceBean(res, "[" + prefix + i + "]"));
			}
		}
	}

	public synchronized List<FaceBean> getFaces() {
		// Returns a copy, so the input bar can append its delete key without changing the stored
		// list.
		return new ArrayList<>(faces);
	}

	/**
	 * 把文本里的表情换成图片；没有这个名字的图片时保留原文
	 */
	public SpannableString convertToSpannable(Context context, String text) {
		SpannableString result = new SpannableString(text == null ? "" : text);
		Matcher matcher = FACE.matcher(result);
		while (matcher.find()) {
			int res = drawableOf(context, matcher.group(1));
			if (res == 0) {
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(res);
			// 20 dp in pixels, truncated: 60 px at density 3.
			int size = (int) (20 * context.getResources().getDisplayMetrics().density);
			drawable.setBounds(0, 0, size, size);
			result.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return result;
	}

	private static int drawableOf(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
