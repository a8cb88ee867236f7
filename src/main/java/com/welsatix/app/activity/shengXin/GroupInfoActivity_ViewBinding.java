/*
 * Butter Knife view binding for GroupInfoActivity. The constructor looks up five views into the
 * activity's fields and gives seven views a debouncing click listener, each of which forwards to
 * GroupInfoActivity.click. unbind clears those fields and listeners and can run only once.
 */
package com.welsatix.app.activity.shengXin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatix.app.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private GroupInfoActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener.
     */
    private View view2131298412;
    private View view2131297413;
    private View view2131298411;
    private View view2131297211;
    private View view2131297153;
    private View view2131296982;
    private View view2131296394;

    @UiThread
    public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
        // With no explicit root view, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type makes the lookup throw, using the quoted
        // description in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyMember = Utils.findRequiredViewAsType(source, R.id.recy_member, "field 'recyMember'", RecyclerView.class);
        // Views that are both a field and a click target are found once, cast into the field, kept
        // for unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName' and method 'click'");
        target.tvGroupName = Utils.castView(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        view2131298412 = view;
        // The debouncing listener ignores a click that follows another in quick succession, so a
        // double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_desc, "field 'tvGroupDesc' and method 'click'");
        target.tvGroupDesc = Utils.castView(view, R.id.tv_group_desc, "field 'tvGroupDesc'", TextView.class);
        view2131298411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_group_head, "field 'ivGroupHead' and method 'click'");
        target.ivGroupHead = Utils.castView(view, R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The remaining four views are click targets only and get no field in the activity.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_show_more, "method 'click'");
        view2131297413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'click'");
        view2131297211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del, "method 'click'");
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing fields and listeners drops the references between the activity, its views and
        // this binding.
        target.tvTitle = null;
        target.recyMember = null;
        target.tvGroupName = null;
        target.tvGroupDesc = null;
        target.ivGroupHead = null;

        view2131298412.setOnClickListener(null);
        view2131298412 = null;
        view2131298411.setOnClickListener(null);
        view2131298411 = null;
        view2131296982.setOnClickListener(null);
        view2131296982 = null;
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297413.setOnClickListener(null);
        view2131297413 = null;
        view2131297211.setOnClickListener(null);
        view2131297211 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
    }
}
