/*
 * Inflates or wraps the VIP redemption dialog layout and exposes its edit text, positive-action
 * text and title as non-null fields. Both inflate overloads funnel into bind, which finds editTxt,
 * tv_positive and tv_title in that order and constructs the binding only when all three exist. The
 * first missing one is reported by its resource name in a NullPointerException. The root view must
 * be a ConstraintLayout.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtDialogVipRedemptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatEditText, so the view with id editTxt must be that class or a subclass; a
   * view of another type fails with ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final AppCompatEditText editTxt;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private ArtDialogVipRedemptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editTxt, @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editTxt = editTxt;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtDialogVipRedemptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtDialogVipRedemptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from the
    // parent without adding the root twice.
    View root = inflater.inflate(R.layout.art_dialog_vip_redemption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtDialogVipRedemptionLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Example: if editTxt is found but tv_positive is not, id still holds tv_positive when the
    // block is left, and that name goes into the message.
    missingId: {
      id = R.id.editTxt;
      AppCompatEditText editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ArtDialogVipRedemptionLayoutBinding((ConstraintLayout) rootView, editTxt,
          tvPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
