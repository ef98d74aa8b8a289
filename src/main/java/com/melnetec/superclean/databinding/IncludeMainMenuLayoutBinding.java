/*
 * Wraps the views of the include_main_menu_layout layout in a binding that exposes 22 of them as
 * typed public fields that are never null. Callers either inflate the layout straight into an
 * existing parent through inflate, or pass a view tree that is already built to bind. Both paths
 * end in bind, which looks up each id among the root's descendants, stops and throws at the first
 * one it cannot find, and otherwise passes every view to the private constructor. Nothing here
 * changes the views; the binding only holds references to them.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

import java.util.Objects;

public final class IncludeMainMenuLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind. For a binding made by inflate this is the caller's own parent
   * ViewGroup, not a separately inflated view, so getRoot hands back that container.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that bind has
   * already checked against null, so none of them is null on a constructed binding.
   */
  @NonNull
  public final CardView cleanFunctionCv;

  @NonNull
  public final RecyclerView cleanFunctionRv;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final ImageView imgApkClean;

  @NonNull
  public final ImageView imgAppClean;

  @NonNull
  public final ImageView imgBigClean;

  @NonNull
  public final ImageView imgBoost;

  @NonNull
  public final ImageView imgClean;

  @NonNull
  public final ImageView imgVideoClean;

  @NonNull
  public final LinearLayout llApkClean;

  @NonNull
  public final LinearLayout llAppClean;

  @NonNull
  public final LinearLayout llBigClean;

  @NonNull
  public final LinearLayout llBoost;

  @NonNull
  public final LinearLayout llPhoneClean;

  @NonNull
  public final LinearLayout llVideoClean;

  @NonNull
  public final TextView tvApkFileSubTitle;

  @NonNull
  public final AppCompatTextView tvBigCleanTag;

  @NonNull
  public final TextView tvBigFileSubTitle;

  @NonNull
  public final TextView tvBoostSubTitle;

  @NonNull
  public final AppCompatTextView tvBoostTag;

  @NonNull
  public final TextView tvCleanSubTitle;

  @NonNull
  public final AppCompatTextView tvCleanTag;

  /**
   * Private, so the only way to get an instance is through bind. It stores each argument as given
   * without checking it and relies on bind to have rejected missing views.
   */
  private IncludeMainMenuLayoutBinding(@NonNull View rootView, @NonNull CardView cleanFunctionCv,
      @NonNull RecyclerView cleanFunctionRv, @NonNull Guideline gl, @NonNull ImageView imgApkClean,
      @NonNull ImageView imgAppClean, @NonNull ImageView imgBigClean, @NonNull ImageView imgBoost,
      @NonNull ImageView imgClean, @NonNull ImageView imgVideoClean,
      @NonNull LinearLayout llApkClean, @NonNull LinearLayout llAppClean,
      @NonNull LinearLayout llBigClean, @NonNull LinearLayout llBoost,
      @NonNull LinearLayout llPhoneClean, @NonNull LinearLayout llVideoClean,
      @NonNull TextView tvApkFileSubTitle, @NonNull AppCompatTextView tvBigCleanTag,
      @NonNull TextView tvBigFileSubTitle, @NonNull TextView tvBoostSubTitle,
      @NonNull AppCompatTextView tvBoostTag, @NonNull TextView tvCleanSubTitle,
      @NonNull AppCompatTextView tvCleanTag) {
    this.rootView = rootView;
    this.cleanFunctionCv = cleanFunctionCv;
    this.cleanFunctionRv = cleanFunctionRv;
    this.gl = gl;
    this.imgApkClean = imgApkClean;
    this.imgAppClean = imgAppClean;
    this.imgBigClean = imgBigClean;
    this.imgBoost = imgBoost;
    this.imgClean = imgClean;
    this.imgVideoClean = imgVideoClean;
    this.llApkClean = llApkClean;
    this.llAppClean = llAppClean;
    this.llBigClean = llBigClean;
    this.llBoost = llBoost;
    this.llPhoneClean = llPhoneClean;
    this.llVideoClean = llVideoClean;
    this.tvApkFileSubTitle = tvApkFileSubTitle;
    this.tvBigCleanTag = tvBigCleanTag;
    this.tvBigFileSubTitle = tvBigFileSubTitle;
    this.tvBoostSubTitle = tvBoostSubTitle;
    this.tvBoostTag = tvBoostTag;
    this.tvCleanSubTitle = tvCleanSubTitle;
    this.tvCleanTag = tvCleanTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches the layout's views to parent and then binds parent itself, so lookups search the
   * whole parent, not just the newly added views. requireNonNull fails fast with the message
   * "parent" before anything is inflated.
   */
  @NonNull
  public static IncludeMainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the result to that
    // root and returns the root, so the return value adds nothing and is ignored.
    inflater.inflate(R.layout.include_main_menu_layout, parent);
    return bind(parent);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only when
   * all 22 are present. rootView must already contain the layout's views, for example a tree
   * inflated from include_main_menu_layout or the parent that inflate filled.
   */
  @NonNull
  public static IncludeMainMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // The labeled block has only one normal exit, the return at its end. Any break skips that
    // return and falls through to the exception after the block, so failure handling for every
    // lookup sits in one place.
    missingId: {
      id = R.id.cleanFunctionCv;
      CardView cleanFunctionCv = ViewBindings.findChildViewById(rootView, id);
      if (cleanFunctionCv == null) {
        break missingId;
      }

      id = R.id.cleanFunctionRv;
      RecyclerView cleanFunctionRv = ViewBindings.findChildViewById(rootView, id);
      if (cleanFunctionRv == null) {
        break missingId;
      }

      id = R.id.gl;
      Guideline gl = ViewBindings.findChildViewById(rootView, id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.imgApkClean;
      ImageView imgApkClean = ViewBindings.findChildViewById(rootView, id);
      if (imgApkClean == null) {
        break missingId;
      }

      id = R.id.imgAppClean;
      ImageView imgAppClean = ViewBindings.findChildViewById(rootView, id);
      if (imgAppClean == null) {
        break missingId;
      }

      id = R.id.imgBigClean;
      ImageView imgBigClean = ViewBindings.findChildViewById(rootView, id);
      if (imgBigClean == null) {
        break missingId;
      }

      id = R.id.imgBoost;
      ImageView imgBoost = ViewBindings.findChildViewById(rootView, id);
      if (imgBoost == null) {
        break missingId;
      }

      id = R.id.imgClean;
      ImageView imgClean = ViewBindings.findChildViewById(rootView, id);
      if (imgClean == null) {
        break missingId;
      }

      id = R.id.imgVideoClean;
      ImageView imgVideoClean = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoClean == null) {
        break missingId;
      }

      id = R.id.llApkClean;
      LinearLayout llApkClean = ViewBindings.findChildViewById(rootView, id);
      if (llApkClean == null) {
        break missingId;
      }

      id = R.id.llAppClean;
      LinearLayout llAppClean = ViewBindings.findChildViewById(rootView, id);
      if (llAppClean == null) {
        break missingId;
      }

      id = R.id.llBigClean;
      LinearLayout llBigClean = ViewBindings.findChildViewById(rootView, id);
      if (llBigClean == null) {
        break missingId;
      }

      id = R.id.llBoost;
      LinearLayout llBoost = ViewBindings.findChildViewById(rootView, id);
      if (llBoost == null) {
        break missingId;
      }

      id = R.id.llPhoneClean;
      LinearLayout llPhoneClean = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneClean == null) {
        break missingId;
      }

      id = R.id.llVideoClean;
      LinearLayout llVideoClean = ViewBindings.findChildViewById(rootView, id);
      if (llVideoClean == null) {
        break missingId;
      }

      id = R.id.tvApkFileSubTitle;
      TextView tvApkFileSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApkFileSubTitle == null) {
        break missingId;
      }

      id = R.id.tvBigCleanTag;
      AppCompatTextView tvBigCleanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBigCleanTag == null) {
        break missingId;
      }

      id = R.id.tvBigFileSubTitle;
      TextView tvBigFileSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigFileSubTitle == null) {
        break missingId;
      }

      id = R.id.tvBoostSubTitle;
      TextView tvBoostSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostSubTitle == null) {
        break missingId;
      }

      id = R.id.tvBoostTag;
      AppCompatTextView tvBoostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostTag == null) {
        break missingId;
      }

      id = R.id.tvCleanSubTitle;
      TextView tvCleanSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCleanTag;
      AppCompatTextView tvCleanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTag == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order: six ImageViews and six LinearLayouts sit next to each other, and swapping
      // two of them would still compile while binding the wrong views.
      return new IncludeMainMenuLayoutBinding(rootView, cleanFunctionCv, cleanFunctionRv, gl,
          imgApkClean, imgAppClean, imgBigClean, imgBoost, imgClean, imgVideoClean, llApkClean,
          llAppClean, llBigClean, llBoost, llPhoneClean, llVideoClean, tvApkFileSubTitle,
          tvBigCleanTag, tvBigFileSubTitle, tvBoostSubTitle, tvBoostTag, tvCleanSubTitle,
          tvCleanTag);
    }
    // Only reached through a break, so id holds the id whose lookup returned null. For example, if
    // cleanFunctionCv and cleanFunctionRv are found but gl is not, id equals R.id.gl, and
    // getResourceName turns it into a full name of the form package:id/gl.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries that name instead of being
    // returned as null, so a caller never receives a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
