/*
 * Wraps one inflated row for a RecyclerView. Views are found by id once and kept in a SparseArray,
 * and chainable setters change their text, colours, images, visibility and listeners. Every setter
 * goes through getView, so a missing id or a view of the wrong type is skipped instead of
 * throwing. getItemPosition returns -1 until package code assigns itemPosition, and the static
 * create method inflates a row layout against its parent.
 */
package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表的一行：缓存按 id 找到的子 View，并提供常用的设置方法
 */
public class CommonHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    private final Context context;
    /**
     * Holds views found by id, so each findViewById runs once per id for the life of this holder;
     * ids that were not found are not stored and are searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * 最近一次绑定时在数据列表中的位置
     */
    int itemPosition = -1;

    /**
     * @param fromParent 是否由 create 按父布局创建；两种方式创建的行用法相同
     */
    public CommonHolder(View itemView, Context context, boolean fromParent) {
        // rootView and the inherited itemView point to the same row view.
        super(itemView);
        this.rootView = itemView;
        this.context = context;
    }

    public static CommonHolder create(int layoutId, Context context, ViewGroup parent) {
        // attachToRoot is false: the parent supplies layout params for the row's XML, and the
        // RecyclerView adds the row itself later.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonHolder(view, context, true);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 数据在列表中的位置（不含 header）
     */
    public int getItemPosition() {
        return itemPosition;
    }

    public int getViewType() {
        // Returns the inherited getItemViewType, the type the adapter gave when this holder was
        // created.
        return getItemViewType();
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // Searches the whole tree under rootView; a hit is cached, and a miss returns null to
            // the setters, which then do nothing.
            view = rootView.findViewById(id);
            if (view != null) views.put(id, view);
        }
        return view;
    }

    public View findView(int id) {
        return getView(id);
    }

    public CommonHolder setText(int id, CharSequence text) {
        View view = getView(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
        return this;
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public CommonHolder setTextColor(int id, int colorRes) {
        View view = getView(id);
        // colorRes must be a colour resource id looked up through the context; a raw ARGB value
        // such as 0xFFFF0000 is not a resource id and makes getColor throw
        // Resources.NotFoundException.
        if (view instanceof TextView) ((TextView) view).setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public CommonHolder setTextColorRes(int id, int colorRes) {
        return setTextColor(id, colorRes);
    }

    public CommonHolder setBackgroundColorRes(int id, int colorRes) {
        View view = getView(id);
        if (view != null) view.setBackgroundColor(context.getResources().getColor(colorRes));
        return this;
    }

    public CommonHolder setBackgroundRes(int id, int resId) {
        View view = getView(id);
        if (view != null) view.setBackgroundResource(resId);
        return this;
    }

    public CommonHolder setImageResource(int id, int resId) {
        View view = getView(id);
        if (view instanceof ImageView) ((ImageView) view).setImageResource(resId);
        return this;
    }

    /**
     * 不可见时为 GONE
     */
    public CommonHolder setVisible(int id, boolean visible) {
        View view = getView(id);
        // GONE frees the view's space in the layout, unlike setInvisible, which keeps it.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonHolder setShown(int id, boolean shown) {
        return setVisible(id, shown);
    }

    /**
     * invisible 为 true 时 INVISIBLE（仍占位置），否则 VISIBLE
     */
    public CommonHolder setInvisible(int id, boolean invisible) {
        View view = getView(id);
        if (view != null) view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public CommonHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    public CommonHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        View view = getView(id);
        if (view != null) view.setOnLongClickListener(listener);
        return this;
    }
}
