/*
 * Binds the video upload item layout, whose root is an ArtSquareFrameLayout, to thirteen public
 * fields covering the thumbnail, duration, upload progress, error, re-upload, review-failure and
 * delete views. inflate builds a detached root, adds it to a parent only when asked, and then
 * calls bind. bind casts the root, looks up twelve child views in a fixed order and throws for the
 * first one that is missing. The container field and getRoot hold the same object, so callers can
 * use either. Every field is set once in the constructor.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterButton;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_gallery.mvvm.widget.ArtSquareFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewItemVideoUploadLayoutBinding implements ViewBinding {
  @NonNull
  private final ArtSquareFrameLayout rootView;

  /**
   * This is the same object as rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final ArtSquareFrameLayout container;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayout processLl;

  @NonNull
  public final AppCompatTextView processTxt;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final LinearLayout reUploadLl;

  @NonNull
  public final TextView reUploadTv;

  @NonNull
  public final TextView reviewFailTv;

  @NonNull
  public final AppCompatTextView swap;

  @NonNull
  public final AppCompatTextView uploadingText;

  @NonNull
  public final AppCompatTextView videoDuration;

  @NonNull
  public final ImageFilterButton videoThumb;

  private ArtViewItemVideoUploadLayoutBinding(@NonNull ArtSquareFrameLayout rootView,
      @NonNull ArtSquareFrameLayout container, @NonNull TextView errorTv,
      @NonNull AppCompatImageView ivDelete, @NonNull LinearLayout processLl,
      @NonNull AppCompatTextView processTxt, @NonNull CircularProgressBar progressBar,
      @NonNull LinearLayout reUploadLl, @NonNull TextView reUploadTv, @NonNull TextView reviewFailTv,
      @NonNull AppCompatTextView swap, @NonNull AppCompatTextView uploadingText,
      @NonNull AppCompatTextView videoDuration, @NonNull ImageFilterButton videoThumb) {
    this.rootView = rootView;
    this.container = container;
    this.errorTv = errorTv;
    this.ivDelete = ivDelete;
    this.processLl = processLl;
    this.processTxt = processTxt;
    this.progressBar = progressBar;
    this.reUploadLl = reUploadLl;
    this.reUploadTv = reUploadTv;
    this.reviewFailTv = reviewFailTv;
    this.swap = swap;
    this.uploadingText = uploadingText;
    this.videoDuration = videoDuration;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ArtSquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewItemVideoUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewItemVideoUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the LayoutParams here, and the view is added afterwards when
    // attachToParent is true. In that case parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.art_view_item_video_upload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewItemVideoUploadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup. If the root is not an ArtSquareFrameLayout, bind fails
      // with a ClassCastException before it can report any missing id. Because the root itself is
      // used, container needs no id of its own in the layout.
      ArtSquareFrameLayout container = (ArtSquareFrameLayout) rootView;
      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }
      // The resource id is iv_delete while the field is ivDelete. An error for this view reports
      // iv_delete.
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }
      id = R.id.processLl;
      LinearLayout processLl = ViewBindings.findChildViewById(rootView, id);
      if (processLl == null) {
        break missingId;
      }
      id = R.id.processTxt;
      AppCompatTextView processTxt = ViewBindings.findChildViewById(rootView, id);
      if (processTxt == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // progressBar is looked up like any other child, so the layout must declare it with exactly
      // this view type for the assignment to hold.
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.reUploadLl;
      LinearLayout reUploadLl = ViewBindings.findChildViewById(rootView, id);
      if (reUploadLl == null) {
        break missingId;
      }
      id = R.id.reUploadTv;
      TextView reUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (reUploadTv == null) {
        break missingId;
      }
      id = R.id.reviewFailTv;
      TextView reviewFailTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewFailTv == null) {
        break missingId;
      }
      id = R.id.swap;
      AppCompatTextView swap = ViewBindings.findChildViewById(rootView, id);
      if (swap == null) {
        break missingId;
      }
      id = R.id.uploadingText;
      AppCompatTextView uploadingText = ViewBindings.findChildViewById(rootView, id);
      if (uploadingText == null) {
        break missingId;
      }
      id = R.id.videoDuration;
      AppCompatTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }
      id = R.id.videoThumb;
      ImageFilterButton videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }
      // rootView is cast a second time. Both casts yield the same object, so rootView and
      // container stay identical.
      return new ArtViewItemVideoUploadLayoutBinding((ArtSquareFrameLayout) rootView, container,
          errorTv, ivDelete, processLl, processTxt, progressBar, reUploadLl, reUploadTv,
          reviewFailTv, swap, uploadingText, videoDuration, videoThumb);
    }
    // The break leaves id on the first absent view. For example, if processTxt and progressBar are
    // both missing, the message names processTxt, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
