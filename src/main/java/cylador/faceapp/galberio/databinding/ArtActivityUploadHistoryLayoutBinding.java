/*
 * Binds the upload history screen: a FrameLayout root with a back button, a RecyclerView and an
 * included empty-state layout exposed as its own ArtViewNetEmptyLayoutBinding. inflate forwards
 * the inflated root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first one missing.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtActivityUploadHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included empty layout rather than the bare view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final ArtViewNetEmptyLayoutBinding emptyLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvHistory;

  private ArtActivityUploadHistoryLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ArtViewNetEmptyLayoutBinding emptyLayout, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivBack = ivBack;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtActivityUploadHistoryLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtActivityUploadHistoryLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.art_activity_upload_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtActivityUploadHistoryLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included view is bound right away, before iv_back is looked up, so anything that goes
      // wrong inside ArtViewNetEmptyLayoutBinding.bind surfaces first.
      ArtViewNetEmptyLayoutBinding binding_emptyLayout = ArtViewNetEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast happens only after all three children have been
      // found.
      return new ArtActivityUploadHistoryLayoutBinding((FrameLayout) rootView, binding_emptyLayout,
          ivBack, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
