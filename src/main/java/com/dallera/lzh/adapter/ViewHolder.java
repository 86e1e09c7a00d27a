/*
 * Holds the drawee view that ImagePagerAdapter keeps in each page view's tag.
 */
package com.dallera.lzh.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

class ViewHolder {
    SimpleDraweeView imageView;
}
