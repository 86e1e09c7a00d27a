package com.talrelin.fastandroiddev.base;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev.R;
import com.talrelin.fastandroiddev.manager.ActivityStack;
import com.talrelin.fastandroiddev3.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Tab 页：子类在 initFragments、initTitles 中填好 fragments 和 titles（顺序一致），页面由 ViewPager 切换
 */
public abstract class BaseTabActivity extends AppCompatActivity {

    public Context mContext;

    public List<Fragment> fragments = new ArrayList<>();

    public List<CharSequence> titles = new ArrayList<>();

    public TabLayout tabLayout;

    public ViewPager viewPager;

    private LinearLayout headerContainer;

    private LoadingDialog loadingDialog;

    public abstract void initFragments();

    public abstract void initTitles();

    public void afterCreate() {
    }

    public int getLayoutId() {
        return R.layout.fastandroiddev_activity_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStack.addActivity(getClass().getName(), this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        headerContainer = (LinearLayout) findViewById(R.id.header);

        initFragments();
        initTitles();
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        afterCreate();
    }

    @Override
    protected void onDestroy() {
        dismiss();
        ActivityStack.removeActivity(getClass().getName());
        super.onDestroy();
    }

    /**
     * 加在 Tab 上方
     */
    public void addHeaderView(View view) {
        headerContainer.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        params.height = height;
        tabLayout.setLayoutParams(params);
    }

    public void setTabBackground(int colorRes) {
        tabLayout.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setIndicatorColor(int colorRes) {
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(colorRes));
    }

    public void setTabTextColors(int normalColorRes, int selectedColorRes) {
        tabLayout.setTabTextColors(getResources().getColor(normalColorRes), getResources().getColor(selectedColorRes));
    }

    public void setContentBackground(int colorRes) {
        viewPager.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * 超出范围的页码不切换
     */
    public void setCurrentPage(int page) {
        if (page >= 0 && page < fragments.size()) {
            viewPager.setCurrentItem(page);
        }
    }

    public void showProcess(String message) {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.show();
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void backPress() {
        finish();
    }
}
