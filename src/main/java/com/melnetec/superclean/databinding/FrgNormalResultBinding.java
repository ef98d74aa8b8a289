/*
 * Binds the frg_normal_result layout, holding a RecyclerView and two CardViews under a
 * LinearLayout root. Callers either inflate through the two inflate methods or call bind on an
 * already inflated view. In both cases bind must find all three ids or it throws a
 * NullPointerException naming the first one missing.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class FrgNormalResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both this field and rlTopAd are found and stored as CardView. A view of any other class under
   * these ids makes bind fail with ClassCastException.
   */
  @NonNull
  public final CardView rlAd;

  @NonNull
  public final CardView rlTopAd;

  private FrgNormalResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CardView rlAd, @NonNull CardView rlTopAd) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlAd = rlAd;
    this.rlTopAd = rlTopAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgNormalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgNormalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned, then adds that root to
    // parent only on request. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_normal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgNormalResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The ids are checked in the order recycler_view, rl_ad, rl_top_ad, and that order decides
    // which name the message shows. If rl_ad and rl_top_ad are both missing, the message names
    // rl_ad.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      CardView rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.rl_top_ad;
      CardView rlTopAd = ViewBindings.findChildViewById(rootView, id);
      if (rlTopAd == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point, so only the root cast to LinearLayout can
      // still fail.
      return new FrgNormalResultBinding((LinearLayout) rootView, recyclerView, rlAd, rlTopAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
