package com.talrelin.fastandroiddev.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelin.fastandroiddev.R;
import com.talrelin.fastandroiddev.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev.irecyclerview.RecyclerAdapter;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev.util.common.JsonParser;

import android.content.Context;

import java.util.List;

/**
 * 分页列表 Fragment：子类给出请求（fetchPage，用 pageNo 和 callback）、返回数据的类型（getDataClass）和
 * Adapter（createAdapter）。每次回到页面时重新加载第一页，滚动到底部加载下一页。
 * 布局中列表的 id 为 list，无数据提示的 id 为 noData（内有 noDataImg、noDataMsg）。
 */
public abstract class BaseListFragment<T> extends BaseFragment<Object> {

    public IRecyclerView recyclerView;

    public List<T> dataList;

    /**
     * 正在加载的页码，从 1 开始
     */
    public int pageNo = 1;

    private View emptyView;

    /**
     * 列表请求的回调：解析成 getDataClass() 的类型，取出这一页的数据交给列表
     */
    public ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(String data, String tag) {
            if (context == null || recyclerView == null) return;
            Object result = JsonParser.parse(data, getDataClass());
            recyclerView.onPageLoaded(pageNo, BaseListActivity.rowsOf(result));
            onDataLoaded(result, data);
            updateEmpty();
        }

        @Override
        public void onFailure(int code, String msg, String tag) {
            if (context == null || recyclerView == null) return;
            recyclerView.onLoadFailed();
            updateEmpty();
        }
    };

    public abstract RecyclerAdapter<T> createAdapter(Context context, List<T> items);

    public abstract Class getDataClass();

    /**
     * 请求第 pageNo 页
     *
     * @return 请求没有发出时返回 false
     */
    public abstract boolean fetchPage();

    /**
     * 一页数据交给列表之后调用
     */
    public void onDataLoaded(Object data, String response) {
    }

    /**
     * 加载完成后列表为空时调用
     */
    public void showEmpty() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        recyclerView = (IRecyclerView) rootView.findViewById(R.id.list);
        emptyView = rootView.findViewById(R.id.noData);
        dataList = (List<T>) recyclerView.pageData.list;
        recyclerView.setAdapter(createAdapter(context, dataList));
        recyclerView.pageLoader = new com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView.PageLoader(new com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView.Source() {
            @Override
            public void loadPage(int page) {
                pageNo = page;
                if (!fetchPage()) {
                    recyclerView.onLoadFailed();
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (recyclerView != null) {
            recyclerView.startRefresh();
        }
    }

    public T getItem(int position) {
        return dataList == null || position < 0 || position >= dataList.size() ? null : dataList.get(position);
    }

    public String getRequestTag() {
        return getTagName();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void setEmptyText(String text) {
        View view = emptyView == null ? null : emptyView.findViewById(R.id.noDataMsg);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }

    public void setEmptyImage(int resId) {
        View view = emptyView == null ? null : emptyView.findViewById(R.id.noDataImg);
        if (view instanceof ImageView) ((ImageView) view).setImageResource(resId);
    }

    private void updateEmpty() {
        boolean empty = dataList == null || dataList.isEmpty();
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (empty) {
            showEmpty();
        }
    }
}
