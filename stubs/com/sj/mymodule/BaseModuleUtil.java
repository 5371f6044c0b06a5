/*
 * Stand-in for the maker's base-module helper: startActivity just runs the caller's start hook.
 */
package com.sj.mymodule;

import android.content.Context;

public class BaseModuleUtil {
    public interface ImpStartLister {
        void start();
    }

    public static void startActivity(Context context, ImpStartLister listener) {
        if (listener != null) listener.start();
    }
}
