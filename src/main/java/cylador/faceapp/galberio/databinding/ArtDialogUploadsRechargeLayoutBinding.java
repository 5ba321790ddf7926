/*
 * Wraps the recharge dialog layout, whose root is a FrameLayout, and binds no child views, so bind
 * only checks for null and casts. The one-argument inflate delegates with no parent, and every
 * path ends in bind.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;

public final class ArtDialogUploadsRechargeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ArtDialogUploadsRechargeLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtDialogUploadsRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtDialogUploadsRechargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; adding to it happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.art_dialog_uploads_recharge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtDialogUploadsRechargeLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ArtDialogUploadsRechargeLayoutBinding((FrameLayout) rootView);
  }
}
