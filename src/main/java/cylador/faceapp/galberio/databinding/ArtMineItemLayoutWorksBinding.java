/*
 * Holds typed references to the seven children of one works-list item whose root is a
 * ConstraintLayout: a bottom mask, delete and icon images, two shapeable images and two tip texts.
 * The inflate overloads build the layout and pass its root to bind. bind looks up every child
 * before it constructs the holder, so an instance exists only when all seven were found. Callers
 * then reach the root through getRoot and the children through the public final fields.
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

public final class ArtMineItemLayoutWorksBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, typed as the ConstraintLayout that bind casts
   * the root to.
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

  private ArtMineItemLayoutWorksBinding(@NonNull ConstraintLayout rootView,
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
  public static ArtMineItemLayoutWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtMineItemLayoutWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params and the add happens below; with attachToParent true and a null parent, parent.addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.art_mine_item_layout_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtMineItemLayoutWorksBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_mask;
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

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ArtMineItemLayoutWorksBinding((ConstraintLayout) rootView, bottomMask, ivDelete,
          ivIcon, ivImg, ivMask, tvTipFailed, tvTipSwapping);
    }
    // Reached only by a break, so id holds the ID of the first lookup that returned null; for
    // example, if iv_delete is absent after bottom_mask was found, the message names iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
