/*
 * Holds the nine required child views of art_activity_upload_pay_layout as typed fields so callers
 * can reach them without their own id lookups. Both inflate overloads end in bind. bind walks the
 * inflated tree for each id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The root must be a LinearLayout, because bind casts it without
 * checking, and the binding keeps no state beyond these view references.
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
import cylador.galberio.art_widget.ArtTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and each public field is set once
 * there and is never null afterwards.
 */
public final class ArtActivityUploadPayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noAd;

  @NonNull
  public final AppCompatTextView noAd1;

  @NonNull
  public final AppCompatTextView noAd2;

  @NonNull
  public final AppCompatTextView proTitle;

  @NonNull
  public final ArtTitleBar titleBar;

  @NonNull
  public final AppCompatTextView toJoin;

  @NonNull
  public final AppCompatTextView topDes;

  @NonNull
  public final ConstraintLayout topInfoCl;

  @NonNull
  public final AppCompatTextView unlimited;

  /**
   * Stores the views that bind has already found, exactly as given, and does no lookups or checks
   * of its own.
   */
  private ArtActivityUploadPayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noAd, @NonNull AppCompatTextView noAd1,
      @NonNull AppCompatTextView noAd2, @NonNull AppCompatTextView proTitle,
      @NonNull ArtTitleBar titleBar, @NonNull AppCompatTextView toJoin,
      @NonNull AppCompatTextView topDes, @NonNull ConstraintLayout topInfoCl,
      @NonNull AppCompatTextView unlimited) {
    this.rootView = rootView;
    this.noAd = noAd;
    this.noAd1 = noAd1;
    this.noAd2 = noAd2;
    this.proTitle = proTitle;
    this.titleBar = titleBar;
    this.toJoin = toJoin;
    this.topDes = topDes;
    this.topInfoCl = topInfoCl;
    this.unlimited = unlimited;
  }

  /**
   * Returns the same LinearLayout that bind received, typed more narrowly than the View the
   * interface asks for.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtActivityUploadPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtActivityUploadPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and the view is added on the next line; a null parent combined with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.art_activity_upload_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one made by inflate; the lookups search the root's
   * descendants, so an id placed on the root itself is not found.
   */
  @NonNull
  public static ArtActivityUploadPayLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error code
    // below, with id still holding the lookup that failed; for example, if noAd and proTitle are
    // both absent, noAd is reported because it is checked first.
    missingId: {
      id = R.id.noAd;
      AppCompatTextView noAd = ViewBindings.findChildViewById(rootView, id);
      if (noAd == null) {
        break missingId;
      }

      id = R.id.noAd1;
      AppCompatTextView noAd1 = ViewBindings.findChildViewById(rootView, id);
      if (noAd1 == null) {
        break missingId;
      }

      id = R.id.noAd2;
      AppCompatTextView noAd2 = ViewBindings.findChildViewById(rootView, id);
      if (noAd2 == null) {
        break missingId;
      }

      id = R.id.proTitle;
      AppCompatTextView proTitle = ViewBindings.findChildViewById(rootView, id);
      if (proTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ArtTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toJoin;
      AppCompatTextView toJoin = ViewBindings.findChildViewById(rootView, id);
      if (toJoin == null) {
        break missingId;
      }

      id = R.id.topDes;
      AppCompatTextView topDes = ViewBindings.findChildViewById(rootView, id);
      if (topDes == null) {
        break missingId;
      }

      id = R.id.topInfoCl;
      ConstraintLayout topInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (topInfoCl == null) {
        break missingId;
      }

      id = R.id.unlimited;
      AppCompatTextView unlimited = ViewBindings.findChildViewById(rootView, id);
      if (unlimited == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ArtActivityUploadPayLayoutBinding((LinearLayout) rootView, noAd, noAd1, noAd2,
          proTitle, titleBar, toJoin, topDes, topInfoCl, unlimited);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
