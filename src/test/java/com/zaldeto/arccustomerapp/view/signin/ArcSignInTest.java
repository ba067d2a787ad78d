/*
 * Drives the ArcSignIn activity under Robolectric against the stub server from ServerTestBase. It
 * covers phone sign-in with an SMS code, the hand-off of an unknown number to sign-up, the sign-up
 * form and its retry, local validation, and routing by the centre's login type. Each test builds
 * the activity from an Intent whose extras pick the mode, types into its views and clicks. It then
 * waits for the expected request count before checking the fields sent, the saved preferences and
 * the next started Intent. The SMS test code set by verifyPhone is process-wide, so it is cleared
 * after every test.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.PhoneAuthProvider;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ArcSignInTest extends ServerTestBase {

    /**
     * Runs after each test so that a code registered by verifyPhone does not carry over into the
     * next test.
     */
    @After
    public void noSmsCode() {
        PhoneAuthProvider.setTestSmsCode(null);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views can be typed into
     * and clicked straight away.
     */
    private ArcSignIn openSignIn() {
        // as the walk-through opens it: sign-in mode, its offer already handled
        return Robolectric.buildActivity(ArcSignIn.class, new Intent()
                .putExtra("isSignIn", true).putExtra("makeOfferCall", false)).setup().get();
    }

    /**
     * Walks the two-step phone flow. The code field only becomes visible once sending the code has
     * completed, so the wait on authCodeLayout must come before typing into it.
     */
    private void verifyPhone(ArcSignIn screen, String phone) {
        // The same six digits are typed into the code field further down, so the code entered is
        // the code registered here.
        PhoneAuthProvider.setTestSmsCode("123456");
        ((EditText) screen.findViewById(R.id.phoneEditTxt)).setText(phone);
        screen.findViewById(R.id.btnSigin).performClick();
        waitFor("the code to be sent", () -> screen.findViewById(R.id.authCodeLayout).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.authCodeEditTxt)).setText("123456");
        screen.findViewById(R.id.btnVerifyCode).performClick();
    }

    /** Phone + SMS code: the member is looked up by phone, saved, and the dashboard opens. */
    @Test
    public void phoneSignInSavesTheMemberAndOpensTheDashboard() {
        ArcSignIn screen = openSignIn();
        verifyPhone(screen, "9876543210");
        // The login call completes off the test's flow; asserting before the first customer-login
        // request has been seen would find nothing saved yet.
        waitForRequests("customer-login/", 1);

        assertEquals("9876543210", lastRequest("customer-login/").field("CustomerMobile"));
        // The saved id and name come from the stub member matched by the mobile number sent in the
        // request.
        assertEquals("101", pref("USER_ID"));
        assertEquals("Asha Rao", pref("USER_NAME"));
        Intent next = nextStarted(screen);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity", className(next));
        // The read defaults to true, so false here shows the extra was put explicitly and was not
        // merely absent.
        assertEquals(false, next.getBooleanExtra("signUpFlow", true));
    }

    /** An unknown number gets the server's "no account" answer and the sign-up form with the number. */
    @Test
    public void unknownPhoneOpensSignUpWithTheNumber() {
        // Stored before the screen opens, so the value is already in place when the login answer
        // arrives.
        PrefsManager.getInstance().putString("CAN_SIGNUP", "1");
        ArcSignIn screen = openSignIn();
        verifyPhone(screen, "9000000001");
        waitForRequests("customer-login/", 1);

        Intent next = nextStarted(screen);
        // Sign-up reuses ArcSignIn itself, switched by isSignIn false, with otpVerfied telling it
        // the phone is already verified.
        assertEquals(ArcSignIn.class.getName(), className(next));
        assertEquals(false, next.getBooleanExtra("isSignIn", true));
        assertTrue(next.getBooleanExtra("otpVerfied", false));
        assertEquals("9000000001", next.getStringExtra("number"));
        // An empty USER_ID shows that nothing was saved for the unknown number.
        assertEquals("", pref("USER_ID"));
    }

    /** The sign-up form (after a verified phone) sends each value under its own field. */
    @Test
    public void signUpSendsTheFormAndSavesTheNewMember() {
        // Opens directly in sign-up mode with a verified number, the way the unknown-number route
        // launches it.
        ArcSignIn screen = Robolectric.buildActivity(ArcSignIn.class, new Intent()
                .putExtra("isSignIn", false).putExtra("otpVerfied", true).putExtra("isTrueCaller", false)
                .putExtra("number", "9000000001").putExtra("makeOfferCall", false)).setup().get();
        ((EditText) screen.findViewById(R.id.firstNameEditTxt)).setText("Ravi  Kumar Singh");
        ((EditText) screen.findViewById(R.id.emailEditTxt)).setText("ravi@example.com");
        screen.findViewById(R.id.femaleRadio).performClick();
        screen.findViewById(R.id.btnSignUp).performClick();
        waitForRequests("customer-signup/", 1);

        StubServer.Request sent = lastRequest("customer-signup/");
        // The name is split at the first word. A three-word name with a double space after its
        // first word gives that word as the first name and the remaining two words, joined by one
        // space, as the last name.
        assertEquals("Ravi", sent.field("CustomerFirstName"));
        assertEquals("Kumar Singh", sent.field("CustomerLastName"));
        assertEquals("female", sent.field("CustomerGender"));
        assertEquals("9000000001", sent.field("CustomerMobile"));
        assertEquals("ravi@example.com", sent.field("CustomerEmail"));
        assertEquals("ANDROID", sent.field("DeviceType"));
        // The stub store now holds a member under the sent mobile number, and the id it assigned
        // is the one the app saved.
        Map<String, Object> created = Store.first("members", "CustomerMobile", "9000000001");
        assertNotNull(created);
        assertEquals(created.get("CustomerUserId"), pref("USER_ID"));
    }

    /** Retry after a failed sign-up sends the form again with its country code. */
    @Test
    public void signUpRetrySendsTheCountryCodeAgain() {
        // The first request's CountryCode is captured rather than written out, so the final check
        // only needs the retry to repeat it.
        ArcSignIn screen = Robolectric.buildActivity(ArcSignIn.class, new Intent()
                .putExtra("isSignIn", false).putExtra("otpVerfied", true).putExtra("isTrueCaller", false)
                .putExtra("number", "9876543210").putExtra("makeOfferCall", false)).setup().get();
        ((EditText) screen.findViewById(R.id.firstNameEditTxt)).setText("Asha Rao");
        screen.findViewById(R.id.femaleRadio).performClick();
        screen.findViewById(R.id.btnSignUp).performClick();
        waitForRequests("customer-signup/", 1);
        String countryCode = lastRequest("customer-signup/").field("CountryCode");

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the latest dialog, shown after the first attempt, resends the
        // form. A second request must therefore arrive.
        waitForRequests("customer-signup/", 2);

        assertEquals(countryCode, lastRequest("customer-signup/").field("CountryCode"));
    }

    /**
     * Only a gender is chosen, so the empty name must be refused with a field error and no sign-up
     * request sent.
     */
    @Test
    public void signUpWithoutANameIsRefusedBeforeAnyRequest() {
        ArcSignIn screen = Robolectric.buildActivity(ArcSignIn.class, new Intent()
                .putExtra("isSignIn", false).putExtra("otpVerfied", true).putExtra("isTrueCaller", false)
                .putExtra("number", "9000000001").putExtra("makeOfferCall", false)).setup().get();
        screen.findViewById(R.id.maleRadio).performClick();
        screen.findViewById(R.id.btnSignUp).performClick();

        assertEquals("Enter a valid Name", String.valueOf(((EditText) screen.findViewById(R.id.firstNameEditTxt)).getError()));
        // Checked right after the click with no wait, since validation stops the flow before any
        // request is made.
        assertEquals(0, requests("customer-signup/"));
    }

    /** The centre's login type sends sign-in on to the member-id or the slider screen. */
    @Test
    public void loginTypeRoutesToItsSignInScreen() {
        // Each type is stored before its own openSignIn because the screen acts on it when opened,
        // starting the matching screen in place of phone sign-in.
        PrefsManager.getInstance().putString("FC_LOGIN_TYPE", "MEMBER_ID_LOGIN");
        assertEquals(MemberIdSignInActivity.class.getName(), className(nextStarted(openSignIn())));

        PrefsManager.getInstance().putString("FC_LOGIN_TYPE", "SLIDER_LOGIN");
        assertEquals(SlidersSignInActivity.class.getName(), className(nextStarted(openSignIn())));
    }
}
