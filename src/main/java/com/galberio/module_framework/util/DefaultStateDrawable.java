package com.galberio.module_framework.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Remembers the drawable added for the state set {0} as normalDrawable.
 */
public class DefaultStateDrawable extends StateListDrawable {

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public Drawable normalDrawable;

    /**
     * Add a new drawable to the state map.
     *
     * @param stateSet the states to use for this drawable
     * @param drawable the drawable to use for the set of states
     */
    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        // Only a one-element set holding 0 counts. A later call with the same set overwrites
        // normalDrawable.
        if (null != stateSet && stateSet.length == 1 && stateSet[0] == 0) {
            normalDrawable = drawable;
        }
        super.addState(stateSet, drawable);
    }
}
