/*
 * Accessibility delegate that copies the checkable flag and checked state of the
 * CheckableImageButton in field a onto accessibility events and node info. Accessibility services
 * then see whether the button can be checked and whether it is.
 */
package com.google.android.material.internal;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class a extends AccessibilityDelegateCompat {
    public final CheckableImageButton a;

    public a(CheckableImageButton checkableImageButton) {
        this.a = checkableImageButton;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Set after super, so the button's own checked state replaces whatever the default
        // initialisation wrote.
        event.setChecked(a.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The checkable flag comes from the button, separately from the checked state below.
        info.setCheckable(a.isCheckable());
        info.setChecked(a.isChecked());
    }
}
