/*
 * Orders SortModel entries by their sort letters, with "#" placed after every other letter.
 */
package com.dallera.lzh.ui.widget;

import com.dallera.common.bean.SortModel;

import java.util.Comparator;

public class SortModelComparator implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        return compareSortModels((SortModel) o, (SortModel) t1);
    }

    public int compareSortModels(SortModel o, SortModel t1) {
        //按首字母排序，"#" 排在最后
        if (t1.getSortLetters().equals("#")) {
            return o.getSortLetters().equals("#") ? 0 : -1;
        } else if (o.getSortLetters().equals("#")) {
            return 1;
        } else {
            return o.getSortLetters().compareTo(t1.getSortLetters());
        }
    }

}
