/*
 * Data binding for the gallery face-check layout. It exposes two views, an ImageFilterView photo
 * and an ArtScanView loading view, and declares no variables. The static bind and inflate
 * overloads supply art_make_gallery_view_face_check_layout and either the default or a given
 * component to ViewDataBinding. ViewDataBinding then creates the concrete subclass, which passes
 * these views into the constructor.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_make.widget.ArtScanView;

public abstract class ArtMakeGalleryViewFaceCheckLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final ArtScanView lavLoading;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The two views are stored as final fields
   * that callers read directly.
   */
  public ArtMakeGalleryViewFaceCheckLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView ivPhoto, ArtScanView lavLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.lavLoading = lavLoading;
  }

  /**
   * Forwards with DataBindingUtil's default component to the deprecated overload below.
   */
  public static ArtMakeGalleryViewFaceCheckLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtMakeGalleryViewFaceCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtMakeGalleryViewFaceCheckLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (ArtMakeGalleryViewFaceCheckLayoutBinding)bind(component, view, R.layout.art_make_gallery_view_face_check_layout);
  }

  @Deprecated
  @NonNull
  public static ArtMakeGalleryViewFaceCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return (ArtMakeGalleryViewFaceCheckLayoutBinding)inflateInternal(inflater, R.layout.art_make_gallery_view_face_check_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ArtMakeGalleryViewFaceCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtMakeGalleryViewFaceCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must add the returned root to a
    // hierarchy itself.
    return (ArtMakeGalleryViewFaceCheckLayoutBinding)inflateInternal(inflater, R.layout.art_make_gallery_view_face_check_layout, null, false, component);
  }
}
