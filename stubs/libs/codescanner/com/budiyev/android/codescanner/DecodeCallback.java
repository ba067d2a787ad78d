// Stand-in for Code Scanner (not served by any registry): told the decoded result of a scan.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(Result result);
}
