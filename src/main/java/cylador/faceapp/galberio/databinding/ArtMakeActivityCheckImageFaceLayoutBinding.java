/*
 * Exposes the root and three child views of the art_make_activity_check_image_face_layout layout
 * using view binding. inflate always inflates without attaching, adds the root by hand when asked,
 * and hands it to bind. bind treats the root itself as the content view and finds the preview,
 * change-photo and confirm views by id. It throws a NullPointerException naming the first id that
 * is absent.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_make.widget.ArtFaceCheckView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtMakeActivityCheckImageFaceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the root view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ArtFaceCheckView ivPreview;

  @NonNull
  public final TextView tvChangePhoto;

  @NonNull
  public final TextView tvConfirm;

  private ArtMakeActivityCheckImageFaceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ArtFaceCheckView ivPreview,
      @NonNull TextView tvChangePhoto, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.content = content;
    this.ivPreview = ivPreview;
    this.tvChangePhoto = tvChangePhoto;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtMakeActivityCheckImageFaceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtMakeActivityCheckImageFaceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root and parent only provides layout
    // params. The root is added by hand below when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.art_make_activity_check_image_face_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtMakeActivityCheckImageFaceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself, cast rather than looked up, so it can never be missing. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The result is cast to ArtFaceCheckView on assignment. A view of another type under this id
      // throws ClassCastException instead of reaching the missing-id path.
      id = R.id.ivPreview;
      ArtFaceCheckView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Each id is stored before its lookup, so a break leaves id naming the absent view.
      id = R.id.tvChangePhoto;
      TextView tvChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhoto == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ArtMakeActivityCheckImageFaceLayoutBinding((ConstraintLayout) rootView, content,
          ivPreview, tvChangePhoto, tvConfirm);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
