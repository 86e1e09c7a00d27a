/*
 * Sends a single add-friend request through TIMFriendshipManagerExt and reports the resulting
 * status for that identifier to a FriendshipManageView. Results arrive asynchronously as a list.
 * Each entry is logged, and only the entry whose identifier matches the request reaches the view.
 */
package com.example.tengxunim.presentation.presenter;

import android.util.Log;

import com.example.tengxunim.presentation.viewfeatures.FriendshipManageView;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.List;

public class friendshipManagerPresenter {

    private final String TAG = "friendshipManagerP";
    private FriendshipManageView friendshipManageView;
    private String identifier;
    public friendshipManagerPresenter(FriendshipManageView view){
        friendshipManageView = view;

    }
    public friendshipManagerPresenter(String identifier){
        this.identifier = identifier;
    }
    /**
     * 添加好友
     */
    public void addFriend(String identifier) {
        // Captured as final so the anonymous callback can compare results against it. The
        // parameter shadows the field of the same name, which this method does not read.
        final String id = identifier;
        List<TIMAddFriendRequest> reqList = new ArrayList<>();
        TIMAddFriendRequest req = new TIMAddFriendRequest(identifier);
        reqList.add(req);
        TIMFriendshipManagerExt.getInstance().addFriend(reqList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMFriendResult> result) {
                for (TIMFriendResult res : result){
                    Log.d(TAG,"result id: " + res.getIdentifer() + "|status: "+ res.getStatus());
                    // Matching by id means any other entries in the result list are logged but
                    // never passed to the view.
                    if (res.getIdentifer().equals(id)){
                        friendshipManageView.onAddFriend(res.getStatus());
                    }
                }
            }
        });
    }

}
