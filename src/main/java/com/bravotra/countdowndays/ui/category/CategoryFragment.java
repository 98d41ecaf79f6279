/*
 * Shows the category list tab and routes its actions. Tapping a row hands the id to the host
 * through Callback. The edit and add buttons open CategoryEditActivity through one launcher, and
 * an OK result refreshes the list and shows a saved or deleted toast. The host activity must
 * implement Callback, which also supplies the repository the list is built from. When showAd() is
 * true, creating a category first goes through a rewarded video and a banner is shown; both ad
 * objects are created lazily and released in onDestroyView.
 */
package com.bravotra.countdowndays.ui.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsSystem;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.sdk.csj.IncentiveVideoAd;
import com.bravotra.countdowndays.sdk.csj.NormalBannerAd;

import java.util.ArrayList;

/**
 * 底部 Tab 的分类管理页面。
 *
 * 分类数据通过宿主提供的仓库接口读取，页面不直接访问数据库。
 */
public final class CategoryFragment extends Fragment {
    /**
     * Contract the host activity must fulfil: it supplies the repository and receives row taps.
     */
    public interface Callback {
        LoveDaysRepository getLoveDaysRepository();
        void onCategorySelected(String categoryId);
    }

    private CategoryAdapter adapter;
    private TextView title;
    private TextView subtitle;
    private Callback callback;
    private ActivityResultLauncher<Intent> categoryEditLauncher;
    private IncentiveVideoAd incentiveVideoAd;
    /**
     * Preference key recording that the user has already gone through the create-category ad once;
     * until it is set, a skip still opens the editor.
     */
    private static final String PREF_CATEGORY_CREATE_AD_INTERACTED = "category_create_ad_interacted";

    //横幅广告 宽度和高度自适应
    private NormalBannerAd bannerCategoryFg = null;
    private RelativeLayout adBanner;
    //屏幕密度 和宽高
    private float density = 0f;
    private float widthBanner = 0f;
    private float heightBanner = 0f;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws at attach, so a host without Callback fails before any view work.
        if (!(context instanceof Callback)) {
            throw new IllegalStateException("Host activity must implement CategoryFragment.Callback");
        }
        callback = (Callback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance and its fields across configuration changes instead of
        // recreating it.
        setRetainInstance(true);
        // 编辑页返回后既要刷新展示，也要通过 Toast 给用户明确反馈。
        categoryEditLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleCategoryEditResult(result.getResultCode(), result.getData()));
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        title = view.findViewById(R.id.categoryTitle);
        subtitle = view.findViewById(R.id.categorySubtitle);
        //广告容器-----
        adBanner = view.findViewById(R.id.ad_banner_category_fg);

        RecyclerView recycler = view.findViewById(R.id.recycler_categories);
        View addButton = view.findViewById(R.id.button_add_category);
        adapter = new CategoryAdapter(new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClicked(String categoryId) {
                callback.onCategorySelected(categoryId);
            }

            @Override
            public void onCategoryEditClicked(String categoryId) {
                // Opens the editor in edit mode; its result comes back through
                // handleCategoryEditResult.
                categoryEditLauncher.launch(CategoryEditActivity.editIntent(requireContext(), categoryId));
            }
        });
        // Categories are laid out in two columns.
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recycler.setAdapter(adapter);
        addButton.setOnClickListener(v -> requestCreateCategory());
        refreshCategories();

        getBannerAdSizeAndShow();
        preloadIncentiveVideoIfNeeded();
    }

    /**
     * When the fragment becomes visible again after being hidden, the list reload, banner and ad
     * preload are repeated, since onViewCreated does not run for a hide/show change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshCategories();
            getBannerAdSizeAndShow();
            preloadIncentiveVideoIfNeeded();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that refreshCategories does nothing once the host is gone.
        callback = null;
    }

    private void refreshCategories() {
        // Returns quietly until both the host and the views exist, for example after onDetach.
        if (callback == null || adapter == null || title == null || subtitle == null) {
            return;
        }
        CategoryScreenState state = CategoryScreenStateFactory.create(callback.getLoveDaysRepository());
        title.setText(state.getTitle());
        subtitle.setText(state.getSubtitle());
        adapter.submitList(new ArrayList<>(state.getRows()));
    }

    private void handleCategoryEditResult(int resultCode, @Nullable Intent data) {
        // Any non-OK result, such as the user closing the editor, brings no refresh and no toast.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        refreshCategories();
        // Missing data, or a missing extra, counts as a save.
        boolean deleted = data != null && data.getBooleanExtra(CategoryEditActivity.RESULT_WAS_DELETED, false);
        new UtilsToast(requireContext(), deleted
                ? R.string.category_edit_deleted
                : R.string.category_edit_saved)
                .show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    /**
     * Without ads the editor opens directly. With ads, a reward or an ad error both set the
     * preference flag and open the editor. A skip opens the editor only if the flag was not yet
     * set, and afterwards shows just a toast.
     */
    private void requestCreateCategory() {
        if (!ProServiceInfo.getInstance().showAd()) {
            launchCreateCategory();
            return;
        }
        // 用户点加号本身已经是有效操作，广告 SDK 网络或填充异常不能阻断分类管理主流程。
        if (incentiveVideoAd == null) {
            ensureIncentiveVideoAd();
        }
        // The listener is set again on each tap, so the callbacks act on the current request.
        incentiveVideoAd.setListener(new IncentiveVideoAd.Listener() {
            @Override
            public void onRewardEarned() {
                markCategoryCreateAdInteracted();
                launchCreateCategory();
            }

            @Override
            public void onAdError(int code, String message) {
                markCategoryCreateAdInteracted();
                launchCreateCategory();
            }

            @Override
            public void onAdSkipped() {
                if (!hasCategoryCreateAdInteracted()) {
                    markCategoryCreateAdInteracted();
                    launchCreateCategory();
                    return;
                }
                // Like the launch path, a callback after the fragment is detached shows nothing.
                if (!isAdded()) {
                    return;
                }
                new UtilsToast(requireContext(), R.string.category_create_ad_skipped)
                        .show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            }
        });
        incentiveVideoAd.loadAndShow();
    }

    private void ensureIncentiveVideoAd() {
        if (incentiveVideoAd == null) {
            incentiveVideoAd = new IncentiveVideoAd(requireActivity(), "YOUR_REWARD_AD_SLOT_ID");
        }
    }

    /**
     * Loads the rewarded video ahead of the tap when ads are on, creating the ad object if needed.
     */
    private void preloadIncentiveVideoIfNeeded() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return;
        }
        ensureIncentiveVideoAd();
        incentiveVideoAd.preload();
    }

    private boolean hasCategoryCreateAdInteracted() {
        return MyApplication.getInstance().getSharedPreferences()
                .getBoolean(PREF_CATEGORY_CREATE_AD_INTERACTED, false);
    }

    /**
     * apply writes to disk in the background but updates the in-memory value at once, so the next
     * hasCategoryCreateAdInteracted call already sees true.
     */
    private void markCategoryCreateAdInteracted() {
        MyApplication.getInstance().getSharedPreferences()
                .edit()
                .putBoolean(PREF_CATEGORY_CREATE_AD_INTERACTED, true)
                .apply();
    }

    private void launchCreateCategory() {
        // Ad callbacks can arrive after the fragment has left its activity; without this check
        // requireContext would throw.
        if (!isAdded()) {
            return;
        }
        categoryEditLauncher.launch(CategoryEditActivity.createIntent(requireContext()));
    }

    //横幅广告 宽度按屏幕宽度自适应，高度为宽度的四分之一
    private void getBannerAdSizeAndShow() {
        if (ProServiceInfo.getInstance().showAd()) {
            if (widthBanner == 0f || heightBanner == 0f) {
                density = getResources().getDisplayMetrics().density;
                float screenWidth = UtilsSystem.getScreenWidth(requireActivity());
                widthBanner = screenWidth / density;
                heightBanner = widthBanner * 0.250f;
            }
            //初始化广告 并且显示----------
            initBannerAd();
        }
    }

    /**
     * The banner is created once per view and shown again with the stored size on each call.
     */
    private void initBannerAd() {
        if (bannerCategoryFg == null) {
            bannerCategoryFg = new NormalBannerAd(requireActivity(),adBanner, "YOUR_BANNER_AD_SLOT_ID");
        }
        bannerCategoryFg.show(widthBanner, heightBanner);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ad objects are released with the view and set to null, so the next onViewCreated builds
        // new ones. The banner size is cleared too, so a view recreated in another orientation
        // measures the screen again.
        if (bannerCategoryFg != null) {
            bannerCategoryFg.destroy();
            bannerCategoryFg = null;
        }
        // Resetting the width alone forces a new measurement, because getBannerAdSizeAndShow
        // measures when either value is zero.
        widthBanner = 0f;
        if (incentiveVideoAd != null) {
            incentiveVideoAd.destroy();
            incentiveVideoAd = null;
        }
    }

}
