/*
 * Collects typed references to the root LinearLayout and twenty-nine required children of
 * R.layout.activity_calendar_detail, so callers reach them through final fields. Both inflate
 * overloads create the tree and call bind. bind looks the children up in alphabetical order of
 * their id names and, once every lookup succeeds, passes thirty views to the private constructor.
 * The first id that cannot be found ends the search with a NullPointerException carrying its
 * resource name, so no half-filled binding is returned. Text, image, ConstraintLayout Group and
 * plain View children are all resolved the same way.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class ActivityCalendarDetailBinding implements ViewBinding {
    /**
     * Set from the view given to bind after a cast to LinearLayout; getRoot returns this same
     * instance each time.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView baijiMsg;

    @NonNull
    public final TextView baijiTv;

    @NonNull
    public final RelativeLayout calendarDetailAdRl;

    /**
     * A ConstraintLayout Group is itself a View, so it is found and stored like the other
     * children; changing its visibility applies to every view it references within its
     * ConstraintLayout.
     */
    @NonNull
    public final Group calendarDetailAvoidGroup;

    @NonNull
    public final TextView calendarDetailAvoidMsgTv;

    @NonNull
    public final TextView calendarDetailAvoidTv;

    @NonNull
    public final TextView calendarDetailDateTv;

    /**
     * Declared as plain View, so bind accepts a view of any class under calendar_detail_line1. The
     * same holds for the other three line fields, and callers must cast to reach any subclass
     * methods.
     */
    @NonNull
    public final View calendarDetailLine1;

    @NonNull
    public final View calendarDetailLine2;

    @NonNull
    public final View calendarDetailLine3;

    @NonNull
    public final View calendarDetailLine4;

    @NonNull
    public final TextView calendarDetailLunarMonthTv;

    @NonNull
    public final ImageView calendarDetailNextDayIv;

    @NonNull
    public final ImageView calendarDetailPreDayIv;

    /**
     * Like calendarDetailAvoidGroup, this is a required Group: removing either id from the layout
     * makes bind throw rather than leave the field null.
     */
    @NonNull
    public final Group calendarDetailSuitGroup;

    @NonNull
    public final TextView calendarDetailSuitMsgTv;

    @NonNull
    public final TextView calendarDetailSuitTv;

    @NonNull
    public final TextView calendarDetailYearTv;

    @NonNull
    public final TextView chongshaMsg;

    @NonNull
    public final TextView chongshaTv;

    @NonNull
    public final TextView jishenMsg;

    @NonNull
    public final TextView jishenTv;

    /**
     * A nested ConstraintLayout found by id, separate from the root LinearLayout that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout jxCl;

    @NonNull
    public final ImageView navBackIv;

    @NonNull
    public final TextView navTitleTv;

    @NonNull
    public final TextView wuxingMsg;

    @NonNull
    public final TextView wuxingTv;

    @NonNull
    public final TextView xiongshenMsg;

    @NonNull
    public final TextView xiongshenTv;

    /**
     * With thirty parameters, most of them TextView, the order here must match the argument list
     * in bind exactly; swapping two same-typed arguments still compiles but binds the wrong view
     * to a field.
     */
    private ActivityCalendarDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView baijiMsg, @NonNull TextView baijiTv,
            @NonNull RelativeLayout calendarDetailAdRl,
            @NonNull Group calendarDetailAvoidGroup,
            @NonNull TextView calendarDetailAvoidMsgTv, @NonNull TextView calendarDetailAvoidTv,
            @NonNull TextView calendarDetailDateTv, @NonNull View calendarDetailLine1,
            @NonNull View calendarDetailLine2, @NonNull View calendarDetailLine3,
            @NonNull View calendarDetailLine4, @NonNull TextView calendarDetailLunarMonthTv,
            @NonNull ImageView calendarDetailNextDayIv, @NonNull ImageView calendarDetailPreDayIv,
            @NonNull Group calendarDetailSuitGroup, @NonNull TextView calendarDetailSuitMsgTv,
            @NonNull TextView calendarDetailSuitTv, @NonNull TextView calendarDetailYearTv,
            @NonNull TextView chongshaMsg, @NonNull TextView chongshaTv,
            @NonNull TextView jishenMsg, @NonNull TextView jishenTv,
            @NonNull ConstraintLayout jxCl, @NonNull ImageView navBackIv,
            @NonNull TextView navTitleTv, @NonNull TextView wuxingMsg, @NonNull TextView wuxingTv,
            @NonNull TextView xiongshenMsg, @NonNull TextView xiongshenTv) {
        // Each field is final and assigned once here, so the references never change for the life
        // of the binding, though the views they point to remain mutable.
        this.rootView = rootView;
        this.baijiMsg = baijiMsg;
        this.baijiTv = baijiTv;
        this.calendarDetailAdRl = calendarDetailAdRl;
        this.calendarDetailAvoidGroup = calendarDetailAvoidGroup;
        this.calendarDetailAvoidMsgTv = calendarDetailAvoidMsgTv;
        this.calendarDetailAvoidTv = calendarDetailAvoidTv;
        this.calendarDetailDateTv = calendarDetailDateTv;
        this.calendarDetailLine1 = calendarDetailLine1;
        this.calendarDetailLine2 = calendarDetailLine2;
        this.calendarDetailLine3 = calendarDetailLine3;
        this.calendarDetailLine4 = calendarDetailLine4;
        this.calendarDetailLunarMonthTv = calendarDetailLunarMonthTv;
        this.calendarDetailNextDayIv = calendarDetailNextDayIv;
        this.calendarDetailPreDayIv = calendarDetailPreDayIv;
        this.calendarDetailSuitGroup = calendarDetailSuitGroup;
        this.calendarDetailSuitMsgTv = calendarDetailSuitMsgTv;
        this.calendarDetailSuitTv = calendarDetailSuitTv;
        this.calendarDetailYearTv = calendarDetailYearTv;
        this.chongshaMsg = chongshaMsg;
        this.chongshaTv = chongshaTv;
        this.jishenMsg = jishenMsg;
        this.jishenTv = jishenTv;
        this.jxCl = jxCl;
        this.navBackIv = navBackIv;
        this.navTitleTv = navTitleTv;
        this.wuxingMsg = wuxingMsg;
        this.wuxingTv = wuxingTv;
        this.xiongshenMsg = xiongshenMsg;
        this.xiongshenTv = xiongshenTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the tree is built without layout parameters from any
        // container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so it returns the layout's own root;
        // attaching happens by hand afterwards and then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_calendar_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCalendarDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Leaving this block by break skips the return, so the statements after it run only for a
        // failed lookup, with id holding that lookup's value.
        missingId: {
            id = R.id.baiji_msg;
            // Lookups run from baiji_msg to xiongshen_tv in alphabetical order of id name. If both
            // jx_cl and wuxing_tv were absent, the check for jx_cl would break first and only
            // jx_cl would be reported.
            TextView baijiMsg = ViewBindings.findChildViewById(rootView, id);
            if (baijiMsg == null) {
                break missingId;
            }

            id = R.id.baiji_tv;
            TextView baijiTv = ViewBindings.findChildViewById(rootView, id);
            if (baijiTv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_ad_rl;
            RelativeLayout calendarDetailAdRl = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailAdRl == null) {
                break missingId;
            }

            id = R.id.calendar_detail_avoid_group;
            // The Group is searched for among rootView's descendants like any other view; the
            // views it references are not checked by this lookup.
            Group calendarDetailAvoidGroup = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailAvoidGroup == null) {
                break missingId;
            }

            id = R.id.calendar_detail_avoid_msg_tv;
            TextView calendarDetailAvoidMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailAvoidMsgTv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_avoid_tv;
            TextView calendarDetailAvoidTv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailAvoidTv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_date_tv;
            TextView calendarDetailDateTv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailDateTv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_line1;
            // Assigned to a plain View, so no type check narrows this lookup: any view carrying
            // the id satisfies it.
            View calendarDetailLine1 = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailLine1 == null) {
                break missingId;
            }

            id = R.id.calendar_detail_line2;
            View calendarDetailLine2 = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailLine2 == null) {
                break missingId;
            }

            id = R.id.calendar_detail_line3;
            View calendarDetailLine3 = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailLine3 == null) {
                break missingId;
            }

            id = R.id.calendar_detail_line4;
            View calendarDetailLine4 = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailLine4 == null) {
                break missingId;
            }

            id = R.id.calendar_detail_lunar_month_tv;
            TextView calendarDetailLunarMonthTv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailLunarMonthTv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_next_day_iv;
            ImageView calendarDetailNextDayIv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailNextDayIv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_pre_day_iv;
            ImageView calendarDetailPreDayIv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailPreDayIv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_suit_group;
            Group calendarDetailSuitGroup = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailSuitGroup == null) {
                break missingId;
            }

            id = R.id.calendar_detail_suit_msg_tv;
            TextView calendarDetailSuitMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailSuitMsgTv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_suit_tv;
            TextView calendarDetailSuitTv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailSuitTv == null) {
                break missingId;
            }

            id = R.id.calendar_detail_year_tv;
            TextView calendarDetailYearTv = ViewBindings.findChildViewById(rootView, id);
            if (calendarDetailYearTv == null) {
                break missingId;
            }

            id = R.id.chongsha_msg;
            TextView chongshaMsg = ViewBindings.findChildViewById(rootView, id);
            if (chongshaMsg == null) {
                break missingId;
            }

            id = R.id.chongsha_tv;
            TextView chongshaTv = ViewBindings.findChildViewById(rootView, id);
            if (chongshaTv == null) {
                break missingId;
            }

            id = R.id.jishen_msg;
            TextView jishenMsg = ViewBindings.findChildViewById(rootView, id);
            if (jishenMsg == null) {
                break missingId;
            }

            id = R.id.jishen_tv;
            TextView jishenTv = ViewBindings.findChildViewById(rootView, id);
            if (jishenTv == null) {
                break missingId;
            }

            id = R.id.jx_cl;
            // Typed ConstraintLayout, so the generic result is cast on assignment, and a view of
            // another class under jx_cl raises a ClassCastException instead of the missing-view
            // error.
            ConstraintLayout jxCl = ViewBindings.findChildViewById(rootView, id);
            if (jxCl == null) {
                break missingId;
            }

            id = R.id.nav_back_iv;
            ImageView navBackIv = ViewBindings.findChildViewById(rootView, id);
            if (navBackIv == null) {
                break missingId;
            }

            id = R.id.nav_title_tv;
            TextView navTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (navTitleTv == null) {
                break missingId;
            }

            id = R.id.wuxing_msg;
            TextView wuxingMsg = ViewBindings.findChildViewById(rootView, id);
            if (wuxingMsg == null) {
                break missingId;
            }

            id = R.id.wuxing_tv;
            TextView wuxingTv = ViewBindings.findChildViewById(rootView, id);
            if (wuxingTv == null) {
                break missingId;
            }

            id = R.id.xiongshen_msg;
            TextView xiongshenMsg = ViewBindings.findChildViewById(rootView, id);
            if (xiongshenMsg == null) {
                break missingId;
            }

            id = R.id.xiongshen_tv;
            // The last of the twenty-nine lookups; reaching the return below means every earlier
            // one found its view.
            TextView xiongshenTv = ViewBindings.findChildViewById(rootView, id);
            if (xiongshenTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all children are found, so a wrong root
            // type surfaces here as a ClassCastException rather than as a missing-view error.
            return new ActivityCalendarDetailBinding((LinearLayout) rootView, baijiMsg, baijiTv,
                    calendarDetailAdRl, calendarDetailAvoidGroup, calendarDetailAvoidMsgTv,
                    calendarDetailAvoidTv, calendarDetailDateTv, calendarDetailLine1,
                    calendarDetailLine2, calendarDetailLine3, calendarDetailLine4,
                    calendarDetailLunarMonthTv, calendarDetailNextDayIv, calendarDetailPreDayIv,
                    calendarDetailSuitGroup, calendarDetailSuitMsgTv, calendarDetailSuitTv,
                    calendarDetailYearTv, chongshaMsg, chongshaTv, jishenMsg, jishenTv, jxCl,
                    navBackIv, navTitleTv, wuxingMsg, wuxingTv, xiongshenMsg, xiongshenTv);
        }
        // getResourceName turns the stored integer into its resource name, so the message names
        // the missing id instead of printing its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
