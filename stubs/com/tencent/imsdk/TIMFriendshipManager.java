package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent IM's TIMFriendshipManager (the served imsdk does its work in native code).
 * There is no profile server: profiles are kept in memory for this process (setProfile, the
 * server's side), and a user without one has an empty nickname and avatar.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new LinkedHashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The server's side: the profile that others see for this user. */
    public synchronized void setProfile(TIMUserProfile profile) {
        profiles.put(profile.getIdentifier(), profile);
    }

    /**
     * This stub builds profiles from memory, and a user with none gets an empty one; the real
     * manager fetches them from Tencent's server.
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> callback) {
        final List<TIMUserProfile> result = new ArrayList<>();
        synchronized (this) {
            for (String user : users) {
                TIMUserProfile profile = profiles.get(user);
                result.add(profile != null ? profile : new TIMUserProfile(user));
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
