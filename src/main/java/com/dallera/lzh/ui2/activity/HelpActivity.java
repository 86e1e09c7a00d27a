/*
 * Shows the help question list as a single page, with a top header view. One HelpPresenter handles
 * both the header and each question row. It is created in afterCreate or createListInfo, whichever
 * runs first. createCall fetches page p of the questions from the user service.
 */
package com.dallera.lzh.ui2.activity;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.header.ActivityListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.common.bean.CommonQuestionBean;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.HelpTopViewBinding;
import com.dallera.lzh.model.CommonQuestionModel;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.presenter3.HelpPresenter;

import retrofit2.Call;

/**
 * 问题列表页
 */
public class HelpActivity extends BaseListActivity<ActivityListCommonBinding, CommonQuestionBean, CommonQuestionModel>{

    private HelpPresenter presenter;

    @Override
    public void afterCreate() {
        // Created lazily here and in createListInfo, so both use the same presenter whichever runs
        // first.
        if(presenter == null) presenter = new HelpPresenter(this);

        // Loads one page only, with load-more turned off.
        singlePage = true;
        loadMoreEnabled = false;

        ((ActivityListCommonBinding) dataBinding).titleBar.getViewModel().title.set("帮助");

        // The header is inflated with no parent and then added above the rows with the presenter
        // as its handler.
        HelpTopViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_top_activity_help, null, false);
        binding.setHandler(presenter);

        recyclerView.addHeaderView(binding.getRoot());
    }

    @Override
    public BindingInfo createListInfo() {

        if(presenter == null) presenter = new HelpPresenter(this);

        return BindingInfo.fromLayout(R.layout.item_common_problem, 19)
                .addVariable(16, presenter);
    }

    @Override
    public Call<CommonQuestionModel> createCall(int p) {
        return HttpClient.create(UserService.class).queryQuestions(p);
    }
}
