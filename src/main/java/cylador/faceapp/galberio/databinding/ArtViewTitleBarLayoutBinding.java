/*
 * Adds the title bar layout's children into a caller-supplied parent and binds the single close
 * image view found under it. inflate requires a non-null parent, attaches the layout's children
 * there, and binds parent as the root. bind throws naming the id if the close view is not found.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView titleBarClose;

  private ArtViewTitleBarLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView titleBarClose) {
    this.rootView = rootView;
    this.titleBarClose = titleBarClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into parent rather than wrapped in a view of its own, so a null parent
    // is rejected up front with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.art_view_title_bar_layout, parent);
    // parent now contains the inflated children, so it serves as the root that bind searches and
    // getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static ArtViewTitleBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titleBarClose;
      AppCompatImageView titleBarClose = ViewBindings.findChildViewById(rootView, id);
      if (titleBarClose == null) {
        break missingId;
      }
      return new ArtViewTitleBarLayoutBinding(rootView, titleBarClose);
    }
    // Only one view is looked up, so on failure id is always R.id.titleBarClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
