/*
 * Binds a video album cell made of a cover image and a time text under a ConstraintLayout root.
 * Either inflate overload builds the layout and calls bind on its root. bind finds videoCover and
 * then videoTime by ID and returns a holder only when both exist.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewHolderVideoAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView videoCover;

  @NonNull
  public final AppCompatTextView videoTime;

  private ArtViewHolderVideoAlbumLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView videoCover, @NonNull AppCompatTextView videoTime) {
    this.rootView = rootView;
    this.videoCover = videoCover;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewHolderVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewHolderVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can still supply layout params; attaching happens below
    // only when requested, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.art_view_holder_video_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewHolderVideoAlbumLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.videoCover;
      AppCompatImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.videoTime;
      AppCompatTextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ArtViewHolderVideoAlbumLayoutBinding((ConstraintLayout) rootView, videoCover,
          videoTime);
    }
    // If videoCover is missing, the message names it even when videoTime is also absent, since the
    // block breaks at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
