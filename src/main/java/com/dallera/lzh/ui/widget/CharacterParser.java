/*
 * Uses the ICU transliterator "Han-Latin; Latin-ASCII" to turn Chinese characters into Latin
 * letters without tone marks. Other text passes through. One lazily created instance is shared by
 * all callers.
 */
package com.dallera.lzh.ui.widget;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音：城市名等按拼音排序、按首字母分组时用
 */
public class CharacterParser {

    private static CharacterParser instance;

    private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** 整句的拼音，小写、不带空格，如 "北京" 得 "beijing"；非汉字原样保留 */
    public String getSpelling(String chs) {
        if (chs == null) return null;
        return toLatin.transliterate(chs).replace(" ", "").toLowerCase(Locale.US);
    }

    /** 首字的拼音首字母，小写，如 "北京" 得 "b" */
    public String getFirstCharSpelling(String chs) {
        // Only the first character is transliterated, so a leading non-Chinese character gives
        // itself, e.g. "A城" gives "a"; null and empty input come back unchanged.
        String spelling = getSpelling(chs == null || chs.isEmpty() ? chs : chs.substring(0, 1));
        return spelling == null || spelling.isEmpty() ? spelling : spelling.substring(0, 1);
    }
}
