/*
 * Drives the recipe list screen under Robolectric, opening it through deep-link intents. It checks
 * what the screen asks the server for, what it shows, and what the recipe sheet sends back. A
 * @Before step sets the API key and the signed-in user id that every case relies on. open builds
 * the screen, waits for its first listing request and lays out the list so that row view holders
 * exist. The editing cases go through editTheOwnRecipe, which grants media and camera permissions,
 * picks edit from the row menu and waits until the sheet has a view before any of its fields is
 * touched.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.PopupMenu;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.PictureStandIns;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.AddFoodBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ResponseCache;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Bitmap creation, JPEG compression and decoding in the picture cases
 * work on real pixel data, so decoded widths and heights can be checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyRecipesActivityTest extends ServerTestBase {

    /**
     * Runs before each case, so the screens' requests are made with an API key and as member 101,
     * whose own recipe the edit and delete cases rely on.
     */
    @Before
    public void signedIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    /**
     * Opens the screen for a deep-link name with every other argument empty, then blocks until the
     * first page has been requested.
     */
    private MyRecipesActivity open(String link) {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), link, "", "", "", null, "");
        MyRecipesActivity screen = Robolectric.buildActivity(MyRecipesActivity.class, intent).setup().get();
        // Waiting for exactly one listing request means the first page is in; layOut comes after
        // it so findViewHolderForAdapterPosition returns rows instead of null.
        waitForRequests("diet-item-listing/", 1);
        layOut(screen.recipeList);
        return screen;
    }

    /** With eleven recipes the eleventh comes with the next page once the list is scrolled to its end. */
    @Test
    public void theLastRecipeComesWithTheNextPage() {
        // Nine copies are added so the recipes exceed one page: the first listing must hold ten
        // and the next page brings the eleventh.
        for (int i = 1; i <= 9; i++) {
            // Store.first hands back the stored row itself, as the picture case below relies on,
            // so the row is copied into a new map to leave the original unchanged.
            Map<String, Object> recipe = new LinkedHashMap<>(Store.first("diet_foods", "ItemName", "Overnight oats"));
            // ItemIds 951 to 959 keep each copy distinct from the others and from the row it was
            // copied from.
            recipe.put("ItemId", "95" + i);
            recipe.put("ItemName", "Oat bowl " + i);
            Store.insert("diet_foods", recipe);
        }
        MyRecipesActivity screen = open("RECIPE_LIST");
        assertEquals(10, screen.recipeItems.size());

        // Scrolling far past the end makes the screen load the next page. The second listing
        // request is then awaited and the looper idled so the appended row reaches recipeItems.
        scrolledDown(screen.scrollView, 100000);
        waitForRequests("diet-item-listing/", 2);
        shadowOf(Looper.getMainLooper()).idle();

        // PageNo 2 shows the screen counts pages from one and asked for the following page rather
        // than repeating the first.
        assertEquals("2", lastRequest("diet-item-listing/").field("PageNo"));
        assertEquals(11, screen.recipeItems.size());
    }

    @Test
    public void theCentresAndTheMembersRecipesAreListed() {
        MyRecipesActivity screen = open("RECIPE_LIST");

        // The recipe list is requested with IsRecipe set to 1, and the shown text must hold both
        // recipes while leaving out Oats porridge.
        assertEquals("1", lastRequest("diet-item-listing/").field("IsRecipe"));
        String shown = text(screen.recipeList);
        assertTrue(shown, shown.contains("Overnight oats") && shown.contains("Green smoothie"));
        assertTrue(shown, !shown.contains("Oats porridge"));
        // Tapping the first row's card starts the details screen, which must receive that row's
        // item id as recipeId.
        screen.recipeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardViewRecipe).performClick();
        Intent details = nextStarted(screen);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.diet.RecipeDetailsActivity", className(details));
        assertEquals(screen.recipeItems.get(0).getItemId(), details.getStringExtra("recipeId"));
    }

    @Test
    public void anOwnRecipeShowsItsPreparationTimeInMinutes() {
        // The own-recipe link lists the member's recipe with its preparation time written out in
        // minutes.
        MyRecipesActivity screen = open("SHOW_MY_RECIPE_LIST");

        String shown = text(screen.recipeList);
        assertTrue(shown, shown.contains("Green smoothie\n") && shown.contains("Preparation time: 5 Mins\n"));
    }

    @Test
    public void anOwnRecipeIsDeletedFromMyRecipes() {
        MyRecipesActivity screen = open("SHOW_MY_RECIPE_LIST");
        // Exactly one own recipe is listed first, so a count of zero afterwards shows that the row
        // left the adapter.
        assertEquals(1, screen.recipeList.getAdapter().getItemCount());

        // Deletion takes three steps. The row's more icon opens a popup, the delete item is fed
        // straight to the popup's click listener, and the confirmation's positive button sends the
        // request.
        screen.recipeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-master-meal-items/", 1);

        // The request names recipe 921 as MasterItemId, and the store no longer holds that row.
        assertEquals("921", lastRequest("delete-master-meal-items/").field("MasterItemId"));
        assertNull(Store.first("diet_foods", "ItemId", "921"));
        assertEquals(0, screen.recipeList.getAdapter().getItemCount());
    }

    /** Opens the member's own recipe in its sheet from the row's menu. */
    private AddFoodBottomSheet editTheOwnRecipe() {
        // Permissions are granted first so opening the sheet does not stop at a permission prompt.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        MyRecipesActivity screen = open("SHOW_MY_RECIPE_LIST");
        screen.recipeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        // The sheet is added under the tag FILTER_SHEET. Waiting until it also has a view ensures
        // its inputs and buttons exist before the caller uses them.
        waitFor("the recipe sheet", () -> screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET") != null
                && screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET").getView() != null);
        return (AddFoodBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET");
    }

    /** A glass of the recipe given in millilitres goes back in millilitres. */
    @Test
    public void anEditedRecipeKeepsItsQuantityInMillilitres() {
        // Submitted unchanged, the recipe's glass unit sends 300 in QuantityInMl and leaves
        // QuantityInGms empty, so only the millilitre field carries the amount.
        editTheOwnRecipe().submitButton.performClick();
        waitForRequests("add-master-meal-items/", 1);

        assertEquals("glass", lastRequest("add-master-meal-items/").field("QuantityUnits"));
        assertEquals("300", lastRequest("add-master-meal-items/").field("QuantityInMl"));
        assertEquals("", lastRequest("add-master-meal-items/").field("QuantityInGms"));
    }

    /** A recipe given in kilograms goes to the server in grams. */
    @Test
    public void aRecipeInKilogramsIsSentInGrams() {
        // A Kg unit is inserted before the sheet opens, so the sheet's unit list includes kg.
        Map<String, Object> kg = new LinkedHashMap<>();
        kg.put("DisplayName", "Kg");
        kg.put("Value", "kg");
        Store.insert("diet_meal_units", kg);
        AddFoodBottomSheet sheet = editTheOwnRecipe();
        sheet.quantity.setText("1.5");
        // Selecting by the index of kg in unitValues and then idling the looper lets the spinner's
        // selection handling run before submit.
        sheet.quantityUnitSpinner.setSelection(sheet.unitValues.indexOf("kg"));
        shadowOf(Looper.getMainLooper()).idle();
        sheet.submitButton.performClick();
        waitForRequests("add-master-meal-items/", 1);

        assertEquals("kg", lastRequest("add-master-meal-items/").field("QuantityUnits"));
        // 1.5 kg times 1000 gives 1500.0 grams, sent with the decimal kept from the floating-point
        // value, while QuantityInMl stays empty.
        assertEquals("1500.0", lastRequest("add-master-meal-items/").field("QuantityInGms"));
        assertEquals("", lastRequest("add-master-meal-items/").field("QuantityInMl"));
    }

    /** A recipe's video may be a direct link to an .mp4 file. */
    @Test
    public void aRecipeKeepsADirectVideoLink() {
        AddFoodBottomSheet sheet = editTheOwnRecipe();
        // A direct .mp4 link must be sent unchanged in VideoLink.
        sheet.videoLinkInput.setText("https://videos.example.com/green-smoothie.mp4");
        sheet.submitButton.performClick();
        waitForRequests("add-master-meal-items/", 1);

        assertEquals("https://videos.example.com/green-smoothie.mp4", lastRequest("add-master-meal-items/").field("VideoLink"));
    }

    /**
     * Editing an own recipe with a picture sends the picture back. A read of the picture on the main
     * thread, where it holds up the screen, fails the case.
     */
    @Test
    public void anEditedRecipeKeepsItsPicture() {
        // Changing the live stored row gives recipe 921 an image path that the screen will then
        // load.
        Store.first("diet_foods", "ItemId", "921").put("Image", "static/recipes/921.jpg");
        // servePicture answers requests for that path and returns a flag that ends up true if the
        // picture was read on the main thread.
        AtomicBoolean readOnMainThread = PictureStandIns.servePicture("/static/recipes/921.jpg");
        try {
            AddFoodBottomSheet sheet = editTheOwnRecipe();
            // imageBase64 fills only once the picture has been loaded and encoded, so submit waits
            // for it.
            waitFor("its picture", () -> !sheet.imageBase64.isEmpty());
            sheet.submitButton.performClick();
            waitForRequests("add-master-meal-items/", 1);
        } finally {
            // Clearing the default ResponseCache in finally keeps the served picture from reaching
            // later cases, even if this one fails.
            ResponseCache.setDefault(null);
        }

        assertFalse("a picture was read on the main thread", readOnMainThread.get());
        // The resend keeps the same ItemId, non-empty image data and the .jpg extension taken from
        // the stored path.
        assertEquals("921", lastRequest("add-master-meal-items/").field("ItemId"));
        assertFalse(lastRequest("add-master-meal-items/").field("Image").isEmpty());
        assertEquals(".jpg", lastRequest("add-master-meal-items/").field("Extension"));
    }

    /**
     * A picture the member picks and crops for a recipe is sent in its own proportions, not stretched
     * to another shape. The picture is square, as the host's media store reads every picture.
     */
    @Test
    public void aPickedRecipePictureKeepsItsProportions() throws Exception {
        AddFoodBottomSheet sheet = editTheOwnRecipe();
        // A 100 by 100 JPEG is written to a temp file and returned both as the picked picture and
        // as the crop result.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture layout starts a pick for result. Each receiveResult answers the next started
        // request: first the pick, with the file URI as data, then the crop, with the same URI
        // under CROP_IMAGE_EXTRA_RESULT.
        sheet.addRecipeLayout.performClick();
        ShadowActivity shadow = shadowOf(sheet.getActivity());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(photo)));
        waitFor("the picked picture", () -> !sheet.imageBase64.isEmpty());
        sheet.submitButton.performClick();
        waitForRequests("add-master-meal-items/", 1);

        byte[] sent = Base64.decode(lastRequest("add-master-meal-items/").field("Image"), Base64.DEFAULT);
        Bitmap picture = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // The 100 by 100 source comes back 750 by 750: scaled up, with both sides still equal, so
        // its square shape was kept.
        assertEquals(750, picture.getWidth());
        assertEquals(750, picture.getHeight());
    }
}
