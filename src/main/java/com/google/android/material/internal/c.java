package com.google.android.material.internal;

import android.graphics.Typeface;

@SuppressWarnings("WeakerAccess")
public class c implements com.google.android.material.resources.a {

    public final e a;

    public c(e collapsingTextHelper) {
        this.a = collapsingTextHelper;
    }

    /**
     * Hands the loaded typeface on to a.r unchanged.
     */
    @Override
    public void a(Typeface typeface) {
        a.r(typeface);
    }
}
