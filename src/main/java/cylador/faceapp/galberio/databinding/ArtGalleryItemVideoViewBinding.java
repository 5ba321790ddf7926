/*
 * Declares the typed binding for the art_gallery_item_video_view layout, exposing a thumbnail
 * view, a duration label and a bindable AlbumVideoItem. The inflate overloads and bind all resolve
 * to ViewDataBinding calls with this layout's id and return the concrete subclass. That subclass
 * implements setItem and pushes the item into both views, while getItem returns whatever was last
 * stored.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.galberio.art_upload.album.widget.AlbumVideoItem;

@SuppressWarnings("unchecked")
public abstract class ArtGalleryItemVideoViewBinding extends ViewDataBinding {

  @NonNull public final ImageFilterView ivPhoto;

  @NonNull public final TextView tvDuration;

  /**
   * Holds the current video item for the subclass's binding pass; it remains null until setItem is
   * called.
   */
  @Bindable protected AlbumVideoItem mItem;

  public ArtGalleryItemVideoViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView ivPhoto, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.tvDuration = tvDuration;
  }

  public abstract void setItem(@Nullable AlbumVideoItem item);

  @Nullable
  public AlbumVideoItem getItem() {
    return mItem;
  }

  @NonNull
  public static ArtGalleryItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryItemVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the returned view is
    // not its child.
    return ViewDataBinding.<ArtGalleryItemVideoViewBinding>inflateInternal(inflater, R.layout.art_gallery_item_video_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArtGalleryItemVideoViewBinding>inflateInternal(inflater, R.layout.art_gallery_item_video_view, null, false, component);
  }

  public static ArtGalleryItemVideoViewBinding bind(@NonNull View view) {
    // Uses the default component; the view must already be inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryItemVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from art_gallery_item_video_view.
    return (ArtGalleryItemVideoViewBinding)bind(component, view, R.layout.art_gallery_item_video_view);
  }
}
