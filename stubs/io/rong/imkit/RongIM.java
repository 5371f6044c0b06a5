/*
 * Stand-in for the Rong IM kit entry point (no networking): connect accepts any non-empty token
 * and reports a user id taken from it (the part before the first ':' if there is one, else the
 * whole token); an empty token is reported as incorrect. User profiles are kept in memory. It
 * opens no screen by itself: the kit opens the app's chat with an implicit VIEW intent on
 * rong://<package>/conversation/<type>?targetId=...
 */
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private final Map<String, UserInfo> users = new HashMap<>();

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            int colon = token.indexOf(':');
            callback.onSuccess(colon > 0 ? token.substring(0, colon) : token);
        }
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info != null) users.put(info.getUserId(), info);
    }

    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }
}
