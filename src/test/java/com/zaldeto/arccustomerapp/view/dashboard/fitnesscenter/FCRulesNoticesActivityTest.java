/*
 * Checks that one activity shows either the centre's rules or its notices, depending on the deep
 * link that opens it, each loaded from its own path under fitness-center-info. The shown() helper
 * lays out the whole window and returns all its text, so the checks see everything on screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FCRulesNoticesActivityTest extends ServerTestBase {

    /** As the FITNESS_RULES / FITNESS_NOTICES links open it. */
    private String shown(String link, String path) {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), link, "", "", "", null, "");
        FCRulesNoticesActivity screen = Robolectric.buildActivity(FCRulesNoticesActivity.class, intent).setup().get();
        waitForRequests(path, 1);
        layOut(screen.getWindow().getDecorView());
        return text(screen.getWindow().getDecorView());
    }

    @Test
    public void rulesListTheRulesAndNoticesTheNotices() {
        AppConstants.apiKey = "dev-api-key-0001";
        // Both screens in this test use the same key, so the rules must not appear on the notices
        // screen.
        String rules = shown("FITNESS_RULES", "fitness-center-info/rules/");
        assertTrue(rules, rules.contains("Wipe the equipment") && rules.contains("Indoor shoes only"));

        String notices = shown("FITNESS_NOTICES", "fitness-center-info/notices/");
        assertTrue(notices, notices.contains("Pool closed on Sunday") && notices.contains("2026-12-20"));
        assertFalse(notices, notices.contains("Wipe the equipment"));
    }

    @Test
    public void aCentreWithoutNoticesSaysSo() {
        // This key's centre answers with no notices, so the empty-list message is shown instead.
        AppConstants.apiKey = "dev-api-key-0002";
        String notices = shown("FITNESS_NOTICES", "fitness-center-info/notices/");
        assertTrue(notices, notices.contains("No Notices found"));
    }
}
