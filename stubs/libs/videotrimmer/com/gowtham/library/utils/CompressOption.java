// Stand-in for the video trimmer library (not served by any registry): the compression settings
// of the trimmed video; the no-argument form means the default compression.
package com.gowtham.library.utils;

public class CompressOption {

    public CompressOption() {
    }
}
