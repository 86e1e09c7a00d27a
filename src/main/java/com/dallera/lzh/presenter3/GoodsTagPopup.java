package com.dallera.lzh.presenter3;

/**
 * 商品分类页标题栏的全部标签弹窗：标题栏右侧图标打开它，弹窗里的按钮收起它。
 */
public interface GoodsTagPopup {

    /** 打开全部标签 */
    void showPopup();

    /** 收起全部标签 */
    void refreshPopup();
}
