/*
 * Sends the feedback form to the server when the title bar's right button is tapped. The
 * constructor wires that button, so the activity's binding must already exist. Submitting checks
 * both fields and posts the contact and suggestion through MallApi. On a confirmed success it
 * shows a thanks toast and closes the screen.
 */
package com.dallera.lzh.presenter3;

import android.view.View;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.model.HttpResultModel;
import com.dallera.lzh.databinding.ActivityFeedbackBinding;
import com.dallera.lzh.net.MallApi;
import com.dallera.lzh.ui2.activity.FeedBackActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackPresenter {
    private FeedBackActivity activity;

    public FeedbackPresenter(FeedBackActivity activity) {
        this.activity = activity;
        ((ActivityFeedbackBinding) activity.binding).titleBar.setClickEvent(new HeaderPresenter() {
            @Override
            public void onRightClick(View view) {
                submitFeedback();
            }
        });
    }

    /**
     * Returns without any prompt if the activity or either text field is missing.
     */
    private void submitFeedback() {
        if (activity == null || activity.binding == null ||
            ((ActivityFeedbackBinding) activity.binding).etContact == null ||
            ((ActivityFeedbackBinding) activity.binding).etSuggestion == null) return;

        String content = ((ActivityFeedbackBinding) activity.binding).etSuggestion.getText().toString();
        String contact = ((ActivityFeedbackBinding) activity.binding).etContact.getText().toString();

        // The suggestion is checked first, so with both fields empty only the suggestion prompt
        // shows.
        if (StringUtils.isEmpty(content)) {
            ToastUtil.show("请输入您的意见或问题");
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            ToastUtil.show("请输入您的联系方式");
            return;
        }

        Callback call = new Callback<HttpResultModel>() {
            // Network failures are ignored, leaving the form as typed so the user can tap again.
            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {}
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                // Only a successful response whose body reports success counts as received; failures
                // stay silent and the screen stays open.
                if (!response.isSuccessful() || response.body() == null || response.body().fail()) return;
                ToastUtil.show("您的意见已收到，谢谢！");
                if (activity != null && !activity.isFinishing()) activity.finish();
            }
        };
        MallApi apiService = HttpClient.getService(MallApi.class);
        // The contact goes before the content, matching the parameter order of sendFeedback.
        HttpClient.send(call, apiService.sendFeedback(contact, content));
    }
}
