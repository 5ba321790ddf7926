/*
 * Abstract binding for art_gallery_face_album_layout, with the one view rvAlbum. The plain inflate
 * and bind forms fill in DataBindingUtil's default component and pass on to the deprecated forms.
 * Those name the layout id and let ViewDataBinding inflate or bind the layout into the concrete
 * binding.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

/**
 * Abstract binding for the art_gallery_face_album_layout layout: the album list. It has no
 * bindable variables.
 */
@SuppressWarnings("unchecked")
public abstract class ArtGalleryFaceAlbumLayoutBinding extends ViewDataBinding {

  /**
   * Named after the RecyclerView's id in the layout.
   */
  @NonNull public final RecyclerView rvAlbum;

  public ArtGalleryFaceAlbumLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAlbum) {
    // The subclass passes the number of fields it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAlbum = rvAlbum;
  }

  @NonNull
  public static ArtGalleryFaceAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives the inflated view LayoutParams, and attachToRoot also adds the view to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtGalleryFaceAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryFaceAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument sets what inflateInternal returns, so no cast is needed.
    return ViewDataBinding.<ArtGalleryFaceAlbumLayoutBinding>inflateInternal(inflater, R.layout.art_gallery_face_album_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ArtGalleryFaceAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a root the view stays unattached, and the root element's layout_ attributes have no
    // parent to apply to.
    return ViewDataBinding.<ArtGalleryFaceAlbumLayoutBinding>inflateInternal(inflater, R.layout.art_gallery_face_album_layout, null, false, component);
  }

  public static ArtGalleryFaceAlbumLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryFaceAlbumLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the mapper which binding class to build for the view, and the cast
    // assumes that view came from this layout.
    return (ArtGalleryFaceAlbumLayoutBinding)bind(component, view, R.layout.art_gallery_face_album_layout);
  }
}
