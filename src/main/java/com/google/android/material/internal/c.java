/*
 * Font callback that, once a typeface has loaded, applies it as the collapsed typeface of the
 * CollapsingTextHelper given at construction.
 */
package com.google.android.material.internal;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback;

@SuppressWarnings("WeakerAccess")
public class c implements CancelableFontCallback.ApplyFont {

    /**
     * Helper that receives every typeface this callback applies.
     */
    public final CollapsingTextHelper a;

    public c(CollapsingTextHelper collapsingTextHelper) {
        this.a = collapsingTextHelper;
    }

    /**
     * Hands the loaded typeface on to a.setCollapsedTypeface unchanged.
     */
    @Override
    public void apply(Typeface typeface) {
        a.setCollapsedTypeface(typeface);
    }
}
