/*
 * Connects a HomePageFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor finds each view by id in the source view, casts it, stores it in the matching
 * fragment field, and gives six of them a debouncing click listener that forwards to the
 * fragment's onClick. unbind must be called once, after binding, to clear those fields and
 * listeners so the fragment no longer holds the view tree; a second call throws.
 */
package com.welsatix.app.activitynew.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.welsatix.app.R;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which doubles as the flag that binding is still active.
     */
    private HomePageFragment target;

    /**
     * Each of these keeps a clickable view as found, because unbind nulls the fragment's fields
     * first and still needs these references to remove the listeners.
     */
    private View view2131297185;
    private View view2131297376;
    private View view2131297350;
    private View view2131297303;
    private View view2131297460;
    private View view2131298619;

    /**
     * Must run on the main thread because it touches views and sets listeners; the descriptive
     * strings passed below only appear in the exception message when a lookup fails.
     */
    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not a TextView, so a layout change surfaces here rather than as a later null
        // dereference.
        target.tvSalesAmount = Utils.findRequiredViewAsType(source, R.id.tv_sales_amount, "field 'tvSalesAmount'", TextView.class);
        target.tvVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_visitor_count, "field 'tvVisitorCount'", TextView.class);
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
        target.tvInvoiceCount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count, "field 'tvInvoiceCount'", TextView.class);
        target.rvSaleTotal = Utils.findRequiredViewAsType(source, R.id.rv_sale_total, "field 'rvSaleTotal'", RecyclerView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        // For clickable views the lookup and cast are split: the untyped view is kept in a field
        // for listener removal, then castView checks the LinearLayout type for the fragment field.
        view2131297185 = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onClick'");
        target.llChooseShop = Utils.castView(view2131297185, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
        // DebouncingOnClickListener ignores clicks that arrive before the main thread runs its
        // re-enable post, so a double tap calls onClick once; the fragment tells the six senders
        // apart by the id of v.
        view2131297185.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llStatistics = Utils.findRequiredViewAsType(source, R.id.ll_statistics, "field 'llStatistics'", LinearLayout.class);
        target.tvRevisit = Utils.findRequiredViewAsType(source, R.id.tv_revisit, "field 'tvRevisit'", TextView.class);
        view2131297376 = Utils.findRequiredView(source, R.id.ll_revisit, "field 'llRevisit' and method 'onClick'");
        target.llRevisit = Utils.castView(view2131297376, R.id.ll_revisit, "field 'llRevisit'", LinearLayout.class);
        view2131297376.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPotential = Utils.findRequiredViewAsType(source, R.id.tv_potential, "field 'tvPotential'", TextView.class);
        view2131297350 = Utils.findRequiredView(source, R.id.ll_potential, "field 'llPotential' and method 'onClick'");
        target.llPotential = Utils.castView(view2131297350, R.id.ll_potential, "field 'llPotential'", LinearLayout.class);
        view2131297350.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMyFans = Utils.findRequiredViewAsType(source, R.id.tv_my_fans, "field 'tvMyFans'", TextView.class);
        view2131297303 = Utils.findRequiredView(source, R.id.ll_my_fans, "field 'llMyFans' and method 'onClick'");
        target.llMyFans = Utils.castView(view2131297303, R.id.ll_my_fans, "field 'llMyFans'", LinearLayout.class);
        view2131297303.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvVisitor = Utils.findRequiredViewAsType(source, R.id.tv_visitor, "field 'tvVisitor'", TextView.class);
        view2131297460 = Utils.findRequiredView(source, R.id.ll_visitor, "field 'llVisitor' and method 'onClick'");
        target.llVisitor = Utils.castView(view2131297460, R.id.ll_visitor, "field 'llVisitor'", LinearLayout.class);
        view2131297460.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNogoldAmount = Utils.findRequiredViewAsType(source, R.id.tv_nogold_amount, "field 'tvNogoldAmount'", TextView.class);
        target.tvGoldAmount = Utils.findRequiredViewAsType(source, R.id.tv_gold_amount, "field 'tvGoldAmount'", TextView.class);
        // The pull-to-refresh container is bound like the other views; no refresh callback is
        // wired onto it here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        // Unlike the other clickable views this one is cast to TextView, so the fragment field
        // must keep that type.
        view2131298619 = Utils.findRequiredView(source, R.id.tv_old_sale, "field 'tvOldSale' and method 'onClick'");
        target.tvOldSale = Utils.castView(view2131298619, R.id.tv_old_sale, "field 'tvOldSale'", TextView.class);
        view2131298619.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two RecyclerViews and their LinearLayout containers are bound without listeners, and
        // no adapter is set on them here.
        target.rvFunctionCommon = Utils.findRequiredViewAsType(source, R.id.rv_function_common, "field 'rvFunctionCommon'", RecyclerView.class);
        target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
        target.rvFunctionOther = Utils.findRequiredViewAsType(source, R.id.rv_function_other, "field 'rvFunctionOther'", RecyclerView.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    }

    /**
     * CallSuper requires any override to invoke this implementation so the bindings are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets the fields be cleared through it after the instance
        // reference is dropped.
        HomePageFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the fragment no longer references the old view tree;
        // code touching these fields after unbind sees null.
        target.tvSalesAmount = null;
        target.tvVisitorCount = null;
        target.tvMemberCount = null;
        target.tvInvoiceCount = null;
        target.rvSaleTotal = null;
        target.tvShop = null;
        target.ivDown = null;
        target.llChooseShop = null;
        target.llStatistics = null;
        target.tvRevisit = null;
        target.llRevisit = null;
        target.tvPotential = null;
        target.llPotential = null;
        target.tvMyFans = null;
        target.llMyFans = null;
        target.tvVisitor = null;
        target.llVisitor = null;
        target.tvNogoldAmount = null;
        target.tvGoldAmount = null;
        target.refreshLayout = null;
        target.tvOldSale = null;
        target.rvFunctionCommon = null;
        target.llCommon = null;
        target.rvFunctionOther = null;
        target.llOther = null;

        // Listeners are removed through the retained views, since the fragment fields were nulled
        // above; each retained reference is then cleared too.
        view2131297185.setOnClickListener(null);
        view2131297185 = null;
        view2131297376.setOnClickListener(null);
        view2131297376 = null;
        view2131297350.setOnClickListener(null);
        view2131297350 = null;
        view2131297303.setOnClickListener(null);
        view2131297303 = null;
        view2131297460.setOnClickListener(null);
        view2131297460 = null;
        view2131298619.setOnClickListener(null);
        view2131298619 = null;
    }
}
