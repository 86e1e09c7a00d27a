/*
 * Static resource lookups that use the application object from AppApplication.getInstance() in
 * place of a caller's Context: strings, arrays, colors, drawables, locale parts, assets, a
 * res-scheme URI and a drawable id looked up by name.
 */
package com.dallera.lzh.utils;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.dallera.lzh.AppApplication;

public class ResUtil {

	public static String getString(int id) {
		return AppApplication.getInstance().getResources().getString(id);
	}

	/**
	 * formatArgs fill the string's format specifiers, as in String.format.
	 */
	public static String getString(int id, Object... formatArgs) {
		return AppApplication.getInstance().getString(id, formatArgs);
	}

	public static String[] getStringArray(int id) {
		return AppApplication.getInstance().getResources().getStringArray(id);
	}

	@SuppressWarnings("deprecation")
	public static int getColor(int id) {
		return AppApplication.getInstance().getResources().getColor(id);
	}

	public static Drawable getDrawable(int id) {
        return AppApplication.getInstance().getResources().getDrawable(id);
	}
	
	public static String getLanguage() {
		// The language and country come from the current configuration's locale, e.g. "en" and
		// "US".
		return AppApplication.getInstance().getResources().getConfiguration().locale.getLanguage();
	}

	public static String getCountry() {
		return AppApplication.getInstance().getResources().getConfiguration().locale.getCountry();
	}

	public static AssetManager getAssets() {
		return AppApplication.getInstance().getAssets();
	}

    public static Uri genMipmapUri(int resId) {
        // The URI has the scheme res and the resource id's decimal digits as its path, with no
        // authority.
        return new Uri.Builder().scheme("res")
                .path(String.valueOf(resId)).build();
    }

    /**
     * 根据一个名字string,返回一个相对应的drable的Id，
     * 如果本地呢没有包含，会返回0
     */
    public static int getStringDrawableResId(String drawableName) {
        int iconIdInt = 0;
        try {
            if (!TextUtils.isEmpty(drawableName)) {
                iconIdInt = AppApplication.getInstance().getResources().
                        getIdentifier(drawableName,
                                "drawable", AppApplication.getInstance().getPackageName());

            }
        } catch (Exception e) {
        }
        // An empty or null name skips the lookup, and any exception from the lookup is swallowed,
        // so both cases also return 0.
        return iconIdInt;
    }
}
