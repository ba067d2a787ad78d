/*
 * Opens a diary entry's details screen by deep link against the stub server. The tests check the
 * entry's content, adding a note through a bottom sheet, deleting through the overflow menu, and
 * what an entry belonging to another member shows. The open helper waits for the first
 * diary-details/ request and lays out the main container, so the notes list has rows to read.
 * Entries 701, 702 and 703 come from the stub data.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.Store;

import static com.zaldeto.arccustomerapp.view.dashboard.diary.DiaryListActivityTest.noteSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiaryDetailsActivityTest extends ServerTestBase {

    @Before
    public void signedIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    private DiaryDetailsActivity open(String diaryId) {
        DiaryDetailsActivity screen = Robolectric.buildActivity(DiaryDetailsActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIARY_DETAILS", diaryId, "", "", null, "")).setup().get();
        waitForRequests("diary-details/", 1);
        layOut(screen.mainContainer);
        return screen;
    }

    @Test
    public void anEntryShowsWithItsNotesAndTakesANewOne() {
        DiaryDetailsActivity screen = open("701");
        assertEquals("Leg day felt strong", screen.diaryNameText.getText().toString());
        // The expected text is built with the same formatter, so the check does not depend on
        // which time zone it applies.
        assertEquals("Uploaded on " + AppUtils.formatTimestamp("1795165200000", "dd MMM yyyy"), screen.uploadedText.getText().toString());
        assertEquals(View.VISIBLE, screen.diaryImageLayout.getVisibility());
        // Each note row shows its author and its text on two lines.
        assertTrue(text(screen.notesRecyclerView), text(screen.notesRecyclerView).contains("Coach Ravi\nGreat depth, keep the knees out"));

        screen.noteButton.performClick();
        // Idling lets the sheet attach before noteSheet, the helper shared with
        // DiaryListActivityTest, looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        AddNoteBottomSheet sheet = noteSheet(screen);
        sheet.submitView.performClick();
        // An empty note is rejected on the sheet and sends nothing.
        assertEquals("Enter valid note", sheet.noteInput.getError().toString());
        sheet.noteInput.setText("Hamstrings sore today");
        sheet.submitView.performClick();
        waitForRequests("add-new-item-in-diary/", 1);
        // Saving a note makes the screen load the entry again, so a second diary-details/ request
        // is awaited before laying out again.
        waitForRequests("diary-details/", 2);
        layOut(screen.mainContainer);

        // The note is sent under the entry's own date.
        assertEquals("2026-11-20", lastRequest("add-new-item-in-diary/").field("DiaryDate"));
        assertTrue(text(screen.notesRecyclerView), text(screen.notesRecyclerView).contains("Asha Rao\nHamstrings sore today"));
    }

    @Test
    public void anEntryDeletedClosesTheScreen() {
        DiaryDetailsActivity screen = open("702");
        screen.moreButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the delete item instead of clicking a shown
        // menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-diary/", 1);

        // The entry is gone from the store after the confirmed delete.
        assertNull(Store.first("diary", "DiaryId", "702"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherMembersEntryIsNotShownAndCanBeRetried() {
        DiaryDetailsActivity screen = open("703");
        // Idling lets the error view appear before the decor view's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Unable to load data\nRETRY"));
        // No field of the entry is filled in.
        assertEquals("", screen.diaryNameText.getText().toString());
    }

    @Test
    public void theMoreButtonOfAnEntryNotLoadedOpensNoMenu() {
        DiaryDetailsActivity screen = open("703");
        screen.moreButton.performClick();
        // With the entry not loaded, no popup is created at all.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
    }
}
