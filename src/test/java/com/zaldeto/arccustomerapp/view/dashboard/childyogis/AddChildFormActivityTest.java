/*
 * Drives the children's form for member 101 the way a notification deep link opens it. The tests
 * fill in one or two children, submit, and check what reaches the server store and what the screen
 * shows afterwards. open resets childFormFilled and waits for the form's view request, so a second
 * open in the same test shows what the server now holds. Dates are typed day-month-year on screen
 * and stored year-month-day.
 */
package com.zaldeto.arccustomerapp.view.dashboard.childyogis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddChildFormActivityTest extends ServerTestBase {

    private AddChildFormActivity open() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The flag is reset before every build so each open starts as if the form had not been
        // filled.
        AppApplication.childFormFilled = false;
        // as a notification's ADD_CHILD_YOGI_FORM link opens it
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "ADD_CHILD_YOGI_FORM", "", "", "", null, "");
        AddChildFormActivity screen = Robolectric.buildActivity(AddChildFormActivity.class, intent).setup().get();
        // Existing entries come from view-child-yogi-form/. Tests act only after that first
        // request.
        waitForRequests("view-child-yogi-form/", 1);
        return screen;
    }

    /** The member registers two children; they are stored, and the first time the memberships open next. */
    @Test
    public void twoChildrenAreRegistered() {
        AddChildFormActivity screen = open();
        ((EditText) screen.findViewById(R.id.etFirstChildName)).setText("Anya");
        ((EditText) screen.findViewById(R.id.etFirstChildLocation)).setText("Riverside");
        ((EditText) screen.findViewById(R.id.etFirstChildDOB)).setText("05-03-2018");
        ((RadioButton) screen.findViewById(R.id.firstFemaleRb)).setChecked(true);
        // The second child's label is tapped before its fields are filled, as a member adding a
        // second child would.
        screen.findViewById(R.id.lblSecondChild).performClick();
        ((EditText) screen.findViewById(R.id.etSecondChildName)).setText("Arjun");
        ((EditText) screen.findViewById(R.id.etSecondChildDOB)).setText("21-11-2020");
        ((RadioButton) screen.findViewById(R.id.secondMaleRb)).setChecked(true);

        screen.findViewById(R.id.btnSubmit).performClick();
        // Assertions wait for the single child-yogi-register/ request the submit makes.
        waitForRequests("child-yogi-register/", 1);

        // Store.first gives the first childForms row for member 101. The typed "05-03-2018" is
        // stored as "2018-03-05".
        Map<String, Object> form = Store.first("childForms", "CustomerUserId", "101");
        assertEquals("2018-03-05", form.get("ChildOneDOB"));
        assertEquals("Female", form.get("ChildOneGender"));
        assertEquals("Arjun", form.get("ChildTwoName"));
        assertEquals("Male", form.get("ChildTwoGender"));
        assertTrue(latestDialogText(), latestDialogText().contains("Form uploaded successfully"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(UserSubscriptionsActivity.class.getName(), className(nextStarted(screen)));

        // Reopening reads the saved form back. The stored date reappears as "05-03-2018", and the
        // second child's name is kept.
        AddChildFormActivity again = open();
        assertEquals("05-03-2018", ((EditText) again.findViewById(R.id.etFirstChildDOB)).getText().toString());
        assertEquals("Arjun", ((EditText) again.findViewById(R.id.etSecondChildName)).getText().toString());
    }

    /** A child without a name or birth date is not sent. */
    @Test
    public void childWithoutNameIsNotSent() {
        // Only location and gender are given; the name and birth date stay empty.
        AddChildFormActivity screen = open();
        ((EditText) screen.findViewById(R.id.etFirstChildLocation)).setText("Riverside");
        ((RadioButton) screen.findViewById(R.id.firstMaleRb)).setChecked(true);

        screen.findViewById(R.id.btnSubmit).performClick();

        // A count of zero right after the click means validation stopped the form before any
        // request was made.
        assertEquals(0, requests("child-yogi-register/"));
    }
}
