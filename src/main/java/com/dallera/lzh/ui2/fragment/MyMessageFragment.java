/*
 * Loads the user's messages page by page from UserService.queryMessages into a list, and binds
 * each row with a CommentHelper. The base list fragment calls createAdapter, then requestData with
 * a page code, then onModelLoaded after each load. pageInfo holds the current page and its items.
 * On the first page, the newest item's pushMsgId is compared with the stored "new_push_my_notify"
 * value. On resume, the "show_red_point_me" preference is removed.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.R;
import com.dallera.lzh.util.Preferences;
import com.dallera.lzh.databinding.ItemMymsgBinding;
import com.dallera.lzh.presenter3.CommentHelper;
import com.dallera.lzh.model.MyMessageModel;
import com.dallera.lzh.model.New_MyMsgModel;
import com.dallera.lzh.net.UserService;

import retrofit2.Call;

public class MyMessageFragment extends BaseListFragment<ItemMymsgBinding, New_MyMsgModel.MsgListEntity, MyMessageModel> {

    /**
     * Holds the stored id, or a newer one seen on page one. It defaults to -1 when nothing is
     * stored, so any non-negative id counts as newer.
     */
    public int lastPushId;

    @Override
    public BindingInfo createAdapter() {
        // The CommentHelper receives the fragment's dataList, so it works on the same items the
        // adapter shows.
        return BindingInfo.create(R.layout.item_mymsg, 19)
                .addVariable(16, new CommentHelper(this, getActivity().getApplicationContext(), dataList));
    }

    @Override
    public Call<MyMessageModel> requestData(int requestCode) {
        // The requestCode from the base class goes straight through as the query argument.
        return HttpClient.create(UserService.class).queryMessages(requestCode);
    }

    @Override
    public void initView() {
        setEmptyIcon(R.mipmap.no_data_my_message);
        setEmptyText("您还没有收到任何消息~");
        if (getRecyclerView() != null && getRecyclerView().recyclerView != null) getRecyclerView().recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f6f6));

    }

    @Override
    public void onModelLoaded(MyMessageModel model) {
        // Only page one is checked, since its first item is the one compared. Example: stored 40,
        // first pushMsgId 42, so lastPushId becomes 42; stored 42, first 42, so it stays 42.
        if (pageInfo != null && pageInfo.currentPage == 1) {
            if (pageInfo.items != null && !pageInfo.items.isEmpty()) {
                int pushId = pageInfo.items.get(0).pushMsgId;
                lastPushId = Preferences.getDefault().getInt("new_push_my_notify", -1);
                if (pushId > lastPushId) {
                    lastPushId = pushId;
                    getActivity();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final String key = "show_red_point_me";
        // Opening this screen removes the profile red-point flag.
        PreferenceStore.remove(key);
    }
}
