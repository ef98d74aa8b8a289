/*
 * Binds the views of the order renewal layout to typed fields, so callers can reach them without
 * repeated lookups. The inflate overloads load R.layout.fragment_order_renewal and pass its root
 * to bind. bind looks up every required child by id in a fixed order and throws if one is absent,
 * so only a fully found set reaches the private constructor. The constructor stores each view once
 * under its id-based name and again under an alias name. Both fields of a pair therefore refer to
 * the same object, and a change made through either is seen through the other.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class FragmentOrderRenewalBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts it to FrameLayout, so another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.card; cardView refers to this same object.
   */
  @NonNull
  public final CardView card;

  /**
   * Wraps the included view found by R.id.empty in its own binding; emptyState holds this same
   * binding object, not a copy.
   */
  @NonNull
  public final LayoutOrderEmptyBinding empty;

  /** Same view as empty, under the name its caller uses. */
  @NonNull
  public final LayoutOrderEmptyBinding emptyState;

  /** Same view as card, under the name its caller uses. */
  @NonNull
  public final CardView cardView;

  /** Same view as tvTitle, under the name its caller uses. */
  @NonNull
  public final AppCompatTextView title;

  /** Same view as tvNextPayDate, under the name its caller uses. */
  @NonNull
  public final AppCompatTextView nextPayDate;

  /** Same view as tvNextPayMoney, under the name its caller uses. */
  @NonNull
  public final AppCompatTextView nextPayMoney;

  /** Same view as tvNextPayType, under the name its caller uses. */
  @NonNull
  public final AppCompatTextView nextPayType;

  /** Same view as layoutUnsubscribe, under the name its caller uses. */
  @NonNull
  public final ConstraintLayout unsubscribeLayout;

  /** Same view as tvUnsubscribe, under the name its caller uses. */
  @NonNull
  public final AppCompatTextView unsubscribeText;

  @NonNull
  public final AppCompatImageView imgVip;

  /**
   * Found by R.id.layoutUnsubscribe; unsubscribeLayout refers to this same object.
   */
  @NonNull
  public final ConstraintLayout layoutUnsubscribe;

  @NonNull
  public final ProgressBar pbUnsubscribeDoing;

  @NonNull
  public final View space1;

  @NonNull
  public final AppCompatTextView tvNextPayDate;

  @NonNull
  public final AppCompatTextView tvNextPayDateTitle;

  @NonNull
  public final AppCompatTextView tvNextPayMoney;

  @NonNull
  public final AppCompatTextView tvNextPayMoneyTitle;

  @NonNull
  public final AppCompatTextView tvNextPayType;

  @NonNull
  public final AppCompatTextView tvNextPayTypeTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnsubscribe;

  @NonNull
  public final AppCompatTextView tvUnsubscribeDoing;

  @NonNull
  public final AppCompatTextView tvVipPri;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewLine;

  /**
   * Takes only views bind has already found, so every argument is non-null here; there are no
   * alias parameters, because the alias fields are filled from these same arguments below.
   */
  private FragmentOrderRenewalBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull LayoutOrderEmptyBinding empty, @NonNull AppCompatImageView imgVip,
      @NonNull ConstraintLayout layoutUnsubscribe, @NonNull ProgressBar pbUnsubscribeDoing,
      @NonNull View space1, @NonNull AppCompatTextView tvNextPayDate,
      @NonNull AppCompatTextView tvNextPayDateTitle, @NonNull AppCompatTextView tvNextPayMoney,
      @NonNull AppCompatTextView tvNextPayMoneyTitle, @NonNull AppCompatTextView tvNextPayType,
      @NonNull AppCompatTextView tvNextPayTypeTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUnsubscribe, @NonNull AppCompatTextView tvUnsubscribeDoing,
      @NonNull AppCompatTextView tvVipPri, @NonNull View viewHeader, @NonNull View viewLine) {
    this.rootView = rootView;
    this.card = card;
    this.empty = empty;
    this.imgVip = imgVip;
    this.layoutUnsubscribe = layoutUnsubscribe;
    this.pbUnsubscribeDoing = pbUnsubscribeDoing;
    this.space1 = space1;
    this.tvNextPayDate = tvNextPayDate;
    this.tvNextPayDateTitle = tvNextPayDateTitle;
    this.tvNextPayMoney = tvNextPayMoney;
    this.tvNextPayMoneyTitle = tvNextPayMoneyTitle;
    this.tvNextPayType = tvNextPayType;
    this.tvNextPayTypeTitle = tvNextPayTypeTitle;
    this.tvTitle = tvTitle;
    this.tvUnsubscribe = tvUnsubscribe;
    this.tvUnsubscribeDoing = tvUnsubscribeDoing;
    this.tvVipPri = tvVipPri;
    this.viewHeader = viewHeader;
    // Alias fields are set from the same locals as their id-named partners, so each pair shares
    // one reference; their order among the other assignments has no effect because nothing reads
    // the fields during construction.
    this.emptyState = empty;
    this.cardView = card;
    this.title = tvTitle;
    this.nextPayDate = tvNextPayDate;
    this.nextPayMoney = tvNextPayMoney;
    this.nextPayType = tvNextPayType;
    this.unsubscribeLayout = layoutUnsubscribe;
    this.unsubscribeText = tvUnsubscribe;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to decide where the root goes.
   */
  @NonNull
  public static FragmentOrderRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters for
    // the root; attaching is done explicitly below, because inflating with attach true would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_order_renewal, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and adds the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order they appear below and stops at the first failure, so when several
   * views are missing only the earliest one in this order is reported.
   */
  @NonNull
  public static FragmentOrderRenewalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block ends either in the return below or in a break, so leaving it always means
    // id holds the missing view's id.
    missingId: {
      id = R.id.card;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // id; its generic result is cast to the declared type, so a view of another class with this
      // id fails with ClassCastException.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The included view is wrapped at once, before the next lookup, so the constructor receives
      // a LayoutOrderEmptyBinding rather than the raw view.
      LayoutOrderEmptyBinding binding_empty = LayoutOrderEmptyBinding.bind(empty);

      id = R.id.imgVip;
      AppCompatImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.layoutUnsubscribe;
      ConstraintLayout layoutUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnsubscribe == null) {
        break missingId;
      }

      id = R.id.pbUnsubscribeDoing;
      ProgressBar pbUnsubscribeDoing = ViewBindings.findChildViewById(rootView, id);
      if (pbUnsubscribeDoing == null) {
        break missingId;
      }

      id = R.id.space1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.tvNextPayDate;
      AppCompatTextView tvNextPayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayDate == null) {
        break missingId;
      }

      id = R.id.tvNextPayDateTitle;
      AppCompatTextView tvNextPayDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayDateTitle == null) {
        break missingId;
      }

      id = R.id.tvNextPayMoney;
      AppCompatTextView tvNextPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayMoney == null) {
        break missingId;
      }

      id = R.id.tvNextPayMoneyTitle;
      AppCompatTextView tvNextPayMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvNextPayType;
      AppCompatTextView tvNextPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayType == null) {
        break missingId;
      }

      id = R.id.tvNextPayTypeTitle;
      AppCompatTextView tvNextPayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnsubscribe;
      AppCompatTextView tvUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribe == null) {
        break missingId;
      }

      id = R.id.tvUnsubscribeDoing;
      AppCompatTextView tvUnsubscribeDoing = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribeDoing == null) {
        break missingId;
      }

      id = R.id.tvVipPri;
      AppCompatTextView tvVipPri = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPri == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view; the FrameLayout cast here is where a root
      // of another type fails.
      return new FragmentOrderRenewalBinding((FrameLayout) rootView, card, binding_empty, imgVip,
          layoutUnsubscribe, pbUnsubscribeDoing, space1, tvNextPayDate, tvNextPayDateTitle,
          tvNextPayMoney, tvNextPayMoneyTitle, tvNextPayType, tvNextPayTypeTitle, tvTitle,
          tvUnsubscribe, tvUnsubscribeDoing, tvVipPri, viewHeader, viewLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in ":id/tvTitle", so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type treats a missing view the
    // same way as a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
