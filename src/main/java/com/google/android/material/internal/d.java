package com.google.android.material.internal;

import android.graphics.Typeface;

@SuppressWarnings("WeakerAccess")
public class d implements com.google.android.material.resources.a {

    public final e a;

    public d(e collapsingTextHelper) {
        this.a = collapsingTextHelper;
    }

    /**
     * Hands the loaded typeface on to a.v unchanged.
     */
    @Override
    public void a(Typeface typeface) {
        a.v(typeface);
    }
}
