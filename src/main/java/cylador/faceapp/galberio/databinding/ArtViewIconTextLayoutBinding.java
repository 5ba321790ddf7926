/*
 * Inflates the icon-and-text layout into a caller-supplied parent and keeps its three child views
 * in final fields, so callers reach them without repeated lookups. inflate adds the layout's
 * children directly under parent and then passes parent to bind, so parent becomes the root
 * returned by getRoot. bind also works on any view that already holds these children, and it
 * either returns a fully populated instance or throws.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewIconTextLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView title;

  private ArtViewIconTextLayoutBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull AppCompatTextView rightText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.rightText = rightText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewIconTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with a message naming "parent" before anything is inflated, because
    // the layout's views are added into parent and have no root view of their own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.art_view_icon_text_layout, parent);
    // parent is the only root there is, so binding it locates the children the previous call just
    // attached.
    return bind(parent);
  }

  @NonNull
  public static ArtViewIconTextLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.rightText;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new ArtViewIconTextLayoutBinding(rootView, image, rightText, title);
    }
    // Example: if rightText and title are both absent, id still holds R.id.rightText when the
    // block is left, so the message names rightText. getResourceName turns the number into a
    // readable "package:type/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
