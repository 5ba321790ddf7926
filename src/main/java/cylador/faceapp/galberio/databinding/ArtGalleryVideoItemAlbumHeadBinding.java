/*
 * Binds the album header layout to a single TitledItem variable, held in mItem and read through
 * getItem. The static bind and inflate overloads supply art_gallery_video_item_album_head and
 * delegate to ViewDataBinding. The subclass's setItem stores the item and schedules a rebind that
 * writes the item's title into the header text.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;
import cylador.galberio.galberio.art_upload.album.widget.TitledItem;

public abstract class ArtGalleryVideoItemAlbumHeadBinding extends ViewDataBinding {
  @Bindable
  protected TitledItem mItem;

  public ArtGalleryVideoItemAlbumHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item and requests a rebind. A null item is accepted and leaves
   * the header text null.
   */
  public abstract void setItem(@Nullable TitledItem item);

  @Nullable
  public TitledItem getItem() {
    // Returns the last value passed to setItem, or null before any call.
    return mItem;
  }

  public static ArtGalleryVideoItemAlbumHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryVideoItemAlbumHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryVideoItemAlbumHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ArtGalleryVideoItemAlbumHeadBinding)bind(component, view, R.layout.art_gallery_video_item_album_head);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryVideoItemAlbumHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout id yields this binding type.
    return (ArtGalleryVideoItemAlbumHeadBinding)inflateInternal(inflater, R.layout.art_gallery_video_item_album_head, root, attachToRoot, component);
  }

  @NonNull
  public static ArtGalleryVideoItemAlbumHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryVideoItemAlbumHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attaches nothing, so the caller must add the returned root
    // itself.
    return (ArtGalleryVideoItemAlbumHeadBinding)inflateInternal(inflater, R.layout.art_gallery_video_item_album_head, null, false, component);
  }
}
