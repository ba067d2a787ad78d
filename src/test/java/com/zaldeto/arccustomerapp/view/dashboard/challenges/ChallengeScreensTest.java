/*
 * Robolectric tests drive the challenge screens (list, details, board, tasks, comments,
 * leaderboard and peer points) against the rows held in Store, then check views, started intents,
 * request fields and stored rows. signIn runs before every test, so each test starts as the same
 * member. Screens are built either from a plain intent or through open, which rebuilds the app's
 * deep-link intent and asserts its target first. Most tests follow one order: build the screen,
 * wait for its first request, lay out the list so view holders exist, act on a row, wait for the
 * follow-up request, then assert. Some tests first insert copies of seeded rows so that the server
 * returns extra data.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.bottomSheet.PeerPointsBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The challenge screens as the home and the app's deep links open them, for Riverside's member 101 (Asha). */
public class ChallengeScreensTest extends ServerTestBase {

    /**
     * Runs before every test, so each test begins with the same key, user id and subscription
     * flag. A test that needs other state sets it in its own body.
     */
    @Before
    public void signIn() {
        // These are static and preference values that the app reads, so they are set here before
        // any screen is built in the test.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // Asha's membership is active (seed: IsSubscribed "1"), as her sign-in records it.
        AppApplication.isSubscribed = true;
    }

    /**
     * Builds the intent the app builds for a deep-link type and two ids, and asserts that it
     * targets type before starting that activity. A wrong mapping therefore fails as an assertion
     * here. The second id varies by link type: for CHALLENGE_BOARD_LIST, "0" opens the posts and
     * "1" opens the task list, while for CHALLENGE_PEER_POINT it carries a task id such as "812".
     */
    private static <T extends Activity> T open(Class<T> type, String link, String id, String id2) {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), link, id, id2, "Customer", new WebLinkDO(), "");
        assertEquals(type.getName(), className(intent));
        // setup() takes the activity through create, start and resume, so its opening request has
        // been issued before the caller waits for it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The view under id must be a RecyclerView, or the cast throws.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        return laidOut((RecyclerView) activity.findViewById(id));
    }

    /**
     * Uses the same day format as the Date field of task logs, in the default time zone, so it can
     * be compared as plain text in the tracking test.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The list holds the challenges running today; a banner opens that challenge's board. */
    @Test
    public void challengeListOpensARunningChallengesBoard() {
        // The list is started from a plain intent because it is not one of the deep-link types
        // passed to open.
        ChallengeListActivity activity = Robolectric.buildActivity(ChallengeListActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ChallengeListActivity.class)).setup().get();
        waitForRequests("app_challenge/challenge-list/", 1);

        RecyclerView list = laidOut(activity, R.id.rvChallenge);
        // Two seeded challenges run today, so the list has two banners.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted(activity);
        assertEquals(ChallengeBoardActivity.class.getName(), className(next));
        // The first banner belongs to challenge 801, and the board is asked to show its tab bar
        // ("1").
        assertEquals("801", next.getStringExtra("challengeId"));
        assertEquals("1", next.getStringExtra("showTabLayout"));
    }

    /** The details screen shows the challenge and opens its board. */
    @Test
    public void challengeDetailsShowTheChallengeAndOpenItsBoard() {
        // The details link takes the challenge id, and "0" as the second id.
        ChallengesDetailsActivity activity = open(ChallengesDetailsActivity.class, "CHALLENGE_DETAILS", "802", "0");
        waitForRequests("app_challenge/challenge-details/", 1);
        // The text is collected from the whole container, so the checks pass wherever on the
        // screen the name and description appear.
        String shown = text(activity.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Plank Week"));
        assertTrue(shown, shown.contains("Hold a plank longer"));

        activity.findViewById(R.id.btnViewBoard).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ChallengeBoardActivity.class.getName(), className(next));
        assertEquals("802", next.getStringExtra("challengeId"));
    }

    /** The board lists the posts, newest first; a clap is stored and counted; comments open for a post. */
    @Test
    public void boardListsPostsAndClapsAreCounted() {
        // A second id of "0" makes the board open on its posts rather than its tasks.
        ChallengeBoardActivity activity = open(ChallengeBoardActivity.class, "CHALLENGE_BOARD_LIST", "801", "0");
        waitForRequests("app_challenge/challenge-board/", 1);
        RecyclerView list = laidOut(activity, R.id.rvChallenge);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(first), text(first).contains("Morning loop by the river"));

        first.findViewById(R.id.lblClap).performClick();
        waitForRequests("app_challenge/add-clap/", 1);
        // The clap request names the tapped post, 851, which is the first row.
        assertEquals("851", lastRequest("app_challenge/add-clap/").field("PostId"));
        assertEquals("1", Store.where("challenge_claps", "UserId", "101").get(0).get("Count"));
        // The list is found again after the clap so that the assertion reads the rebound row,
        // which now shows 3.
        assertEquals("3", ((android.widget.TextView) laidOut(activity, R.id.rvChallenge).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblClap)).getText().toString());

        // Past the most claps a member may give a post, the count stays.
        Store.where("challenge_claps", "UserId", "101").get(0).put("Count", "5");
        // The stored count is set to 5, the limit per member, so this second clap is sent but the
        // shown count must stay at 3.
        laidOut(activity, R.id.rvChallenge).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblClap).performClick();
        // The count is cumulative for the test: 2 means this second clap, not the first.
        waitForRequests("app_challenge/add-clap/", 2);
        assertEquals("3", ((android.widget.TextView) laidOut(activity, R.id.rvChallenge).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblClap)).getText().toString());

        // Comments open for the first post, and its id travels as the postId extra.
        laidOut(activity, R.id.rvChallenge).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentRelative).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ChallengePostCommentActivity.class.getName(), className(next));
        assertEquals("851", next.getStringExtra("postId"));
    }

    /** A challenge's posts fill the laid-out board under the add button; without tabs the tab bar is hidden too. */
    @Test
    public void boardLaysOutItsPostsAndHidesTabsItHasNot() {
        // Copies seeded challenge 802 into a new map so that changing the ids leaves the seeded
        // row untouched. The copy, 804, is given no tasks.
        Map<String, Object> challenge = new java.util.LinkedHashMap<>(Store.first("challenges", "ChallengeId", "802"));
        challenge.put("ChallengeId", "804");
        challenge.put("ChallengeName", "Core Month");
        Store.insert("challenges", challenge);
        // Post 851 is copied as 871 under challenge 804, so the new board has exactly one post to
        // lay out.
        Map<String, Object> post = new java.util.LinkedHashMap<>(Store.first("challenge_posts", "PostId", "851"));
        post.put("ChallengeId", "804");
        post.put("PostId", "871");
        post.put("Description", "Two minutes of plank at lunch");
        Store.insert("challenge_posts", post);

        ChallengeBoardActivity activity = open(ChallengeBoardActivity.class, "CHALLENGE_BOARD_LIST", "804", "0");
        waitForRequests("app_challenge/challenge-board/", 1);
        View screen = activity.findViewById(R.id.mainContainer);
        // A full layout pass gives the scroll view and its rows real heights, so the size checks
        // below mean something.
        layOut(screen);
        assertTrue(activity.findViewById(R.id.scrollView).getHeight() > 0);
        View row = ((RecyclerView) activity.findViewById(R.id.rvChallenge)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isShown() && row.getHeight() > 0);
        // The absence of "Task Sheet" is how the test sees that the tab bar is hidden for a
        // challenge without tasks.
        assertTrue(text(screen), text(screen).contains("Two minutes of plank at lunch") && !text(screen).contains("Task Sheet"));
    }

    /** Task rows show the points a member gets for them, in green; a peer-point task shows none. */
    @Test
    public void taskRowsShowThePointsToGet() {
        // New task 815 is copied from task 811 with TaskPoint 5 and MaxLimit 2. The row then reads
        // "+10 claps", which matches 5 × 2.
        Map<String, Object> task = new java.util.LinkedHashMap<>(Store.first("challenge_tasks", "TaskId", "811"));
        task.put("TaskId", "815");
        task.put("TaskName", "Hold a plank");
        task.put("TaskPoint", "5");
        task.put("MaxLimit", "2");
        Store.insert("challenge_tasks", task);

        // A second id of "1" opens the task list instead of the posts.
        ChallengeBoardActivity activity = open(ChallengeBoardActivity.class, "CHALLENGE_BOARD_LIST", "801", "1");
        waitForRequests("app_challenge/challenge-tasks-list/", 1);
        layOut(activity.findViewById(R.id.mainContainer));
        RecyclerView tasks = (RecyclerView) activity.findViewById(R.id.rvChallenge);
        // Position 3 is the inserted task, after the three seeded tasks. Position 0 is the walking
        // task, position 1 the peer task and position 2 the post task.
        android.widget.TextView points = tasks.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.taskPoints);
        assertEquals("You will get +10 claps", points.getText().toString());
        // getColor resolves the colour resource for the activity's theme, so it can be compared
        // with the text's current colour.
        assertEquals(activity.getColor(R.color.appGreen), points.getCurrentTextColor());
        assertTrue(points.isShown() && points.getHeight() > 0);
        String peer = text(tasks.findViewHolderForAdapterPosition(1).itemView);
        // The peer-point task row must have no points line at all, not merely a zero.
        assertTrue(peer, peer.contains("Cheer a teammate") && !peer.contains("claps"));
    }

    /** A manual task is tracked once a day after the member confirms; a second try is refused on the screen. */
    @Test
    public void trackingATaskRecordsItOncePerDay() {
        ChallengeBoardActivity activity = open(ChallengeBoardActivity.class, "CHALLENGE_BOARD_LIST", "801", "1");
        waitForRequests("app_challenge/challenge-tasks-list/", 1);
        RecyclerView tasks = laidOut(activity, R.id.rvChallenge);
        tasks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on a manual task shows a confirmation dialog before anything is sent, and the
        // dialog names the task.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText(), latestDialogText().contains("Walk 8,000 steps"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sends the tracking request. The task list is then requested again, which
        // makes a second list request in total.
        waitForRequests("app_challenge/track-challenge-tasks/", 1);
        waitForRequests("app_challenge/challenge-tasks-list/", 2);

        // Tracking counts as done if any log row of member 101 has today's date and task 811.
        boolean tracked = false;
        for (Map<String, Object> log : Store.where("challenge_task_logs", "CustomerUserId", "101")) {
            tracked |= today().equals(log.get("Date")) && "811".equals(log.get("TaskId"));
        }
        assertTrue(tracked);
        // A second tap on the same task, on the same day, shows the limit message in a dialog
        // instead of the confirmation.
        laidOut(activity, R.id.rvChallenge).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(latestDialogText(), latestDialogText().contains("Task perform limit has been exceeded."));
    }

    /** A post task opens the diary's post screen for the challenge and task. */
    @Test
    public void aPostTaskOpensThePostScreen() {
        ChallengeBoardActivity activity = open(ChallengeBoardActivity.class, "CHALLENGE_BOARD_LIST", "801", "1");
        waitForRequests("app_challenge/challenge-tasks-list/", 1);
        // Position 2 is the post task, 813. It opens the diary's add screen instead of a
        // confirmation dialog.
        laidOut(activity, R.id.rvChallenge).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = nextStarted(activity);
        // The target is compared by class name string rather than by class literal.
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.diary.AddDiaryActivity", className(next));
        assertEquals("challenge", next.getStringExtra("screenType"));
        assertEquals("813", next.getStringExtra("taskId"));
    }

    /**
     * Opens comments for post 851 of challenge 801. Every extra, including the position, is passed
     * as a string, and the helper waits for the comment list to load before returning.
     */
    private ChallengePostCommentActivity comments() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChallengePostCommentActivity.class);
        intent.putExtra("challengeId", "801");
        intent.putExtra("postId", "851");
        intent.putExtra("postPosition", "0");
        ChallengePostCommentActivity activity = Robolectric.buildActivity(ChallengePostCommentActivity.class, intent).setup().get();
        waitForRequests("app_challenge/comment-list/", 1);
        return activity;
    }

    /** A post's comments and replies are listed; a new comment is stored and shown first. */
    @Test
    public void postCommentsAreListedAndANewOneIsAdded() {
        ChallengePostCommentActivity activity = comments();
        String shown = text(activity.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Great pace Rohan!"));
        assertTrue(shown, shown.contains("Join me tomorrow"));

        ((EditText) activity.findViewById(R.id.etPostComment)).setText("Count me in");
        activity.findViewById(R.id.sendBtn).performClick();
        waitForRequests("app_challenge/add-post-comment/", 1);
        Map<String, Object> stored = Store.first("challenge_comments", "Comment", "Count me in");
        assertEquals("101", stored.get("UserId"));
        // A top-level comment is stored with an empty ParentId. A reply would carry its parent's
        // id there.
        assertEquals("", stored.get("ParentId"));
        RecyclerView list = laidOut(activity, R.id.commentRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The new comment is placed at position 0, ahead of the existing one.
        assertTrue(text(list.findViewHolderForAdapterPosition(0).itemView).contains("Count me in"));
    }

    /** An empty comment is not sent. */
    @Test
    public void anEmptyCommentIsNotSent() {
        ChallengePostCommentActivity activity = comments();
        ((EditText) activity.findViewById(R.id.etPostComment)).setText("   ");
        activity.findViewById(R.id.sendBtn).performClick();
        // Idling the main looper runs any work that was posted, so the zero request count below is
        // not read too early.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Enter Comments", ((EditText) activity.findViewById(R.id.etPostComment)).getError().toString());
        // A comment made only of spaces counts as empty. It gets a field error and sends no
        // request.
        assertEquals(0, requests("app_challenge/add-post-comment/"));
    }

    /** The leaderboard ranks participants by tracked task points plus peer points received. */
    @Test
    public void leaderboardRanksByTaskAndPeerPoints() {
        // The leaderboard link takes the challenge id and "1" as the second id.
        ChallengesLeaderBoardActivity activity = open(ChallengesLeaderBoardActivity.class, "CHALLENGE_LEADERBOARD", "801", "1");
        waitForRequests("app_challenge/challenge-leaderboard/", 1);
        RecyclerView list = laidOut(activity, R.id.leaderboardRV);
        String first = text(list.findViewHolderForAdapterPosition(0).itemView);
        String second = text(list.findViewHolderForAdapterPosition(1).itemView);
        // Rows are ordered by total points, tracked task points plus peer points received, so the
        // first row shows 20 and the second 15. The member's own rank below is 3.
        assertTrue(first, first.contains("Rohan Mehta") && first.contains("20"));
        assertTrue(second, second.contains("Meera Iyer") && second.contains("15"));
        assertTrue(text(activity.findViewById(R.id.txtRank)), text(activity.findViewById(R.id.txtRank)).contains("3"));

        // On a picked day the player of the day is the one with the most points that day (for a
        // centre whose checklist shows it: ShowChallengePlayerOfTheDay "1").
        AppApplication.showChallengePlayerOfTheDay = true;
        activity.findViewById(R.id.calenderImg).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 11 is sent as month 12 in the request's Date
        // field.
        picker.updateDate(2026, 11, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("app_challenge/challenge-leaderboard/", 2);
        assertEquals("2026-12-02", lastRequest("app_challenge/challenge-leaderboard/").field("Date"));
        // Player of the day is shown only because showChallengePlayerOfTheDay was set just before,
        // and only for a day on which someone scored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playerOfTheDayCard).getVisibility());
        assertEquals("Meera Iyer", ((android.widget.TextView) activity.findViewById(R.id.firstNameTxt)).getText().toString());
        // Her card opens her profile, not that of the first on the board.
        activity.findViewById(R.id.firstLinear).performClick();
        Intent profile = nextStarted(activity);
        // 103 is the player of the day, not the participant at the top of the board.
        assertEquals("103", profile.getStringExtra("profileUserId"));
        assertEquals("Customer", profile.getStringExtra("profileUserType"));

        // A day on which nobody scored has no player of the day, so her card goes.
        activity.findViewById(R.id.calenderImg).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 10 picks a day on which nobody scored, so the response has no player of the
        // day.
        picker.updateDate(2026, 10, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("app_challenge/challenge-leaderboard/", 3);
        assertEquals(View.GONE, activity.findViewById(R.id.playerOfTheDayCard).getVisibility());
        // With the card GONE, its name view is not shown, even though the view still exists.
        assertFalse(activity.findViewById(R.id.firstNameTxt).isShown());
    }

    /** Peer points go to the chosen participant once a day, within the task's range. */
    @Test
    public void peerPointsAreGivenWithinTheRange() {
        // For peer points the second id is the peer task, 812, which sets the allowed range of 1
        // to 5 points.
        ChallengeGivePeerPointsActivity activity = open(ChallengeGivePeerPointsActivity.class, "CHALLENGE_PEER_POINT", "801", "812");
        waitForRequests("app_challenge/challenge-participants-list/", 1);
        RecyclerView list = laidOut(activity, R.id.rvParticipants);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPoints).performClick();
        // Idling lets the fragment transaction that shows the bottom sheet finish before the
        // fragments are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sheet is found among the attached fragments. If none is a PeerPointsBottomSheet,
        // sheet stays null and the getView call below throws.
        DialogFragment sheet = null;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PeerPointsBottomSheet) {
                sheet = (DialogFragment) fragment;
            }
        }
        EditText points = sheet.getView().findViewById(R.id.etPoints);

        // "." is not a number, so it fails validation before the range is checked. "9" then fails
        // the 1 to 5 range, and neither attempt sends a request.
        points.setText(".");
        sheet.getView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter a valid points", points.getError().toString());
        points.setText("9");
        sheet.getView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("Points must be between 1 to 5", points.getError().toString());
        assertEquals(0, requests("app_challenge/add-challenge-peer-points/"));

        // 3 is inside the range. The points go to member 102, the first participant.
        points.setText("3");
        sheet.getView().findViewById(R.id.btnSubmit).performClick();
        waitForRequests("app_challenge/add-challenge-peer-points/", 1);
        Map<String, Object> given = Store.first("challenge_peer_points", "FromUserId", "101");
        assertEquals("102", given.get("ToUserId"));
        assertEquals("3", given.get("Points"));
    }

    /** On the member's own posts a post can be deleted; the board then reloads without it. */
    @Test
    public void deletingAnOwnPostRemovesIt() {
        // The own-board link asks the server for the member's own posts only (MyPosts "1"), which
        // gives one post here.
        ChallengeBoardActivity activity = open(ChallengeBoardActivity.class, "CHALLENGE_OWN_BOARD_LIST", "801", "0");
        waitForRequests("app_challenge/challenge-board/", 1);
        assertEquals("1", lastRequest("app_challenge/challenge-board/").field("MyPosts"));
        RecyclerView list = laidOut(activity, R.id.rvChallenge);
        assertEquals(1, list.getAdapter().getItemCount());

        // Deleting needs the confirmation dialog. The board is then requested again, making two
        // board requests.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("app_challenge/delete-challenge-post/", 1);
        waitForRequests("app_challenge/challenge-board/", 2);

        // Post 852 is gone from the store, and the reloaded board is empty, so the no-posts label
        // is shown.
        assertEquals(null, Store.first("challenge_posts", "PostId", "852"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lblNoFound).getVisibility());
    }

    /** A reported comment leaves the member's list and stays hidden for them on the server. */
    @Test
    public void reportingACommentHidesIt() {
        ChallengePostCommentActivity activity = comments();
        RecyclerView list = laidOut(activity, R.id.commentRecyclerView);
        // The first row's menu opens a popup. Its click listener is called directly with the
        // report item, as a tap on that item would call it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainPostMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.report));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("app_challenge/report-comment/", 1);

        assertEquals("861", lastRequest("app_challenge/report-comment/").field("CommentId"));
        // The reported comment is dropped from the activity's own list without waiting for a
        // reload.
        assertEquals(0, activity.comments.size());
        // Reporters are stored wrapped in commas, so each member id in ReportedBy is delimited on
        // both sides.
        assertEquals(",101,", Store.first("challenge_comments", "CommentId", "861").get("ReportedBy"));
    }
}
