package com.zaldeto.arccustomerapp.utils;

import android.content.DialogInterface;

/**
 * Button callbacks of an AppUtils confirm dialog: one = positive, two = negative, third = neutral.
 */
public interface AlertListener extends DialogInterface.OnClickListener {
    void buttonOneClicked();

    void buttonTwoClicked();

    void buttonThirdClicked();

    @Override
    default void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            buttonOneClicked();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            buttonTwoClicked();
        } else {
            buttonThirdClicked();
        }
    }
}
