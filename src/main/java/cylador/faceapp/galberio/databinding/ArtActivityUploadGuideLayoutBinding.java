/*
 * Gives typed access to the upload guide layout: a LinearLayout root, three good and three bad
 * image views, a title, a description, a note, a title bar and a button. The inflate overloads
 * inflate with attach set to false, optionally add the root to the parent, and pass it to bind.
 * bind resolves all eleven children by id in a fixed order. The first lookup that returns null
 * stops the search and becomes a NullPointerException naming that id, so a binding is only built
 * with every view present.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_widget.ArtSelfButton;
import cylador.galberio.art_widget.ArtTitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtActivityUploadGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bad1;

  @NonNull
  public final AppCompatImageView bad2;

  @NonNull
  public final AppCompatImageView bad3;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ArtSelfButton getIt;

  @NonNull
  public final AppCompatImageView good1;

  @NonNull
  public final AppCompatImageView good2;

  @NonNull
  public final AppCompatImageView good3;

  @NonNull
  public final AppCompatTextView guideTitle;

  @NonNull
  public final ArtTitleBar guideTitleBar;

  @NonNull
  public final AppCompatTextView note;

  private ArtActivityUploadGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bad1, @NonNull AppCompatImageView bad2,
      @NonNull AppCompatImageView bad3, @NonNull AppCompatTextView description,
      @NonNull ArtSelfButton getIt, @NonNull AppCompatImageView good1,
      @NonNull AppCompatImageView good2, @NonNull AppCompatImageView good3,
      @NonNull AppCompatTextView guideTitle, @NonNull ArtTitleBar guideTitleBar,
      @NonNull AppCompatTextView note) {
    this.rootView = rootView;
    this.bad1 = bad1;
    this.bad2 = bad2;
    this.bad3 = bad3;
    this.description = description;
    this.getIt = getIt;
    this.good1 = good1;
    this.good2 = good2;
    this.good3 = good3;
    this.guideTitle = guideTitle;
    this.guideTitleBar = guideTitleBar;
    this.note = note;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtActivityUploadGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not applied, and the caller
    // places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtActivityUploadGuideLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the root itself, not the parent,
    // when it reaches bind; attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.art_activity_upload_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtActivityUploadGuideLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported
    int id;
    missingId: {
      // Resource ids use underscores (bad_1) while fields drop them (bad1); the lookups follow the
      // ids as written in the layout.
      id = R.id.bad_1;
      AppCompatImageView bad1 = ViewBindings.findChildViewById(rootView, id);
      if (bad1 == null) {
        break missingId;
      }

      id = R.id.bad_2;
      AppCompatImageView bad2 = ViewBindings.findChildViewById(rootView, id);
      if (bad2 == null) {
        break missingId;
      }

      id = R.id.bad_3;
      AppCompatImageView bad3 = ViewBindings.findChildViewById(rootView, id);
      if (bad3 == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If bad_1 to bad_3 and description are found but getIt is absent, id is R.id.getIt when the
      // block is left, and the message names it.
      id = R.id.getIt;
      ArtSelfButton getIt = ViewBindings.findChildViewById(rootView, id);
      if (getIt == null) {
        break missingId;
      }

      id = R.id.good_1;
      AppCompatImageView good1 = ViewBindings.findChildViewById(rootView, id);
      if (good1 == null) {
        break missingId;
      }

      id = R.id.good_2;
      AppCompatImageView good2 = ViewBindings.findChildViewById(rootView, id);
      if (good2 == null) {
        break missingId;
      }

      id = R.id.good_3;
      AppCompatImageView good3 = ViewBindings.findChildViewById(rootView, id);
      if (good3 == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      AppCompatTextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guideTitleBar;
      ArtTitleBar guideTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleBar == null) {
        break missingId;
      }

      // note is the last lookup, so reaching the constructor call below means all eleven views
      // were found.
      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after every child lookup has passed; a root of
      // another type throws ClassCastException.
      return new ArtActivityUploadGuideLayoutBinding((LinearLayout) rootView, bad1, bad2, bad3,
          description, getIt, good1, good2, good3, guideTitle, guideTitleBar, note);
    }
    // Reached only by a break, with id still holding the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
