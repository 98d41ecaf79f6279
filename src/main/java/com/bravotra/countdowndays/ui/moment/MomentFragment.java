/*
 * Shows the saved moments as a list, adds new ones through a dialog, and deletes moments chosen on
 * a separate edit screen, then offers undo in a snackbar. Every change goes through the host's
 * repository. After each change, refreshMoments rebuilds the title, subtitle and row snapshot and
 * submits an item list to the adapter. When ads are on and there are enough rows, that list also
 * carries a feed ad. The feed ad loads asynchronously, and its listener swaps the ad into or out
 * of the same row snapshot. The host activity must implement Callback, which onAttach checks, and
 * the fragment retains its instance, so its fields outlive each rebuilt view.
 */
package com.bravotra.countdowndays.ui.moment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsSystem;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.Moment;
import com.bravotra.countdowndays.domain.NewMomentForm;
import com.bravotra.countdowndays.sdk.csj.FeedAdLoader;
import com.bravotra.countdowndays.sdk.csj.NormalBannerAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public final class MomentFragment extends Fragment {
    private static final String TAG = "MomentFragment";

    /**
     * Supplied by the host activity. Every refresh reads the repository, and add, delete and
     * restore write to it. getTodayIso supplies the date stamped on each new moment.
     */
    public interface Callback {
        LoveDaysRepository getLoveDaysRepository();

        String getTodayIso();
    }

    private TextView title;
    private TextView subtitle;
    private RecyclerView recyclerView;
    private FloatingActionButton addButton;
    private ActivityResultLauncher<Intent> momentEditLauncher;
    private @Nullable Callback callback;
    private @Nullable MomentAdapter adapter;
    private @Nullable AlertDialog momentDialog;
    /**
     * Row snapshot from the last refreshMoments. The feed ad callbacks rebuild the displayed list
     * from it without reading the repository again.
     */
    private List<MomentRow> latestRows = new ArrayList<>();
    /**
     * Moments removed by the latest delete, kept for the undo action. Each delete or restore swaps
     * in a new list object, and the snackbar callback compares these objects by identity.
     */
    private List<Moment> pendingUndoMoments = new ArrayList<>();
    private RelativeLayout adBanner;
    private NormalBannerAd bannerMomentFg = null;
    /**
     * Banner size in dp; a width or height of 0 means the screen has not been measured yet for the
     * current view.
     */
    private float density = 0;
    private float widthBanner = 0;
    private float heightBanner = 0;
    private FeedAdLoader feedAdLoader;
    /**
     * Loaded feed ad, kept until the ad is dismissed or the view is destroyed; while it is
     * non-null no new load is started.
     */
    private @Nullable TTFeedAd currentFeedAd;
    private @Nullable Snackbar deletionSnackbar;
    /**
     * Set by refreshMoments and read and cleared in the commit callback of submitDisplayList, so
     * the scroll happens only for the list submitted with it.
     */
    private boolean pendingScrollToTop;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time so every later call through callback can assume the host's
        // repository.
        if (!(context instanceof Callback)) {
            throw new IllegalStateException("Host activity must implement MomentFragment.Callback");
        }
        callback = (Callback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the ad, undo and banner-size fields across configuration
        // changes; onDestroyView releases the parts tied to the old view.
        setRetainInstance(true);
        // Activity result launchers must be registered during creation, before the fragment
        // starts, so this cannot wait until a button is tapped.
        momentEditLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> handleMomentEditResult(result.getResultCode(), result.getData()));
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        title = view.findViewById(R.id.momentTitle);
        subtitle = view.findViewById(R.id.momentSubtitle);
        recyclerView = view.findViewById(R.id.recycler_moments);
        addButton = view.findViewById(R.id.fabAddMoment);
        adBanner = view.findViewById(R.id.ad_banner_moment_fg);
        TextView editButton = view.findViewById(R.id.buttonEditMoments);

        // A new adapter is built for every view, and refreshMoments below fills it at once.
        adapter = new MomentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // The listener forwards to the Internal methods, which ignore results that arrive after
        // the fragment is no longer attached.
        feedAdLoader =
                new FeedAdLoader(requireActivity(), "YOUR_FEED_AD_SLOT_ID");
        feedAdLoader.setListener(
                new FeedAdLoader.Listener() {
                    @Override
                    public void onFeedAdReady(TTFeedAd feedAd) {
                        onFeedAdReadyInternal(feedAd);
                    }

                    @Override
                    public void onFeedAdError(int code, String message) {
                        Log.d(TAG, "feed ad error: code=" + code + ", message=" + message);
                    }

                    @Override
                    public void onFeedAdDismissed() {
                        onFeedAdDismissedInternal();
                    }
                });
        addButton.setOnClickListener(v -> showMomentForm());
        editButton.setOnClickListener(v -> openMomentEditPage());
        refreshMoments(false);
        getBannerAdSizeAndShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing refreshes the list while it is hidden, so showing it again re-reads the
        // repository and shows the banner again.
        if (!hidden) {
            refreshMoments(false);
            getBannerAdSizeAndShow();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With callback cleared, refreshMoments, deletion, restore and save all return early
        // instead of reaching a detached host.
        callback = null;
    }

    /**
     * Returns silently until the callback and views exist. For example, with ads on, 3 rows and no
     * ad loaded yet, it submits 3 content items and starts a load; when the ad arrives,
     * onFeedAdReadyInternal resubmits 4 items with the ad at index 1.
     */
    private void refreshMoments(boolean scrollToTop) {
        if (callback == null
                || adapter == null
                || title == null
                || subtitle == null
                || recyclerView == null) {
            return;
        }
        MomentTimelineState state = MomentTimelineStateFactory.create(callback.getLoveDaysRepository());
        title.setText(state.getTitle());
        subtitle.setText(state.getSubtitle());
        latestRows = new ArrayList<>(state.getRows());
        pendingScrollToTop = scrollToTop;
        // Below MIN_ROWS_FOR_FEED_AD rows or with ads off, the list is plain content even if an ad
        // is held.
        if (!shouldShowFeedAd()) {
            submitDisplayList(MomentListItems.fromRows(latestRows));
            return;
        }
        if (currentFeedAd != null) {
            submitDisplayList(MomentListItems.withFeedAd(latestRows, currentFeedAd));
        } else {
            submitDisplayList(MomentListItems.fromRows(latestRows));
            loadFeedAdIfNeeded();
        }
    }

    /**
     * Reads latestRows, so refreshMoments must update the snapshot before calling it.
     */
    private boolean shouldShowFeedAd() {
        return ProServiceInfo.getInstance().showAd()
                && latestRows.size() >= MomentListItems.MIN_ROWS_FOR_FEED_AD;
    }

    private void loadFeedAdIfNeeded() {
        // The currentFeedAd check keeps repeated refreshes from starting a second load while an ad
        // is already held.
        if (!shouldShowFeedAd() || feedAdLoader == null || currentFeedAd != null) {
            return;
        }
        feedAdLoader.load();
    }

    private void onFeedAdReadyInternal(TTFeedAd feedAd) {
        if (!isAdded() || adapter == null) {
            return;
        }
        // The ad is kept, so later refreshes reuse it through withFeedAd instead of loading again.
        currentFeedAd = feedAd;
        submitDisplayList(MomentListItems.withFeedAd(latestRows, feedAd));
    }

    private void onFeedAdDismissedInternal() {
        if (!isAdded() || adapter == null) {
            return;
        }
        // After a dismiss, currentFeedAd is null, so the next refresh that qualifies loads a new
        // ad.
        currentFeedAd = null;
        submitDisplayList(MomentListItems.fromRows(latestRows));
    }

    private void submitDisplayList(List<MomentListItem> items) {
        // Each call passes a fresh copy of the items, and the completion callback decides whether
        // to scroll to the top.
        adapter.submitList(
                new ArrayList<>(items),
                () -> {
                    if (pendingScrollToTop && recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                    pendingScrollToTop = false;
                });
    }

    private void openMomentEditPage() {
        if (!isAdded() || momentEditLauncher == null) {
            return;
        }
        momentEditLauncher.launch(MomentEditActivity.createIntent(requireContext()));
    }

    /**
     * Only an OK result with data counts; a missing id list falls through to
     * deleteSelectedMoments, which ignores it.
     */
    private void handleMomentEditResult(int resultCode, @Nullable Intent data) {
        if (resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        List<String> deletedIds =
                data.getStringArrayListExtra(MomentEditActivity.RESULT_DELETED_MOMENT_IDS);
        deleteSelectedMoments(deletedIds);
    }

    /**
     * Moments are looked up before deleting so they can be restored later. If ids "a", "b" and
     * "zz" arrive and only "a" and "b" exist, two moments are kept for undo and the count shown
     * comes from the repository.
     */
    private void deleteSelectedMoments(@Nullable List<String> selectedIds) {
        if (callback == null || selectedIds == null || selectedIds.isEmpty()) {
            return;
        }
        List<Moment> deletedMoments = findMomentsByIds(selectedIds);
        if (deletedMoments.isEmpty()) {
            new UtilsToast(requireContext(), R.string.moment_delete_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        // An older snackbar is closed first. Its dismiss callback clears pendingUndoMoments only
        // if that field still holds its own batch, so the batch set below survives.
        if (deletionSnackbar != null) {
            deletionSnackbar.dismiss();
            deletionSnackbar = null;
        }
        int deletedCount =
                callback.getLoveDaysRepository().deleteMomentsByIds(selectedIds);
        // On a failed delete, pendingUndoMoments keeps its previous contents and no snackbar is
        // shown.
        if (deletedCount <= 0) {
            new UtilsToast(requireContext(), R.string.moment_delete_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        pendingUndoMoments = new ArrayList<>(deletedMoments);
        refreshMoments(false);
        showDeleteUndoSnackbar(deletedCount);
    }

    /**
     * Results follow the order of selectedIds, and null or blank ids are skipped. A repeated id
     * adds the same moment twice, while ids with no match add nothing.
     */
    private List<Moment> findMomentsByIds(List<String> selectedIds) {
        List<Moment> matched = new ArrayList<>();
        if (callback == null) {
            return matched;
        }
        List<Moment> all = callback.getLoveDaysRepository().listMoments();
        for (String id : selectedIds) {
            if (id == null || id.trim().isEmpty()) {
                continue;
            }
            for (Moment moment : all) {
                if (id.equals(moment.getId())) {
                    matched.add(moment);
                    break;
                }
            }
        }
        return matched;
    }

    private void showDeleteUndoSnackbar(int deletedCount) {
        if (!isAdded() || recyclerView == null) {
            return;
        }
        deletionSnackbar =
                Snackbar.make(
                        recyclerView,
                        getString(R.string.moment_delete_snackbar, deletedCount),
                        Snackbar.LENGTH_LONG);
        deletionSnackbar.setAction(R.string.moment_delete_undo, v -> restorePendingDeletedMoments());
        if (addButton != null) {
            deletionSnackbar.setAnchorView(addButton);
        }
        // Captures the batch this snackbar offers, so the callback can tell it apart from a newer
        // batch stored later.
        List<Moment> offeredMoments = pendingUndoMoments;
        deletionSnackbar.addCallback(
                new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        // Keep the undo data only when the undo action itself closed the snackbar,
                        // or when it is a newer batch than the one this snackbar offered
                        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION && pendingUndoMoments == offeredMoments) {
                            pendingUndoMoments = new ArrayList<>();
                        }
                        // Clears the field only if it still points at this snackbar, because a
                        // newer one may already have replaced it.
                        if (deletionSnackbar == transientBottomBar) {
                            deletionSnackbar = null;
                        }
                    }
                });
        deletionSnackbar.show();
    }

    /**
     * The list is copied and cleared before the repository call, so a second undo tap finds it
     * empty and restores nothing twice.
     */
    private void restorePendingDeletedMoments() {
        if (callback == null || pendingUndoMoments.isEmpty()) {
            return;
        }
        List<Moment> restore = new ArrayList<>(pendingUndoMoments);
        pendingUndoMoments = new ArrayList<>();
        callback.getLoveDaysRepository().restoreMoments(restore);
        refreshMoments(false);
    }

    /**
     * Builds a new dialog on each tap and stores it in momentDialog, which the save, cancel and
     * view teardown paths use to close it.
     */
    private void showMomentForm() {
        if (!isAdded()) {
            return;
        }
        View dialogView =
                LayoutInflater.from(requireContext()).inflate(R.layout.dialog_moment_form, null);
        EditText contentInput = dialogView.findViewById(R.id.input_moment_content);
        RadioGroup moodGroup = dialogView.findViewById(R.id.group_moment_mood);
        Button saveButton = dialogView.findViewById(R.id.button_save_moment);
        Button cancelButton = dialogView.findViewById(R.id.button_cancel_moment);

        momentDialog = new AlertDialog.Builder(requireContext()).create();
        momentDialog.setView(dialogView);
        momentDialog.setCancelable(true);
        momentDialog.show();

        // The window is adjusted after show(), once it exists with its content. Its width is 90%
        // of the display, so a 1080 px wide display gives 972 px.
        Window window = momentDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            Display display = requireActivity().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (display.getWidth() * 0.9);
            window.setAttributes(params);
        }

        saveButton.setOnClickListener(v -> saveMoment(contentInput, moodGroup));
        cancelButton.setOnClickListener(v -> dismissMomentDialog());
        contentInput.requestFocus();
    }

    private void dismissMomentDialog() {
        if (momentDialog != null && momentDialog.isShowing()) {
            momentDialog.dismiss();
        }
    }

    /**
     * NewMomentForm.createMoment signals bad input with IllegalArgumentException, which appears as
     * a field error while the dialog stays open. A save that succeeds closes the dialog and
     * refreshes with a scroll to the top, where the new moment is expected.
     */
    private void saveMoment(EditText contentInput, RadioGroup moodGroup) {
        if (callback == null || contentInput == null) {
            return;
        }
        try {
            Moment moment =
                    NewMomentForm.createMoment(
                            contentInput.getText().toString(),
                            callback.getTodayIso(),
                            selectedMoodKey(moodGroup));
            callback.getLoveDaysRepository().addMoment(moment);
            dismissMomentDialog();
            refreshMoments(true);
            new UtilsToast(requireContext(), R.string.moment_saved).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        } catch (IllegalArgumentException e) {
            contentInput.setError(getString(R.string.moment_content_required));
        }
    }

    /**
     * With no button checked, getCheckedRadioButtonId returns -1, so it falls to the love mood,
     * the same as a missing group.
     */
    private String selectedMoodKey(RadioGroup moodGroup) {
        if (moodGroup == null) {
            return getString(R.string.moment_mood_love);
        }
        int checkedId = moodGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_mood_note) {
            return getString(R.string.moment_mood_note);
        }
        if (checkedId == R.id.radio_mood_spark) {
            return getString(R.string.moment_mood_spark);
        }
        return getString(R.string.moment_mood_love);
    }

    @Override
    public void onDestroyView() {
        // The dialog and snackbar are tied to the view being destroyed, so they are closed here
        // instead of leaking into the retained instance.
        dismissMomentDialog();
        momentDialog = null;
        if (deletionSnackbar != null) {
            deletionSnackbar.dismiss();
            deletionSnackbar = null;
        }
        addButton = null;
        // The feed ad goes with its loader, so the next view starts without an ad and loads one
        // again when needed.
        if (feedAdLoader != null) {
            feedAdLoader.destroy();
            feedAdLoader = null;
        }
        currentFeedAd = null;
        if (bannerMomentFg != null) {
            bannerMomentFg.destroy();
            bannerMomentFg = null;
        }
        // The retained fragment measures the screen again for its next view, which a rotation may
        // have turned.
        widthBanner = 0;
        super.onDestroyView();
    }

    /**
     * Does nothing when ads are off. Otherwise the banner is sized in dp from the screen width: a
     * 1080 px screen at density 3 gives 360 by 90.
     */
    private void getBannerAdSizeAndShow() {
        if (ProServiceInfo.getInstance().showAd()) {
            // Resetting only the width in onDestroyView is enough, because either value being 0
            // triggers a new measure.
            if (widthBanner == 0 || heightBanner == 0) {
                density = getResources().getDisplayMetrics().density;
                // Banner spans the screen width (in dp) with a 4:1 aspect ratio
                widthBanner = UtilsSystem.getScreenWidth(requireActivity()) / density;
                heightBanner = widthBanner * 0.25F;
            }
            initBannerAd();
        }
    }

    /**
     * The banner object is reused across refreshes of the same view and shown again at the current
     * size each time.
     */
    private void initBannerAd() {
        if (bannerMomentFg == null) {
            bannerMomentFg =
                    new NormalBannerAd(requireActivity(), adBanner, "YOUR_BANNER_AD_SLOT_ID");
        }
        bannerMomentFg.show(widthBanner, heightBanner);
    }
}
