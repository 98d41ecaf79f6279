/*
 * Hosts the four bottom-navigation tabs and routes results from the event edit and detail screens
 * back to the home list. Tabs are fragments kept under fixed tags and are shown or hidden rather
 * than replaced, with the visible one marked as the primary navigation fragment. The activity is
 * the callback for the home, category and moment fragments. It gives them the repository, today's
 * date and the selected home category id, which survives recreation through the saved state
 * bundle. Saving or opening an event returns through activity result launchers, which switch back
 * to home and ask HomeFragment to refresh.
 */
package com.bravotra.countdowndays;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.DateCalculator;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.sdk.pgyupdate.UpdateChecker;
import com.bravotra.countdowndays.ui.category.CategoryFragment;
import com.bravotra.countdowndays.ui.detail.EventDetailActivity;
import com.bravotra.countdowndays.ui.event.EventEditActivity;
import com.bravotra.countdowndays.ui.home.HomeFragment;
import com.bravotra.countdowndays.ui.moment.MomentFragment;
import com.bravotra.countdowndays.ui.profile.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

public class MainActivity extends AppCompatActivity
        implements HomeFragment.Callback, CategoryFragment.Callback, MomentFragment.Callback {

    private static final String TAG = "MainActivity";
    private static final String TAG_HOME = "home";
    private static final String TAG_CATEGORY = "category";
    private static final String TAG_MOMENT = "moment";
    private static final String TAG_PROFILE = "profile";
    private static final String STATE_SELECTED_HOME_CATEGORY_ID = "selectedHomeCategoryId";

    private BottomNavigationView bottomNav;
    private ActivityResultLauncher<Intent> eventEditLauncher;
    private ActivityResultLauncher<Intent> eventDetailLauncher;
    private LoveDaysRepository repository;
    /**
     * Category filter for the home list; null means no filter. It is changed by the home and
     * category tabs, and cleared when it would hide a just-saved event.
     */
    private String selectedHomeCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        repository = RoomLoveDaysRepository.open(this);
        // Both launchers are registered in onCreate on every creation, since the result API needs
        // registration before the activity is started.
        eventEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleEventEditResult(result.getResultCode(), result.getData()));
        eventDetailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleEventDetailResult(result.getResultCode(), result.getData()));

        if (savedInstanceState != null) {
            selectedHomeCategoryId = savedInstanceState.getString(STATE_SELECTED_HOME_CATEGORY_ID);
        }

        bottomNav = findViewById(R.id.bottomNav);
        bottomNav.setOnItemSelectedListener(this::onNavigationItemSelected);

        // Only a fresh start adds the home tab; after recreation the fragment manager restores the
        // existing tab fragments itself.
        if (savedInstanceState == null) {
            switchTab(TAG_HOME, HomeFragment::new);
        }

        // PGYER upgrade check
        new UpdateChecker("YOUR_UPDATE_API_KEY")
                .check(
                        "YOUR_UPDATE_APP_KEY",
                        "2.0.0",
                        null,
                        ProServiceInfo.getInstance().getmChannels().equals("") ? null : ProServiceInfo.getInstance().getmChannels(),
                        new WeakReference<>(this),
                        true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SELECTED_HOME_CATEGORY_ID, selectedHomeCategoryId);
    }

    /**
     * Returning true lets the bottom navigation show the item as selected; an unknown id returns
     * false and the selection stays unchanged.
     */
    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            switchTab(TAG_HOME, HomeFragment::new);
            return true;
        }
        if (id == R.id.nav_category) {
            switchTab(TAG_CATEGORY, CategoryFragment::new);
            return true;
        }
        if (id == R.id.nav_moment) {
            switchTab(TAG_MOMENT, MomentFragment::new);
            return true;
        }
        if (id == R.id.nav_profile) {
            switchTab(TAG_PROFILE, ProfileFragment::new);
            return true;
        }
        return false;
    }

    private void handleEventEditResult(int resultCode, @Nullable Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        String savedEventId = data == null
                ? null
                : data.getStringExtra(EventEditActivity.RESULT_EVENT_ID);
        // A blank id is handled like a missing one: the list is refreshed without scrolling to an
        // event.
        if (savedEventId != null && !savedEventId.trim().isEmpty()) {
            ensureEventVisibleInHomeList(savedEventId);
            showHomeTabAndRefresh(false, savedEventId);
            return;
        }
        showHomeTabAndRefresh(false);
    }

    /**
     * Scans all events for the saved id. If the current category filter differs from that event's
     * category, the filter is dropped so the event appears. When the id is not found, the filter
     * is left unchanged.
     */
    private void ensureEventVisibleInHomeList(String eventId) {
        for (CountdownEvent event : repository.listEvents()) {
            if (event.getId().equals(eventId)) {
                if (selectedHomeCategoryId != null && !selectedHomeCategoryId.equals(event.getCategoryId())) {
                    selectedHomeCategoryId = null;
                }
                return;
            }
        }
    }

    private void handleEventDetailResult(int resultCode, @Nullable Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        // The refresh runs for any OK result, whether the event was edited or deleted; the toast
        // appears only when the delete flag is set.
        showHomeTabAndRefresh(false);
        boolean wasDeleted = data != null
                && data.getBooleanExtra(EventEditActivity.RESULT_WAS_DELETED, false);
        if (wasDeleted) {
            new UtilsToast(this, R.string.event_edit_deleted).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }

    /**
     * Hides the current primary fragment, then shows the tagged fragment, or creates and adds it
     * on first use, so each tab keeps its state. executePendingTransactions runs the commit at
     * once, so the returned fragment is attached before the caller uses it.
     */
    private Fragment switchTab(@NonNull String tag, @NonNull FragmentCreator creator) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment currentPrimary = getSupportFragmentManager().getPrimaryNavigationFragment();
        if (currentPrimary != null) {
            transaction.hide(currentPrimary);
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = creator.create();
            transaction.add(R.id.fragment_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.commit();
        getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    private void showHomeTabAndRefresh(boolean scrollToTop) {
        showHomeTabAndRefresh(scrollToTop, null);
    }

    private void showHomeTabAndRefresh(boolean scrollToTop, @Nullable String scrollToEventId) {
        Fragment homeFragment;
        // When home is already selected, the tab is switched directly. Otherwise, changing the
        // selected item goes through onNavigationItemSelected, and its transaction is flushed
        // before the home fragment is looked up by tag.
        if (bottomNav.getSelectedItemId() == R.id.nav_home) {
            homeFragment = switchTab(TAG_HOME, HomeFragment::new);
        } else {
            bottomNav.setSelectedItemId(R.id.nav_home);
            getSupportFragmentManager().executePendingTransactions();
            homeFragment = getSupportFragmentManager().findFragmentByTag(TAG_HOME);
        }
        // The instanceof check also covers a lookup that returned null.
        if (homeFragment instanceof HomeFragment) {
            ((HomeFragment) homeFragment).refreshEvents(scrollToTop, scrollToEventId);
        }
    }

    @Override
    public LoveDaysRepository getLoveDaysRepository() {
        return repository;
    }

    @NonNull
    @Override
    public String getTodayIso() {
        return todayIso();
    }

    @Override
    @Nullable
    public String getSelectedHomeCategoryId() {
        return selectedHomeCategoryId;
    }

    @Override
    public void onHomeCategorySelected(@Nullable String categoryId) {
        selectedHomeCategoryId = categoryId;
    }

    /**
     * Picking a category on its tab moves to home, filtered by that category and scrolled to the
     * top.
     */
    @Override
    public void onCategorySelected(@Nullable String categoryId) {
        selectedHomeCategoryId = categoryId;
        showHomeTabAndRefresh(true);
    }

    @Override
    public void onHomeEventSelected(@NonNull String eventId) {
        eventDetailLauncher.launch(EventDetailActivity.createIntent(this, eventId));
    }

    @Override
    public void onAddEventRequested() {
        eventEditLauncher.launch(EventEditActivity.createIntent(this));
    }

    /**
     * Defers fragment construction, so switchTab builds a tab only on its first visit.
     */
    private interface FragmentCreator {
        @NonNull
        Fragment create();
    }

    private String todayIso() {
        return DateCalculator.todayIso();
    }
}
