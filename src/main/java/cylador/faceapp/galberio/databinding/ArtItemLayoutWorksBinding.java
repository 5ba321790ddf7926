/*
 * Holds typed references to the views of the art_item_layout_works layout using view binding, with
 * no variables or observers. inflate creates the view tree and routes it through bind. bind looks
 * up each required child by id and either builds the immutable holder or throws, naming the first
 * id it could not find. The root must be a ConstraintLayout, because bind casts it.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtItemLayoutWorksBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final ShapeableImageView ivMask;

  @NonNull
  public final TextView tvTipFailed;

  @NonNull
  public final TextView tvTipSwapping;

  private ArtItemLayoutWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMask, @NonNull ImageView ivDelete, @NonNull ImageView ivIcon,
      @NonNull ShapeableImageView ivImg, @NonNull ShapeableImageView ivMask,
      @NonNull TextView tvTipFailed, @NonNull TextView tvTipSwapping) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivImg = ivImg;
    this.ivMask = ivMask;
    this.tvTipFailed = tvTipFailed;
    this.tvTipSwapping = tvTipSwapping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtItemLayoutWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout params from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtItemLayoutWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params and inflate
    // returns the layout root. The view is then added by hand below, so bind receives that root
    // rather than the parent.
    View root = inflater.inflate(R.layout.art_item_layout_works, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtItemLayoutWorksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of the labeled block therefore
    // leaves id holding the child that was not found.
    missingId: {
      id = R.id.bottom_mask;
      // findChildViewById searches the views below rootView, not rootView itself.
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ShapeableImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_tip_failed;
      TextView tvTipFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFailed == null) {
        break missingId;
      }

      id = R.id.tv_tip_swapping;
      TextView tvTipSwapping = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSwapping == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ArtItemLayoutWorksBinding((ConstraintLayout) rootView, bottomMask, ivDelete,
          ivIcon, ivImg, ivMask, tvTipFailed, tvTipSwapping);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
