/*
 * Shows a dialog form for adding or editing a food item or a recipe, checks the input, and hands
 * the result to a listener instead of saving it. A caller first fills the static fields through
 * createInstance or newInstance. onCreateView then binds the views and their listeners, and
 * onViewCreated builds the unit and source spinners and, in edit mode, copies the stored DietList
 * into the form. While the user types protein, carbs or fat, the calories field is recomputed, and
 * a recipe image goes through a permission check, a crop and a resize before it is kept as Base64
 * text. On submit every field is checked, grams or millilitres are derived from the chosen units,
 * and onRecipeSubmitted or onFoodSubmitted receives plain strings before the dialog closes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.canhub.cropper.CropImage;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class AddFoodBottomSheet extends DialogFragment implements CategoryPickerSheet.CategoryPickListener {

    /**
     * The dialog's inputs live in static fields rather than in the fragment's arguments, so every
     * instance reads whatever the most recent createInstance or newInstance call stored.
     */
    public static ArrayList<MealItemUnitsDO.MealUnit> mealUnits;
    public static ArrayList<MealItemUnitsDO.PrimarySource> primarySources;
    /**
     * An itemType equal to "showRecipe", ignoring case, switches the form to recipe mode. A mode
     * of "add" means a new item, and any other mode means an edit of dietList.
     */
    public static String mode, itemType;
    /**
     * Read only in edit mode, where populateFields and the recipe branch of onViewCreated
     * dereference it.
     */
    public static DietList dietList;
    public static DietCategoryDO dietCategory;

    /**
     * Has the same effect as newInstance with the arguments in another order. The mealId argument
     * becomes itemType.
     */
    public static AddFoodBottomSheet createInstance(ArrayList<MealItemUnitsDO.MealUnit> mealUnits, ArrayList<MealItemUnitsDO.PrimarySource> primarySources, String mode, String mealId, DietCategoryDO dietCategoryDO, DietList dietList) {
        AddFoodBottomSheet.mealUnits = mealUnits;
        AddFoodBottomSheet.primarySources = primarySources;
        AddFoodBottomSheet.mode = mode;
        AddFoodBottomSheet.itemType = mealId;
        AddFoodBottomSheet.dietCategory = dietCategoryDO;
        AddFoodBottomSheet.dietList = dietList;
        return new AddFoodBottomSheet();
    }

    /**
     * The dietId argument is stored in itemType, so passing "showRecipe" opens the recipe form.
     */
    public static AddFoodBottomSheet newInstance(ArrayList<MealItemUnitsDO.MealUnit> mealUnits,
                                                 ArrayList<MealItemUnitsDO.PrimarySource> primarySources, String dietId,
                                                 DietList dietList, DietCategoryDO dietCategory, String mode) {
        AddFoodBottomSheet.mealUnits = mealUnits;
        AddFoodBottomSheet.primarySources = primarySources;
        AddFoodBottomSheet.itemType = dietId;
        AddFoodBottomSheet.dietList = dietList;
        AddFoodBottomSheet.mode = mode;
        AddFoodBottomSheet.dietCategory = dietCategory;
        AddFoodBottomSheet listAddFood = new AddFoodBottomSheet();
        return listAddFood;
    }

    /**
     * Bound in onCreateView; the listeners and later methods use them without null checks.
     */
    public EditText foodName, quantity, unitQtyInput, caloriesInput, proteinInput, fatsInput, carbsInput, fibersInput, timeInput, noteInput, videoLinkInput, pdfLinkInput;
    public TextView headingText, categoryText, lblFoodType, lblFoodSubType;
    public ImageView closeButton, selectedImage;
    public RadioGroup foodTypeGroup, foodSubTypeGroup;
    public Spinner quantityUnitSpinner, primarySourceSpinner, unitQtySpinner;
    public Button submitButton;

    public RadioButton vegRadio, nonVegRadio, rawRadio, cookedRadio;
    public TextInputLayout unitQtyInputLayout, timeLayout, noteLayout, videoLinkLayout, pdfLinkLayout, foodNameInputLayout;
    public LinearLayout unitQtyLayout;
    public RelativeLayout addRecipeLayout;

    /**
     * Set in onAttach and cleared in onDetach. The submit handler calls it once, just before
     * dismissing.
     */
    public AddFoodListener listener;
    /**
     * Parallel lists: position i in quantityUnitSpinner shows unitDisplayNames[i] and submits
     * unitValues[i]. Index 0 is the "Select Units" placeholder, with value "".
     */
    public ArrayList<String> unitDisplayNames = new ArrayList<>();
    public ArrayList<String> unitValues = new ArrayList<>();

    /**
     * A subset of the unit lists that holds only gram and millilitre units, used by unitQtySpinner
     * to say how much one of another unit weighs or holds. Index 0 is again the placeholder.
     */
    public ArrayList<String> filteredUnitNames = new ArrayList<>();
    public ArrayList<String> filteredUnitValues = new ArrayList<>();

    /**
     * Parallel to primarySourceSpinner, with the optional placeholder at index 0 mapped to "".
     */
    public ArrayList<String> sourceDisplayNames = new ArrayList<>();
    public ArrayList<String> sourceValues = new ArrayList<>();

    /**
     * Filled by the submit handler: foodTypeValue becomes "1" for veg and "0" otherwise, and
     * foodSubTypeValue becomes "COOKED" or "RAW".
     */
    public String foodTypeValue = "";
    public String foodSubTypeValue = "";
    public String quantityUnitValue = "";
    /**
     * Holds the value, not the display name, of the unitQtySpinner choice. It is compared with
     * gram and millilitre spellings to decide whether unitQtyInput is sent as grams or as ml.
     */
    public String selectedUnit = "";
    public String primarySourceValue = "";
    /**
     * Empty for a new item. populateFields copies the stored id, and both listener methods receive
     * it first.
     */
    public String itemId = "";

    public ArrayAdapter unitAdapter, filteredUnitAdapter, sourceAdapter;
    /**
     * Holds the value chosen in CategoryPickerSheet or the stored category id. An empty value
     * together with the placeholder text fails validation.
     */
    public String categoryId = "";

    // Calories per gram of carbs, fat and protein
    public double carbsCalories = 4, fatCalories = 9, proteinCalories = 4;

    /**
     * Set only when the submit handler accepts a recipe link, and passed to onRecipeSubmitted as
     * is.
     */
    public String videoUrl = "", pdfUrl = "";

    /**
     * Keeps the picked Uri while the storage permission request is pending.
     */
    public Uri pickedImageUri;

    /**
     * Volatile because encodeImageFromUrl writes these on a background thread, while the submit
     * handler reads them on the main thread. Both stay "" until an image is encoded, and the
     * listener then receives "".
     */
    public volatile String imageExtension = "", imageBase64 = "";

    /**
     * Derives calories as 4 kcal per gram of protein and carbs and 9 per gram of fat. A null or
     * blank field, or text that is not a number such as ".", counts as 0 g. Example: 10 g protein, 20
     * g carbs and 5 g fat give 40 + 80 + 45 = 165, written as "165.0". The result always replaces
     * whatever is in caloriesInput, including a value typed by hand.
     */
    public static void calculateCalories(AddFoodBottomSheet addFoodBottomSheet, String proteinInGms, String carbsInGms, String fatsInGms) {
        double totalCalories, protienForCal = 0, carbsForCal = 0, fatsForCal = 0;
        if (proteinInGms != null && AppUtils.isDecimal(proteinInGms)) {
            protienForCal = Double.parseDouble(proteinInGms);
        }
        if (carbsInGms != null && AppUtils.isDecimal(carbsInGms)) {
            carbsForCal = Double.parseDouble(carbsInGms);
        }
        if (fatsInGms != null && AppUtils.isDecimal(fatsInGms)) {
            fatsForCal = Double.parseDouble(fatsInGms);
        }

        // Uses the instance's factor fields, so changing carbsCalories, fatCalories or
        // proteinCalories changes every later result.
        totalCalories = (addFoodBottomSheet.proteinCalories * protienForCal) + (addFoodBottomSheet.carbsCalories * carbsForCal) + (addFoodBottomSheet.fatCalories * fatsForCal);
        addFoodBottomSheet.caloriesInput.setText(String.valueOf(totalCalories));
    }

    /**
     * The categoryValue argument, not categoryId, is what gets stored and later submitted. The
     * group arguments are not used.
     */
    @Override
    public void onCategorySelected(String categoryDisplayName, String categoryValue, String categoryId, String categoryGroupId, int categoryGroupPosition) {
        try {
            this.categoryId = categoryValue;
            categoryText.setText(categoryDisplayName);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Implemented by the parent fragment or by the host activity. Every argument is a string, and
     * an optional field left blank arrives as "".
     */
    public interface AddFoodListener {
        void onFoodSubmitted(String itemId, String itemName, String foodType, String quantity, String quantityUnits, String calories, String protiensInGms, String fatsInGms,
                             String carbsInGms, String fibersInGms, String primarySource, String quantityInGms, String quantityInMl,
                             String categoryId, String foodSubType);

        void onRecipeSubmitted(String itemId, String itemName, String foodType, String foodSubType, String quantity, String quantityUnits, String calories, String protiensInGms, String fatsInGms,
                               String carbsInGms, String fibersInGms, String primarySource, String quantityInGms, String quantityInMl, String categoryId,
                               String prepTime, String notes, String videoLink, String pdfLink, String image, String imageType);
    }

    /**
     * Handles a two-step flow. PICK_IMAGE_CHOOSER_REQUEST_CODE is the picker started from
     * addRecipeLayout.
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE is the crop started by startImageCrop. When
     * isReadExternalStoragePermissionsRequired is true, cropping waits for a permission request
     * with code 0, and pickedImageUri carries the Uri across to onRequestPermissionsResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a successful pick continues; a cancelled chooser is ignored.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUriContent(getActivity(), data);
                if (CropImage.isReadExternalStoragePermissionsRequired(getActivity(), imageUri)) {
                    // Kept in a field because the grant arrives later in
                    // onRequestPermissionsResult, which needs the Uri to start the crop.
                    pickedImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    startImageCrop(imageUri);
                }
            }

            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The result is read before resultCode is checked but is used only on RESULT_OK.
                // For CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE a toast is shown. Any other non-OK code
                // is ignored without feedback.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    loadPickedImage(result.getUri());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Cropping failed
                    Toast.makeText(getActivity(), "Something went wrong...", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A nested dialog reports to its parent fragment. Otherwise the host activity must
        // implement AddFoodListener, or the cast throws ClassCastException during attach.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (AddFoodListener) parentFragment;
        } else {
            listener = (AddFoodListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it is applied here and
        // not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogBottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_own_food_item, container, false);
        // With this outer try, a failed lookup or setup step is only logged, and the inflated view
        // is still returned, perhaps with some listeners not attached.
        try {
            RelativeLayout containerLayout = view.findViewById(R.id.container);
            unitQtyLayout = view.findViewById(R.id.unitQtyDetailsLay);
            unitQtySpinner = view.findViewById(R.id.spUnitQty);
            unitQtyInput = view.findViewById(R.id.extUnitQty);
            LinearLayout mainContainer = view.findViewById(R.id.mainContainer);
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            headingText = view.findViewById(R.id.txtScreenHeading);
            closeButton = view.findViewById(R.id.imgClose);
            foodName = view.findViewById(R.id.etFoodName);
            lblFoodType = view.findViewById(R.id.lblFoodType);
            foodTypeGroup = view.findViewById(R.id.rgFoodType);
            vegRadio = view.findViewById(R.id.rbVeg);
            nonVegRadio = view.findViewById(R.id.rbNonVeg);
            LinearLayout linearQuantity = view.findViewById(R.id.linearQuantity);
            quantity = view.findViewById(R.id.etQuantity);
            quantityUnitSpinner = view.findViewById(R.id.spQuantityUnit);
            primarySourceSpinner = view.findViewById(R.id.spPrimarySource);
            caloriesInput = view.findViewById(R.id.etCalories);
            proteinInput = view.findViewById(R.id.etProtein);
            fatsInput = view.findViewById(R.id.etFats);
            carbsInput = view.findViewById(R.id.etCarbs);
            fibersInput = view.findViewById(R.id.etFibers);
            foodNameInputLayout = view.findViewById(R.id.foodNameInputLayout);
            timeLayout = view.findViewById(R.id.inputLayoutTime);
            timeInput = view.findViewById(R.id.etTime);
            noteLayout = view.findViewById(R.id.inputLayoutNote);
            noteInput = view.findViewById(R.id.etAddNote);
            videoLinkLayout = view.findViewById(R.id.inputLayoutVideoLink);
            videoLinkInput = view.findViewById(R.id.etVideoLink);
            pdfLinkLayout = view.findViewById(R.id.inputLayoutPdfLink);
            pdfLinkInput = view.findViewById(R.id.etPdfLink);
            addRecipeLayout = view.findViewById(R.id.addRecipeRelative);
            selectedImage = view.findViewById(R.id.imgSelectImage);
            ImageView playImage = view.findViewById(R.id.playImg);
            submitButton = view.findViewById(R.id.btnSubmit);
            categoryText = view.findViewById(R.id.txtSelectCategory);
            unitQtyInputLayout = view.findViewById(R.id.extUnitQtyInputLayout);
            foodSubTypeGroup = view.findViewById(R.id.rgFoodSubType);
            rawRadio = view.findViewById(R.id.rbRaw);
            cookedRadio = view.findViewById(R.id.rbCooked);
            lblFoodSubType = view.findViewById(R.id.lblFoodSubType);

            addRecipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request code must match the check in onActivityResult.
                    startActivityForResult(CropImage.getPickImageChooserIntent(getActivity()), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
                }
            });

            // Submit validation puts errors on these radio buttons. These listeners clear them as
            // soon as the user checks any option in the group.
            foodSubTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    rawRadio.setError(null);
                    cookedRadio.setError(null);
                }
            });

            foodTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    vegRadio.setError(null);
                    nonVegRadio.setError(null);
                }
            });

            categoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shown with the child fragment manager. The choice comes back through
                    // onCategorySelected, which this class implements.
                    CategoryPickerSheet categoryPickerSheet = CategoryPickerSheet.newInstance("addFoodCategory", dietCategory);
                    categoryPickerSheet.show(getChildFragmentManager(), "");
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Every check runs even after one has failed, so the user sees all errors at
                    // once. Nothing is submitted until the isValid test further down.
                    boolean isValid = true;
                    if (foodName.getText().toString().trim().isEmpty()) {
                        foodName.setError("Enter valid food name");
                        isValid = false;
                    } else {
                        foodName.setError(null);
                    }

                    // getCheckedRadioButtonId is -1 when nothing is checked. The error is shown on
                    // nonVegRadio only, and any choice other than rbVeg maps to "0".
                    if (foodTypeGroup.getCheckedRadioButtonId() < 0) {
                        nonVegRadio.setError("Select Food Type");
                        isValid = false;
                    } else {
                        vegRadio.setError(null);
                        nonVegRadio.setError(null);
                        if (foodTypeGroup.getCheckedRadioButtonId() == R.id.rbVeg) {
                            foodTypeValue = "1";
                        } else {
                            foodTypeValue = "0";
                        }
                    }

                    // Same pattern: the error sits on rawRadio, and any choice other than rbCooked
                    // maps to "RAW".
                    if (foodSubTypeGroup.getCheckedRadioButtonId() < 0) {
                        rawRadio.setError("Select Food Sub Type");
                        isValid = false;
                    } else {
                        cookedRadio.setError(null);
                        cookedRadio.setError(null);
                        if (foodSubTypeGroup.getCheckedRadioButtonId() == R.id.rbCooked) {
                            foodSubTypeValue = "COOKED";
                        } else {
                            foodSubTypeValue = "RAW";
                        }
                    }

                    if (quantity.getText().toString().trim().isEmpty()) {
                        quantity.setError("Enter valid quantity");
                        isValid = false;
                    } else {
                        // Only an exact zero or text that is not a number is rejected here.
                        if (!AppUtils.isDecimal(quantity.getText().toString().trim()) || Double.parseDouble(quantity.getText().toString().trim()) == 0) {
                            quantity.setError("Enter valid quantity");
                            isValid = false;
                        } else {
                            quantity.setError(null);
                        }
                    }

                    // The shown text is compared with the placeholder. Otherwise the selected
                    // position indexes unitValues directly, because both lists were built in the
                    // same order in onViewCreated.
                    if (quantityUnitSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Units")) {
                        showSpinnerError(quantityUnitSpinner);
                        isValid = false;
                    } else {
                        int position = quantityUnitSpinner.getSelectedItemPosition();
                        quantityUnitValue = unitValues.get(position);
                    }

                    // This layout is visible only for units other than grams, millilitres,
                    // kilograms or litres, as set by the quantityUnitSpinner listener. Example:
                    // unit "Cup", second spinner on a gram unit and 240 entered sends "240" as the
                    // gram quantity.
                    if (unitQtyLayout.getVisibility() == View.VISIBLE) {
                        if (unitQtySpinner.getSelectedItem().toString().equalsIgnoreCase("Select Units")) {
                            showSpinnerError(unitQtySpinner);
                            isValid = false;
                        } else {
                            int selectedPosition = unitQtySpinner.getSelectedItemPosition();
                            // filteredUnitValues matches filteredUnitNames position for position,
                            // as built in onViewCreated.
                            selectedUnit = filteredUnitValues.get(selectedPosition);
                            if (unitQtyInput.getText().toString().trim().isEmpty()) {
                                unitQtyInput.setError("Enter valid quantity");
                                isValid = false;
                            } else {
                                if (!AppUtils.isDecimal(unitQtyInput.getText().toString().trim()) || Double.parseDouble(unitQtyInput.getText().toString().trim()) == 0) {
                                    unitQtyInput.setError("Enter valid quantity");
                                    isValid = false;
                                } else {
                                    unitQtyInput.setError(null);
                                }
                            }
                        }
                    }

                    // An unchosen primary source is allowed and is sent as "".
                    if (primarySourceSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Primary Source (optional)")) {
                        primarySourceValue = "";
                    } else {
                        int position = primarySourceSpinner.getSelectedItemPosition();
                        primarySourceValue = sourceValues.get(position);
                    }

                    // The error needs both conditions, so a category loaded in edit mode passes
                    // through categoryId even if its name reads like the placeholder.
                    if (categoryText.getText().toString().equalsIgnoreCase("Select Category") && categoryId.equalsIgnoreCase("")) {
                        categoryText.setError("Select Category");
                        isValid = false;
                    } else {
                        categoryText.setError(null);
                    }

                    // Nutrient fields may be left blank and are sent as "". Only values below zero
                    // and text that is not a number are rejected.
                    if (!caloriesInput.getText().toString().trim().isEmpty()) {
                        if (!AppUtils.isDecimal(caloriesInput.getText().toString().trim()) || Double.parseDouble(caloriesInput.getText().toString().trim()) < 0) {
                            caloriesInput.setError("Enter valid calories");
                            isValid = false;
                        } else {
                            caloriesInput.setError(null);
                        }
                    }
                    if (!proteinInput.getText().toString().trim().isEmpty()) {
                        if (!AppUtils.isDecimal(proteinInput.getText().toString().trim()) || Double.parseDouble(proteinInput.getText().toString().trim()) < 0) {
                            proteinInput.setError("Enter valid protein");
                            isValid = false;
                        } else {
                            proteinInput.setError(null);
                        }
                    }
                    if (!fatsInput.getText().toString().trim().isEmpty()) {
                        if (!AppUtils.isDecimal(fatsInput.getText().toString().trim()) || Double.parseDouble(fatsInput.getText().toString().trim()) < 0) {
                            fatsInput.setError("Enter valid fats");
                            isValid = false;
                        } else {
                            fatsInput.setError(null);
                        }
                    }
                    if (!carbsInput.getText().toString().trim().isEmpty()) {
                        if (!AppUtils.isDecimal(carbsInput.getText().toString().trim()) || Double.parseDouble(carbsInput.getText().toString().trim()) < 0) {
                            carbsInput.setError("Enter valid carbs");
                            isValid = false;
                        } else {
                            carbsInput.setError(null);
                        }
                    }
                    if (!fibersInput.getText().toString().trim().isEmpty()) {
                        if (!AppUtils.isDecimal(fibersInput.getText().toString().trim()) || Double.parseDouble(fibersInput.getText().toString().trim()) < 0) {
                            fibersInput.setError("Enter valid fibers");
                            isValid = false;
                        } else {
                            fibersInput.setError(null);
                        }
                    }

                    // Link checks apply only to recipes, and both links are optional. A video link
                    // matching the first YouTube pattern is accepted as is. Another YouTube link,
                    // such as an m.youtube.com one, must match the second YouTube pattern. Any other
                    // link must be a web URL ending in .mp4 or .mov.
                    if (itemType.equalsIgnoreCase("showRecipe")) {
                        if (!videoLinkInput.getText().toString().trim().isEmpty()) {
                            if (videoLinkInput.getText().toString().trim().isEmpty()) {
                                videoLinkInput.setError("Enter a valid video Link");
                                isValid = false;
                            } else if (videoLinkInput.getText().toString().trim().matches("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {
                                videoUrl = videoLinkInput.getText().toString().trim();
                            } else if (videoLinkInput.getText().toString().trim().contains("youtu")) {
                                if (videoLinkInput.getText().toString().trim().
                                        matches("^((?:https?:)?\\/\\/)?((?:www|m)\\.)?" + "((?:youtube\\.com|youtu.be))" + "(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)" + "([\\w\\-]+)(\\S+)?$")) {
                                    videoUrl = videoLinkInput.getText().toString().trim();
                                } else {
                                    videoLinkInput.setError("Invalid You Tube Link");
                                    isValid = false;
                                }
                            } else {
                                if (Patterns.WEB_URL.matcher(videoLinkInput.getText().toString().trim()).matches()) {
                                    // Takes everything from the last dot and compares it with .mp4
                                    // or .mov, ignoring case. Example: clip.MOV passes.
                                    if (videoLinkInput.getText().toString().substring(videoLinkInput.getText().toString().lastIndexOf(".")).equalsIgnoreCase(".mp4") ||
                                            videoLinkInput.getText().toString().substring(videoLinkInput.getText().toString().lastIndexOf(".")).equalsIgnoreCase(".mov")) {
                                        videoLinkInput.setError(null);
                                        videoUrl = videoLinkInput.getText().toString().trim();
                                    } else {
                                        videoLinkInput.setError("Invalid Link");
                                        isValid = false;
                                    }
                                } else {
                                    videoLinkInput.setError("Invalid Link");
                                    isValid = false;
                                }
                            }
                        }
                        // matches("") is true only for empty text, so a blank pdf link is skipped.
                        // A non-empty link must be a web URL, and its extension is not checked.
                        if (!pdfLinkInput.getText().toString().trim().matches("")) {
                            if (Patterns.WEB_URL.matcher(pdfLinkInput.getText().toString().trim()).matches()) {
                                pdfUrl = pdfLinkInput.getText().toString().trim();
                            } else {
                                pdfLinkInput.setError("Invalid pdf Link");
                                isValid = false;
                            }
                        }
                    }

                    // Returning after all the checks leaves each invalid field showing its error
                    // and keeps the dialog open.
                    if (!isValid) {
                        return;
                    }

                    // Both default to "". They are filled from unitQtyInput only when the second
                    // spinner names a gram or millilitre unit.
                    String grams = "";
                    String ml = "";

                    // Only these four spellings of the unit value, in any case, send unitQtyInput
                    // as grams. The ml block below works the same way with three spellings.
                    if (selectedUnit.toLowerCase().equalsIgnoreCase("gram") || selectedUnit.toLowerCase().equalsIgnoreCase("grams") || selectedUnit.toLowerCase().equalsIgnoreCase("gm") || selectedUnit.toLowerCase().equalsIgnoreCase("gms")) {
                        grams = unitQtyInput.getText().toString().trim();
                    }

                    if (selectedUnit.toLowerCase().equalsIgnoreCase("millilitre") || selectedUnit.toLowerCase().equalsIgnoreCase("millilitres")|| selectedUnit.toLowerCase().equalsIgnoreCase("ml")) {
                        ml = unitQtyInput.getText().toString().trim();
                    }

                    // A kilogram or litre main unit scales the main quantity by 1000, so 1.5 gives
                    // "1500.0". The name quantityInMl here holds grams, and quantityInGram below
                    // holds millilitres.
                    if (quantityUnitValue.toLowerCase().equalsIgnoreCase("kilogram") || quantityUnitValue.equalsIgnoreCase("kilograms") || quantityUnitValue.equalsIgnoreCase("kg")|| quantityUnitValue.equalsIgnoreCase("kgs")) {
                        double quantityInMl = Double.parseDouble(quantity.getText().toString().trim()) * 1000;
                        grams = "" + quantityInMl;
                    }
                    if (quantityUnitValue.toLowerCase().equalsIgnoreCase("litre") || quantityUnitValue.equalsIgnoreCase("litres")) {
                        double quantityInGram = Double.parseDouble(quantity.getText().toString().trim()) * 1000;
                        ml = "" + quantityInGram;
                    }

                    // foodNameText is non-empty here because blank names failed validation, so
                    // substring(0, 1) always has a character to take. Example: "apple pie" becomes
                    // "Apple pie", and the rest keeps its case.
                    String foodNameText = foodName.getText().toString().trim();
                    String firstLetter = foodNameText.substring(0, 1).toUpperCase();
                    String remainingLetters = foodNameText.substring(1);
                    String capitalizedFoodName = firstLetter + remainingLetters;
                    // Recipes add prep time and notes (sent untrimmed), both links and the image.
                    // Plain foods send none of these and pass foodSubType last.
                    if (itemType.equalsIgnoreCase("showRecipe")) {
                        listener.onRecipeSubmitted(itemId, capitalizedFoodName, foodTypeValue, foodSubTypeValue, quantity.getText().toString().trim(), quantityUnitValue, caloriesInput.getText().toString().trim(), proteinInput.getText().toString().trim(), fatsInput.getText().toString().trim(),
                                carbsInput.getText().toString().trim(), fibersInput.getText().toString().trim(), primarySourceValue, grams, ml, categoryId, timeInput.getText().toString(), noteInput.getText().toString(), videoUrl, pdfUrl, imageBase64, imageExtension);
                    } else {
                        listener.onFoodSubmitted(itemId, capitalizedFoodName, foodTypeValue, quantity.getText().toString().trim(), quantityUnitValue, caloriesInput.getText().toString().trim(), proteinInput.getText().toString().trim(), fatsInput.getText().toString().trim(),
                                carbsInput.getText().toString().trim(), fibersInput.getText().toString().trim(), primarySourceValue, grams, ml, categoryId, foodSubTypeValue);
                    }
                    // Reached only after a successful submit; failed validation has already
                    // returned.
                    dismiss();
                }

            });

            try {
                // The main unit decides whether a second amount is needed. The placeholder and
                // units with a known gram or millilitre size hide and clear unitQtyLayout, and any
                // other unit shows it. The switch uses the display name in lower case.
                quantityUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String selectedItem = quantityUnitSpinner.getSelectedItem().toString();
                        AppLog.logDebug("index is" + position + " " + selectedItem);
                        switch (selectedItem.toLowerCase()) {
                            case "grams":
                            case "gram":
                            case "gm":
                            case "gms":
                            case "ml":
                            case "millilitres":
                            case "millilitre":
                            case "kilograms":case "kilogram": case "kg": case "kgs":
                            case "litres":case "litre":case "select units":
                                unitQtyInput.setText("");
                                AppUtils.hideViews(unitQtyLayout);
                                break;
                            default:
                                AppUtils.showViews(unitQtyLayout);
                                // Example: choosing "Cup" gives the hint "Enter one Cup's
                                // quantity".
                                unitQtyInputLayout.setHint("Enter one " + selectedItem + "'s quantity");
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                AppUtils.setBoldFont(getContext(),headingText,submitButton);
                AppUtils.setSemiBoldFont(getContext(),lblFoodType);

                // Each of the three macro watchers passes all three current texts. Whichever field
                // changes, the calories come from the latest protein, carbs and fat together.
                proteinInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        calculateCalories(AddFoodBottomSheet.this, proteinInput.getText().toString(), carbsInput.getText().toString(), fatsInput.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                carbsInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        calculateCalories(AddFoodBottomSheet.this, proteinInput.getText().toString(), carbsInput.getText().toString(), fatsInput.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                fatsInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        calculateCalories(AddFoodBottomSheet.this, proteinInput.getText().toString(), carbsInput.getText().toString(), fatsInput.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so the dialog keeps no reference to a host it is no longer attached to.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not compared. Any permission result reaching this dialog starts the
        // crop when pickedImageUri is set and the first permission was granted, and otherwise
        // shows the toast.
        if (pickedImageUri != null && (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            startImageCrop(pickedImageUri);
        } else {
            Toast.makeText(getActivity(), "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the spinners and text fields it fills are already bound.
        try {
            // The placeholder goes in first, so spinner position 0 is "Select Units" and meal unit
            // i sits at position i + 1 in both lists.
            unitDisplayNames.add("Select Units");
            unitValues.add("");
            for (int i = 0; i < mealUnits.size(); i++) {
                unitDisplayNames.add(mealUnits.get(i).getDisplayName());
                unitValues.add(mealUnits.get(i).getValue());
            }
            unitAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, unitDisplayNames);
            quantityUnitSpinner.setAdapter(unitAdapter);

            filteredUnitNames.add("Select Units");
            filteredUnitValues.add("");
            // Matches on display names but copies the value at the same index. A gram or
            // millilitre unit is kept only if its display name is one of these spellings.
            for (int i = 0; i < unitDisplayNames.size(); i++) {
                switch (unitDisplayNames.get(i).toLowerCase()) {
                    case "gram":
                    case "grams":
                    case "gm":
                    case "gms":
                    case "ml":
                    case "millilitres":
                    case "millilitre":
                        filteredUnitNames.add(unitDisplayNames.get(i));
                        filteredUnitValues.add(unitValues.get(i));
                        break;
                }
            }
            filteredUnitAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, filteredUnitNames);
            unitQtySpinner.setAdapter(filteredUnitAdapter);

            sourceDisplayNames.add("Select Primary Source (optional)");
            sourceValues.add("");
            for (int i = 0; i < primarySources.size(); i++) {
                sourceDisplayNames.add(primarySources.get(i).getDisplayName());
                sourceValues.add(primarySources.get(i).getValue());
            }
            sourceAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, sourceDisplayNames);
            primarySourceSpinner.setAdapter(sourceAdapter);

            // "add" chooses the new-item titles. Any other mode is treated as an edit and loads
            // dietList into the form.
            if (mode.equalsIgnoreCase("add")) {
                if (itemType.equalsIgnoreCase("showRecipe")) {
                    headingText.setText("Add Recipe");
                    foodNameInputLayout.setHint("Recipe Name");
                    lblFoodType.setText("Recipe Type");
                    lblFoodSubType.setText("Recipe Sub-Type");
                } else {
                    headingText.setText("Add Food");
                    // A plain food hides every recipe-only input, including the image picker.
                    AppUtils.hideViews(timeLayout, timeInput, noteLayout,noteInput, videoLinkLayout, videoLinkInput,
                            pdfLinkLayout,pdfLinkInput, addRecipeLayout);
                }

            } else {
                if (itemType.equalsIgnoreCase("showRecipe")) {
                    headingText.setText("Edit Recipe");
                    foodNameInputLayout.setHint("Recipe Name");
                    lblFoodType.setText("Recipe Type");
                    lblFoodSubType.setText("Recipe Sub-Type");
                    // Runs after the adapters above are set, because populateFields selects
                    // spinner positions by searching unitValues, filteredUnitValues and
                    // sourceValues.
                    populateFields();
                    timeInput.setText(dietList.getPrepTime() != null ? dietList.getPrepTime() : "");
                    noteInput.setText(dietList.getNotes() != null ? dietList.getNotes() : "");
                    videoLinkInput.setText(dietList.getVideoLink() != null ? dietList.getVideoLink() : "");
                    pdfLinkInput.setText(dietList.getPdfLink() != null ? dietList.getPdfLink() : "");

                    // Shows the existing image and also fills imageBase64, so onRecipeSubmitted
                    // sends it back unchanged. The download runs off the main thread, where
                    // Android refuses network reads.
                    if (dietList.getImage() != null && !dietList.getImage().equalsIgnoreCase("")) {
                        AppUtils.loadImage(getContext(), selectedImage, dietList.getImage());
                        final String imageUrl = dietList.getImage();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                encodeImageFromUrl(imageUrl);
                            }
                        }).start();
                    }
                } else {
                    headingText.setText("Edit Food");
                    AppUtils.hideViews(timeLayout, timeInput, noteLayout,noteInput, videoLinkLayout, videoLinkInput,
                            pdfLinkLayout,pdfLinkInput, addRecipeLayout);
                    populateFields();
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Re-encodes an already uploaded recipe image so that an edit resubmits it even when no new
     * image is picked. The read is synchronous on the calling thread, so onViewCreated calls it on
     * a background thread. On any failure imageBase64 and imageExtension stay as they were.
     */
    public final void encodeImageFromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            // decodeStream returns null for data it cannot decode. compress then throws, and the
            // catch leaves both image fields as they were.
            Bitmap bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Re-encodes as JPEG at full quality whatever format the server sent, which is why the
            // extension is always ".jpg".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

            byte[] byteArray = byteArrayOutputStream.toByteArray();
            imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            imageExtension = ".jpg";
            String encodedImage = URLEncoder.encode(imageBase64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picked image is scaled to 750 px wide, keeping the crop's proportions. imageBase64 and
     * imageExtension change only when the Glide callback below fires. Until then they keep their
     * previous values, possibly from encodeImageFromUrl.
     */
    public final void loadPickedImage(Uri imageUri) {
        try {
            Bitmap bitmap;
            try {
                // Loads the full-size cropped image. An IOException here goes to the inner
                // handler, and nothing else changes.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                int newWidth = 750;
                // Integer arithmetic keeps the aspect ratio. Example: a 1200 x 900 crop gives 900
                // * 750 / 1200 = 562 px high.
                int newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                // Glide first shows the cropped image in selectedImage. Once that is ready, the
                // scaled copy is encoded and replaces what Glide displayed.
                Glide.with(getActivity()).asBitmap().load(imageUri).into(new BitmapImageViewTarget(selectedImage) {
                            @Override
                            public void onResourceReady(Bitmap o, Transition<? super Bitmap> fVar) {
                                super.onResourceReady(o, fVar);
                                try {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                                    imageBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                    imageExtension = ".jpg";
                                    String encodedImage = URLEncoder.encode(imageBase64, "UTF-8");
                                    selectedImage.setImageBitmap(scaledBitmap);
                                } catch (Exception e) {
                                    AppLog.logError(e.getLocalizedMessage());
                                }
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public void populateFields() {
        try {

            // Copies the stored item into the form. Null strings become "", and a null category
            // name falls back to the placeholder text.
            itemId = dietList.getItemId();
            foodName.setText(dietList.getItemName() != null ? dietList.getItemName() : "");
            quantity.setText(dietList.getQuantity() != null ? dietList.getQuantity() : "");
            // Prefers grams and falls back to millilitres. A null from getQuantityInGms throws
            // here, and the catch then skips every later step, including the radio and spinner
            // selections.
            unitQtyInput.setText(dietList.getQuantityInGms().equals("") ? dietList.getQuantityInMl() : dietList.getQuantityInGms());
            caloriesInput.setText(dietList.getCalories() != null ? dietList.getCalories() : "");
            // The macro watchers were attached in onCreateView, so this setText and the two after
            // it recompute caloriesInput. The calories shown then come from the stored protein,
            // fat and carbs, not from getCalories.
            proteinInput.setText(dietList.getProtiensInGms() != null ? dietList.getProtiensInGms() : "");
            fatsInput.setText(dietList.getFatsInGms() != null ? dietList.getFatsInGms() : "");
            carbsInput.setText(dietList.getCarbsInGms() != null ? dietList.getCarbsInGms() : "");
            fibersInput.setText(dietList.getFibersInGms() != null ? dietList.getFibersInGms() : "");
            categoryText.setText(dietList.getCatergoryName() != null ? dietList.getCatergoryName() : "Select Category");
            categoryId = dietList.getCatergoryId() != null ? dietList.getCatergoryId() : "";

            // Only "1" means veg; null or any other value checks non-veg.
            if (dietList.getIsVeg() != null && dietList.getIsVeg().equalsIgnoreCase("1")) {
                vegRadio.setChecked(true);
            } else {
                nonVegRadio.setChecked(true);
            }
            // Only "COOKED" checks cooked; anything else, including null, checks raw.
            if (dietList.getFoodSubType() != null && dietList.getFoodSubType().equalsIgnoreCase("COOKED")) {
                cookedRadio.setChecked(true);
            } else {
                rawRadio.setChecked(true);
            }

            // Selects the first position whose value matches, ignoring case. With no match, the
            // placeholder stays selected.
            if (dietList.getQuantityUnits() != null && unitValues.size() > 0) {
                for (int i = 0; i < unitValues.size(); i++) {
                    if (dietList.getQuantityUnits().equalsIgnoreCase(unitValues.get(i))) {
                        quantityUnitSpinner.setSelection(i);
                        break;
                    }
                }
            }

            // Selects the first gram unit in the second spinner, matched by value.
            if (!dietList.getQuantityInGms().equals("")) {
                unitQtyInput.setText(dietList.getQuantityInGms());
                if (filteredUnitValues.size() > 0) {
                    for (int i = 0; i < filteredUnitValues.size(); i++) {
                        if ("grams".equalsIgnoreCase(filteredUnitValues.get(i).toLowerCase()) ||
                                "gram".equalsIgnoreCase(filteredUnitValues.get(i).toLowerCase()) ||
                                "gm".equalsIgnoreCase(filteredUnitValues.get(i).toLowerCase()) ||
                                "gms".equalsIgnoreCase(filteredUnitValues.get(i).toLowerCase())) {
                            unitQtySpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }

            // Runs after the gram block. When both stored amounts are non-empty, the form ends up
            // showing the millilitre amount and unit.
            if (!dietList.getQuantityInMl().equals("")) {
                unitQtyInput.setText(dietList.getQuantityInMl());
                if (filteredUnitValues.size() > 0) {
                    for (int i = 0; i < filteredUnitValues.size(); i++) {
                        if ("millilitre".equalsIgnoreCase(filteredUnitValues.get(i).toLowerCase()) ||
                                "millilitres".equalsIgnoreCase(filteredUnitValues.get(i).toLowerCase()) || "ml".equalsIgnoreCase(filteredUnitValues.get(i).toLowerCase())) {
                            unitQtySpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }

            // Same search by value for the primary source. With no match, the optional placeholder
            // stays selected.
            if (dietList.getPrimarySource() != null && sourceValues != null && sourceValues.size() > 0) {
                for (int i = 0; i < sourceValues.size(); i++) {
                    if (dietList.getPrimarySource().equalsIgnoreCase(sourceValues.get(i))) {
                        primarySourceSpinner.setSelection(i);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Marks an unchosen spinner by putting an error icon and red text on its selected item view.
     * getSelectedView is null before the spinner is laid out, and then nothing is shown, though
     * validation still fails.
     */
    public final void showSpinnerError(Spinner spinner) {
        View view = spinner.getSelectedView();
        if (view != null && view instanceof TextView) {
            spinner.requestFocus();
            TextView selectedTextView = (TextView) view;
            selectedTextView.setError("error"); // any name of the error will do
            selectedTextView.setTextColor(Color.RED); //text color in which you want your error message to be displayed
        }
    }

    /**
     * The crop result comes back to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public final void startImageCrop(Uri imageUri) {
        // The fixed 4:3 ratio sets the shape that loadPickedImage later scales to 750 px wide,
        // about 562 px high.
        CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri)
                .setCropMenuCropButtonTitle("Next")
                .setActivityTitle("Crop Image")
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setMultiTouchEnabled(false)
                .setFixAspectRatio(true)
                .setAutoZoomEnabled(false)
                .setAspectRatio(4, 3);
        Intent intent = cropImage.getIntent(getActivity());
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }
}
