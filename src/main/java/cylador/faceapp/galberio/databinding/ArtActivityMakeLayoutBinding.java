/*
 * Wraps the art_activity_make_layout resource: a face image, a back button, two description texts,
 * a percentage text, a ProgressBar and a back-home text under a ConstraintLayout root. inflate
 * builds the view tree from the resource and hands it to bind. bind resolves the seven children in
 * a fixed order and either returns a fully populated object or throws NullPointerException naming
 * the first id it could not find. The fields are public final, so callers update the progress bar
 * and texts through them without further lookups.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * There is no public constructor, so an object can exist only after bind has found every view.
 */
public final class ArtActivityMakeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView faceImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView makeDesc2Tv;

  @NonNull
  public final AppCompatTextView makeDescTv;

  @NonNull
  public final AppCompatTextView precentTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvBackHome;

  private ArtActivityMakeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView faceImage, @NonNull ImageView ivBack,
      @NonNull AppCompatTextView makeDesc2Tv, @NonNull AppCompatTextView makeDescTv,
      @NonNull AppCompatTextView precentTv, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvBackHome) {
    this.rootView = rootView;
    this.faceImage = faceImage;
    this.ivBack = ivBack;
    this.makeDesc2Tv = makeDesc2Tv;
    this.makeDescTv = makeDescTv;
    this.precentTv = precentTv;
    this.progressBar = progressBar;
    this.tvBackHome = tvBackHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtActivityMakeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtActivityMakeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself. With attachToParent true, the
    // single addView below is the only attach, so the root is never added twice.
    View root = inflater.inflate(R.layout.art_activity_make_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtActivityMakeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run top to bottom, and each overwrites id before searching. At any break, id
      // therefore names exactly the view that was missing.
      id = R.id.faceImage;
      // findChildViewById searches below rootView, so a view with the same id elsewhere in the
      // window is not picked up.
      AppCompatImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.make_desc_2_tv;
      AppCompatTextView makeDesc2Tv = ViewBindings.findChildViewById(rootView, id);
      if (makeDesc2Tv == null) {
        break missingId;
      }

      id = R.id.make_desc_tv;
      AppCompatTextView makeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (makeDescTv == null) {
        break missingId;
      }

      id = R.id.precentTv;
      AppCompatTextView precentTv = ViewBindings.findChildViewById(rootView, id);
      if (precentTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      AppCompatTextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Adding a view means extending both
      // this call and the constructor.
      return new ArtActivityMakeLayoutBinding((ConstraintLayout) rootView, faceImage, ivBack,
          makeDesc2Tv, makeDescTv, precentTv, progressBar, tvBackHome);
    }
    // getResourceName returns the qualified form, package:id/name, so the message shows the full
    // resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
