/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so that parent
 * itself serves as the root. inflate adds the layout's children to the parent and then binds
 * against it, looking up a leading image, a text and a trailing image by ID.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewButtonSelfLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent the caller passed, not a root that the
   * layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final AppCompatTextView contentStr;

  @NonNull
  public final AppCompatImageView endImage;

  private ArtViewButtonSelfLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView contentImage, @NonNull AppCompatTextView contentStr,
      @NonNull AppCompatImageView endImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentStr = contentStr;
    this.endImage = endImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewButtonSelfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the views have no root of their own to live in; without it
    // this check throws with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
    // search parent directly.
    inflater.inflate(R.layout.art_view_button_self_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ArtViewButtonSelfLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.contentImage;
      AppCompatImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentStr;
      AppCompatTextView contentStr = ViewBindings.findChildViewById(rootView, id);
      if (contentStr == null) {
        break missingId;
      }

      id = R.id.endImage;
      AppCompatImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      // No cast here, unlike the bindings with a ConstraintLayout root, since any View is accepted
      // as the root.
      return new ArtViewButtonSelfLayoutBinding(rootView, contentImage, contentStr, endImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
