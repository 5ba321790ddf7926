/*
 * Binds the network-empty layout, a ConstraintLayout root holding a Lottie animation view and a
 * retry text view, to two public fields. inflate creates the root detached, adds it to parent only
 * when attachToParent is true, and then calls bind. bind looks up errorLa before tv_retry and
 * throws with the name of the first id that is absent. The ids and field types are the same as in
 * the network-error binding, but this class inflates its own layout resource.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewNetEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView errorLa;

  @NonNull
  public final TextView tvRetry;

  private ArtViewNetEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView errorLa, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.errorLa = errorLa;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewNetEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewNetEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams at this point. When attachToParent is true, parent
    // must be non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.art_view_net_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewNetEmptyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorLa;
      LottieAnimationView errorLa = ViewBindings.findChildViewById(rootView, id);
      if (errorLa == null) {
        break missingId;
      }
      // The resource id is tv_retry while the field is tvRetry, so an error message for this view
      // names tv_retry.
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout. A root of any other type fails with a
      // ClassCastException after both lookups succeed.
      return new ArtViewNetEmptyLayoutBinding((ConstraintLayout) rootView, errorLa, tvRetry);
    }
    // Example: if errorLa is missing, tv_retry is never checked, and the message names errorLa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
