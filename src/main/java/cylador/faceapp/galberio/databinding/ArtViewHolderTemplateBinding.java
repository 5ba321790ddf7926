/*
 * Binds a template cell: a CardView container, a template image and a label image under a
 * ConstraintLayout root. The inflate overloads create the layout and hand its root to bind. bind
 * checks the three children in turn and builds the holder only when all are present.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewHolderTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatImageView templateImage;

  @NonNull
  public final ImageView templateLabel;

  private ArtViewHolderTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContainer, @NonNull AppCompatImageView templateImage,
      @NonNull ImageView templateLabel) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.templateImage = templateImage;
    this.templateLabel = templateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewHolderTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewHolderTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by inflate, so it happens only when
    // attachToParent is true; a null parent with true throws there.
    View root = inflater.inflate(R.layout.art_view_holder_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewHolderTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first, so a layout missing all three children reports cardContainer.
      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.templateImage;
      AppCompatImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.templateLabel;
      ImageView templateLabel = ViewBindings.findChildViewById(rootView, id);
      if (templateLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new ArtViewHolderTemplateBinding((ConstraintLayout) rootView, cardContainer,
          templateImage, templateLabel);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
