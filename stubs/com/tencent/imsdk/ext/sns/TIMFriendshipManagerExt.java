package com.tencent.imsdk.ext.sns;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for TIMFriendshipManagerExt of the older Tencent IM SDK (ext.sns), which the served
 * imsdk 5.1.62 no longer has. Tencent's friendship server is not here: the friend list is kept in
 * memory for this process. Adding a user answers, on the main thread, success the first time and
 * "already a friend" after that; a request without an identifier is invalid.
 */
public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    private final Set<String> friends = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    public void addFriend(List<TIMAddFriendRequest> requests, final TIMValueCallBack<List<TIMFriendResult>> callback) {
        final List<TIMFriendResult> results = new ArrayList<>();
        synchronized (friends) {
            for (TIMAddFriendRequest request : requests) {
                String id = request.getIdentifier();
                TIMFriendStatus status;
                if (id == null || id.isEmpty()) {
                    status = TIMFriendStatus.TIM_FRIEND_PARAM_INVALID;
                } else if (friends.add(id)) {
                    status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
                } else {
                    status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
                }
                results.add(new TIMFriendResult(id, status));
            }
        }
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(results);
                }
            });
        }
    }
}
