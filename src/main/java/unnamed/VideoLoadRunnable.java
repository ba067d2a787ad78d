/*
 * Sends one of two video commands to a WebViewYouTubePlayer by loading a javascript: URL. Type 0
 * calls cueVideo and type 1 calls loadVideo, each with the video id and the start seconds.
 */
package unnamed;

public final class VideoLoadRunnable implements Runnable {

    public final int type;

    public final float startSeconds;

    public final Object webView;

    public final Object videoId;

    public VideoLoadRunnable(int type, float startSeconds, Object webView, Object videoId) {
        this.type = type;
        this.startSeconds = startSeconds;
        this.webView = webView;
        this.videoId = videoId;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer) this.webView).loadUrl("javascript:cueVideo('" + (String) this.videoId + "', " + this.startSeconds + ")");
                break;
            case 1:
                ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer) this.webView).loadUrl("javascript:loadVideo('" + (String) this.videoId + "', " + this.startSeconds + ")");
                break;
            default:
                // An unknown type throws a NullPointerException, because throwing null raises one.
                throw null;
        }
    }
}
