/*
 * Inflates or wraps the upload fragment layout, exposing a back icon, an ArtSelfButton, a title
 * and two nested bindings. Two ids, guideView and videoList, name included layouts: bind finds
 * each as a plain View and passes it to that layout's own binding class. Lookups go guideView,
 * iv_back, upLoad, uploadTitle, videoList, and the first missing id is reported in a
 * NullPointerException. The root must be a ConstraintLayout.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_widget.ArtSelfButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtFragmentUploadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a view, so the included layout's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ArtViewUploadGuideLayoutBinding guideView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ArtSelfButton upLoad;

  @NonNull
  public final AppCompatTextView uploadTitle;

  @NonNull
  public final ArtViewVideoUploadListLayoutBinding videoList;

  private ArtFragmentUploadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArtViewUploadGuideLayoutBinding guideView, @NonNull ImageView ivBack,
      @NonNull ArtSelfButton upLoad, @NonNull AppCompatTextView uploadTitle,
      @NonNull ArtViewVideoUploadListLayoutBinding videoList) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.ivBack = ivBack;
    this.upLoad = upLoad;
    this.uploadTitle = uploadTitle;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtFragmentUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtFragmentUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.art_fragment_upload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtFragmentUploadLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.guideView;
      // Found as a plain View because its children are resolved by
      // ArtViewUploadGuideLayoutBinding.bind in the next step.
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }
      // The include is bound right after it is found, before the remaining lookups, so any failure
      // inside this call surfaces ahead of the checks below.
      ArtViewUploadGuideLayoutBinding binding_guideView = ArtViewUploadGuideLayoutBinding.bind(guideView);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.upLoad;
      ArtSelfButton upLoad = ViewBindings.findChildViewById(rootView, id);
      if (upLoad == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      AppCompatTextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      id = R.id.videoList;
      View videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }
      // Same two-step pattern as guideView: the found view is wrapped by
      // ArtViewVideoUploadListLayoutBinding.bind.
      ArtViewVideoUploadListLayoutBinding binding_videoList = ArtViewVideoUploadListLayoutBinding.bind(videoList);

      return new ArtFragmentUploadLayoutBinding((ConstraintLayout) rootView, binding_guideView,
          ivBack, upLoad, uploadTitle, binding_videoList);
    }
    // Only null lookups reach here; a failure inside either nested bind propagates from that call
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
