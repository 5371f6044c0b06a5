/*
 * Stand-in for the Rong IM client library (no networking): the connect callback and its error
 * codes used by RongIM.connect.
 */
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
