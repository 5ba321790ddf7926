/*
 * Declares the typed view fields of the folder selector layout and the static factories that
 * create it. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component. Those twins call ViewDataBinding's bind or inflateInternal
 * with this layout's id and cast the result to this type. The concrete subclass locates the views
 * and passes them to the constructor, so every field refers to a view of one inflated hierarchy.
 */
package cylador.faceapp.galberio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

/**
 * Binding for the art_gallery_face_dir_selector_view layout. It holds one final field per view
 * with an id, so renaming or removing an id in that layout renames or drops the matching field
 * here.
 */
public abstract class ArtGalleryFaceDirSelectorViewBinding extends ViewDataBinding {
  /**
   * baClick and baColor are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View baClick;

  @NonNull
  public final View baColor;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout conFaceDir;

  @NonNull
  public final ConstraintLayout conTitle;

  @NonNull
  public final ImageView ivDirTab;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The root of the layout: the implementation passes slot 0 here.
   */
  @NonNull
  public final MotionLayout motionDir;

  @NonNull
  public final RecyclerView rvFaceDir;

  @NonNull
  public final TextView tvCurrentDir;

  /**
   * The views arrive already resolved from the inflated hierarchy. Each field is set once and
   * keeps pointing at that same hierarchy for the binding's lifetime.
   */
  public ArtGalleryFaceDirSelectorViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View baClick, View baColor, ImageView close,
      ConstraintLayout conFaceDir, ConstraintLayout conTitle, ImageView ivDirTab,
      LinearLayout llTitle, MotionLayout motionDir, RecyclerView rvFaceDir, TextView tvCurrentDir) {
    // _localFieldCount is the number of observable fields the subclass watches, and the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.baClick = baClick;
    this.baColor = baColor;
    this.close = close;
    this.conFaceDir = conFaceDir;
    this.conTitle = conTitle;
    this.ivDirTab = ivDirTab;
    this.llTitle = llTitle;
    this.motionDir = motionDir;
    this.rvFaceDir = rvFaceDir;
    this.tvCurrentDir = tvCurrentDir;
  }

  /**
   * Uses the app-wide default binding component.
   */
  public static ArtGalleryFaceDirSelectorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters for the inflated root, and attachToRoot true also adds the
   * view to root.
   */
  @NonNull
  public static ArtGalleryFaceDirSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtGalleryFaceDirSelectorViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated art_gallery_face_dir_selector_view for the cast to
    // this type to hold.
    return (ArtGalleryFaceDirSelectorViewBinding)bind(component, view, R.layout.art_gallery_face_dir_selector_view);
  }

  /**
   * The cast holds because inflateInternal is given this layout's id, so the binding it returns is
   * built for that layout.
   */
  @Deprecated
  @NonNull
  public static ArtGalleryFaceDirSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ArtGalleryFaceDirSelectorViewBinding)inflateInternal(inflater, R.layout.art_gallery_face_dir_selector_view, root, attachToRoot, component);
  }

  /**
   * Ends in the same deprecated overload as the component-less inflate, with a null parent.
   */
  @NonNull
  public static ArtGalleryFaceDirSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArtGalleryFaceDirSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller adds the root to a container
    // itself.
    return (ArtGalleryFaceDirSelectorViewBinding)inflateInternal(inflater, R.layout.art_gallery_face_dir_selector_view, null, false, component);
  }
}
