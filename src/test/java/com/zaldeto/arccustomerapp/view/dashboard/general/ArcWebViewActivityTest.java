/*
 * Checks what ArcWebViewFragment hands to its WebView for each kind of intent, read back through
 * Robolectric's WebView shadow. A plain link is loaded as is. A PDF is wrapped in a viewer
 * address. A calculator body is loaded as data with no url. An intent with neither a url nor a
 * body yields no view.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ArcWebViewActivityTest extends ServerTestBase {

    private ArcWebViewFragment open(Intent intent) {
        ArcWebViewActivity screen = Robolectric.buildActivity(ArcWebViewActivity.class, intent).setup().get();
        // Idling the main looper commits the fragment transaction, so the fragment is attached and
        // has made its load call before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (ArcWebViewFragment) screen.getSupportFragmentManager().findFragmentByTag("111");
    }

    /** A WEB link (article, terms page) opens the page in the screen's web view. */
    @Test
    public void webLinkLoadsThePage() {
        // The page lives under the test server's base url, so the loaded url must match it
        // exactly.
        String page = server.baseUrl() + "pages/terms.html";
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "WEB", page, "", "", new WebLinkDO(), "");
        ArcWebViewFragment fragment = open(intent);

        assertEquals(page, shadowOf(fragment.webView).getLastLoadedUrl());
    }

    /** A PDF goes through the Drive viewer; a calculator drops the url and renders its HTML body. */
    @Test
    public void pdfGoesThroughTheViewerAndACalculatorRendersItsBody() {
        Intent pdf = new Intent(ApplicationProvider.getApplicationContext(), ArcWebViewActivity.class)
                .putExtra("url", "https://centre.example/plan.pdf").putExtra("contentType", "application/pdf");
        // The PDF address is URL-encoded into the viewer's url parameter: ':' becomes %3A and each
        // '/' becomes %2F.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=https%3A%2F%2Fcentre.example%2Fplan.pdf",
                shadowOf(open(pdf).webView).getLastLoadedUrl());

        Intent calculator = new Intent(ApplicationProvider.getApplicationContext(), ArcWebViewActivity.class)
                .putExtra("url", "https://centre.example/bmi").putExtra("body", "<p>BMI</p>").putExtra("isCalculator", "1");
        ArcWebViewFragment fragment = open(calculator);
        // A null last-loaded url shows that loadUrl was never called for a calculator. Its body
        // goes only through loadDataWithBaseURL.
        assertNull(shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals("<p>BMI</p>", shadowOf(fragment.webView).getLastLoadDataWithBaseURL().data);
    }

    /** With neither a url nor a body there is nothing to show: the fragment gives no view. */
    @Test
    public void nothingToShowGivesNoPage() {
        ArcWebViewFragment fragment = open(new Intent(ApplicationProvider.getApplicationContext(), ArcWebViewActivity.class));
        // A null view means onCreateView returned nothing, so no web view was created at all.
        assertNull(fragment.getView());
    }
}
