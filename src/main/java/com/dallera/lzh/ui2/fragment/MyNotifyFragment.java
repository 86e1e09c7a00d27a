/*
 * Loads push notifications page by page from UserService.queryNotifications into a list, and binds
 * each row with a PushMessageHandler. The base list fragment drives createAdapter, requestData and
 * onModelLoaded in that order for each page. pageInfo supplies the current page and its items. On
 * page one, the first item's push id is compared with the stored "new_push_my_notify" value, which
 * is the same key the message list reads. Resuming removes the shared "show_red_point_me" flag.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.PushMessage;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.R;
import com.dallera.lzh.util.Preferences;
import com.dallera.lzh.presenter3.PushMessageHandler;
import com.dallera.lzh.model.MyNotifytionModel;
import com.dallera.lzh.net.UserService;

import retrofit2.Call;

public class MyNotifyFragment extends BaseListFragment<FragmentListCommonBinding, PushMessage,
        MyNotifytionModel> {

    /**
     * Starts each first-page load from the stored id, or -1 if none is stored, and rises to the
     * newest id when that is larger.
     */
    public int lastPushId;

    @Override
    public BindingInfo createAdapter() {
        return BindingInfo.create(R.layout.item_mynotify_mvvm, 19)
                .addVariable(16, new PushMessageHandler(this));
    }

    @Override
    public Call<MyNotifytionModel> requestData(int requestCode) {
        // Passes the base class's requestCode through unchanged as the first query argument.
        return HttpClient.create(UserService.class).queryNotifications(requestCode, 5);
    }

    @Override
    public void onModelLoaded(MyNotifytionModel sModel) {

        // Later pages are skipped because only page one's first item is compared. With stored -1
        // and first push id 7, lastPushId becomes 7. An empty first page leaves it unchanged.
        if (pageInfo != null && pageInfo.currentPage == 1) {
            if (pageInfo.items != null && !pageInfo.items.isEmpty()) {
                int pushId = pageInfo.items.get(0).getPushId();
                lastPushId = Preferences.getDefault().getInt("new_push_my_notify", -1);
                if (pushId > lastPushId) {
                    lastPushId = pushId;
                    getActivity();
                }
            }
        }
    }

    @Override
    public void initView() {
        setEmptyIcon(R.mipmap.no_data_my_message);
        setEmptyText("您还没有收到任何消息~");
        if (getRecyclerView() != null && getRecyclerView().recyclerView != null) getRecyclerView().recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f6f6));

    }

    @Override
    public void onResume() {
        super.onResume();
        final String key = "show_red_point_me";
        // Uses the same key as the message list, so resuming either screen clears the red point.
        PreferenceStore.remove(key);
    }
}
