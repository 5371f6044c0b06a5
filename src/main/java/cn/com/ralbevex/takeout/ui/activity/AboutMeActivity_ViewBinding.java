/*
 * Binds AboutMeActivity's title and version text views and sends clicks on two views to the
 * activity's onClick through debounced listeners, then undoes all of it in unbind. The
 * one-argument constructor looks views up under the window's decor view, so it must run after the
 * activity's content view is set. The clicked views are kept in fields only so unbind can detach
 * their listeners.
 */
package cn.com.ralbevex.takeout.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralbevex.takeout.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
    private AboutMeActivity target;

    /**
     * Both click targets are held here so unbind can remove their listeners; the text views need
     * no such field because only the activity's references are cleared.
     */
    private View view7f09001b;
    private View view7f09001a;

    @UiThread
    public AboutMeActivity_ViewBinding(AboutMeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_ys, "method 'onClick'");
        view7f09001b = view;
        // Both listeners forward to the same onClick, which tells the two apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_yh, "method 'onClick'");
        view7f09001a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutMeActivity target = this.target;
        // unbind works once: the first call nulls target, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.version = null;

        // Detaching the listeners drops the anonymous classes that still point at the old target.
        view7f09001b.setOnClickListener(null);
        view7f09001b = null;
        view7f09001a.setOnClickListener(null);
        view7f09001a = null;
    }
}
