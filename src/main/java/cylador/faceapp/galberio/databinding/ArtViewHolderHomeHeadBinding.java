/*
 * Binds the head row of a home list: a rounded image, several text views and three layout
 * containers under a ConstraintLayout root. Its inflate overloads produce the layout and pass the
 * root to bind. bind collects all nine children before a holder is built, so every public field is
 * non-null on any instance it returns. If any child is not found, bind throws a
 * NullPointerException naming that child's resource ID.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_widget.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtViewHolderHomeHeadBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as the ConstraintLayout that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView galbeRioImg;

  @NonNull
  public final LinearLayout imageUploadCl;

  /**
   * Filled from the view with ID photo_face_swap in bind, so the ID to look for in the layout
   * differs from this field's name.
   */
  @NonNull
  public final AppCompatTextView photoGalbeRio;

  @NonNull
  public final AppCompatTextView rightText;

  @NonNull
  public final AppCompatTextView titleSecondFirst;

  @NonNull
  public final LinearLayout titleSecondLl;

  @NonNull
  public final ConstraintLayout uploadLl;

  @NonNull
  public final AppCompatTextView uploadtext;

  @NonNull
  public final AppCompatTextView videoEnhancer;

  private ArtViewHolderHomeHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView galbeRioImg, @NonNull LinearLayout imageUploadCl,
      @NonNull AppCompatTextView photoGalbeRio, @NonNull AppCompatTextView rightText,
      @NonNull AppCompatTextView titleSecondFirst, @NonNull LinearLayout titleSecondLl,
      @NonNull ConstraintLayout uploadLl, @NonNull AppCompatTextView uploadtext,
      @NonNull AppCompatTextView videoEnhancer) {
    this.rootView = rootView;
    this.galbeRioImg = galbeRioImg;
    this.imageUploadCl = imageUploadCl;
    this.photoGalbeRio = photoGalbeRio;
    this.rightText = rightText;
    this.titleSecondFirst = titleSecondFirst;
    this.titleSecondLl = titleSecondLl;
    this.uploadLl = uploadLl;
    this.uploadtext = uploadtext;
    this.videoEnhancer = videoEnhancer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewHolderHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewHolderHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the parent only supplies layout params; the
    // explicit addView below attaches when asked, and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.art_view_holder_home_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewHolderHomeHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup that fails breaks out with id holding that view's ID. The nine checks run in
    // field order, so galbeRioImg is checked first and videoEnhancer last. The first one absent is
    // the one reported.
    missingId: {
      id = R.id.galbeRioImg;
      RoundedImageView galbeRioImg = ViewBindings.findChildViewById(rootView, id);
      if (galbeRioImg == null) {
        break missingId;
      }

      id = R.id.imageUploadCl;
      LinearLayout imageUploadCl = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadCl == null) {
        break missingId;
      }

      // The ID looked up here is photo_face_swap, and the result is stored in photoGalbeRio; the
      // layout ID and this lookup must stay in step.
      id = R.id.photo_face_swap;
      AppCompatTextView photoGalbeRio = ViewBindings.findChildViewById(rootView, id);
      if (photoGalbeRio == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_second_first;
      AppCompatTextView titleSecondFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondFirst == null) {
        break missingId;
      }

      id = R.id.title_second_ll;
      LinearLayout titleSecondLl = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondLl == null) {
        break missingId;
      }

      id = R.id.uploadLl;
      ConstraintLayout uploadLl = ViewBindings.findChildViewById(rootView, id);
      if (uploadLl == null) {
        break missingId;
      }

      id = R.id.uploadtext;
      AppCompatTextView uploadtext = ViewBindings.findChildViewById(rootView, id);
      if (uploadtext == null) {
        break missingId;
      }

      id = R.id.video_enhancer;
      AppCompatTextView videoEnhancer = ViewBindings.findChildViewById(rootView, id);
      if (videoEnhancer == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException even after all nine lookups pass.
      return new ArtViewHolderHomeHeadBinding((ConstraintLayout) rootView, galbeRioImg,
          imageUploadCl, photoGalbeRio, rightText, titleSecondFirst, titleSecondLl, uploadLl,
          uploadtext, videoEnhancer);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message,
    // for example the title_second_ll entry when only that container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
