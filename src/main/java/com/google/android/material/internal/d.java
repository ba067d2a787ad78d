/*
 * Font callback that, once a typeface has loaded, applies it as the expanded typeface of the
 * CollapsingTextHelper given at construction.
 */
package com.google.android.material.internal;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback;

@SuppressWarnings("WeakerAccess")
public class d implements CancelableFontCallback.ApplyFont {

    /**
     * Helper that receives every typeface this callback applies.
     */
    public final CollapsingTextHelper a;

    public d(CollapsingTextHelper collapsingTextHelper) {
        this.a = collapsingTextHelper;
    }

    /**
     * Hands the loaded typeface on to a.setExpandedTypeface unchanged.
     */
    @Override
    public void apply(Typeface typeface) {
        a.setExpandedTypeface(typeface);
    }
}
