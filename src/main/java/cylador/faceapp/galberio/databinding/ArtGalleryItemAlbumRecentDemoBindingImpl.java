/*
 * Concrete binding for the recent-demo item layout, whose only bound view is the RecentDemoView
 * root. setItem and invalidateAll record dirty bits in mDirtyFlags under the object's lock and
 * request a rebind. executeBindings later reads and clears those bits in one locked step and, if
 * either bit is set, pushes the current item into the root view through setCollect. No observable
 * fields are tracked, so onFieldChange always reports no change.
 */
package cylador.faceapp.galberio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.galberio.art_gallery.mvvm.widget.RecentDemoPhotoCollect;
import cylador.galberio.art_gallery.mvvm.widget.RecentDemoView;

public class ArtGalleryItemAlbumRecentDemoBindingImpl extends ArtGalleryItemAlbumRecentDemoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RecentDemoView mboundView0;
  // bit 0x1: item changed, bit 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ArtGalleryItemAlbumRecentDemoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and returns an array of size 1 whose index 0 is the root view;
    // there are no included layouts and no views found by id alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ArtGalleryItemAlbumRecentDemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (RecentDemoView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x2 so the first pass binds even if setItem is never called, in which case
    // setCollect receives a null item.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setItem((RecentDemoPhotoCollect) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable RecentDemoPhotoCollect Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cylador.galberio.art_gallery.mvvm.widget.RecentDemoPhotoCollect item = mItem;
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView0.setCollect(item);
    }
  }
}
