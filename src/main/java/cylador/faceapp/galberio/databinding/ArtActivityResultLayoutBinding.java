/*
 * Wraps the art_activity_result_layout resource: a CardView, an LSExoplayer, back and home images,
 * a result image and three LinearLayout actions under a ConstraintLayout root. inflate creates the
 * view tree and bind resolves the eight children in a fixed order. A complete object reaches the
 * private constructor only when all eight are found. Otherwise bind throws NullPointerException
 * naming the first absent id.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galberio.module_framework.widget.LSExoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once by the constructor and never changes. An object exists only after bind
 * has found all views.
 */
public final class ArtActivityResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView contentCv;

  @NonNull
  public final LSExoplayer detailPlayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llAnotherFace;

  @NonNull
  public final AppCompatImageView resultImage;

  /**
   * tvSave and tvShare are bound as LinearLayout, so callers get container methods, not TextView
   * ones.
   */
  @NonNull
  public final LinearLayout tvSave;

  @NonNull
  public final LinearLayout tvShare;

  private ArtActivityResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contentCv, @NonNull LSExoplayer detailPlayer, @NonNull ImageView ivBack,
      @NonNull ImageView ivHome, @NonNull LinearLayout llAnotherFace,
      @NonNull AppCompatImageView resultImage, @NonNull LinearLayout tvSave,
      @NonNull LinearLayout tvShare) {
    this.rootView = rootView;
    this.contentCv = contentCv;
    this.detailPlayer = detailPlayer;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.llAnotherFace = llAnotherFace;
    this.resultImage = resultImage;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtActivityResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtActivityResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added below only when requested. This
    // avoids a second addView, which would fail because the view would already have a parent.
    View root = inflater.inflate(R.layout.art_activity_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtActivityResultLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentCv;
      CardView contentCv = ViewBindings.findChildViewById(rootView, id);
      if (contentCv == null) {
        break missingId;
      }

      id = R.id.detailPlayer;
      LSExoplayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      // iv_back is the same id constant used by the make layout. The search is limited to this
      // rootView, so the two screens do not collide.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ll_another_face;
      LinearLayout llAnotherFace = ViewBindings.findChildViewById(rootView, id);
      if (llAnotherFace == null) {
        break missingId;
      }

      id = R.id.resultImage;
      AppCompatImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.tvSave;
      LinearLayout tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      LinearLayout tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The eight views are passed in the constructor's order. A reordering here that kept
      // matching types would silently swap fields of the same type, such as ivBack and ivHome.
      return new ArtActivityResultLayoutBinding((ConstraintLayout) rootView, contentCv,
          detailPlayer, ivBack, ivHome, llAnotherFace, resultImage, tvSave, tvShare);
    }
    // getResourceName turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
