package com.talrelin.fastandroiddev.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelin.fastandroiddev.R;
import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev.manager.ActivityStack;
import com.talrelin.fastandroiddev.network.DataResponse;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev.util.common.JsonParser;
import com.talrelin.fastandroiddev3.irecyclerview.ResponseData;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 分页列表页：子类给出请求（getMoreData，用 pageNo 和 httpListener）、返回数据的类型（getType）和
 * Adapter（buildAdapter）。第一页在 afterCreate 之后加载，下拉刷新重新加载第一页，滚动到底部加载下一页；
 * 返回的一页为空时不再加载。
 */
public abstract class BaseListActivity<T> extends AppCompatActivity {

    public Context mContext;

    public Handler handler;

    public IRecyclerView mIRecyclerView;

    public BaseRecyclerAdapter<T> adapter;

    /**
     * 列表的数据，即 mIRecyclerView 的 pageData.list
     */
    public List<T> data;

    /**
     * 返回顶部按钮，布局中没有时为 null
     */
    public View backTop;

    /**
     * 正在加载的页码，从 1 开始
     */
    public int pageNo = 1;

    /**
     * 回到页面时是否重新加载第一页
     */
    public boolean refreshOnResume = true;

    /**
     * 创建后是否自动加载第一页
     */
    public boolean autoRefresh = true;

    /**
     * 列表为空时是否显示无数据的提示
     */
    public boolean showNoData = true;

    private View noDataView;
    private boolean resumedBefore;
    private boolean closed;

    /**
     * 列表请求的回调：解析成 getType() 的类型，取出这一页的数据交给列表
     */
    public ResultCallback httpListener = new ResultCallback() {
        @Override
        public void onSuccess(String data, String tag) {
            if (closed) return;
            Object result = JsonParser.parse(data, getType());
            beforeSuccess(result, data);
            mIRecyclerView.onPageLoaded(pageNo, rowsOf(result));
            updateNoData();
            afterSuccess();
        }

        @Override
        public void onFailure(int code, String msg, String tag) {
            if (closed) return;
            mIRecyclerView.onLoadFailed();
            updateNoData();
        }
    };

    public abstract Class getType();

    /**
     * 请求第 pageNo 页
     *
     * @return 请求没有发出时返回 false
     */
    public abstract boolean getMoreData();

    public abstract BaseRecyclerAdapter<T> buildAdapter(Context context, List<T> list);

    /**
     * 返回 false 时页面直接关闭
     */
    public boolean beforeCreate() {
        return true;
    }

    public void afterCreate() {
    }

    public void afterResume() {
    }

    /**
     * 一页数据到达、交给列表之前调用
     */
    public void beforeSuccess(Object result, String response) {
    }

    /**
     * 一页数据交给列表之后调用
     */
    public void afterSuccess() {
    }

    public int getLayoutId() {
        return R.layout.fastandroiddev_activity_list;
    }

    public String getTAG() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        handler = new Handler();
        if (!beforeCreate()) {
            finish();
            return;
        }
        ActivityStack.addActivity(getClass().getName(), this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mIRecyclerView = (IRecyclerView) findViewById(R.id.list);
        backTop = findViewById(R.id.back_top);
        // 标题栏的返回按钮（id back）没有别的点击时关闭页面
        View back = findViewById(R.id.back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backPress();
                }
            });
        }
        noDataView = findViewById(R.id.noData);

        data = (List<T>) mIRecyclerView.pageData.list;
        adapter = buildAdapter(this, data);
        mIRecyclerView.setAdapter(adapter);
        mIRecyclerView.pageLoader = new com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView.PageLoader(new com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView.Source() {
            @Override
            public void loadPage(int page) {
                pageNo = page;
                if (!getMoreData()) {
                    mIRecyclerView.onLoadFailed();
                }
            }
        });
        afterCreate();
        if (autoRefresh) {
            mIRecyclerView.startRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedBefore && refreshOnResume && mIRecyclerView != null) {
            mIRecyclerView.refresh();
        }
        resumedBefore = true;
        afterResume();
    }

    @Override
    protected void onDestroy() {
        closed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ActivityStack.removeActivity(getClass().getName());
        super.onDestroy();
    }

    public void setNoDataImg(int resId) {
        View img = noDataView == null ? null : noDataView.findViewById(R.id.noDataImg);
        if (img instanceof ImageView) ((ImageView) img).setImageResource(resId);
    }

    public void setNoDataMsg(String msg) {
        View text = noDataView == null ? null : noDataView.findViewById(R.id.noDataMsg);
        if (text instanceof TextView) ((TextView) text).setText(msg);
    }

    public void scrollToPosition(int position) {
        mIRecyclerView.getRecyclerView().scrollToPosition(position);
    }

    public void backPress() {
        finish();
    }

    public void newActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    private void updateNoData() {
        if (noDataView == null) return;
        boolean empty = mIRecyclerView.pageData.list.isEmpty();
        noDataView.setVisibility(showNoData && empty ? View.VISIBLE : View.GONE);
    }

    /**
     * 这一页的数据：DataResponse 的 getData() 或 ResponseData 的 getList()
     */
    static ArrayList<?> rowsOf(Object result) {
        List<?> rows = null;
        if (result instanceof DataResponse) {
            rows = ((DataResponse<?>) result).getData();
        } else if (result instanceof ResponseData) {
            rows = ((ResponseData<?>) result).getList();
        }
        return rows == null ? null : new ArrayList<>(rows);
    }
}
