/*
 * Shows the profile screen, with a ProfilePresenter acting as the layout's handler and keeping the
 * user data and message count up to date. initView creates the presenter and registers for
 * EventBus events. Each onResume refreshes the data, and the three onEvent handlers refresh or
 * clear the count. onDestroy unregisters from EventBus. Every presenter call is null-guarded
 * because the presenter exists only after initView has run.
 */
package com.dallera.lzh.ui2.fragment;

import de.greenrobot.event.EventBus;

import android.util.Log;

import com.talrelin.fastandroiddev3.base.BaseFragment;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentMeBinding;
import com.dallera.lzh.events.PromotionConfig;
import com.dallera.lzh.events.PromotionExtra;
import com.dallera.lzh.events.PromotionStub;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.ProfilePresenter;

import java.util.Map;

public class MeFragment extends BaseFragment<FragmentMeBinding> {

    private ProfilePresenter messageHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {
        super.initView();
        messageHelper = new ProfilePresenter(this);
        // Registering here and unregistering in onDestroy keeps event delivery active for the
        // fragment's whole life, including while it is stopped.
        EventBus.getDefault().register(this);
        binding.setHandler(messageHelper);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageHelper != null) {
            // Refreshing on every resume means data changed on other screens shows up when the
            // user comes back.
            messageHelper.refreshUser();
            messageHelper.refreshMessageCount();
        }
        LinkNavigator.formatCount((Object) "1945");
        // Despite the variable name, this is the chat client's map of all conversations, and only
        // its size is logged.
        Map allUnreadMessageCount = com.hyphenate.chat.ChatClient.getInstance().chatManager().getAllConversations();
        if (allUnreadMessageCount != null) {
            Log.e("looo", "" + allUnreadMessageCount.size());
        }
    }

    public void setRedPointVisible(boolean visible) {
        if (messageHelper != null) {
            messageHelper.setRedPointVisible(visible);
        }
    }

    public void onEvent(PromotionConfig event) {
        if (messageHelper != null) {
            messageHelper.refreshMessageCount();
        }
    }

    public void onEvent(PromotionExtra event) {
        if (messageHelper != null) {
            messageHelper.refreshMessageCount();
        }
    }

    /**
     * Unlike the other two events, PromotionStub clears the count instead of reloading it.
     */
    public void onEvent(PromotionStub event) {
        if (messageHelper != null) {
            messageHelper.clearMessageCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
