// Stand-in for the Truecaller SDK 2.x (not served by any registry): how the SDK reports the
// outcome of a profile request.
package com.truecaller.android.sdk;

public interface ITrueCallback {

    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}
