/*
 * Inflates the layout resource art_view_upload_buy_layout and keeps its root ConstraintLayout and
 * ten child views as final fields. Both inflate overloads lead into bind. bind looks each child up
 * by id in a fixed order and builds the instance only when all ten are found. A missing child
 * stops the lookups and becomes a NullPointerException that names that child's resource.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_widget.ArtSelfButton;

public final class ArtViewUploadBuyLayoutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArtSelfButton Continue;

  @NonNull
  public final AppCompatTextView PrivacyPolicy;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView history;

  @NonNull
  public final TextView moreDetail;

  @NonNull
  public final RecyclerView skuList;

  @NonNull
  public final AppCompatTextView termOfUser;

  @NonNull
  public final AppCompatTextView uploadCount;

  @NonNull
  public final AppCompatTextView uploadDescription;

  @NonNull
  public final AppCompatTextView uploadTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a constructed
   * binding is null.
   */
  private ArtViewUploadBuyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArtSelfButton Continue, @NonNull AppCompatTextView PrivacyPolicy,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView history,
      @NonNull TextView moreDetail, @NonNull RecyclerView skuList,
      @NonNull AppCompatTextView termOfUser, @NonNull AppCompatTextView uploadCount,
      @NonNull AppCompatTextView uploadDescription, @NonNull AppCompatTextView uploadTitle) {
    this.rootView = rootView;
    this.Continue = Continue;
    this.PrivacyPolicy = PrivacyPolicy;
    this.close = close;
    this.history = history;
    this.moreDetail = moreDetail;
    this.skuList = skuList;
    this.termOfUser = termOfUser;
    this.uploadCount = uploadCount;
    this.uploadDescription = uploadDescription;
    this.uploadTitle = uploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtViewUploadBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the layout_ attributes on its root
    // element have no parent from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtViewUploadBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below. The parent still supplies layout params, and the
    // call returns the inflated root itself, not the parent it would return if it attached.
    View root = inflater.inflate(R.layout.art_view_upload_buy_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this throws a NullPointerException, so the
      // flag needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtViewUploadBuyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If close and history are both
      // absent, id still holds R.id.close when the block is left, so only close is named.
      id = R.id.Continue;
      ArtSelfButton Continue = ViewBindings.findChildViewById(rootView, id);
      if (Continue == null) {
        break missingId;
      }

      id = R.id.PrivacyPolicy;
      AppCompatTextView PrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (PrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.history;
      AppCompatTextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.moreDetail;
      TextView moreDetail = ViewBindings.findChildViewById(rootView, id);
      if (moreDetail == null) {
        break missingId;
      }

      id = R.id.skuList;
      RecyclerView skuList = ViewBindings.findChildViewById(rootView, id);
      if (skuList == null) {
        break missingId;
      }

      id = R.id.termOfUser;
      AppCompatTextView termOfUser = ViewBindings.findChildViewById(rootView, id);
      if (termOfUser == null) {
        break missingId;
      }

      id = R.id.uploadCount;
      AppCompatTextView uploadCount = ViewBindings.findChildViewById(rootView, id);
      if (uploadCount == null) {
        break missingId;
      }

      id = R.id.uploadDescription;
      AppCompatTextView uploadDescription = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescription == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      AppCompatTextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ArtViewUploadBuyLayoutBinding((ConstraintLayout) rootView, Continue, PrivacyPolicy,
          close, history, moreDetail, skuList, termOfUser, uploadCount, uploadDescription,
          uploadTitle);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
