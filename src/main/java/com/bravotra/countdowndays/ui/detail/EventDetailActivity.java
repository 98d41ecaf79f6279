/*
 * Shows one countdown event's details, chosen by the id passed in the intent extra. onCreate
 * checks the id, wires the buttons, fills the text views from EventDetailStateFactory and, when
 * ads are enabled, shows a banner. Editing goes through a result launcher. An OK result is passed
 * back to this activity's own caller, then either closes the screen after a delete or re-renders
 * it. The add-widget button lets the user pick a 2x2 or 4x2 widget for the event, and is hidden
 * below Android O.
 */
package com.bravotra.countdowndays.ui.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsSystem;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.databinding.ActivityEventDetailBinding;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.sdk.csj.NormalBannerAd;
import com.bravotra.countdowndays.ui.event.EventEditActivity;
import com.bravotra.countdowndays.ui.share.EventShareStyleActivity;
import com.bravotra.countdowndays.ui.widget.EventWidgetPinning;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EventDetailActivity extends AppCompatActivity {
    /**
     * Key for the event id extra; createIntent fills it and onCreate reads it.
     */
    public static final String EXTRA_EVENT_ID = "com.bravotra.countdowndays.extra.EVENT_DETAIL_ID";
    private static final String TAG = "EventWidget";

    private ActivityEventDetailBinding binding;
    private LoveDaysRepository repository;
    private String eventId;
    private ActivityResultLauncher<Intent> eventEditLauncher;
    /**
     * Created lazily in initBannerAd and released in onDestroy.
     */
    private NormalBannerAd bannerEventDetail = null;
    private float density = 0;
    /**
     * Banner size, computed once in getBannerAdSizeAndShow; zero means it has not been computed
     * yet.
     */
    private float widthBanner = 0;
    private float heightBanner = 0;

    public static Intent createIntent(Context context, String eventId) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = RoomLoveDaysRepository.open(this);
        // The launcher is registered here, before the activity starts, as the Activity Result API
        // requires. Registering later, for example from a click handler, would throw.
        eventEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleEventEditResult(result.getResultCode(), result.getData()));
        eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        // A missing or blank id leaves nothing to show, so the screen closes with a toast before
        // any binding happens.
        if (eventId == null || eventId.trim().isEmpty()) {
            new UtilsToast(this, R.string.event_edit_event_missing).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            finish();
            return;
        }
        bindActions();
        bindEvent();
        getBannerAdSizeAndShow();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared after destroying so the released banner is not reused.
        if (bannerEventDetail != null){
            bannerEventDetail.destroy();
            bannerEventDetail = null;
        }
        super.onDestroy();
    }

    private void bindActions() {
        binding.buttonEventDetailBack.setOnClickListener(view -> finish());
        binding.buttonEventDetailEdit.setOnClickListener(view ->
                eventEditLauncher.launch(EventEditActivity.editIntent(this, eventId)));
        binding.buttonEventDetailShare.setOnClickListener(view ->
                startActivity(EventShareStyleActivity.createIntent(this, eventId)));
        // The add-widget action is offered only from Android O (API 26) on; on older versions the
        // button is removed from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.buttonEventDetailAddWidget.setOnClickListener(view -> showAddWidgetOptions());
        } else {
            binding.buttonEventDetailAddWidget.setVisibility(View.GONE);
        }
    }

    private void bindEvent() {
        EventDetailState state;
        // This also runs after each successful edit to refresh the text. The factory throws
        // IllegalArgumentException when the id matches no event or a stored date can't be parsed,
        // and the screen then closes.
        try {
            state = EventDetailStateFactory.create(repository, todayIso(), eventId);
        } catch (IllegalArgumentException ex) {
            new UtilsToast(this, R.string.event_edit_event_missing).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            finish();
            return;
        }
        binding.textEventDetailTitle.setText(state.getTitle());
        binding.textEventDetailDayLabel.setText(state.getDayLabel());
        binding.textEventDetailDays.setText(String.valueOf(state.getDays()));
        binding.textEventDetailUnit.setText(state.getUnit());
        binding.textEventDetailStartDate.setText(state.getTargetDateText());
    }

    private void handleEventEditResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        // Forwards the OK result, with the edit's data or an empty Intent, so this activity's
        // caller also learns of the change. It runs before the delete check, so both paths report
        // it.
        setResult(RESULT_OK, data == null ? new Intent() : data);
        boolean wasDeleted = data != null
                && data.getBooleanExtra(EventEditActivity.RESULT_WAS_DELETED, false);
        // After a delete the event no longer exists, so closing here avoids a bindEvent whose
        // lookup would fail.
        if (wasDeleted) {
            finish();
            return;
        }
        new UtilsToast(this, R.string.event_edit_saved).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        bindEvent();
    }

    private void showAddWidgetOptions() {
        // When the launcher can't pin widgets, the size dialog is skipped and only a toast is
        // shown.
        if (!EventWidgetPinning.canRequestPin(this)) {
            Log.w(TAG, "add widget unsupported on this launcher, eventId=" + eventId);
            new UtilsToast(this, R.string.event_detail_widget_pin_unsupported).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        String[] options = new String[]{
                getString(R.string.event_detail_add_widget_2x2),
                getString(R.string.event_detail_add_widget_4x2)
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.event_detail_add_widget_title)
                .setItems(options, (dialog, which) -> requestWidgetPin(which))
                .show();
    }

    private void requestWidgetPin(int which) {
        new UtilsToast(this, R.string.event_detail_widget_pin_unknown).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        String sizeType;
        boolean requested;
        if (which == 0) {
            sizeType = "2x2";
        } else {
            sizeType = "4x2";
        }
        Log.i(TAG, "user chose widget size=" + sizeType + " eventId=" + eventId);
        // Any index other than 0 is treated as 4x2.
        if (which == 0) {
            requested = EventWidgetPinning.requestPin2x2(this, eventId);
        } else {
            requested = EventWidgetPinning.requestPin4x2(this, eventId);
        }
        Log.i(TAG, "pin request finished: requested=" + requested + " size=" + sizeType + " eventId=" + eventId);
    }

    private String todayIso() {
        // Today's date as yyyy-MM-dd, taken from the device clock in the default time zone; this
        // is the form the factory's date code parses.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private void getBannerAdSizeAndShow() {
        if (ProServiceInfo.getInstance().showAd()) {
            // Height is a quarter of width; for example, a reported screen width of 1080 at
            // density 3.0 gives 360 by 90.
            if (widthBanner == 0 || heightBanner == 0) {
                density = getResources().getDisplayMetrics().density;
                widthBanner = UtilsSystem.getScreenWidth(this) / density;
                heightBanner = widthBanner * 0.250f;
            }
            initBannerAd();
        }
    }

    private void initBannerAd() {
        // Reuses an existing banner so that repeated calls never build a second one.
        if (bannerEventDetail == null) {
            bannerEventDetail = new NormalBannerAd(this, binding.adEventDetailBanner, "104148147");
        }
        bannerEventDetail.show(widthBanner, heightBanner);
    }
}
