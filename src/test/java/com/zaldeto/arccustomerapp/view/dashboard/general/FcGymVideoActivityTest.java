/*
 * Opens FcGymVideoActivity from a VIDEO deep link and checks which player is used. A direct media
 * file goes to the video player, which starts playing muted and whose volume button toggles sound.
 * A YouTube url shows the YouTube view and creates no player.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FcGymVideoActivityTest extends ServerTestBase {

    private FcGymVideoActivity open(String url) {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "VIDEO", url, "", "", new WebLinkDO(), "");
        // The deep-link extras are copied into an explicit intent for FcGymVideoActivity. This way
        // the screen gets exactly what the link carries, whatever class the link itself targets.
        Intent explicit = new Intent(ApplicationProvider.getApplicationContext(), FcGymVideoActivity.class).putExtras(intent);
        return Robolectric.buildActivity(FcGymVideoActivity.class, explicit).setup().get();
    }

    /** A VIDEO link to a gym video plays it in the video player, muted; the volume button unmutes, close ends it. */
    @Test
    public void gymVideoPlaysMutedAndTheVolumeButtonUnmutes() {
        FcGymVideoActivity screen = open(server.baseUrl() + "media/warmup.mp4");

        assertEquals(View.VISIBLE, screen.getVideoLayout().getVisibility());
        assertEquals(View.GONE, screen.getYouTubePlayerView().getVisibility());
        assertTrue(screen.getPlayer().getPlayWhenReady());
        // Volume 0 with playWhenReady set means playback starts muted.
        assertEquals(0f, screen.getPlayer().getVolume(), 0f);

        // The button flips the volume between 0 and 1, so a second click mutes again.
        screen.findViewById(R.id.btnVolume).performClick();
        assertEquals(1f, screen.getPlayer().getVolume(), 0f);
        screen.findViewById(R.id.btnVolume).performClick();
        assertEquals(0f, screen.getPlayer().getVolume(), 0f);

        screen.findViewById(R.id.closeImg).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A YouTube link goes to the YouTube view, never to the video player. */
    @Test
    public void youTubeLinkSkipsTheVideoPlayer() {
        FcGymVideoActivity screen = open("https://www.youtube.com/watch?v=abcDEF12345");

        assertEquals(View.GONE, screen.getVideoLayout().getVisibility());
        // No player is created for a YouTube url, so getPlayer stays null.
        assertEquals(null, screen.getPlayer());
    }
}
