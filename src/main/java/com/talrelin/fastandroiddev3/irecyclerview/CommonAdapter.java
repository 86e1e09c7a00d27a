package com.talrelin.fastandroiddev3.irecyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that shows each item of a list through a data-binding row, as its
 * {@link BindingInfo} describes (a plain layout gives rows without a binding). The list is shared: changes to it show after a notify call.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.Holder> {

    protected final Context context;
    protected List<T> list;
    protected BindingInfo info;

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public Holder(View view, ViewDataBinding binding) {
            super(view);
            this.binding = binding;
        }
    }

    public CommonAdapter(Context context, List<T> list, BindingInfo info) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
        this.info = info;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setInfo(BindingInfo info) {
        this.info = info;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return info == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return info.viewTypeOf(list.get(position));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = BindingInfo.inflate(inflater, info.layoutOf(viewType), parent);
        return new Holder(view, DataBindingUtil.getBinding(view));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        info.bind(holder.binding, list.get(position), position);
    }
}
