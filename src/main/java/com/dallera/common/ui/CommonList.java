/*
 * RecyclerView fixed to a vertical LinearLayoutManager that fills itself from a list and a
 * BindingInfo through CommonAdapter.
 */
package com.dallera.common.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.talrelin.fastandroiddev3.irecyclerview.CommonAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;

import java.util.ArrayList;

public class CommonList extends RecyclerView {

    /**
     * Saved by init so bindData can build adapters after construction.
     */
    private Context context;

    public CommonList(Context context) {
        super(context);
        init(context);
    }

    public CommonList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor runs this, so the layout manager is set before any adapter.
     */
    private void init(Context context){

        this.context = context;
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Each call swaps in a new adapter; a null binder leaves the current adapter and its items
     * untouched.
     */
    public <T> void bindData(BindingInfo binder, ArrayList<T> list){

        if(binder == null){
            return;
        }
        setAdapter(new CommonAdapter<>(context, list, binder));
    }
}
