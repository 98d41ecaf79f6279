/*
 * Shows the home list of countdown events for the host's chosen category, with an optional feed ad
 * among the rows and a banner ad in its own container. The host activity, through Callback,
 * supplies the repository, today's date and the selected category, and receives event, category
 * and add requests. Each refresh builds a HomeScreenState and stores its rows. It then submits
 * either plain rows or the rows plus the cached feed ad, and starts a load when no ad is cached.
 * The loader's ready and dismissed callbacks resubmit the list, and pending scroll requests are
 * consumed once a list is submitted.
 */
package com.bravotra.countdowndays.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsSystem;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.sdk.csj.FeedAdLoader;
import com.bravotra.countdowndays.sdk.csj.NormalBannerAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * UI 入口。
 */
public final class HomeFragment extends Fragment {
    private RecyclerView eventList;
    private View emptyState;
    private TextView title;
    private HomeEventAdapter adapter;
    private Callback callback;
    private FeedAdLoader feedAdLoader;
    /**
     * Options from the last refresh; menu item ids are indexes into this list.
     */
    private List<HomeCategoryOption> categoryOptions = new ArrayList<>();
    /**
     * Rows from the last refresh, reused to rebuild the list when an ad arrives or is dismissed,
     * and to find scroll targets.
     */
    private List<HomeEventRow> latestRows = new ArrayList<>();
    /**
     * Scroll requests set by refreshEvents and read in the submit callback; an event id takes
     * precedence over scroll-to-top.
     */
    private @Nullable String pendingScrollToEventId;
    private boolean pendingScrollToTop;
    /**
     * Loaded feed ad, reused by later refreshes so they need not load again; cleared on dismiss
     * and in onDestroyView.
     */
    private @Nullable TTFeedAd currentFeedAd;
    private RelativeLayout adBanner;
    private NormalBannerAd bannerMainFg = null;
    /**
     * Banner size in dp; a zero width or height means it is not yet measured for the current view.
     */
    private float density = 0f;
    private float widthBanner = 0f;
    private float heightBanner = 0f;
    private static final String TAG = "HomeFragment";

    /**
     * Contract the host activity must implement, since onAttach rejects any other host;
     * getTodayIso is passed unchanged to HomeScreenStateFactory as today.
     */
    public interface Callback {
        LoveDaysRepository getLoveDaysRepository();
        String getTodayIso();
        @Nullable String getSelectedHomeCategoryId();
        void onHomeCategorySelected(@Nullable String categoryId);
        void onHomeEventSelected(String eventId);
        void onAddEventRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof Callback)) {
            throw new IllegalStateException("Host activity must implement HomeFragment.Callback");
        }
        callback = (Callback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance, with its cached ad and size fields, survives host re-creation, so
        // onDestroyView resets the view-bound ad objects itself.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        title = view.findViewById(R.id.homeTitle);
        ImageButton viewToggleButton = view.findViewById(R.id.viewToggleButton);
        eventList = view.findViewById(R.id.recycler_home_events);
        emptyState = view.findViewById(R.id.homeEmptyState);
        adBanner = view.findViewById(R.id.ad_banner_main_fg);
        FloatingActionButton fabAdd = view.findViewById(R.id.fabAdd);
        adapter = new HomeEventAdapter(callback::onHomeEventSelected);
        eventList.setLayoutManager(new LinearLayoutManager(requireContext()));
        eventList.setAdapter(adapter);
        // A new loader per view, released in onDestroyView; its ready and dismissed handlers
        // ignore results once the fragment is no longer added.
        feedAdLoader = new FeedAdLoader(requireActivity(), "YOUR_CSJ_FEED_AD_ID");
        feedAdLoader.setListener(new FeedAdLoader.Listener() {
            @Override public void onFeedAdReady(TTFeedAd ad) { HomeFragment.this.onFeedAdReadyInternal(ad); }
            @Override public void onFeedAdError(int code, String message) {
                Log.d(TAG, "feed ad error: code=" + code + ", message=" + message);
            }
            @Override public void onFeedAdDismissed() { onFeedAdDismissedInternal(); }
        });
        viewToggleButton.setOnClickListener(v ->
                new UtilsToast(requireContext(), R.string.grid_view_next_phase).show(Toast.LENGTH_SHORT, Gravity.BOTTOM));
        title.setOnClickListener(v -> showCategoryMenu());
        fabAdd.setOnClickListener(v -> callback.onAddEventRequested());
        // Runs after the adapter and views are bound, because refreshEvents does nothing without
        // them.
        refreshEvents(false);
        getBannerAdSizeAndShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // Picks up repository and category changes made while the fragment was hidden.
        refreshEvents(false);
        getBannerAdSizeAndShow();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // refreshEvents and showCategoryMenu check this and stop once detached.
        callback = null;
    }

    public void refreshEvents(boolean scrollToNewEvent) {
        refreshEvents(scrollToNewEvent, null);
    }

    /**
     * scrollToNewEvent scrolls to the top after the new list is submitted, and a non-null
     * scrollToEventId scrolls to that event instead; for example, with three rows and an ad
     * cached, the third row's id gives row index 2 and adapter position 3.
     */
    public void refreshEvents(
            boolean scrollToNewEvent,
            @Nullable String scrollToEventId) {
        // Returns without effect before onViewCreated has bound the views, or after detach.
        if (callback == null || adapter == null || title == null
                || eventList == null || emptyState == null) {
            return;
        }
        HomeScreenState state = HomeScreenStateFactory.create(
                callback.getLoveDaysRepository(),
                callback.getTodayIso(),
                callback.getSelectedHomeCategoryId());
        categoryOptions = new ArrayList<>(state.getCategoryOptions());
        // The arrow marks the title as the tap target that opens the category menu.
        title.setText(state.getTitle() + " ▼");
        emptyState.setVisibility(state.isEmpty() ? View.VISIBLE : View.GONE);
        eventList.setVisibility(state.isEmpty() ? View.GONE : View.VISIBLE);
        latestRows = new ArrayList<>(state.getRows());
        // Stored, not applied: the scroll runs only in the completion callback of the next submit.
        pendingScrollToTop = scrollToNewEvent;
        pendingScrollToEventId = scrollToEventId;
        // With ads off or fewer than two rows, plain rows are shown and no load starts.
        if (!shouldShowFeedAd()) {
            submitDisplayList(HomeListItems.fromRows(latestRows));
            return;
        }
        TTFeedAd cachedAd = currentFeedAd;
        if (cachedAd != null) {
            submitDisplayList(HomeListItems.withFeedAd(latestRows, cachedAd));
        } else {
            submitDisplayList(HomeListItems.fromRows(latestRows));
            // Rows show at once; onFeedAdReadyInternal inserts the ad when it loads.
            loadFeedAdIfNeeded();
        }
    }

    private boolean shouldShowFeedAd() {
        // Requires the product ad flag and at least MIN_ROWS_FOR_FEED_AD rows, the same row check
        // withFeedAd applies.
        return ProServiceInfo.getInstance().showAd()
                && latestRows.size() >= HomeListItems.MIN_ROWS_FOR_FEED_AD;
    }

    private void loadFeedAdIfNeeded() {
        if (!shouldShowFeedAd()) {
            return;
        }
        FeedAdLoader loader = feedAdLoader;
        // Skips the load when an ad is already cached or the loader has been released.
        if (loader != null && currentFeedAd == null) {
            loader.load();
        }
    }

    private void onFeedAdReadyInternal(TTFeedAd ad) {
        // Drops results arriving after the fragment was removed; otherwise caches the ad and
        // inserts it into the current rows.
        if (!isAdded() || adapter == null) {
            return;
        }
        currentFeedAd = ad;
        submitDisplayList(HomeListItems.withFeedAd(latestRows, ad));
    }

    private void onFeedAdDismissedInternal() {
        if (!isAdded() || adapter == null) {
            return;
        }
        // Clearing the cache lets the next qualifying refresh load a new ad.
        currentFeedAd = null;
        submitDisplayList(HomeListItems.fromRows(latestRows));
    }

    private void submitDisplayList(List<HomeListItem> items) {
        // Taken from the submitted items rather than currentFeedAd, so the row-to-position mapping
        // matches what the list holds.
        final boolean hasFeedAd = HomeListItems.containsFeedAd(items);
        // Scroll requests are consumed in the completion callback so positions refer to this list;
        // pendingScrollToTop is cleared every time, the event id only after it is used.
        adapter.submitList(new ArrayList<>(items), () -> {
            if (pendingScrollToEventId != null) {
                scrollToEvent(pendingScrollToEventId, latestRows, hasFeedAd);
                pendingScrollToEventId = null;
            } else if (pendingScrollToTop && !latestRows.isEmpty()) {
                eventList.scrollToPosition(0);
            }
            pendingScrollToTop = false;
        });
    }

    private void scrollToEvent(
            String eventId,
            List<HomeEventRow> rows,
            boolean hasFeedAd) {
        // Linear search by id; an id missing from the filtered rows, such as after a category
        // switch, leaves the position unchanged.
        int rowIndex = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (eventId.equals(rows.get(i).getId())) {
                rowIndex = i;
                break;
            }
        }
        if (rowIndex < 0) {
            return;
        }
        // Adds one for rows after the ad slot when an ad is in the list.
        int adapterPosition = HomeListItems.toAdapterPosition(rowIndex, hasFeedAd);
        eventList.smoothScrollToPosition(adapterPosition);
    }

    private void showCategoryMenu() {
        // Nothing to show until a refresh has filled categoryOptions.
        if (callback == null || title == null || categoryOptions.isEmpty()) {
            return;
        }
        PopupMenu filterMenu = new PopupMenu(requireContext(), title);
        Menu menu = filterMenu.getMenu();
        String selectedCategoryId = callback.getSelectedHomeCategoryId();
        for (int i = 0; i < categoryOptions.size(); i++) {
            HomeCategoryOption option = categoryOptions.get(i);
            // Item id and order equal the option's index, so the click handler looks the option up
            // directly.
            MenuItem item = menu.add(Menu.NONE, i, i, option.getName());
            item.setCheckable(true);
            // A null selection checks the option whose id is null.
            if (isSameCategory(selectedCategoryId, option.getId())) {
                menu.getItem(i).setChecked(true);
            }
        }
        // Exclusive checking, so at most one option appears checked.
        menu.setGroupCheckable(Menu.NONE, true, true);
        filterMenu.setOnMenuItemClickListener(item -> {
            HomeCategoryOption option = categoryOptions.get(item.getItemId());
            callback.onHomeCategorySelected(option.getId());
            // Passes true so the list jumps to the top for the new category.
            refreshEvents(true);
            return true;
        });
        filterMenu.show();
    }

    private boolean isSameCategory(@Nullable String left, @Nullable String right) {
        // Null equals only null; otherwise ordinary string equality.
        return left == null ? right == null : left.equals(right);
    }

    private void getBannerAdSizeAndShow() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return;
        }
        // Sizes are computed once per view, and kept while it lives. Values are in dp at a
        // 4:1 ratio. Example: 1080 px at density 3.0 gives 360 wide by 90 high.
        if (widthBanner == 0 || heightBanner == 0) {
            density = getResources().getDisplayMetrics().density;
            widthBanner = UtilsSystem.getScreenWidth(requireActivity()) / density;
            heightBanner = widthBanner * 0.25f;
        }
        initBannerAd();
    }

    private void initBannerAd() {
        // Created once per view and shown again on each call, for example when onHiddenChanged
        // reveals the fragment.
        if (bannerMainFg == null) {
            bannerMainFg = new NormalBannerAd(requireActivity(), adBanner, "YOUR_CSJ_BANNER_AD_ID");
        }
        bannerMainFg.show(widthBanner, heightBanner);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerMainFg != null) {
            bannerMainFg.destroy();
            bannerMainFg = null;
        }
        if (feedAdLoader != null) {
            feedAdLoader.destroy();
            feedAdLoader = null;
        }
        currentFeedAd = null;
        // So is the banner size, so the next view measures the screen, which may have turned.
        widthBanner = 0;
    }
}
