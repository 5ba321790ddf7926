/*
 * Declares the three view fields and the static inflate and bind entry points for
 * art_activity_video_album_layout under the data binding library, and leaves rebinding work to a
 * concrete subclass. Every entry point ends in the library's inflateInternal or bind together with
 * this layout id. The library then creates the matching subclass, which fills the fields through
 * the constructor.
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
import cylador.galberio.galberio.art_upload.album.widget.VideoAlbumView;
import cylador.galberio.galberio.art_upload.album.widget.VideoDirSelectorView;

public abstract class ArtActivityVideoAlbumLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Space SPaceHead;

  @NonNull
  public final VideoAlbumView faceAlbumVIew;

  @NonNull
  public final VideoDirSelectorView faceDirSelectorView;

  /**
   * Public so that the concrete subclass can call it; _localFieldCount tells the base class how
   * many observable fields it must track for this layout.
   */
  public ArtActivityVideoAlbumLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space SPaceHead, VideoAlbumView faceAlbumVIew,
      VideoDirSelectorView faceDirSelectorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SPaceHead = SPaceHead;
    this.faceAlbumVIew = faceAlbumVIew;
    this.faceDirSelectorView = faceDirSelectorView;
  }

  @NonNull
  public static ArtActivityVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtActivityVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtActivityVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes in this package, the attach decision is passed to the
    // library, which inflates and binds in one step.
    return ViewDataBinding.inflateInternal(inflater, R.layout.art_activity_video_album_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ArtActivityVideoAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the overload above, with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.art_activity_video_album_layout, null, false, component);
  }

  public static ArtActivityVideoAlbumLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtActivityVideoAlbumLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the library maps this layout id to a subtype of this class, so the
    // view passed in must be the root of that layout.
    return (ArtActivityVideoAlbumLayoutBinding)bind(component, view, R.layout.art_activity_video_album_layout);
  }
}
