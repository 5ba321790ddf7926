/*
 * Inflates the layout resource art_view_video_upload_list_layout and holds its ConstraintLayout
 * root plus two children: a PullRefreshLayout with id pullLayout and a RecyclerView with id
 * uploadVideoRv. Both inflate overloads lead to bind, which finds the children by id and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException naming the missing
 * one.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yan.pullrefreshlayout.PullRefreshLayout;

import cylador.faceapp.galberio.R;

public final class ArtViewVideoUploadListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PullRefreshLayout pullLayout;

  @NonNull
  public final RecyclerView uploadVideoRv;

  /**
   * Reached only from bind once both lookups succeed, so neither field is ever null.
   */
  private ArtViewVideoUploadListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PullRefreshLayout pullLayout, @NonNull RecyclerView uploadVideoRv) {
    this.rootView = rootView;
    this.pullLayout = pullLayout;
    this.uploadVideoRv = uploadVideoRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewVideoUploadListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewVideoUploadListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked, so the returned binding
    // always wraps the inflated root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.art_view_video_upload_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewVideoUploadListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // pullLayout is checked first, so when both children are missing the error names pullLayout.
      id = R.id.pullLayout;
      PullRefreshLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.uploadVideoRv;
      RecyclerView uploadVideoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoRv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ArtViewVideoUploadListLayoutBinding((ConstraintLayout) rootView, pullLayout,
          uploadVideoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
