/*
 * Binds the views of the fragment_setting layout to typed final fields, so callers can reach each
 * view without running their own lookups. A caller gets an instance in one of two ways: inflate
 * builds the layout and passes its root to bind, or bind is called on a root that was already
 * inflated. bind looks up each required child by id in a fixed order. It stops at the first id it
 * cannot find and throws an exception naming that id; only when every lookup succeeds does it call
 * the private constructor. The instance only holds references and never changes the views, and
 * getRoot hands back the root ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.ShadowLayout;

public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Holds the same view that bind received, cast to ConstraintLayout, and is reachable only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each settings row is bound as a container plus its parts, such as this layout from clAboutUS
     * with ivAboutUS, ivAboutUSArrow and tvAboutUS; field names differ from the ids, so search by
     * id when matching a field to the XML.
     */
    @NonNull
    public final ConstraintLayout aboutUsLayout;

    @NonNull
    public final ConstraintLayout appUpdateLayout;

    @NonNull
    public final ConstraintLayout connectionCustomLayout;

    @NonNull
    public final ConstraintLayout feedBackLayout;

    @NonNull
    public final ConstraintLayout permissionLayout;

    /**
     * The unsubscribe row binds a layout, icon and text, but no arrow field, unlike the about,
     * update, connection, feedback and permission rows.
     */
    @NonNull
    public final ConstraintLayout unsubscribeLayout;

    @NonNull
    public final ConstraintLayout vipLayout;

    /**
     * Bound from clVipTips as a LinearLayout; the type comes from this declaration, not from the
     * id's prefix.
     */
    @NonNull
    public final LinearLayout vipTipsLayout;

    @NonNull
    public final AppCompatImageView mineSettingsImage;

    @NonNull
    public final ImageView aboutUsIcon;

    @NonNull
    public final ImageView aboutUsArrow;

    @NonNull
    public final ImageView appUpdateIcon;

    @NonNull
    public final ImageView appUpdateArrow;

    @NonNull
    public final ImageView connectionCustomIcon;

    @NonNull
    public final ImageView connectionCustomArrow;

    @NonNull
    public final ImageView feedBackIcon;

    @NonNull
    public final ImageView feedBackArrow;

    @NonNull
    public final ImageView permissionIcon;

    @NonNull
    public final ImageView permissionArrow;

    @NonNull
    public final ImageView unsubscribeIcon;

    @NonNull
    public final RelativeLayout settingAdLayout;

    /**
     * Bound from R.id.setSRL.
     */
    @NonNull
    public final SwipeRefreshLayout settingRefreshLayout;

    @NonNull
    public final ShadowLayout settingAdShadow;

    @NonNull
    public final ShadowLayout toolShadow;

    @NonNull
    public final ShadowLayout vipShadow;

    @NonNull
    public final AppCompatTextView tagText;

    @NonNull
    public final TextView aboutUsText;

    @NonNull
    public final TextView appUpdateText;

    @NonNull
    public final TextView appVersionText;

    @NonNull
    public final TextView connectionCustomText;

    @NonNull
    public final TextView feedBackText;

    @NonNull
    public final TextView permissionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView unsubscribeText;

    @NonNull
    public final TextView vipBuyText;

    @NonNull
    public final TextView vipOrderText;

    /**
     * Held as a plain View rather than a TextView, so only View methods are available without a
     * cast.
     */
    @NonNull
    public final View vipOrderMarkView;

    @NonNull
    public final TextView vipOrderStartText;

    @NonNull
    public final TextView vipSubTitleText;

    @NonNull
    public final TextView vipTitleText;

    /**
     * Private, so an instance can only come from bind, which has already checked that every
     * argument is non-null. Many parameters share a type (for example there are more than a dozen
     * TextViews), so the argument order at the call in bind must match this list exactly; swapping
     * two would still compile but bind the wrong views.
     */
    private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout aboutUsLayout, @NonNull ConstraintLayout appUpdateLayout,
            @NonNull ConstraintLayout connectionCustomLayout,
            @NonNull ConstraintLayout feedBackLayout, @NonNull ConstraintLayout permissionLayout,
            @NonNull ConstraintLayout unsubscribeLayout, @NonNull ConstraintLayout vipLayout,
            @NonNull LinearLayout vipTipsLayout, @NonNull AppCompatImageView mineSettingsImage,
            @NonNull ImageView aboutUsIcon, @NonNull ImageView aboutUsArrow,
            @NonNull ImageView appUpdateIcon, @NonNull ImageView appUpdateArrow,
            @NonNull ImageView connectionCustomIcon, @NonNull ImageView connectionCustomArrow,
            @NonNull ImageView feedBackIcon, @NonNull ImageView feedBackArrow,
            @NonNull ImageView permissionIcon, @NonNull ImageView permissionArrow,
            @NonNull ImageView unsubscribeIcon, @NonNull RelativeLayout settingAdLayout,
            @NonNull SwipeRefreshLayout settingRefreshLayout,
            @NonNull ShadowLayout settingAdShadow, @NonNull ShadowLayout toolShadow,
            @NonNull ShadowLayout vipShadow, @NonNull AppCompatTextView tagText,
            @NonNull TextView aboutUsText, @NonNull TextView appUpdateText,
            @NonNull TextView appVersionText, @NonNull TextView connectionCustomText,
            @NonNull TextView feedBackText, @NonNull TextView permissionText,
            @NonNull TextView titleText, @NonNull TextView unsubscribeText,
            @NonNull TextView vipBuyText, @NonNull TextView vipOrderText,
            @NonNull View vipOrderMarkView, @NonNull TextView vipOrderStartText,
            @NonNull TextView vipSubTitleText, @NonNull TextView vipTitleText) {
        this.rootView = rootView;
        this.aboutUsLayout = aboutUsLayout;
        this.appUpdateLayout = appUpdateLayout;
        this.connectionCustomLayout = connectionCustomLayout;
        this.feedBackLayout = feedBackLayout;
        this.permissionLayout = permissionLayout;
        this.unsubscribeLayout = unsubscribeLayout;
        this.vipLayout = vipLayout;
        this.vipTipsLayout = vipTipsLayout;
        this.mineSettingsImage = mineSettingsImage;
        this.aboutUsIcon = aboutUsIcon;
        this.aboutUsArrow = aboutUsArrow;
        this.appUpdateIcon = appUpdateIcon;
        this.appUpdateArrow = appUpdateArrow;
        this.connectionCustomIcon = connectionCustomIcon;
        this.connectionCustomArrow = connectionCustomArrow;
        this.feedBackIcon = feedBackIcon;
        this.feedBackArrow = feedBackArrow;
        this.permissionIcon = permissionIcon;
        this.permissionArrow = permissionArrow;
        this.unsubscribeIcon = unsubscribeIcon;
        this.settingAdLayout = settingAdLayout;
        this.settingRefreshLayout = settingRefreshLayout;
        this.settingAdShadow = settingAdShadow;
        this.toolShadow = toolShadow;
        this.vipShadow = vipShadow;
        this.tagText = tagText;
        this.aboutUsText = aboutUsText;
        this.appUpdateText = appUpdateText;
        this.appVersionText = appVersionText;
        this.connectionCustomText = connectionCustomText;
        this.feedBackText = feedBackText;
        this.permissionText = permissionText;
        this.titleText = titleText;
        this.unsubscribeText = unsubscribeText;
        this.vipBuyText = vipBuyText;
        this.vipOrderText = vipOrderText;
        this.vipOrderMarkView = vipOrderMarkView;
        this.vipOrderStartText = vipOrderStartText;
        this.vipSubTitleText = vipSubTitleText;
        this.vipTitleText = vipTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // When the instance came from inflate, this is the freshly inflated layout root, which the
        // caller adds to its container if it did not ask inflate to attach it.
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is returned detached; with no container, the
        // inflater has no parent from which to build layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. With true,
        // the inflater would return the parent instead of the layout root, and bind would then
        // search from the wrong view.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        // A false value leaves attaching to the caller.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not the root was attached, bind receives the layout root itself.
        return bind(root);
    }

    /**
     * Requires a root that is a ConstraintLayout; a different root type passes every lookup but
     * fails with ClassCastException at the final cast.
     */
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and falls
        // to the throw below. For example, if clAboutUS is found but clAppUpdate is not, the break
        // at that check leaves id equal to R.id.clAppUpdate, and the exception names that
        // resource.
        missingId: {
            id = R.id.clAboutUS;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // for a missing id. Its result is generic, so if the id exists on a view of another
            // class, the assignment throws ClassCastException instead of taking the missing-id
            // path.
            ConstraintLayout aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsLayout == null) {
                break missingId;
            }

            id = R.id.clAppUpdate;
            ConstraintLayout appUpdateLayout = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateLayout == null) {
                break missingId;
            }

            id = R.id.clConnectionCustom;
            ConstraintLayout connectionCustomLayout = ViewBindings.findChildViewById(rootView, id);
            if (connectionCustomLayout == null) {
                break missingId;
            }

            id = R.id.clFeedBack;
            ConstraintLayout feedBackLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedBackLayout == null) {
                break missingId;
            }

            id = R.id.clPermission;
            ConstraintLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }

            id = R.id.clUnsubscribe;
            ConstraintLayout unsubscribeLayout = ViewBindings.findChildViewById(rootView, id);
            if (unsubscribeLayout == null) {
                break missingId;
            }

            id = R.id.clVip;
            ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipLayout == null) {
                break missingId;
            }

            // This lookup expects a LinearLayout even though the id shares the cl prefix of the
            // ConstraintLayout lookups above; changing the view class in the XML means changing
            // this local and its field together.
            id = R.id.clVipTips;
            LinearLayout vipTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipTipsLayout == null) {
                break missingId;
            }

            id = R.id.imgMineSettings;
            AppCompatImageView mineSettingsImage = ViewBindings.findChildViewById(rootView, id);
            if (mineSettingsImage == null) {
                break missingId;
            }

            id = R.id.ivAboutUS;
            ImageView aboutUsIcon = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsIcon == null) {
                break missingId;
            }

            id = R.id.ivAboutUSArrow;
            ImageView aboutUsArrow = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsArrow == null) {
                break missingId;
            }

            id = R.id.ivAppUpdate;
            ImageView appUpdateIcon = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateIcon == null) {
                break missingId;
            }

            id = R.id.ivAppUpdateArrow;
            ImageView appUpdateArrow = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateArrow == null) {
                break missingId;
            }

            id = R.id.ivConnectionCustom;
            ImageView connectionCustomIcon = ViewBindings.findChildViewById(rootView, id);
            if (connectionCustomIcon == null) {
                break missingId;
            }

            id = R.id.ivConnectionCustomArrow;
            ImageView connectionCustomArrow = ViewBindings.findChildViewById(rootView, id);
            if (connectionCustomArrow == null) {
                break missingId;
            }

            id = R.id.ivFeedBack;
            ImageView feedBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (feedBackIcon == null) {
                break missingId;
            }

            id = R.id.ivFeedBackArrow;
            ImageView feedBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (feedBackArrow == null) {
                break missingId;
            }

            id = R.id.ivPermission;
            ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
            if (permissionIcon == null) {
                break missingId;
            }

            id = R.id.ivPermissionArrow;
            ImageView permissionArrow = ViewBindings.findChildViewById(rootView, id);
            if (permissionArrow == null) {
                break missingId;
            }

            id = R.id.ivUnsubscribe;
            ImageView unsubscribeIcon = ViewBindings.findChildViewById(rootView, id);
            if (unsubscribeIcon == null) {
                break missingId;
            }

            id = R.id.rlSettingAd;
            RelativeLayout settingAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingAdLayout == null) {
                break missingId;
            }

            // Found under the id setSRL.
            id = R.id.setSRL;
            SwipeRefreshLayout settingRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingRefreshLayout == null) {
                break missingId;
            }

            id = R.id.slSettingAd;
            ShadowLayout settingAdShadow = ViewBindings.findChildViewById(rootView, id);
            if (settingAdShadow == null) {
                break missingId;
            }

            id = R.id.slTool;
            ShadowLayout toolShadow = ViewBindings.findChildViewById(rootView, id);
            if (toolShadow == null) {
                break missingId;
            }

            id = R.id.slVip;
            ShadowLayout vipShadow = ViewBindings.findChildViewById(rootView, id);
            if (vipShadow == null) {
                break missingId;
            }

            id = R.id.tagTv;
            AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.tvAboutUS;
            TextView aboutUsText = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsText == null) {
                break missingId;
            }

            id = R.id.tvAppUpdate;
            TextView appUpdateText = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateText == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
            if (appVersionText == null) {
                break missingId;
            }

            id = R.id.tvConnectionCustom;
            TextView connectionCustomText = ViewBindings.findChildViewById(rootView, id);
            if (connectionCustomText == null) {
                break missingId;
            }

            id = R.id.tvFeedBack;
            TextView feedBackText = ViewBindings.findChildViewById(rootView, id);
            if (feedBackText == null) {
                break missingId;
            }

            id = R.id.tvPermission;
            TextView permissionText = ViewBindings.findChildViewById(rootView, id);
            if (permissionText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvUnsubscribe;
            TextView unsubscribeText = ViewBindings.findChildViewById(rootView, id);
            if (unsubscribeText == null) {
                break missingId;
            }

            id = R.id.tvVipBuy;
            TextView vipBuyText = ViewBindings.findChildViewById(rootView, id);
            if (vipBuyText == null) {
                break missingId;
            }

            id = R.id.tvVipOrder;
            TextView vipOrderText = ViewBindings.findChildViewById(rootView, id);
            if (vipOrderText == null) {
                break missingId;
            }

            // Declared as View, so any view class with this id passes here.
            id = R.id.tvVipOrderMark;
            View vipOrderMarkView = ViewBindings.findChildViewById(rootView, id);
            if (vipOrderMarkView == null) {
                break missingId;
            }

            id = R.id.tvVipOrderStart;
            TextView vipOrderStartText = ViewBindings.findChildViewById(rootView, id);
            if (vipOrderStartText == null) {
                break missingId;
            }

            id = R.id.tvVipSubTitle;
            TextView vipSubTitleText = ViewBindings.findChildViewById(rootView, id);
            if (vipSubTitleText == null) {
                break missingId;
            }

            id = R.id.tvVipTitle;
            TextView vipTitleText = ViewBindings.findChildViewById(rootView, id);
            if (vipTitleText == null) {
                break missingId;
            }

            // Reached only when no lookup broke out, so every local is non-null here. The cast is
            // the point where a root that is not a ConstraintLayout fails.
            return new FragmentSettingBinding((ConstraintLayout) rootView, aboutUsLayout,
                    appUpdateLayout, connectionCustomLayout, feedBackLayout, permissionLayout,
                    unsubscribeLayout, vipLayout, vipTipsLayout, mineSettingsImage, aboutUsIcon,
                    aboutUsArrow, appUpdateIcon, appUpdateArrow, connectionCustomIcon,
                    connectionCustomArrow, feedBackIcon, feedBackArrow, permissionIcon,
                    permissionArrow, unsubscribeIcon, settingAdLayout, settingRefreshLayout,
                    settingAdShadow, toolShadow, vipShadow, tagText, aboutUsText, appUpdateText,
                    appVersionText, connectionCustomText, feedBackText, permissionText, titleText,
                    unsubscribeText, vipBuyText, vipOrderText, vipOrderMarkView, vipOrderStartText,
                    vipSubTitleText, vipTitleText);
        }
        // Runs only after a break. getResourceName turns the numeric id into the readable
        // package:type/entry form, such as an entry of id/clAppUpdate, so the message shows which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches the exception, so a layout without any one of the required views
        // fails as soon as it is bound, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
