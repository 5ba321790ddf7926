/*
 * Binds the network-error layout, a ConstraintLayout root with a Lottie animation view and a retry
 * text view, to two public fields. Both inflate overloads inflate without attaching, optionally
 * add the root to parent, and then pass it to bind. bind checks errorLa and then tv_retry, and it
 * throws on the first one missing, so a returned instance always has both views set.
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

public final class ArtViewNetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView errorLa;

  @NonNull
  public final TextView tvRetry;

  private ArtViewNetErrorLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ArtViewNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root LayoutParams that match parent. A
    // null parent is only allowed when attachToParent is false, because addView below would then
    // dereference it.
    View root = inflater.inflate(R.layout.art_view_net_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewNetErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorLa;
      LottieAnimationView errorLa = ViewBindings.findChildViewById(rootView, id);
      if (errorLa == null) {
        break missingId;
      }
      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }
      // The cast ties bind to roots that are ConstraintLayouts. Any other view type fails with a
      // ClassCastException.
      return new ArtViewNetErrorLayoutBinding((ConstraintLayout) rootView, errorLa, tvRetry);
    }
    // id still holds the lookup that failed. For example, if only tvRetry is absent, the message
    // names tv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
