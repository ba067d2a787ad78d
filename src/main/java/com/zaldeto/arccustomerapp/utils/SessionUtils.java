package com.zaldeto.arccustomerapp.utils;

import com.zaldeto.arccustomerapp.application.AppApplication;

/**
 * Session state kept in memory for a multi-centre login.
 */
public class SessionUtils {

    /**
     * Forgets the centre chosen for the signed-out member, as choosing a new centre does, so the
     * next sign-in starts from a fresh choice.
     */
    public static void clearSession() {
        AppApplication.fcInfo = null;
        AppConstants.selectedFcCode = "";
    }
}
