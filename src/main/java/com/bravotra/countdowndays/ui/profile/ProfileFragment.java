/*
 * Drives the profile tab. It inflates the layout, sets the about title and version text, and wires
 * each menu row to a toast or another screen. When ProServiceInfo allows ads, it also shows a
 * banner ad and a feed ad. The ad objects live in fields across the fragment's views;
 * onDestroyView releases them and clears the binding, and onHiddenChanged shows both ads again
 * when the tab becomes visible. The ad display paths return early when the binding is null.
 */
package com.bravotra.countdowndays.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.ActivityAboutUs;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsSystem;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.databinding.FragmentProfileBinding;
import com.bravotra.countdowndays.sdk.csj.FeedAdLoader;
import com.bravotra.countdowndays.sdk.csj.FeedAdViewBinder;
import com.bravotra.countdowndays.sdk.csj.NormalBannerAd;
import com.bravotra.countdowndays.ui.backup.DataBackupActivity;

public final class ProfileFragment extends Fragment {

    private static final String TAG = "ProfileFragment";

    /**
     * Set in onCreateView and cleared at the end of onDestroyView, so it is null whenever no view
     * exists.
     */
    private FragmentProfileBinding binding;
    private NormalBannerAd bannerProfileFg = null;
    private FeedAdLoader feedAdLoader;
    private TTFeedAd currentFeedAd;
    /**
     * Banner size cache in dp; a zero width or height means it has not been measured yet for the
     * current view.
     */
    private float density = 0;
    private float widthBanner = 0;
    private float heightBanner = 0;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this instance and its fields across configuration changes, so onDestroyView has to
        // release the ad objects tied to the old view itself.
        setRetainInstance(true);
        if (binding == null) {
            return;
        }

        binding.aboutTitle.setText(ProfileMenuContent.aboutTitle(getString(R.string.app_name)));
        binding.aboutVersion.setText(ProfileMenuContent.versionText("2.0.0"));

        binding.rowCoupleSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UtilsToast(requireContext(), ProfileMenuContent.UNAVAILABLE_MESSAGE)
                        .show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
        binding.rowTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UtilsToast(requireContext(), ProfileMenuContent.UNAVAILABLE_MESSAGE)
                        .show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
        binding.rowWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other unavailable rows, this one shows its own text instead of
                // UNAVAILABLE_MESSAGE.
                new UtilsToast(requireContext(), "\u5f53\u524d\u673a\u578b\u4e0d\u652f\u6301APP\u5185\u5f00\u542f\u684c\u9762\u7ec4\u4ef6\uff0c\u8bf7\u5728\u7cfb\u7edf\u684c\u9762\u6dfb\u52a0")
                        .show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
        bindUnavailable(binding.rowReminder);
        binding.rowBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DataBackupActivity.createIntent(requireContext()));
            }
        });
        binding.rowAbout.setOnClickListener(v -> startActivity(new Intent(requireActivity(), ActivityAboutUs.class)));

        getBannerAdSizeAndShow();
        initFeedAd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the tab becomes visible; hiding it leaves both ads in place.
        if (!hidden) {
            getBannerAdSizeAndShow();
            refreshFeedAdDisplay();
        }
    }

    @Override
    public void onDestroyView() {
        // Ads are released per view rather than per instance, because the retained fragment
        // outlives its views and the next view builds new ad objects.
        if (bannerProfileFg != null) {
            bannerProfileFg.destroy();
            bannerProfileFg = null;
        }
        if (feedAdLoader != null) {
            feedAdLoader.destroy();
            feedAdLoader = null;
        }
        // Cleared so the next view's refresh loads a new ad instead of reusing one bound to the
        // old container.
        currentFeedAd = null;
        // The retained fragment measures the screen again for its next view, which a rotation may
        // have turned.
        widthBanner = 0;
        super.onDestroyView();
        binding = null;
    }

    private void bindUnavailable(View view) {
        view.setOnClickListener(v -> new UtilsToast(requireContext(), ProfileMenuContent.UNAVAILABLE_MESSAGE)
                .show(Toast.LENGTH_SHORT, Gravity.CENTER));
    }

    private void getBannerAdSizeAndShow() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return;
        }
        // Computed once per view and cached. Width in dp is screen pixels divided by density, and
        // height is a quarter of that: 1080 px at density 3.0 gives 360 by 90 dp.
        if (widthBanner == 0 || heightBanner == 0) {
            density = getResources().getDisplayMetrics().density;
            widthBanner = UtilsSystem.getScreenWidth(requireActivity()) / density;
            heightBanner = widthBanner * 0.25f; // 4:1
        }
        initBannerAd();
    }

    private void initBannerAd() {
        if (binding == null) {
            return;
        }
        // Created once per view and reused, so returning to the tab calls show again on the same
        // instance with the cached size.
        if (bannerProfileFg == null) {
            bannerProfileFg = new NormalBannerAd(requireActivity(), binding.adBannerProfileFg,
                    "YOUR_BANNER_CODE_ID");
        }
        bannerProfileFg.show(widthBanner, heightBanner);
    }

    private void initFeedAd() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return;
        }
        // A new loader is made for each view; onDestroyView destroys the previous one.
        feedAdLoader = new FeedAdLoader(requireActivity(), "YOUR_FEED_CODE_ID");
        feedAdLoader.setListener(new FeedAdLoader.Listener() {
            @Override
            public void onFeedAdReady(TTFeedAd ttFeedAd) {
                showFeedAd(ttFeedAd);
            }

            @Override
            public void onFeedAdError(int code, String message) {
                Log.d(TAG, "feed ad error: code=" + code + ", message=" + message);
                hideFeedAd();
            }

            @Override
            public void onFeedAdDismissed() {
                hideFeedAd();
            }
        });
        refreshFeedAdDisplay();
    }

    /**
     * Shows the held ad if there is one, loads only when none is held, and clears the container
     * when ads are off, so switching tabs repeatedly does not reload.
     */
    private void refreshFeedAdDisplay() {
        if (!ProServiceInfo.getInstance().showAd()) {
            hideFeedAd();
            return;
        }
        if (currentFeedAd != null) {
            showFeedAd(currentFeedAd);
            return;
        }
        loadFeedAdIfNeeded();
    }

    private void loadFeedAdIfNeeded() {
        // feedAdLoader stays null when ads were off at view creation, so ads switched on later are
        // not loaded until the next view.
        if (feedAdLoader == null || !ProServiceInfo.getInstance().showAd()) {
            return;
        }
        if (currentFeedAd == null) {
            feedAdLoader.load();
        }
    }

    private void showFeedAd(TTFeedAd ttFeedAd) {
        if (binding == null || !isAdded()) {
            return;
        }
        // When the same ad is already in the container, it is only made visible again rather than
        // bound a second time.
        if (ttFeedAd == currentFeedAd && binding.profileFeedAdContainer.getChildCount() > 0) {
            binding.profileFeedAdContainer.setVisibility(View.VISIBLE);
            return;
        }
        currentFeedAd = ttFeedAd;
        FrameLayout container = binding.profileFeedAdContainer;
        FeedAdViewBinder.bind(container, ttFeedAd);
        // The container is hidden if binding left it with no children, so no blank space is shown.
        if (container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
    }

    private void hideFeedAd() {
        if (binding == null) {
            return;
        }
        // currentFeedAd is cleared as well, so the next refresh requests a new ad.
        binding.profileFeedAdContainer.removeAllViews();
        binding.profileFeedAdContainer.setVisibility(View.GONE);
        currentFeedAd = null;
    }
}
