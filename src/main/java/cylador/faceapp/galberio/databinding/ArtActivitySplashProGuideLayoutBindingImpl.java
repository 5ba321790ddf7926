/*
 * Concrete binding for the splash pro guide layout: it finds the root ConstraintLayout and nine
 * identified views in one pass and hands them to the abstract parent's fields. No variables or
 * observed fields exist, so setVariable, onFieldChange and executeBindings do no binding work.
 * mDirtyFlags only records whether a rebind is still pending between invalidateAll and
 * executeBindings.
 */
package cylador.faceapp.galberio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cylador.faceapp.galberio.R;

public class ArtActivitySplashProGuideLayoutBindingImpl extends ArtActivitySplashProGuideLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id gets a slot from 1 to 9 in the array from mapBindings; slot 0 is the root, which
        // is why 10 is passed as the size below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.subscribePrice, 3);
        sViewsWithIds.put(R.id.autoRenewed, 4);
        sViewsWithIds.put(R.id.subscribeBtn, 5);
        sViewsWithIds.put(R.id.termOfUser, 6);
        sViewsWithIds.put(R.id.PrivacyPolicy, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.restore, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ArtActivitySplashProGuideLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ArtActivitySplashProGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor: slot 7, mapped from
        // R.id.PrivacyPolicy, is the first argument, and slot 6, termOfUser, is the last. Changing
        // a slot number above requires changing the matching index here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.galberio.module_framework.widget.LSExoplayer) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (cylador.galberio.art_widget.ArtSelfButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the views are found, and setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so a concurrent
        // reset of the long flag is seen whole.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
