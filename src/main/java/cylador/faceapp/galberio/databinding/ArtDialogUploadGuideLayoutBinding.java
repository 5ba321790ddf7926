/*
 * Wraps art_dialog_upload_guide_layout, a ConstraintLayout root with three required children: two
 * TextViews and one AppCompatImageView. inflate creates the tree and defers to bind. bind checks
 * notice, toUpload and uploadImg in that order and either returns a binding holding all three or
 * throws naming the first id it could not find.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after all three views were found, so none of the public fields can be null.
 */
public final class ArtDialogUploadGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView toUpload;

  @NonNull
  public final AppCompatImageView uploadImg;

  /**
   * Stores the views that bind found; it performs no lookups or checks itself.
   */
  private ArtDialogUploadGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notice, @NonNull TextView toUpload,
      @NonNull AppCompatImageView uploadImg) {
    this.rootView = rootView;
    this.notice = notice;
    this.toUpload = toUpload;
    this.uploadImg = uploadImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtDialogUploadGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtDialogUploadGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under this method's control;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.art_dialog_upload_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below the given root, so it also works on a tree that was inflated elsewhere,
   * provided that tree has these three ids.
   */
  @NonNull
  public static ArtDialogUploadGuideLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.toUpload;
      TextView toUpload = ViewBindings.findChildViewById(rootView, id);
      if (toUpload == null) {
        break missingId;
      }

      id = R.id.uploadImg;
      AppCompatImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ArtDialogUploadGuideLayoutBinding((ConstraintLayout) rootView, notice, toUpload,
          uploadImg);
    }
    // For example, if toUpload and uploadImg are both absent, the message names toUpload because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
