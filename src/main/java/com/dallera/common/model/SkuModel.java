/*
 * State for a SKU picker: defaults, cart flag, chosen quantity, purchase cap and options.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.SkuBean;

import java.util.ArrayList;

public class SkuModel extends BaseViewModel {
    
    public String defaultPic;
    public String defaultPrice;
    public String defaultSelectHint = "请选择商品分类";
    public boolean alreadyInCart = false;
    public int selectedNum;

    public ArrayList<SkuBean> items;
    public SkuBean defaultSkuBean;
    public int maxNum = Integer.MAX_VALUE;//限购数量

    /**
     * True on the first non-null item whose hasNoMuchGoods(selectedNum) is false; nulls are
     * skipped, an empty list gives false and a null list throws.
     */
    public boolean hasGoods() {
        for (SkuBean bean : items) {
            if (bean != null) {
                if(bean.hasNoMuchGoods(selectedNum)){
                    continue;
                }
                return true;
            }
        }

        return false;
    }
}
