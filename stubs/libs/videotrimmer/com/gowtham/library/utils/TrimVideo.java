// Stand-in for the video trimmer library (not served by any registry): TrimVideo.activity(video)
// builds the request for the trimmer screen, which is started through the caller's
// ActivityResultLauncher and hands back the path of the resulting video file. No video engine is
// rebuilt: the stand-in screen (com.gowtham.library.ui.ActivityVideoTrimmer) copies the chosen
// video, untrimmed, to a file of its own and returns that file's path.
package com.gowtham.library.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.gowtham.library.ui.ActivityVideoTrimmer;

public final class TrimVideo {

    public static final String VIDEO_SOURCE = "video_source";
    public static final String TRIM_TYPE = "trim_type";
    public static final String MIN_TO_MAX = "min_to_max";
    public static final String TRIMMED_VIDEO_PATH = "trimmed_video_path";

    private TrimVideo() {
    }

    public static ActivityBuilder activity(String uri) {
        return new ActivityBuilder(uri);
    }

    public static String getTrimmedVideoPath(Intent intent) {
        return intent.getStringExtra(TRIMMED_VIDEO_PATH);
    }

    public static final class ActivityBuilder {

        private final String videoUri;
        private TrimType trimType = TrimType.DEFAULT;
        private long[] minToMax;

        public ActivityBuilder(String videoUri) {
            this.videoUri = videoUri;
        }

        /** How the result is compressed; this stand-in copies the video as it is. */
        public ActivityBuilder setCompressOption(CompressOption compressOption) {
            return this;
        }

        public ActivityBuilder setTrimType(TrimType trimType) {
            this.trimType = trimType;
            return this;
        }

        /** The shortest and longest clip length allowed, in seconds. */
        public ActivityBuilder setMinToMax(long min, long max) {
            this.minToMax = new long[]{min, max};
            return this;
        }

        public void start(Activity activity, ActivityResultLauncher<Intent> launcher) {
            Intent intent = new Intent(activity, ActivityVideoTrimmer.class);
            intent.putExtra(VIDEO_SOURCE, videoUri);
            intent.putExtra(TRIM_TYPE, trimType.name());
            if (minToMax != null) {
                intent.putExtra(MIN_TO_MAX, minToMax);
            }
            launcher.launch(intent);
        }
    }
}
