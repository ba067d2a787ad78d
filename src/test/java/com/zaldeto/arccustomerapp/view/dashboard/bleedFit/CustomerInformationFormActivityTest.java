package com.zaldeto.arccustomerapp.view.dashboard.bleedFit;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomerInformationFormActivityTest extends ServerTestBase {

    private CustomerInformationFormActivity open() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // as a notification's VIEW_PARQ_FORM link opens it for a member whose plan has expired
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "VIEW_PARQ_FORM", "", "", "", null, "");
        CustomerInformationFormActivity screen = Robolectric.buildActivity(CustomerInformationFormActivity.class, intent).setup().get();
        waitForRequests("bleedfit-customer-profile/", 1);
        waitForRequests("goal-level-list/", 1);
        return screen;
    }

    private static void fill(CustomerInformationFormActivity screen, String dob) {
        screen.dobField.setLabelValue(dob);
        screen.weightField.setEdtValue("64");
        screen.heightField.setEdtValue("5.4");
        screen.waistField.setEdtValue("80");
    }

    /** The member answers the PAR-Q, picks a goal and submits; the answers are stored with the goal's name. */
    @Test
    public void parqAnswersAreStored() {
        CustomerInformationFormActivity screen = open();
        assertEquals("Asha Rao", screen.nameField.getValue());
        fill(screen, "25/12/1990");
        screen.findViewById(R.id.imgSmoking).performClick();
        screen.onSelected("Build muscle", "2", "goal");

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("add-customer-info-form/", 1);

        Map<String, Object> form = Store.first("customerInfoForms", "CustomerUserId", "101");
        assertEquals("25/12/1990", form.get("CustomerDOB"));
        assertEquals("1", form.get("Smoking"));
        assertEquals("0", form.get("Alcohol"));
        assertEquals("Build muscle", form.get("CustomerGoal"));
        assertTrue(latestDialogText(), latestDialogText().contains("Form has been updated"));
    }

    /** A three-word name, typed with two spaces after the first word, goes out whole: first word, then the rest. */
    @Test
    public void aThreeWordNameKeepsItsLastWords() {
        CustomerInformationFormActivity screen = open();
        fill(screen, "25/12/1990");
        screen.nameField.setEdtValue("Asha  Devi Rao");

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("add-customer-info-form/", 1);

        Map<String, Object> form = Store.first("customerInfoForms", "CustomerUserId", "101");
        assertEquals("Asha", form.get("CustomerFirstName"));
        assertEquals("Devi Rao", form.get("CustomerLastName"));
    }

    /** A member under 18 (by the picked dd/MM/yyyy date) is refused before anything is sent. */
    @Test
    public void memberUnderEighteenIsNotSent() {
        CustomerInformationFormActivity screen = open();
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        fill(screen, new SimpleDateFormat("dd/MM/yyyy").format(tenYearsAgo.getTime()));

        screen.findViewById(R.id.btnSubmit).performClick();

        assertEquals(0, requests("add-customer-info-form/"));
    }

    /** A weight of only a decimal point is refused like a missing one, and nothing is sent. */
    @Test
    public void aWeightOfOnlyAPointIsRefused() {
        CustomerInformationFormActivity screen = open();
        fill(screen, "25/12/1990");
        screen.weightField.setEdtValue(".");

        screen.findViewById(R.id.btnSubmit).performClick();

        assertEquals(0, requests("add-customer-info-form/"));
    }
}
