/*
 * Gives typed, named access to the 21 views that include_main_special_clean_layout places inside a
 * caller's container. inflate adds the layout straight into the parent and then passes that same
 * parent to bind, so the parent becomes the binding's root. bind looks up each view by id in a
 * fixed order. It then either builds a binding holding all of them or throws, naming the first id
 * it could not find. The fields are final references, so a binding keeps pointing at the same
 * views for its whole life.
 */
package com.melnetec.superclean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetec.superclean.R;

import java.util.Objects;

public final class IncludeMainSpecialCleanLayoutBinding implements ViewBinding {
  /**
   * The view the lookups were run under; when the binding comes from inflate, this is the caller's
   * parent, not a view the layout created.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public field is final and is set only by the private constructor, which bind calls only
   * after all lookups have succeeded, so no field of a live binding is null.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final AppCompatImageView ivMusicNew;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPictureNew;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final CardView specialCardV;

  @NonNull
  public final ConstraintLayout specialConV;

  @NonNull
  public final TextView specialTitleTv;

  @NonNull
  public final TextView tvBatteryTemp;

  @NonNull
  public final TextView tvCleanMusic;

  @NonNull
  public final TextView tvCleanMusicNew;

  @NonNull
  public final TextView tvCleanPicture;

  @NonNull
  public final TextView tvCleanPictureNew;

  @NonNull
  public final TextView tvCleanVideo;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvMusicNew;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvPictureNew;

  @NonNull
  public final TextView tvRamTotalNew;

  @NonNull
  public final TextView tvRomTotalNew;

  /**
   * Takes views that bind has already found and does no checks of its own; being private, it keeps
   * other code from building a partial binding.
   */
  private IncludeMainSpecialCleanLayoutBinding(@NonNull View rootView, @NonNull Guideline guide,
      @NonNull ImageView ivMusic, @NonNull AppCompatImageView ivMusicNew,
      @NonNull ImageView ivPicture, @NonNull AppCompatImageView ivPictureNew,
      @NonNull ImageView ivVideo, @NonNull CardView specialCardV,
      @NonNull ConstraintLayout specialConV, @NonNull TextView specialTitleTv,
      @NonNull TextView tvBatteryTemp, @NonNull TextView tvCleanMusic,
      @NonNull TextView tvCleanMusicNew, @NonNull TextView tvCleanPicture,
      @NonNull TextView tvCleanPictureNew, @NonNull TextView tvCleanVideo,
      @NonNull TextView tvMusic, @NonNull TextView tvMusicNew, @NonNull TextView tvPicture,
      @NonNull TextView tvPictureNew, @NonNull TextView tvRamTotalNew,
      @NonNull TextView tvRomTotalNew) {
    this.rootView = rootView;
    this.guide = guide;
    this.ivMusic = ivMusic;
    this.ivMusicNew = ivMusicNew;
    this.ivPicture = ivPicture;
    this.ivPictureNew = ivPictureNew;
    this.ivVideo = ivVideo;
    this.specialCardV = specialCardV;
    this.specialConV = specialConV;
    this.specialTitleTv = specialTitleTv;
    this.tvBatteryTemp = tvBatteryTemp;
    this.tvCleanMusic = tvCleanMusic;
    this.tvCleanMusicNew = tvCleanMusicNew;
    this.tvCleanPicture = tvCleanPicture;
    this.tvCleanPictureNew = tvCleanPictureNew;
    this.tvCleanVideo = tvCleanVideo;
    this.tvMusic = tvMusic;
    this.tvMusicNew = tvMusicNew;
    this.tvPicture = tvPicture;
    this.tvPictureNew = tvPictureNew;
    this.tvRamTotalNew = tvRamTotalNew;
    this.tvRomTotalNew = tvRomTotalNew;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainSpecialCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated; the
    // parent is required because the layout is attached to it and it is the view bind searches.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches the new views to a non-null parent, so
    // afterwards they are children of parent and the returned view is not needed.
    inflater.inflate(R.layout.include_main_special_clean_layout, parent);
    // Binds against parent itself, so the lookups search everything under parent and getRoot()
    // returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static IncludeMainSpecialCleanLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when one fails it still holds the id being searched for and
    // the code after the block can name it.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out, skipping the return and
    // reaching the throw; only a run where all 21 lookups succeed returns.
    missingId: {
      id = R.id.guide;
      // No explicit cast is written because findChildViewById has a generic return type; a view
      // with this id but of another class fails here with ClassCastException, not with the
      // missing-view error.
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_new;
      AppCompatImageView ivMusicNew = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicNew == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture_new;
      AppCompatImageView ivPictureNew = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureNew == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.specialCardV;
      CardView specialCardV = ViewBindings.findChildViewById(rootView, id);
      if (specialCardV == null) {
        break missingId;
      }

      id = R.id.specialConV;
      ConstraintLayout specialConV = ViewBindings.findChildViewById(rootView, id);
      if (specialConV == null) {
        break missingId;
      }

      id = R.id.specialTitleTv;
      TextView specialTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (specialTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_battery_temp;
      TextView tvBatteryTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryTemp == null) {
        break missingId;
      }

      id = R.id.tv_clean_music;
      TextView tvCleanMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanMusic == null) {
        break missingId;
      }

      id = R.id.tv_clean_music_new;
      TextView tvCleanMusicNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanMusicNew == null) {
        break missingId;
      }

      id = R.id.tv_clean_picture;
      TextView tvCleanPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanPicture == null) {
        break missingId;
      }

      id = R.id.tv_clean_picture_new;
      TextView tvCleanPictureNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanPictureNew == null) {
        break missingId;
      }

      id = R.id.tv_clean_video;
      TextView tvCleanVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanVideo == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_music_new;
      TextView tvMusicNew = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicNew == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_picture_new;
      TextView tvPictureNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNew == null) {
        break missingId;
      }

      id = R.id.tv_ram_total_new;
      TextView tvRamTotalNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRamTotalNew == null) {
        break missingId;
      }

      id = R.id.tv_rom_total_new;
      TextView tvRomTotalNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRomTotalNew == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the arguments follow the constructor's
      // parameter order.
      return new IncludeMainSpecialCleanLayoutBinding(rootView, guide, ivMusic, ivMusicNew,
          ivPicture, ivPictureNew, ivVideo, specialCardV, specialConV, specialTitleTv,
          tvBatteryTemp, tvCleanMusic, tvCleanMusicNew, tvCleanPicture, tvCleanPictureNew,
          tvCleanVideo, tvMusic, tvMusicNew, tvPicture, tvPictureNew, tvRamTotalNew,
          tvRomTotalNew);
    }
    // Turns the failing id into its full resource name, for example
    // "com.melnetec.superclean:id/guide" when the very first lookup fails, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException even though nothing was dereferenced, so code that handles
    // a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
