// Stand-in for the Chat SDK's RX helper (the SDK is not served): names the schedulers the app hands to observeOn.
package sdk.guru.common;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RX {

    /** The Android main thread, where chat results are handled by the screens. */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
