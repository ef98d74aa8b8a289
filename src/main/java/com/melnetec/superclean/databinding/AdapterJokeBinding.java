/*
 * Wraps the adapter_joke layout so callers get its LinearLayout root and four child views as typed
 * fields instead of repeated lookups. Both inflate overloads end in bind, which resolves each
 * child by ID and builds the immutable holder. A missing child stops construction with an
 * exception naming the absent ID.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

public final class AdapterJokeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout jokeAdRl;

  @NonNull
  public final LinearLayout jokeContentLl;

  @NonNull
  public final TextView jokeContentTv;

  @NonNull
  public final TextView jokeDetailTv;

  private AdapterJokeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout jokeAdRl,
      @NonNull LinearLayout jokeContentLl, @NonNull TextView jokeContentTv,
      @NonNull TextView jokeDetailTv) {
    this.rootView = rootView;
    this.jokeAdRl = jokeAdRl;
    this.jokeContentLl = jokeContentLl;
    this.jokeContentTv = jokeContentTv;
    this.jokeDetailTv = jokeDetailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJokeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_joke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJokeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labeled block
    // therefore leaves id naming the first child that was not found, and later children are never
    // checked.
    missingId: {
      id = R.id.joke_ad_rl;
      RelativeLayout jokeAdRl = ViewBindings.findChildViewById(rootView, id);
      if (jokeAdRl == null) {
        break missingId;
      }

      id = R.id.joke_content_ll;
      LinearLayout jokeContentLl = ViewBindings.findChildViewById(rootView, id);
      if (jokeContentLl == null) {
        break missingId;
      }

      id = R.id.joke_content_tv;
      TextView jokeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (jokeContentTv == null) {
        break missingId;
      }

      id = R.id.joke_detail_tv;
      TextView jokeDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (jokeDetailTv == null) {
        break missingId;
      }

      return new AdapterJokeBinding((LinearLayout) rootView, jokeAdRl, jokeContentLl, jokeContentTv,
          jokeDetailTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
