/*
 * Holds direct references to the root ConstraintLayout and nine child views of the template detail
 * layout, found once so callers avoid repeated lookups. Both inflate overloads end in bind. It
 * looks up every child by id in a fixed order and either returns a complete binding or throws,
 * naming the first view it could not find. The constructor is private, so bind is the only way to
 * build one, and each field is non-null once it succeeds.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galberio.module_framework.widget.LSExoplayer;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtActivityTemplateDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView costUploads;

  @NonNull
  public final LSExoplayer detailPlayer;

  @NonNull
  public final ShapeableImageView detailPreviewImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView seeDetail;

  @NonNull
  public final AppCompatTextView swapFace;

  @NonNull
  public final LinearLayout uploadDescriptionLL;

  @NonNull
  public final AppCompatTextView uploadDuration;

  private ArtActivityTemplateDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView costUploads,
      @NonNull LSExoplayer detailPlayer, @NonNull ShapeableImageView detailPreviewImage,
      @NonNull ImageView ivBack, @NonNull AppCompatTextView seeDetail,
      @NonNull AppCompatTextView swapFace, @NonNull LinearLayout uploadDescriptionLL,
      @NonNull AppCompatTextView uploadDuration) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.costUploads = costUploads;
    this.detailPlayer = detailPlayer;
    this.detailPreviewImage = detailPreviewImage;
    this.ivBack = ivBack;
    this.seeDetail = seeDetail;
    this.swapFace = swapFace;
    this.uploadDescriptionLL = uploadDescriptionLL;
    this.uploadDuration = uploadDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtActivityTemplateDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's own layout parameters, and the caller must add
    // the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtActivityTemplateDetailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, while attaching is always false here and
    // done by addView below; when attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.art_activity_template_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ArtActivityTemplateDetailLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported
    int id;
    // Each lookup overwrites id before searching. For example, if detailPlayer is absent,
    // bottomLayout and costUploads are found first, id is left at R.id.detailPlayer, and the
    // message names that resource.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.costUploads;
      AppCompatTextView costUploads = ViewBindings.findChildViewById(rootView, id);
      if (costUploads == null) {
        break missingId;
      }

      id = R.id.detailPlayer;
      LSExoplayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.detailPreviewImage;
      ShapeableImageView detailPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (detailPreviewImage == null) {
        break missingId;
      }

      // The resource id is iv_back while the field is ivBack.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.seeDetail;
      AppCompatTextView seeDetail = ViewBindings.findChildViewById(rootView, id);
      if (seeDetail == null) {
        break missingId;
      }

      id = R.id.swapFace;
      AppCompatTextView swapFace = ViewBindings.findChildViewById(rootView, id);
      if (swapFace == null) {
        break missingId;
      }

      id = R.id.uploadDescriptionLL;
      LinearLayout uploadDescriptionLL = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescriptionLL == null) {
        break missingId;
      }

      id = R.id.uploadDuration;
      AppCompatTextView uploadDuration = ViewBindings.findChildViewById(rootView, id);
      if (uploadDuration == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all nine children are found; a root of
      // another type throws ClassCastException here.
      return new ArtActivityTemplateDetailLayoutBinding((ConstraintLayout) rootView, bottomLayout,
          costUploads, detailPlayer, detailPreviewImage, ivBack, seeDetail, swapFace,
          uploadDescriptionLL, uploadDuration);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
