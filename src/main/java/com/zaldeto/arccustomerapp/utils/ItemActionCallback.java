/*
 * Callback for actions on list items, by item id or by positions.
 */
package com.zaldeto.arccustomerapp.utils;

import android.view.View;

public interface ItemActionCallback {
    void onAction(View v, String action, String itemId);
    void onActionWithPosition(View v, int itemPosA, String actionA, int itemPosB);
}
