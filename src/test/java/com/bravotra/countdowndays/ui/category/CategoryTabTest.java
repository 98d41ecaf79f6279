/*
 * Drives MainActivity's category tab and CategoryEditActivity under Robolectric. It checks the
 * grid's per-category event counts and that tapping a card switches to the home tab filtered to
 * that category. It also covers the editor's add path, its validation errors, picking an image as
 * a background, and deleting a category. Each test gets a fresh MainActivity from setUp and seeds
 * its repository before calling openTab, because openTab captures the tab view that card searches.
 * Editor screens are built from the intent main launched for a result, and their result intent is
 * handed back through shadowOf(main).receiveResult so main can refresh the grid and show its
 * toast.
 */
package com.bravotra.countdowndays.ui.category;

import static com.bravotra.countdowndays.ui.Screen.click;
import static com.bravotra.countdowndays.ui.Screen.shown;
import static com.bravotra.countdowndays.ui.Screen.startedForResult;
import static com.bravotra.countdowndays.ui.Screen.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** The category tab's grid and its editor, from MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {
    /** A 1x1 PNG, as a picked photo. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4v5ThPwAG7wKklwQ/bwAAAABJRU5ErkJggg==");
    /**
     * The Uri returned as the picker's choice. In the failing-copy case nothing is registered for
     * it, and later PNG is registered against it so the copy has bytes to read.
     */
    private static final Uri PICKED = Uri.parse("content://com.example.photos/beach.png");

    private MainActivity main;
    private LoveDaysRepository repository;
    /**
     * Set only by openTab and null before it, so card can only be called after openTab.
     */
    private View tab;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Seeding goes through the activity's own repository, so the tab reads exactly what each
        // test adds.
        repository = main.getLoveDaysRepository();
    }

    @Test
    public void gridShowsCountsAndTapFiltersHome() {
        // One event in the work category, so its card counts 1, while the study card, with nothing
        // added here, counts 0.
        repository.addEvent(new CountdownEvent("", "交周报", "2030-01-01", "work", false, "none", "none"));
        openTab();
        View work = card("工作");
        assertEquals("💼", text(work, R.id.text_category_icon));
        assertEquals("1 个事项", text(work, R.id.text_category_count));
        assertEquals("0 个事项", text(card("学习"), R.id.text_category_count));

        work.performClick();
        // Tapping a card should move the bottom navigation to home. Waiting on the selected item
        // id allows that switch to land after the click returns.
        waitUntil(() -> ((BottomNavigationView) main.findViewById(R.id.bottomNav)).getSelectedItemId() == R.id.nav_home);
        assertEquals("work", main.getSelectedHomeCategoryId());
        RecyclerView home = main.findViewById(R.id.recycler_home_events);
        // Only the single work event should remain once the home filter applies.
        waitUntil(() -> home.getAdapter().getItemCount() == 1);
    }

    @Test
    public void addPassesAdGateAndSavesCategory() {
        openTab();
        // The test name mentions an ad gate. This test only checks that, after the tap, an editor
        // intent was launched for a result.
        main.findViewById(R.id.button_add_category).performClick();
        Intent started = startedForResult(main);
        CategoryEditActivity editor = Robolectric.buildActivity(CategoryEditActivity.class, started).setup().get();
        assertEquals("新建分类", text(editor.getWindow().getDecorView(), R.id.categoryEditTitle));
        ((TextView) editor.findViewById(R.id.inputCategoryName)).setText("旅行计划");
        editor.findViewById(R.id.iconTravel).performClick();
        RecyclerView options = editor.findViewById(R.id.recyclerBackgroundOptions);
        // The background list is expected to hold seven options. Position 5 is the one this test
        // treats as sky, and the image test uses position 6 as the image option.
        waitUntil(() -> options.getChildCount() == 7);
        options.findViewHolderForAdapterPosition(5).itemView.performClick(); // sky
        editor.findViewById(R.id.buttonSaveCategory).performClick();

        // The save writes to the repository and finishes the editor before main sees any result,
        // so the category can already be found here.
        assertTrue(editor.isFinishing());
        Category saved = find("旅行计划");
        assertEquals("✈️", saved.getIconKey());
        assertEquals("sky", saved.getBackgroundValue());
        // Delivers the editor's result to main with RESULT_OK. That is what triggers the grid
        // refresh and the saved toast checked next.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // card waits until a view showing the new name appears, so this line also asserts that the
        // grid refreshed.
        card("旅行计划");
        assertEquals("分类已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorShowsNameIconAndMissingCategoryErrors() {
        // createIntent gives an editor with no category id, that is, add mode.
        CategoryEditActivity editor = Robolectric.buildActivity(CategoryEditActivity.class,
                CategoryEditActivity.createIntent(main)).setup().get();
        TextView name = editor.findViewById(R.id.inputCategoryName);
        editor.findViewById(R.id.buttonSaveCategory).performClick();
        // An empty name is reported as an error on the name field itself, not by toast.
        assertEquals("请输入分类名称", String.valueOf(name.getError()));

        // Nine characters typed but only eight kept, so the name field caps input at eight
        // characters.
        name.setText("一二三四五六七八九");
        assertEquals("一二三四五六七八", name.getText().toString());
        editor.findViewById(R.id.buttonSaveCategory).performClick();
        // With a name but no icon, the save is refused by toast and the editor stays open.
        assertEquals("请选择一个图标", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // An id with no stored category makes the editor toast and finish during setup.
        CategoryEditActivity missing = Robolectric.buildActivity(CategoryEditActivity.class,
                CategoryEditActivity.editIntent(main, "no-such-id")).setup().get();
        assertTrue(missing.isFinishing());
        assertEquals("分类不存在或已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageBecomesBackgroundAndFailedCopyKeepsGradient() throws Exception {
        // Seeded with a drawable background named honey, so the failed copy can be checked against
        // the unchanged value.
        repository.addCategory(new Category("", "健身", "🎯", "", 4, "drawable", "honey"));
        openTab();
        card("健身").findViewById(R.id.button_category_edit).performClick();
        // This edit intent is reused later to build a second editor once the image stream is
        // registered.
        Intent edit = startedForResult(main);

        // The copy of a picked image fails (the picker's source gives no data): a toast, and a
        // save keeps the gradient.
        CategoryEditActivity editor = Robolectric.buildActivity(CategoryEditActivity.class, edit).setup().get();
        pickImage(editor);
        assertEquals("图片读取失败，请换一张试试", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.buttonSaveCategory).performClick();
        assertEquals("drawable", find("健身").getBackgroundType());
        assertEquals("honey", find("健身").getBackgroundValue());

        // The picker's source serves the image, as the system's document provider would: the image
        // option is selected and the category keeps its own copy.
        shadowOf(main.getContentResolver()).registerInputStream(PICKED, new ByteArrayInputStream(PNG));
        // A fresh editor from the same intent starts again from the stored category, which still
        // has the honey gradient.
        editor = Robolectric.buildActivity(CategoryEditActivity.class, edit).setup().get();
        pickImage(editor);
        View root = editor.getWindow().getDecorView();
        // The image option's label is expected to change once a picture is held. Waiting on it
        // allows the copy to finish after the result is delivered.
        waitUntil(() -> shown(root, "更换图片") != null);
        // Goes up two parents from the label to the option's item view and checks that its
        // selection border is shown.
        assertEquals(View.VISIBLE, ((View) shown(root, "更换图片").getParent().getParent())
                .findViewById(R.id.view_background_selected_border).getVisibility());
        // The image option's holder, rebound for a gradient as a scrolled list does, drops its
        // preview card.
        RecyclerView options = editor.findViewById(R.id.recyclerBackgroundOptions);
        // Position 6 is the image option, placed after the gradient options.
        CategoryBackgroundAdapter.BackgroundViewHolder image =
                (CategoryBackgroundAdapter.BackgroundViewHolder) options.findViewHolderForAdapterPosition(6);
        View card = image.itemView.findViewById(R.id.image_radius_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        ((CategoryBackgroundAdapter) options.getAdapter()).onBindViewHolder(image, 0);
        assertEquals(View.GONE, card.getVisibility());
        ((CategoryBackgroundAdapter) options.getAdapter()).onBindViewHolder(image, 6);
        editor.findViewById(R.id.buttonSaveCategory).performClick();
        Category saved = find("健身");
        assertEquals("image", saved.getBackgroundType());
        // The stored value's path names a local file. Byte equality with PNG shows the category
        // points at its own copy, not at PICKED.
        assertArrayEquals(PNG, Files.readAllBytes(new File(Uri.parse(saved.getBackgroundValue()).getPath()).toPath()));
    }

    @Test
    public void deletingCustomCategoryMovesItsEventsToLife() {
        // A custom category with one event in it; deleting the category should move that event to
        // life.
        Category custom = repository.addCategory(new Category("", "健身", "🎯", "", 4, "drawable", "mint"));
        repository.addEvent(new CountdownEvent("", "马拉松", "2030-05-01", custom.getId(), false, "none", "none"));
        openTab();
        // Opening a built-in category's editor must hide the delete button.
        card("学习").findViewById(R.id.button_category_edit).performClick();
        CategoryEditActivity builtIn = Robolectric.buildActivity(CategoryEditActivity.class, startedForResult(main)).setup().get();
        assertEquals(View.GONE, builtIn.findViewById(R.id.buttonDeleteCategory).getVisibility());

        card("健身").findViewById(R.id.button_category_edit).performClick();
        Intent edit = startedForResult(main);
        CategoryEditActivity editor = Robolectric.buildActivity(CategoryEditActivity.class, edit).setup().get();
        // Delete acts on a single tap; no confirmation dialog is pressed before the editor
        // finishes.
        editor.findViewById(R.id.buttonDeleteCategory).performClick();

        assertTrue(editor.isFinishing());
        assertNull(find("健身"));
        // The event added above is the one moved to the life category.
        assertEquals("life", repository.listEvents().get(0).getCategoryId());
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // Waits for the grid refresh that the delivered result triggers, before checking the toast
        // and the life card's new count.
        waitUntil(() -> shown(tab, "健身") == null);
        assertEquals("分类已删除，事项已移到“生活”", ShadowToast.getTextOfLatestToast());
        assertEquals("1 个事项", text(card("生活"), R.id.text_category_count));
    }

    /**
     * Selects the category tab and keeps its scroll view in tab for card to search.
     */
    private void openTab() {
        ((BottomNavigationView) main.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_category);
        tab = main.findViewById(R.id.categoryScroll);
    }

    /** The grid card whose name is shown as name. */
    private View card(String name) {
        // Waits because the grid may fill after the tab is selected. The label's parent is the
        // card, and its icon, count and edit button are looked up by id from there.
        waitUntil(() -> shown(tab, name) != null);
        return (View) shown(tab, name).getParent();
    }

    /** Taps the image option and hands back what the user picked in the system picker. */
    private static void pickImage(CategoryEditActivity editor) {
        // The picker must be launched with ACTION_GET_CONTENT. The result always carries PICKED as
        // its data, whether or not the resolver can serve it.
        click(editor.getWindow().getDecorView(), "上传图片");
        Intent pick = startedForResult(editor);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICKED));
    }

    /**
     * Linear search by name. It returns null when no category matches, which the delete test
     * relies on.
     */
    private Category find(String name) {
        for (Category category : repository.listCategories()) {
            if (category.getName().equals(name)) {
                return category;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
