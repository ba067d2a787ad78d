/*
 * Drives the diary list screen against the stub server and checks both what it shows and what it
 * sends. Each test builds the screen through open and reaches rows through row, then checks the
 * recorded requests and the Store rows. Adding a note, deleting an entry and paging are each
 * followed by a wait for the next load-diary request, because the assertions must read the
 * reloaded rows, not the old ones.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiaryListActivityTest extends ServerTestBase {

    /**
     * Runs before each test, so every screen opens already signed in as member 101.
     */
    @Before
    public void signedIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    private DiaryListActivity open(Intent intent) {
        // setup() runs the activity up to resumed, and the wait that follows holds the test until
        // the first load-diary reply has filled the list.
        DiaryListActivity screen = Robolectric.buildActivity(DiaryListActivity.class, intent).setup().get();
        waitForRequests("load-diary/", 1);
        // RecyclerView creates view holders only during layout, so without this call
        // findViewHolderForAdapterPosition in row would return null.
        layOut(screen.recyclerView);
        return screen;
    }

    private View row(DiaryListActivity screen, int position, int id) {
        // Throws a NullPointerException when the position has no bound view holder, for example
        // when the list has not been laid out since its last change.
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theDiaryListsEntriesAndANoteAddedShows() {
        DiaryListActivity screen = open(AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIARY_LISTING", "", "", "", null, ""));
        String shown = text(screen.recyclerView);
        // Entry order is checked by position in the text: the blood test entry must be drawn
        // before the leg day one.
        assertTrue(shown, shown.indexOf("Blood test report") < shown.indexOf("Leg day felt strong"));
        // A workout entry's detail, the commenter's name and the comment must appear as
        // consecutive lines of the row text.
        assertTrue(shown, shown.contains("Squats up to 80 kg for 5 reps\nCoach Ravi\nGreat depth, keep the knees out"));
        assertTrue(shown, shown.contains("View File"));

        row(screen, 0, R.id.lblNote).performClick();
        // Fragment transactions commit on the main looper, so idling it here lets noteSheet find
        // the sheet that was just shown.
        shadowOf(Looper.getMainLooper()).idle();
        AddNoteBottomSheet sheet = noteSheet(screen);
        sheet.noteInput.setText("Cholesterol is fine");
        sheet.submitView.performClick();
        // The note is sent first and the list is reloaded after it, so the test waits for the
        // second load-diary request before reading rows.
        waitForRequests("add-new-item-in-diary/", 1);
        waitForRequests("load-diary/", 2);
        layOut(screen.recyclerView);

        // Row 0 is diary 702, and Mode 1 is the value sent when a note is added.
        assertEquals("1", lastRequest("add-new-item-in-diary/").field("Mode"));
        assertEquals("702", lastRequest("add-new-item-in-diary/").field("DiaryId"));
        assertTrue(text(screen.recyclerView), text(row(screen, 0, R.id.rvNotes)).contains("Asha Rao\nCholesterol is fine"));
    }

    @Test
    public void anEntryDeletedLeavesTheListAndEditOpensTheEntry() {
        DiaryListActivity screen = open(AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIARY_LISTING", "", "", "", null, ""));
        // The popup is never drawn, so the menu's click listener is called directly through the
        // shadow with the chosen item.
        row(screen, 1, R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        // Edit changes no data; it only starts the add-diary screen with the mode extra set to
        // Edit.
        Intent edit = nextStarted(screen);
        assertEquals(AddDiaryActivity.class.getName(), className(edit));
        assertEquals("Edit", edit.getStringExtra("mode"));

        row(screen, 1, R.id.imgMore).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Delete asks for confirmation first, and the positive button of the newest dialog gives
        // it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-diary/", 1);
        waitForRequests("load-diary/", 2);
        layOut(screen.recyclerView);

        assertEquals("701", lastRequest("delete-diary/").field("DiaryId"));
        // Entry 701 is gone from the Store as well as from the screen, which keeps the one
        // remaining entry.
        assertEquals(null, Store.first("diary", "DiaryId", "701"));
        assertEquals(1, screen.diaries.size());
    }

    @Test
    public void aWorkoutsDiaryShowsOnlyThatCheckInsEntriesAndAddsToIt() {
        // Opening with a check-in id and a diary type, instead of the deep link, narrows the list
        // to that check-in's entries.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DiaryListActivity.class);
        intent.putExtra("checkInId", "9001");
        intent.putExtra("diaryType", "WORKOUT");
        DiaryListActivity screen = open(intent);
        assertEquals(1, screen.diaries.size());
        assertEquals("Blood test report", screen.diaries.get(0).getName());

        // The add button passes the same check-in id and diary type on to the add-diary screen.
        screen.addButton.performClick();
        Intent add = nextStarted(screen);
        assertEquals(AddDiaryActivity.class.getName(), className(add));
        assertEquals("9001", add.getStringExtra("checkInId"));
        assertEquals("WORKOUT", add.getStringExtra("diaryType"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Ten copies of entry 702, with ids 800 to 809, names Entry 0 to Entry 9 and rising
        // timestamps, make twelve entries in all.
        for (int i = 0; i < 10; i++) {
            // The row is copied into a new map, so the puts below change only the copy and not the
            // map Store.first returned.
            Map<String, Object> entry = new LinkedHashMap<>(Store.first("diary", "DiaryId", "702"));
            entry.put("DiaryId", String.valueOf(800 + i));
            entry.put("Name", "Entry " + i);
            entry.put("TimeStamp", String.valueOf(1790000000000L + i));
            Store.insert("diary", entry);
        }
        DiaryListActivity screen = open(AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIARY_LISTING", "", "", "", null, ""));
        assertEquals(10, screen.diaries.size());

        // Scrolling far past the end of the content starts the next-page load.
        scrolledDown(screen.scrollView, 100000);
        waitForRequests("load-diary/", 2);

        // The first page held 10 of the 12 entries, and page 2 brings the other 2. Entry 0, which
        // has the smallest inserted timestamp, ends the list at index 11.
        assertEquals("2", lastRequest("load-diary/").field("PageNo"));
        assertEquals(12, screen.diaries.size());
        assertEquals("Entry 0", screen.diaries.get(11).getName());
    }

    @Test
    public void withoutEntriesTheListSaysSo() {
        Store.table("diary").clear();
        DiaryListActivity screen = open(AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIARY_LISTING", "", "", "", null, ""));
        // With the diary table emptied, the empty-state text takes the place of the list.
        assertEquals(View.VISIBLE, screen.noDataText.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    /**
     * Returns the first AddNoteBottomSheet among the activity's fragments. It throws
     * AssertionError instead of returning null, so a sheet that never opened fails with a clear
     * message.
     */
    static AddNoteBottomSheet noteSheet(androidx.fragment.app.FragmentActivity screen) {
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddNoteBottomSheet) {
                return (AddNoteBottomSheet) fragment;
            }
        }
        throw new AssertionError("no note sheet");
    }
}
