/*
 * Orders SortModel entries by their sort letters, putting "#" after every other value.
 */
package com.dallera.lzh.ui.widget;

import com.dallera.common.bean.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    public int compare(SortModel o1, SortModel o2) {
        // When only o2 is "#", o1 sorts first; two "#" entries compare equal.
        if (o2.getSortLetters().equals("#")) {
            if (o1.getSortLetters().equals("#")) {
                return 0;
            }
            return -1;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else {
            // Other values use String.compareTo.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
