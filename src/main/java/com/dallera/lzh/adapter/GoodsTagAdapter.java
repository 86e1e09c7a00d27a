/*
 * Shows a list of tag strings, one per row, using the item_goods_tag layout and a CommonViewHolder
 * stored in each row view's tag. A null list counts as empty.
 */
package com.dallera.lzh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talrelin.fastandroiddev.irecyclerview.CommonViewHolder;
import com.dallera.lzh.R;

import java.util.ArrayList;

public class GoodsTagAdapter extends BaseAdapter {

    private ArrayList<String> items;
    private Activity activity;

    public GoodsTagAdapter(ArrayList<String> lists,Activity activity){
        items = lists;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range or null-list lookups return null instead of throwing.
        return items == null || i < 0 || i >= getCount() ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled view brings its holder through the tag, so inflation only happens for new
        // rows or views with no holder.
        CommonViewHolder holder = view == null ? null : (CommonViewHolder) view.getTag();

        if (holder == null){
            view = LayoutInflater.from(activity).inflate(R.layout.item_goods_tag,null);
            holder = new CommonViewHolder(view, activity, false);
            view.setTag(holder);
        }

        // Concatenating with "" turns a null item into the text "null".
        holder.setText(R.id.word, "" + getItem(i));

        return holder.rootView;
    }

}
