package com.dallera.lzh.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.ArrayList;

public class CollectionItem extends BaseViewModel {
    /** Its place in the list that shows it, which the bindings pass on to the click tracking. */
    public int position;


    public String img, title, content, priceStr, collect, brandDesc, brandLogoImg;
    public long id;
    public int type, model, source;
    public ArrayList<String> imgs;

    /**
     * 获取图片，如果没有，返回null
     * @param index 图片位置
     * @return 图片
     */
    public String getImg(int index){

        // Negative index is not guarded here; only an index at or past the end yields null.
        if (imgs == null || imgs.isEmpty() || imgs.size() <= index)
            return null;
        else
            return imgs.get(index);
    }

    /**
     * 获取剩余图片数量文字描述
     * @return 描述
     */
    public String getLeftImgNum(){

        int num = imgs != null && !imgs.isEmpty() ? imgs.size() : 0;
        // Up to three images show directly, so only the extra count is shown, e.g. 5 images gives
        // "2+", 3 or fewer gives an empty string.
        return num <= 3 ? "" : (num - 3) + "+";
    }
}
