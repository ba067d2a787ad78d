// Stand-in for the video trimmer library (not served by any registry): how the trimmer limits the
// length of the clip.
package com.gowtham.library.utils;

public enum TrimType {
    DEFAULT,
    MIN_MAX_DURATION
}
