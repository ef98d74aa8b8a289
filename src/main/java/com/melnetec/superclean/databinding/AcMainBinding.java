/*
 * Inflates the ac_main layout, whose root is a DrawerLayout, and exposes that root, six
 * HorizonMenuView children and a NavigationView as non-null public fields. Both inflate overloads
 * go through bind. bind checks each child id in sequence and either returns a complete binding or
 * throws a NullPointerException naming the first id not found. The root is reachable both through
 * getRoot and through drawerLayout, which hold the same object.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.melnetec.superclean.customview.HorizonMenuView;
import com.google.android.material.navigation.NavigationView;

public final class AcMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  /**
   * Holds the same instance as root. bind casts the root view itself instead of searching for a
   * child, so this field can never be reported missing.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final HorizonMenuView hmvAboutUs;

  @NonNull
  public final HorizonMenuView hmvConnectionCustom;

  @NonNull
  public final HorizonMenuView hmvFeedBack;

  @NonNull
  public final HorizonMenuView hmvMineVip;

  @NonNull
  public final HorizonMenuView hmvPermissMgr;

  @NonNull
  public final HorizonMenuView hmvSetting;

  @NonNull
  public final NavigationView navView;

  private AcMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull HorizonMenuView hmvAboutUs, @NonNull HorizonMenuView hmvConnectionCustom,
      @NonNull HorizonMenuView hmvFeedBack, @NonNull HorizonMenuView hmvMineVip,
      @NonNull HorizonMenuView hmvPermissMgr, @NonNull HorizonMenuView hmvSetting,
      @NonNull NavigationView navView) {
    this.root = rootView;
    this.drawerLayout = drawerLayout;
    this.hmvAboutUs = hmvAboutUs;
    this.hmvConnectionCustom = hmvConnectionCustom;
    this.hmvFeedBack = hmvFeedBack;
    this.hmvMineVip = hmvMineVip;
    this.hmvPermissMgr = hmvPermissMgr;
    this.hmvSetting = hmvSetting;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view; attachment happens only through the explicit addView
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id lookup. A layout whose root is not a DrawerLayout fails with
      // ClassCastException rather than with the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups run in this order and stop at the first null. If both hmv_feed_back and nav_view
      // were absent, only hmv_feed_back would be reported, because id still holds it when the
      // block is left.
      id = R.id.hmv_about_us;
      HorizonMenuView hmvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (hmvAboutUs == null) {
        break missingId;
      }

      id = R.id.hmv_connection_custom;
      HorizonMenuView hmvConnectionCustom = ViewBindings.findChildViewById(rootView, id);
      if (hmvConnectionCustom == null) {
        break missingId;
      }

      id = R.id.hmv_feed_back;
      HorizonMenuView hmvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (hmvFeedBack == null) {
        break missingId;
      }

      id = R.id.hmv_mine_vip;
      HorizonMenuView hmvMineVip = ViewBindings.findChildViewById(rootView, id);
      if (hmvMineVip == null) {
        break missingId;
      }

      id = R.id.hmv_permiss_mgr;
      HorizonMenuView hmvPermissMgr = ViewBindings.findChildViewById(rootView, id);
      if (hmvPermissMgr == null) {
        break missingId;
      }

      id = R.id.hmv_setting;
      HorizonMenuView hmvSetting = ViewBindings.findChildViewById(rootView, id);
      if (hmvSetting == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Reaching this line means all seven child lookups returned non-null, which is what lets the
      // constructor parameters be marked NonNull.
      return new AcMainBinding((DrawerLayout) rootView, drawerLayout, hmvAboutUs,
          hmvConnectionCustom, hmvFeedBack, hmvMineVip, hmvPermissMgr, hmvSetting, navView);
    }
    // Only the single id left in id is named. Any later missing views go unreported until this one
    // is present in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
