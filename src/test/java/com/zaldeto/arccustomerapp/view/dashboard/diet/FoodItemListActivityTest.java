/*
 * Checks the screen that adds foods to a meal, opened the way a member reaches it from the first
 * meal's Add food link. search types a term and waits for the given count of diet-item-listing
 * requests; that count includes the first listing. The tests log a searched food at a quantity,
 * delete an own food, add an own food through AddFoodBottomSheet and check the form's validation.
 * Each checks the Store rows and the recorded requests.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoodItemListActivityTest extends ServerTestBase {

    private FoodItemListActivity screen;

    /** Opens the food list from the plan's "Add food" of the first meal, as the member does. */
    @Before
    public void openTheFoodListOfBreakfast() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIET_PLAN", "", "", "", null, "");
        DietPlanActivity plan = Robolectric.buildActivity(DietPlanActivity.class, intent).setup().get();
        waitForRequests("customer-diet-plan/", 1);
        layOut(plan.dietRecyclerView);
        // Add food is tapped on meal row 0, Breakfast, so logs from this screen go to meal 701.
        plan.dietRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAddMeal).performClick();
        screen = Robolectric.buildActivity(FoodItemListActivity.class, nextStarted(plan)).setup().get();
        waitForRequests("diet-item-listing/", 1);
        layOut(screen.foodRecyclerView);
    }

    private void search(String term, int request) {
        // Setting the text alone starts the search; nothing is submitted.
        screen.searchEditText.setText(term);
        // request is the running total of listing requests: 2 for a test's first search and 3 for
        // its second.
        waitForRequests("diet-item-listing/", request);
        layOut(screen.foodRecyclerView);
    }

    private Fragment sheet() {
        // The quantity sheet and the add-food sheet share this tag, so sheet() returns whichever
        // one is open.
        return screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET");
    }

    private AddFoodBottomSheet openAddFoodSheet() {
        screen.addFoodIcon.performClick();
        // Returns only once the sheet's view exists, so its fields can be used straight away.
        waitFor("the add-food sheet", () -> sheet() != null && sheet().getView() != null);
        return (AddFoodBottomSheet) sheet();
    }

    private View row(int position, int id) {
        return screen.foodRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aSearchedFoodIsLoggedToTheMeal() {
        assertEquals(10, screen.foodRecyclerView.getAdapter().getItemCount());
        search("egg", 2);
        assertEquals("egg", lastRequest("diet-item-listing/").field("SearchTerm"));
        // One match, shown as its name followed by its quantity and calories.
        assertEquals("Boiled eggs\nQuantity : 2 piece  Calories : 140\n", text(screen.foodRecyclerView));

        // Tapping a food opens the quantity sheet instead of logging it at once.
        row(0, R.id.container).performClick();
        waitFor("the quantity sheet", () -> sheet() != null && sheet().getView() != null);
        Fragment sheet = sheet();
        ((EditText) sheet.getView().findViewById(R.id.etQuantity)).setText("3");
        sheet.getView().findViewById(R.id.btnSubmit).performClick();
        waitForRequests("record-diet/", 1);

        Map<String, Object> record = Store.first("diet_records", "CustomerUserId", "101");
        assertEquals("701", record.get("MealId"));
        // The log refers to food 903, and IsAddedByTrainer is 0 for a food the member picked.
        assertEquals("903", record.get("MasterItemId"));
        assertEquals("0", record.get("IsAddedByTrainer"));
        // 210 is 3 pieces at 70 each, where 70 is half the 140 listed for 2 pieces.
        assertEquals("210", record.get("Calories"));
        // The row's item is marked as logged once the request is done.
        assertEquals("1", screen.dietItems.get(0).getIsLogged());
    }

    @Test
    public void anOwnFoodIsDeletedButACentreFoodHasNoMenu() {
        search("sh", 2);
        // The first match for sh is the member's own food, item 920, which shows the edit icon.
        assertEquals(View.VISIBLE, row(0, R.id.editFoodImg).getVisibility());
        row(0, R.id.editFoodImg).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Delete goes through the menu and then a confirmation dialog.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-master-meal-items/", 1);

        assertNull(Store.first("diet_foods", "ItemId", "920"));
        // The food is gone from the Store and from the shown list.
        assertFalse(text(screen.foodRecyclerView).contains("Protein shake"));

        search("oats", 3);
        assertTrue(text(screen.foodRecyclerView).contains("Oats porridge"));
        // A centre food has its edit icon hidden, so it offers no menu.
        assertEquals(View.GONE, row(0, R.id.editFoodImg).getVisibility());
    }

    @Test
    public void anOwnFoodIsAddedWithItsCategory() {
        AddFoodBottomSheet form = openAddFoodSheet();
        // Typed in lowercase; the stored name is capitalised as Ragi dosa.
        form.foodName.setText("ragi dosa");
        form.vegRadio.setChecked(true);
        form.cookedRadio.setChecked(true);
        form.quantity.setText("150");
        // The test expects spinner position 7 to be stored as the gm unit.
        form.quantityUnitSpinner.setSelection(7);
        // The spinner's selection is delivered through the main looper, so it is idled before the
        // form goes on.
        shadowOf(Looper.getMainLooper()).idle();
        form.categoryText.performClick();
        // The categories open as a child fragment of the sheet, so the sheet's child fragment
        // manager is searched.
        waitFor("the categories", () -> form.getChildFragmentManager().findFragmentByTag("") != null
                && form.getChildFragmentManager().findFragmentByTag("").getView() != null);
        RecyclerView categories = form.getChildFragmentManager().findFragmentByTag("").getView().findViewById(R.id.recyclerView);
        layOut(categories);
        // Category row 1 is stored as CatergoryId 2.
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtValue).performClick();
        form.caloriesInput.setText("240");
        form.submitButton.performClick();
        waitForRequests("add-master-meal-items/", 1);

        Map<String, Object> food = Store.first("diet_foods", "ItemName", "Ragi dosa");
        assertEquals("101", food.get("CustomerUserId"));
        assertEquals("2", food.get("CatergoryId"));
        assertEquals("150", food.get("Quantity"));
        assertEquals("gm", food.get("QuantityUnits"));
        assertEquals("240", food.get("Calories"));
        // The cooked radio button is stored as COOKED in FoodSubType.
        assertEquals("COOKED", food.get("FoodSubType"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog reloads the list, which is the second listing request.
        waitForRequests("diet-item-listing/", 2);
        search("ragi", 3);
        // An own food shows the edit icon, unlike the centre food in the test above.
        assertEquals(View.VISIBLE, row(0, R.id.editFoodImg).getVisibility());
    }

    @Test
    public void aFoodWithoutANameIsNotSent() {
        AddFoodBottomSheet form = openAddFoodSheet();
        // A lone dot is refused as a number.
        form.quantity.setText(".");
        form.proteinInput.setText(".");
        form.submitButton.performClick();

        assertEquals("Enter valid food name", form.foodName.getError().toString());
        assertEquals("Enter valid quantity", form.quantity.getError().toString());
        assertEquals("Enter valid protein", form.proteinInput.getError().toString());
        // Validation fails before any request is sent.
        assertEquals(0, requests("add-master-meal-items/"));
    }
}
