/*
 * Holds direct references to the retry button, the Lottie progress view and the root
 * ConstraintLayout of the image loader layout, with no data variables. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id and either builds the
 * binding or throws, naming the first id that is missing. The root is exposed both through getRoot
 * and as mlLoader.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtGalleryItemImageLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout mlLoader;

  @NonNull
  public final LottieAnimationView pbLoader;

  private ArtGalleryItemImageLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull ConstraintLayout mlLoader,
      @NonNull LottieAnimationView pbLoader) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.mlLoader = mlLoader;
    this.pbLoader = pbLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtGalleryItemImageLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtGalleryItemImageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root can be returned detached; when attachToParent is
    // true it is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.art_gallery_item_image_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtGalleryItemImageLoaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // mlLoader is the root view itself, so it needs no lookup and can never be the missing view.
      ConstraintLayout mlLoader = (ConstraintLayout) rootView;

      id = R.id.pbLoader;
      LottieAnimationView pbLoader = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      return new ArtGalleryItemImageLoaderBinding((ConstraintLayout) rootView, btnRetry, mlLoader,
          pbLoader);
    }
    // getResourceName turns the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
