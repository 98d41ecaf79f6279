/*
 * Creates or edits one category on a single screen. onCreate reads an optional category id from
 * the launching intent, looks it up in the repository, and seeds a CategoryEditFormState that
 * fills the name field, icon chips and background grid. Icon and background clicks only change the
 * selected* fields and redraw, and nothing is written until save. Saving rebuilds a form state
 * from those fields plus the name text, validates it, then adds or updates through the repository.
 * Deleting first moves the category's events to a fallback category. Save and delete both return
 * the affected id as an OK result and close the screen.
 */
package com.bravotra.countdowndays.ui.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.utils.ImagePickerHelper;
import com.bravotra.countdowndays.common.utils.LocalImageStorage;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.databinding.ActivityCategoryEditBinding;
import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.LoveDaysRepository;

import java.io.IOException;

/**
 * 分类新增与编辑页。
 *
 * 支持改名、改图标、改背景；非预设分类允许删除。
 */
public final class CategoryEditActivity extends AppCompatActivity {
    /**
     * Intent extra naming the category to edit; when it is absent or blank the screen runs in
     * create mode.
     */
    public static final String EXTRA_CATEGORY_ID = "com.bravotra.countdowndays.extra.CATEGORY_ID";
    /**
     * Result extra carrying the id of the category that was saved or deleted.
     */
    public static final String RESULT_CATEGORY_ID = "com.bravotra.countdowndays.result.CATEGORY_ID";
    /**
     * Result extra set to true only on the delete path; the category fragment reads it with a
     * false default to choose its toast.
     */
    public static final String RESULT_WAS_DELETED = "com.bravotra.countdowndays.result.CATEGORY_WAS_DELETED";
    /**
     * Category that receives the events of a deleted category.
     */
    private static final String FALLBACK_CATEGORY_ID = "life";

    private ActivityCategoryEditBinding binding;
    private LoveDaysRepository repository;
    /**
     * Null in create mode and the looked-up category in edit mode; every create/edit branch below
     * keys off this field.
     */
    private Category editingCategory;
    private CategoryBackgroundAdapter backgroundAdapter;
    private ActivityResultLauncher<Void> imagePicker;
    /**
     * Text of the chosen icon chip. It stays empty until a chip is picked or an existing icon is
     * loaded, and an empty value makes validation report icon required.
     */
    private String selectedIcon = "";
    /**
     * Placeholder defaults that match CategoryEditFormState's defaults; bindInitialState
     * overwrites them before anything is shown.
     */
    private String selectedBackgroundType = "drawable";
    private String selectedBackgroundValue = "peach";
    /**
     * The stored custom image. It is passed to CategoryBackgroundOption.createOptions next to the
     * current selection, so the grid is built with it even while a drawable is selected.
     */
    private String customImageValue = "";

    /**
     * Intent for create mode, which carries no id extra.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CategoryEditActivity.class);
    }

    public static Intent editIntent(Context context, String categoryId) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCategoryEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered during onCreate, because the Activity Result API requires registration before
        // the activity is started; picked images arrive in onImagePicked.
        imagePicker = registerForActivityResult(ImagePickerHelper.PICK_SINGLE_IMAGE, this::onImagePicked);
        repository = RoomLoveDaysRepository.open(this);

        String categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        // A null, empty or whitespace-only id falls through to create mode.
        if (categoryId != null && !categoryId.trim().isEmpty()) {
            editingCategory = findCategoryById(categoryId);
            if (editingCategory == null) {
                // 传入了分类 id 却找不到时不当作新增处理，提示后直接关闭。
                new UtilsToast(this, R.string.category_edit_missing).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
                finish();
                return;
            }
        }

        // In create mode the new category is placed after the existing ones: with 5 categories the
        // default sort order is 5.
        CategoryEditFormState formState = editingCategory == null
                ? CategoryEditFormState.createDefault(repository.listCategories().size())
                : CategoryEditFormState.fromCategory(editingCategory);
        // The adapter must exist before bindInitialState, because that method ends by submitting
        // the background list to it.
        setupBackgroundOptions();
        bindInitialState(formState);
        bindActions();
    }

    private void bindInitialState(CategoryEditFormState formState) {
        boolean editing = editingCategory != null;
        binding.categoryEditTitle.setText(editing ? R.string.category_edit_title : R.string.category_create_title);
        // The length filter stops typing past MAX_NAME_LENGTH (8) characters; validate still
        // checks the trimmed length on save.
        binding.inputCategoryName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CategoryEditFormState.MAX_NAME_LENGTH)});
        binding.inputCategoryName.setText(formState.getName());
        // Puts the cursor after the loaded name rather than at the start.
        binding.inputCategoryName.setSelection(binding.inputCategoryName.getText().length());
        // The delete button shows only for a saved category that is not built in, as decided by
        // canDelete.
        binding.buttonDeleteCategory.setVisibility(formState.canDelete() ? View.VISIBLE : View.GONE);
        selectedIcon = formState.getIconKey();
        selectedBackgroundType = formState.getBackgroundType();
        selectedBackgroundValue = formState.getBackgroundValue();
        // An existing image background also becomes the remembered custom image; any other
        // background leaves no custom image.
        customImageValue = "image".equals(selectedBackgroundType) ? selectedBackgroundValue : "";
        updateIconSelection();
        updateBackgroundOptions();
    }

    private void bindActions() {
        binding.buttonCloseCategoryEdit.setOnClickListener(view -> finish());
        binding.buttonSaveCategory.setOnClickListener(view -> saveCategory());
        binding.buttonDeleteCategory.setOnClickListener(view -> deleteCategory());
        bindIconChoice(binding.iconBook);
        bindIconChoice(binding.iconWork);
        bindIconChoice(binding.iconLife);
        bindIconChoice(binding.iconLove);
        bindIconChoice(binding.iconTarget);
        bindIconChoice(binding.iconTravel);
        bindIconChoice(binding.iconBirthday);
        bindIconChoice(binding.iconHome);
    }

    private void setupBackgroundOptions() {
        backgroundAdapter = new CategoryBackgroundAdapter(this::onBackgroundOptionClicked);
        binding.recyclerBackgroundOptions.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerBackgroundOptions.setHasFixedSize(false);
        binding.recyclerBackgroundOptions.setAdapter(backgroundAdapter);
        binding.recyclerBackgroundOptions.setNestedScrollingEnabled(false);
    }

    private void bindIconChoice(TextView iconView) {
        iconView.setOnClickListener(view -> {
            // The chip's visible text serves as the icon key, so the saved iconKey is exactly what
            // the chip shows.
            selectedIcon = iconView.getText().toString();
            updateIconSelection();
        });
    }

    private void onImagePicked(Uri uri) {
        // A null uri means the picker returned nothing, and the current selection stays.
        if (uri == null) {
            return;
        }
        try {
            // The picked image is copied into local storage. The returned value becomes both the
            // selection and the remembered custom image; the type changes only once the copy
            // succeeded, so a failed copy keeps the current background.
            customImageValue = LocalImageStorage.persistCategoryBackground(this, uri);
            selectedBackgroundType = "image";
            selectedBackgroundValue = customImageValue;
            updateBackgroundOptions();
        } catch (IOException exception) {
            new UtilsToast(this, R.string.image_pick_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }

    /**
     * The image option only opens the picker and leaves the selection unchanged; the selection
     * changes in onImagePicked, and only if an image comes back.
     */
    private void onBackgroundOptionClicked(CategoryBackgroundOption option) {
        if (option.isImageOption()) {
            imagePicker.launch(null);
            return;
        }
        selectedBackgroundType = option.getBackgroundType();
        selectedBackgroundValue = option.getBackgroundValue();
        updateBackgroundOptions();
    }

    private void updateIconSelection() {
        updateIcon(binding.iconBook);
        updateIcon(binding.iconWork);
        updateIcon(binding.iconLife);
        updateIcon(binding.iconLove);
        updateIcon(binding.iconTarget);
        updateIcon(binding.iconTravel);
        updateIcon(binding.iconBirthday);
        updateIcon(binding.iconHome);
    }

    private void updateIcon(TextView iconView) {
        // Only a chip whose text equals selectedIcon is highlighted; if the key matches none of
        // the eight chips, none is highlighted.
        boolean selected = iconView.getText().toString().equals(selectedIcon);
        iconView.setBackgroundResource(selected
                ? R.drawable.bg_category_icon_chip_selected
                : R.drawable.bg_category_icon_chip);
    }

    /**
     * Rebuilds the whole option list from the three fields and hands the adapter a fresh list on
     * every change.
     */
    private void updateBackgroundOptions() {
        backgroundAdapter.submitList(CategoryBackgroundOption.createOptions(
                selectedBackgroundType,
                selectedBackgroundValue,
                customImageValue));
    }

    private void saveCategory() {
        CategoryEditFormState formState = collectState();
        // Checks run on the trimmed name first and then the icon; the first failure is shown and
        // nothing is saved.
        String errorCode = formState.validate();
        if (!CategoryEditFormState.ERROR_NONE.equals(errorCode)) {
            showValidationError(errorCode);
            return;
        }

        // toCategory trims the name, so "  Gym " is saved as "Gym".
        Category category = formState.toCategory();
        if (editingCategory == null) {
            // In create mode the form id is empty, so the result reads its id from the category
            // that addCategory returns.
            category = repository.addCategory(category);
        } else if (!repository.updateCategory(category)) {
            new UtilsToast(this, R.string.category_edit_save_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        Intent result = new Intent();
        result.putExtra(RESULT_CATEGORY_ID, category.getId());
        setResult(RESULT_OK, result);
        finish();
    }

    private void deleteCategory() {
        if (editingCategory == null || editingCategory.isBuiltIn()) {
            // 新增状态或预设分类不可删除。
            new UtilsToast(this, R.string.category_edit_delete_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        // The category's events are moved to FALLBACK_CATEGORY_ID and the category is removed; a
        // false return leaves the screen open.
        boolean deleted = repository.deleteCategoryAndMoveEvents(editingCategory.getId(), FALLBACK_CATEGORY_ID);
        if (!deleted) {
            new UtilsToast(this, R.string.category_edit_delete_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        Intent result = new Intent();
        // Carries the id of the category that no longer exists, together with the deleted flag.
        result.putExtra(RESULT_CATEGORY_ID, editingCategory.getId());
        result.putExtra(RESULT_WAS_DELETED, true);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Combines the untouched fields of the edited category (id, built-in type, sort order) with
     * the user's current choices. In create mode the id and built-in type are empty and the sort
     * order is the current category count.
     */
    private CategoryEditFormState collectState() {
        String id = editingCategory == null ? "" : editingCategory.getId();
        String builtInType = editingCategory == null ? "" : editingCategory.getBuiltInType();
        int sortOrder = editingCategory == null ? repository.listCategories().size() : editingCategory.getSortOrder();
        return new CategoryEditFormState(
                id,
                binding.inputCategoryName.getText().toString(),
                selectedIcon,
                builtInType,
                sortOrder,
                selectedBackgroundType,
                selectedBackgroundValue);
    }

    /**
     * Name errors attach to the input field and move focus there. A missing icon has no field, so
     * it shows as a toast. ERROR_NONE matches no branch and does nothing.
     */
    private void showValidationError(String errorCode) {
        if (CategoryEditFormState.ERROR_NAME_REQUIRED.equals(errorCode)) {
            binding.inputCategoryName.setError(getString(R.string.category_edit_name_required));
            binding.inputCategoryName.requestFocus();
            return;
        }
        if (CategoryEditFormState.ERROR_NAME_TOO_LONG.equals(errorCode)) {
            binding.inputCategoryName.setError(getString(R.string.category_edit_name_too_long));
            binding.inputCategoryName.requestFocus();
            return;
        }
        if (CategoryEditFormState.ERROR_ICON_REQUIRED.equals(errorCode)) {
            new UtilsToast(this, R.string.category_edit_icon_required).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }

    /**
     * Linear scan of all categories by exact id; returns null when no category has that id.
     */
    private Category findCategoryById(String categoryId) {
        for (Category category : repository.listCategories()) {
            if (category.getId().equals(categoryId)) {
                return category;
            }
        }
        return null;
    }
}
