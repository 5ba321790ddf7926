/*
 * Abstract binding for art_gallery_activity_gallery that exposes its three id'd views as final
 * fields. The non-deprecated inflate and bind forms fill in DataBindingUtil's default component
 * and pass on to the deprecated forms. Those name the layout id and hand the work to
 * ViewDataBinding.inflateInternal or bind, which return the concrete binding.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.art_gallery.mvvm.widget.ArtFaceAlbumView;
import cylador.galberio.art_gallery.mvvm.widget.ArtFaceDirSelectorView;

/**
 * Data-binding base for art_gallery_activity_gallery. Callers get the concrete subclass through
 * inflateInternal or bind.
 */
public abstract class ArtGalleryActivityGalleryBinding extends ViewDataBinding {
  /**
   * The field names follow the layout's view ids as written, so renaming an id renames its field.
   */
  @NonNull
  public final Space SPaceHead;

  @NonNull
  public final ArtFaceAlbumView faceAlbumVIew;

  @NonNull
  public final ArtFaceDirSelectorView faceDirSelectorView;

  /**
   * The concrete binding calls this with the views it already found, in the same order as the
   * fields.
   */
  public ArtGalleryActivityGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space SPaceHead, ArtFaceAlbumView faceAlbumVIew,
      ArtFaceDirSelectorView faceDirSelectorView) {
    // _localFieldCount is the number of observed fields. The shown subclass passes 0 because it
    // observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.SPaceHead = SPaceHead;
    this.faceAlbumVIew = faceAlbumVIew;
    this.faceDirSelectorView = faceDirSelectorView;
  }

  @NonNull
  public static ArtGalleryActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil currently holds as the default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies LayoutParams for the inflated view, and attachToRoot also adds the
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtGalleryActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this call to the concrete class for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.art_gallery_activity_gallery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ArtGalleryActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the view detached, and its root layout_ attributes are
    // ignored.
    return ViewDataBinding.inflateInternal(inflater, R.layout.art_gallery_activity_gallery, null, false, component);
  }

  /**
   * The view must be the root of an inflated art_gallery_activity_gallery.
   */
  public static ArtGalleryActivityGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryActivityGalleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from art_gallery_activity_gallery.
    return (ArtGalleryActivityGalleryBinding)bind(component, view, R.layout.art_gallery_activity_gallery);
  }
}
