/*
 * Runs the configuration screen the host opens when a widget is added: the user picks one event
 * for that widget id, and the screen reports success or cancellation back. onCreate reads the
 * widget id, then a startup gate either closes the screen, runs the app's first-launch activity
 * and waits for its result, or shows the event list at once. Picking a row saves the event id for
 * the widget, redraws the widget in the layout its provider implies, and returns RESULT_OK with
 * the id. Every other exit leaves the result canceled.
 */
package com.bravotra.countdowndays.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravotra.countdowndays.FirstActivity;
import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.databinding.ActivityEventWidgetConfigureBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class EventWidgetConfigureActivity extends AppCompatActivity {

    private static final String STATE_APP_WIDGET_ID = "state_app_widget_id";

    private ActivityEventWidgetConfigureBinding binding;

    private EventWidgetEventAdapter adapter;

    private ActivityResultLauncher<Intent> startupLauncher;

    /**
     * The id stays INVALID_APPWIDGET_ID until readAppWidgetId finds one; the gate cancels on that
     * value.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The result is set to canceled first, so that leaving by back, by failure or in any other
        // way before a pick tells the host not to keep the widget.
        setResult(RESULT_CANCELED);

        binding = ActivityEventWidgetConfigureBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // A saved id takes precedence over the intent, so a recreated activity keeps configuring
        // the same widget.
        appWidgetId = readAppWidgetId(savedInstanceState);

        // The launcher is registered in onCreate, before the activity starts, as the activity
        // result API requires.
        startupLauncher = registerForActivityResult(

                new ActivityResultContracts.StartActivityForResult(),

                result -> handleStartupResult(result.getResultCode())

        );

        adapter = new EventWidgetEventAdapter(this::configureWidgetForEvent);

        binding.recyclerWidgetEvents.setLayoutManager(new LinearLayoutManager(this));

        binding.recyclerWidgetEvents.setAdapter(adapter);

        binding.buttonWidgetConfigureOpenApp.setOnClickListener(view -> openAppAndCancel());

        handleStartupGate();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // The id is saved so readAppWidgetId can restore it after recreation.
        outState.putInt(STATE_APP_WIDGET_ID, appWidgetId);

    }

    private int readAppWidgetId(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            return savedInstanceState.getInt(STATE_APP_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        }

        Intent intent = getIntent();

        Bundle extras = intent == null ? null : intent.getExtras();

        if (extras == null) {

            return AppWidgetManager.INVALID_APPWIDGET_ID;

        }

        // If the extra is missing the method returns INVALID_APPWIDGET_ID, which leads to CANCEL.
        return extras.getInt(

                AppWidgetManager.EXTRA_APPWIDGET_ID,

                AppWidgetManager.INVALID_APPWIDGET_ID

        );

    }

    private void handleStartupGate() {

        EventWidgetStartupAction action = EventWidgetStartupGate.decide(

                appWidgetId,

                MyApplication.getInstance().isStartupReady()

        );

        if (EventWidgetStartupAction.CANCEL.equals(action)) {

            finish();

            return;

        }

        if (EventWidgetStartupAction.LAUNCH_FIRST_ACTIVITY.equals(action)) {

            // The loading view stays visible while the first-launch activity runs; its outcome
            // arrives in handleStartupResult.
            showLoading();

            startupLauncher.launch(FirstActivity.createWidgetStartupIntent(this));

            return;

        }

        showEventPicker();

    }

    private void handleStartupResult(int resultCode) {

        // Both checks must pass: RESULT_OK alone does not show the picker unless the application
        // also reports startup ready. Otherwise a toast appears and the screen closes, still
        // canceled.
        if (resultCode == RESULT_OK && MyApplication.getInstance().isStartupReady()) {

            showEventPicker();

            return;

        }

        new UtilsToast(this, R.string.widget_configure_startup_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);

        finish();

    }

    private void showLoading() {

        binding.widgetConfigureLoading.setVisibility(View.VISIBLE);

        binding.recyclerWidgetEvents.setVisibility(View.GONE);

        binding.widgetConfigureEmpty.setVisibility(View.GONE);

    }

    private void showEventPicker() {

        // Categories and events are read on the calling thread, which is the UI thread for both
        // callers.
        EventWidgetConfigurationState state = EventWidgetConfigurationStateFactory.create(

                RoomLoveDaysRepository.open(this),

                todayIso()

        );

        binding.widgetConfigureLoading.setVisibility(View.GONE);

        // The empty view and the list are shown in turn, so exactly one of them is visible after
        // loading.
        binding.widgetConfigureEmpty.setVisibility(state.isEmpty() ? View.VISIBLE : View.GONE);

        binding.recyclerWidgetEvents.setVisibility(state.isEmpty() ? View.GONE : View.VISIBLE);

        // ListAdapter diffs this list against the current one by row id and row equality.
        adapter.submitList(new ArrayList<>(state.getRows()));

    }

    private void configureWidgetForEvent(String eventId) {

        // The chosen id is stored under this widget id, then only this one widget is redrawn
        // before the result is returned.
        EventWidgetPreferences.saveEventId(this, appWidgetId, eventId);

        updateConfiguredWidget();

        Intent resultValue = new Intent();

        // The host expects the widget id echoed back in the result extras.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        setResult(RESULT_OK, resultValue);

        finish();

    }

    private void updateConfiguredWidget() {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        // Only the 4x2 provider class gets the wide layout; any other provider, or null info,
        // falls back to 2x2.
        if (is4x2Widget(appWidgetManager.getAppWidgetInfo(appWidgetId))) {

            EventWidgetUpdater.update4x2(this, appWidgetManager, new int[]{appWidgetId});

        } else {

            EventWidgetUpdater.update2x2(this, appWidgetManager, new int[]{appWidgetId});

        }

    }

    private boolean is4x2Widget(AppWidgetProviderInfo info) {

        ComponentName provider = info == null ? null : info.provider;

        return provider != null && LoveDaysWidget4x2Provider.class.getName().equals(provider.getClassName());

    }

    private void openAppAndCancel() {

        // The result stays canceled even though the app opens, so the host discards the widget
        // that was being added.
        setResult(RESULT_CANCELED);

        startActivity(new Intent(this, MainActivity.class));

        finish();

    }

    private String todayIso() {

        // The result is a yyyy-MM-dd string of the current date in the device's default time zone;
        // the fixed locale only pins the formatting.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    }

}
