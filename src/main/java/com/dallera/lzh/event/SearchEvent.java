/*
 * Carries a type code; Type_Finish (0), the search page closing, is the only code defined.
 */
package com.dallera.lzh.event;

public class SearchEvent {

    public static int Type_Finish = 0;     //搜索页面关闭
    private int mType;

    public SearchEvent(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }
}
