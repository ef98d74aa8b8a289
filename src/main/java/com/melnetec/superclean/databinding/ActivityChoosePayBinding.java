/*
 * Holds typed references to the views of the activity_choose_pay layout: a banner pager, two
 * recycler lists, a checkbox with privacy text and tip, close controls, price, hint and open
 * labels, and a bottom container. Callers get an instance through inflate, which builds the layout
 * and hands its top view to bind, or they call bind directly on a view that already holds that
 * layout. bind looks up each required ID in a fixed order. It either returns a binding whose
 * fields are all non-null or throws, naming the first ID it could not find. The instance keeps no
 * state beyond these final references.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * The constructor is private, so instances exist only through the static factories, and each field
 * is set once and never reassigned.
 */
public final class ActivityChoosePayBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so a
   * layout with a different top-level type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerVp;

  @NonNull
  public final ConstraintLayout choosePayBottomCl;

  @NonNull
  public final AppCompatCheckBox choosePayCb;

  @NonNull
  public final AppCompatImageView choosePayCloseIv;

  @NonNull
  public final AppCompatTextView choosePayCloseTv;

  @NonNull
  public final AppCompatTextView choosePayHintTv;

  @NonNull
  public final AppCompatTextView choosePayOpenTv;

  @NonNull
  public final AppCompatTextView choosePayPriceTv;

  @NonNull
  public final LinearLayout choosePayPrivacyLl;

  @NonNull
  public final TextView choosePayPrivacyTv;

  @NonNull
  public final RecyclerView choosePayRv;

  @NonNull
  public final RecyclerView payWayRv;

  @NonNull
  public final TextView tvPrivacyCheckedTips;

  /**
   * Arguments are positional and assigned to the field of the same name, so a new view needs a
   * matching parameter here and in the call at the end of bind.
   */
  private ActivityChoosePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerVp, @NonNull ConstraintLayout choosePayBottomCl,
      @NonNull AppCompatCheckBox choosePayCb, @NonNull AppCompatImageView choosePayCloseIv,
      @NonNull AppCompatTextView choosePayCloseTv, @NonNull AppCompatTextView choosePayHintTv,
      @NonNull AppCompatTextView choosePayOpenTv, @NonNull AppCompatTextView choosePayPriceTv,
      @NonNull LinearLayout choosePayPrivacyLl, @NonNull TextView choosePayPrivacyTv,
      @NonNull RecyclerView choosePayRv, @NonNull RecyclerView payWayRv,
      @NonNull TextView tvPrivacyCheckedTips) {
    this.rootView = rootView;
    this.bannerVp = bannerVp;
    this.choosePayBottomCl = choosePayBottomCl;
    this.choosePayCb = choosePayCb;
    this.choosePayCloseIv = choosePayCloseIv;
    this.choosePayCloseTv = choosePayCloseTv;
    this.choosePayHintTv = choosePayHintTv;
    this.choosePayOpenTv = choosePayOpenTv;
    this.choosePayPriceTv = choosePayPriceTv;
    this.choosePayPrivacyLl = choosePayPrivacyLl;
    this.choosePayPrivacyTv = choosePayPrivacyTv;
    this.choosePayRv = choosePayRv;
    this.payWayRv = payWayRv;
    this.tvPrivacyCheckedTips = tvPrivacyCheckedTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root gets no layout params from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view rather than
    // parent, while a given parent still supplies layout params. Any attachment is done by hand
    // below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePayBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup came back null.
    int id;
    missingId: {
      id = R.id.bannerVp;
      // The generic result is cast to the declared type, so a view with this ID but another class
      // throws ClassCastException instead of reaching the null check.
      BannerViewPager bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      id = R.id.choosePayBottomCl;
      ConstraintLayout choosePayBottomCl = ViewBindings.findChildViewById(rootView, id);
      if (choosePayBottomCl == null) {
        break missingId;
      }

      id = R.id.choosePayCb;
      AppCompatCheckBox choosePayCb = ViewBindings.findChildViewById(rootView, id);
      if (choosePayCb == null) {
        break missingId;
      }

      id = R.id.choosePayCloseIv;
      AppCompatImageView choosePayCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayCloseIv == null) {
        break missingId;
      }

      id = R.id.choosePayCloseTv;
      AppCompatTextView choosePayCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayCloseTv == null) {
        break missingId;
      }

      id = R.id.choosePayHintTv;
      AppCompatTextView choosePayHintTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayHintTv == null) {
        break missingId;
      }

      id = R.id.choosePayOpenTv;
      AppCompatTextView choosePayOpenTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayOpenTv == null) {
        break missingId;
      }

      id = R.id.choosePayPriceTv;
      AppCompatTextView choosePayPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPriceTv == null) {
        break missingId;
      }

      id = R.id.choosePayPrivacyLl;
      LinearLayout choosePayPrivacyLl = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPrivacyLl == null) {
        break missingId;
      }

      id = R.id.choosePayPrivacyTv;
      TextView choosePayPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayPrivacyTv == null) {
        break missingId;
      }

      id = R.id.choosePayRv;
      RecyclerView choosePayRv = ViewBindings.findChildViewById(rootView, id);
      if (choosePayRv == null) {
        break missingId;
      }

      id = R.id.payWayRv;
      RecyclerView payWayRv = ViewBindings.findChildViewById(rootView, id);
      if (payWayRv == null) {
        break missingId;
      }

      id = R.id.tvPrivacyCheckedTips;
      TextView tvPrivacyCheckedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyCheckedTips == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded. The cast of rootView assumes the
      // layout's top element is a ConstraintLayout.
      return new ActivityChoosePayBinding((ConstraintLayout) rootView, bannerVp,
          choosePayBottomCl, choosePayCb, choosePayCloseIv, choosePayCloseTv, choosePayHintTv,
          choosePayOpenTv, choosePayPriceTv, choosePayPrivacyLl, choosePayPrivacyTv, choosePayRv,
          payWayRv, tvPrivacyCheckedTips);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the banner pager ID when that view is absent, for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
