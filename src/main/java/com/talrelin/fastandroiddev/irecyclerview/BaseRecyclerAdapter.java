package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表 Adapter：子类给出一行的 View（createViewHolder）和绑定数据的方法（createView）。
 * 第一行的 view type 为 0，其余为 1，页面可以据此让第一行单独排版。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonHolder> {

    protected List<T> dataList;
    private final Context context;

    public BaseRecyclerAdapter(List<T> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public abstract CommonHolder createViewHolder(Context context, ViewGroup parent);

    public abstract void createView(CommonHolder holder, T item);

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getDataSize() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        return position < 0 || position >= getDataSize() ? null : dataList.get(position);
    }

    public void dataChanged() {
        notifyDataSetChanged();
    }

    public void itemChanged(int position) {
        notifyItemChanged(position);
    }

    /**
     * Takes the row's item out of the list and shows the list without it. The rows after it are
     * bound again, so each keeps its own position and the new first row gets view type 0.
     */
    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void itemInsert(int position) {
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        holder.itemPosition = position;
        createView(holder, getItem(position));
    }
}
