/*
 * Stand-in for the imageselect helper library's HTTP callback: TaskUtil reports each reply
 * (with the caller's request code) or an error message here, always on the main thread.
 */
package cn.com.imageselect.util.http;

public interface RequestCallbackListener {
    void doResult(String result, int requestCode);

    void onErr(String msg);
}
