/*
 * Builds ZoomImageActivity under Robolectric with image URLs served by the stub server. It checks
 * which of the screen's two image views is shown, first for an OPEN_IMAGE deep-link intent and
 * then for a direct intent that carries the bodyFat flag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZoomImageActivityTest extends ServerTestBase {

    /** An OPEN_IMAGE link (notification, banner) opens the picture in the zoomable view; back closes it. */
    @Test
    public void openImageLinkShowsThePictureFullScreen() {
        // The deep-link helper takes the OPEN_IMAGE type and the image URL in its second slot. The
        // empty strings and the blank WebLinkDO fill its remaining slots.
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "OPEN_IMAGE",
                server.baseUrl() + "media/progress.png", "", "", new WebLinkDO(), "");
        ZoomImageActivity screen = Robolectric.buildActivity(ZoomImageActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, screen.imageView.getVisibility());
        assertEquals(View.GONE, screen.plainImageView.getVisibility());
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A body-fat picture, with the centre's body-fat chart on, shows the bundled chart instead. */
    @Test
    public void bodyFatImageShowsTheBundledChartWhenEnabled() {
        // showBodyFatChart is a static flag, so it is set before setup() for the screen to see it
        // when it builds its views.
        AppApplication.showBodyFatChart = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ZoomImageActivity.class)
                .putExtra("url", server.baseUrl() + "media/bodyfat.png").putExtra("bodyFat", true);
        ZoomImageActivity screen = Robolectric.buildActivity(ZoomImageActivity.class, intent).setup().get();

        assertEquals(View.GONE, screen.imageView.getVisibility());
        assertEquals(View.VISIBLE, screen.plainImageView.getVisibility());
    }
}
