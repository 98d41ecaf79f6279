/*
 * Hosts the screen that creates a new countdown event or edits or deletes an existing one, which
 * onCreate picks by whether an event id came in the intent. It builds the initial form state, then
 * keeps the user's picks in fields (dates, category, repeat and reminder rules) until save gathers
 * them into an EventEditFormState and turns it into a CountdownEvent. Saving, and deleting an
 * event linked to a calendar entry, may first need calendar permission, so the pending action is
 * parked in a field and resumed from the permission callback or the refusal dialog. After a
 * create, the result is held until the success dialog or the slide-panel ad listener finishes the
 * activity.
 */
package com.bravotra.countdowndays.ui.event;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.common.widget.PermissionFloatDialog;
import com.bravotra.countdowndays.common.widget.UtilTwoStyleDialog;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.databinding.ActivityEventEditBinding;
import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.reminder.CalendarReminderResult;
import com.bravotra.countdowndays.reminder.CalendarReminderUtils;
import com.bravotra.countdowndays.sdk.csj.SlidePanelAd;
import com.bravotra.countdowndays.ui.widget.EventWidgetUpdater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class EventEditActivity extends AppCompatActivity {
    /**
     * Intent extra for the event to edit; without it the screen opens in create mode.
     */
    public static final String EXTRA_EVENT_ID = "com.bravotra.countdowndays.extra.EVENT_ID";
    /**
     * Result extras the caller reads: the event id, whether the screen was in edit mode, and, only
     * after a delete, a deleted flag.
     */
    public static final String RESULT_EVENT_ID = "com.bravotra.countdowndays.result.EVENT_ID";
    public static final String RESULT_WAS_EDITING = "com.bravotra.countdowndays.result.WAS_EDITING";
    public static final String RESULT_WAS_DELETED = "com.bravotra.countdowndays.result.WAS_DELETED";

    private LoveDaysRepository repository;
    private ActivityEventEditBinding binding;
    private EventOptionChipAdapter categoryAdapter;
    private EventOptionChipAdapter repeatAdapter;
    private EventOptionChipAdapter reminderAdapter;
    /**
     * Null in create mode; every edit/create branch in this class tests this field.
     */
    private CountdownEvent editingEvent;
    /**
     * Filled from the repository in onCreate and used to build the category chips.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Target date picked by the user, changed in place by the date picker and formatted as
     * yyyy-MM-dd when the form is collected.
     */
    private Calendar selectedDate;
    /**
     * Reminder end date; kept even while the end-date checkbox is off, and only written into the
     * form when a reminder is set and the box is checked.
     */
    private Calendar selectedEndDate;
    /**
     * Fallback values until bindInitialState copies the real ones from the form state.
     */
    private String selectedCategoryId = "love";
    private String selectedRepeatRule = "none";
    private String selectedReminderRule = "none";
    private ActivityResultLauncher<String[]> calendarPermissionLauncher;
    /**
     * Form waiting for calendar permission before it can be saved; cleared when the permission
     * result is handled.
     */
    private EventEditFormState pendingCalendarPermissionState;
    /**
     * Set when a delete is waiting for calendar permission; onCalendarPermissionGranted and
     * onCalendarPermissionRefused check it before the pending save.
     */
    private boolean pendingCalendarPermissionDelete;
    /**
     * Holds the "calendar" flag, set once the user has denied calendar access; nothing in this
     * class clears it.
     */
    private SharedPreferences sp;
    private PermissionFloatDialog floatCalendarDialog;
    private SlidePanelAd slidePanelAd;
    /**
     * Newly created event whose result has not been sent yet; cleared by the first path that
     * finishes the activity.
     */
    private CountdownEvent pendingCreateResultEvent;

    public static Intent createIntent(Context context) {
        return new Intent(context, EventEditActivity.class);
    }

    /**
     * Builds the create intent and adds the id, so the screen opens in edit mode.
     */
    public static Intent editIntent(Context context, String eventId) {
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sp = MyApplication.getInstance().getSharedPreferences();
        // AndroidX requires launchers to be registered before the activity is started, so this is
        // done in onCreate. The callback re-checks the live permission state instead of reading
        // the result map, and first closes the explanation dialog shown while the system prompt
        // was open.
        calendarPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (floatCalendarDialog != null) {
                floatCalendarDialog.finish();
                floatCalendarDialog = null;
            }
            if (CalendarReminderUtils.hasCalendarPermissions(this)) {
                onCalendarPermissionGranted();
            } else {
                // Remember the denial so later requests go straight to the settings dialog
                sp.edit().putBoolean("calendar", true).apply();
                showCalendarRefuseDialog();
            }
        });

        // The repository must be open before the event lookup and category list below.
        repository = RoomLoveDaysRepository.open(this);
        String eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        // A blank or whitespace-only id is treated as create mode.
        if (eventId != null && !eventId.trim().isEmpty()) {
            editingEvent = findEventById(eventId);
            // Unknown id: show a message and close; the return keeps the rest of setup from
            // running with no state.
            if (editingEvent == null) {
                new UtilsToast(this, R.string.event_edit_event_missing).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
                finish();
                return;
            }
        }

        // New events start from the defaults, edits from the stored event; selectedDate must be
        // set before defaultReminderEndDate, which clones it.
        EventEditFormState state = editingEvent == null ? EventEditFormState.createDefault() : EventEditFormState.fromEvent(editingEvent);
        categories = repository.listCategories();
        selectedDate = calendarFromIsoDate(state.getTargetDate());
        // With no stored end date the picker starts one year after the target date.
        selectedEndDate = state.getEndDate().trim().isEmpty() ? defaultReminderEndDate() : calendarFromIsoDate(state.getEndDate());

        // Adapters must exist before bindInitialState submits chip lists to them, and listeners
        // are attached last so setting the initial widget values does not fire them.
        setupOptionLists();
        bindInitialState(state);
        bindActions();
        preloadSlidePanelAdIfNeeded();
    }

    private void bindInitialState(EventEditFormState state) {
        boolean isEditing = editingEvent != null;
        binding.eventEditTitle.setText(isEditing ? R.string.event_edit_edit_title : R.string.event_edit_create_title);
        binding.buttonSave.setText(isEditing ? R.string.event_edit_save_changes : R.string.event_edit_save);
        binding.buttonCancel.setVisibility(isEditing ? View.GONE : View.VISIBLE);
        binding.buttonDelete.setVisibility(isEditing ? View.VISIBLE : View.GONE);

        binding.inputTitle.setText(state.getTitle());
        // Puts the cursor after the pre-filled title.
        binding.inputTitle.setSelection(binding.inputTitle.getText().length());
        updateDateText();

        selectedCategoryId = state.getCategoryId();
        selectedRepeatRule = state.getRepeatRule();
        selectedReminderRule = state.getReminderRule();
        updateCategoryOptions();
        updateRepeatOptions();
        updateReminderOptions();
        // May uncheck the end-date box when no reminder is set; the box is then set again from the
        // state below, and collectState ignores it whenever the reminder rule is "none".
        updateReminderEndDateVisibility();

        binding.checkPinned.setChecked(state.isPinned());
        binding.checkRecordNow.setChecked(state.shouldRecordNow());
        boolean hasEndDate = !state.getEndDate().trim().isEmpty();
        binding.checkHasEndDate.setChecked(hasEndDate);
        // Called directly because the checkbox listener is not bound yet at this point.
        updateReminderEndDateField(hasEndDate);
        if (hasEndDate) {
            updateEndDateText();
        }
    }

    private void bindActions() {
        binding.buttonClose.setOnClickListener(view -> finish());
        binding.buttonCancel.setOnClickListener(view -> finish());
        binding.buttonDelete.setOnClickListener(view -> confirmDeleteEvent());
        binding.dateCard.setOnClickListener(view -> showDatePicker());
        // Turning the box off clears the shown text and any error, but selectedEndDate keeps its
        // value for the next time the box is checked.
        binding.checkHasEndDate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateReminderEndDateField(isChecked);
            if (isChecked) {
                updateEndDateText();
            } else {
                binding.inputEndDate.setText("");
                binding.inputEndDate.setError(null);
            }
        });
        binding.inputEndDate.setOnClickListener(view -> showEndDatePicker());
        binding.buttonSave.setOnClickListener(view -> saveEvent());
    }

    private void setupOptionLists() {
        // Each chip tap stores the value and rebuilds that list, so only the tapped chip is shown
        // as selected.
        categoryAdapter = new EventOptionChipAdapter(value -> {
            selectedCategoryId = value;
            updateCategoryOptions();
        });
        repeatAdapter = new EventOptionChipAdapter(value -> {
            selectedRepeatRule = value;
            updateRepeatOptions();
        });
        reminderAdapter = new EventOptionChipAdapter(value -> {
            selectedReminderRule = value;
            updateReminderOptions();
            // Changing the reminder rule also shows or hides the end-date section.
            updateReminderEndDateVisibility();
        });

        binding.recyclerCategoryOptions.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerRepeatOptions.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerReminderOptions.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerCategoryOptions.setAdapter(categoryAdapter);
        binding.recyclerRepeatOptions.setAdapter(repeatAdapter);
        binding.recyclerReminderOptions.setAdapter(reminderAdapter);
        // The grids sit inside the page's scroll view, so their own nested scrolling is turned
        // off.
        binding.recyclerCategoryOptions.setNestedScrollingEnabled(false);
        binding.recyclerRepeatOptions.setNestedScrollingEnabled(false);
        binding.recyclerReminderOptions.setNestedScrollingEnabled(false);
    }

    private void confirmDeleteEvent() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.event_edit_delete_confirm_title)
                .setMessage(R.string.event_edit_delete_confirm_message)
                .setNegativeButton(R.string.event_edit_delete_cancel, null)
                .setPositiveButton(R.string.event_edit_delete_confirm, (dialog, which) -> deleteEvent())
                .show();
    }

    /**
     * Deletes the edited event: first its linked calendar entry, then the stored record, then
     * refreshes widgets and returns a result with the deleted flag.
     */
    private void deleteEvent() {
        if (editingEvent == null) {
            finish();
            return;
        }

        // A positive calendar id means a linked calendar entry exists; removing it needs
        // permission, so the delete is parked and rerun from onCalendarPermissionGranted.
        long calendarEventId = editingEvent.getCalendarEventId();
        if (calendarEventId > 0L && !CalendarReminderUtils.hasCalendarPermissions(this)) {
            pendingCalendarPermissionDelete = true;
            requestCalendarPermission();
            return;
        }

        // If the calendar entry cannot be removed, a message has been shown and the stored event
        // is kept.
        if (!deleteCalendarReminderIfNeeded(calendarEventId)) {
            return;
        }

        if (!repository.deleteEvent(editingEvent.getId())) {
            new UtilsToast(this, R.string.event_edit_delete_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            // On a failed record delete the screen closes without setting a result.
            finish();
            return;
        }
        EventWidgetUpdater.updateAll(this);
        Intent result = new Intent();
        result.putExtra(RESULT_EVENT_ID, editingEvent.getId());
        result.putExtra(RESULT_WAS_EDITING, true);
        result.putExtra(RESULT_WAS_DELETED, true);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Click handler: validates the form, asks for calendar permission when the event needs it, and
     * otherwise saves with reminders allowed.
     */
    private void saveEvent() {
        EventEditFormState state = collectState();
        final CountdownEvent event;
        try {
            // toEvent throws IllegalArgumentException for an invalid form; that is the only
            // validation step here.
            event = state.toEvent();
        } catch (IllegalArgumentException error) {
            showFormValidationError(state);
            return;
        }
        if (requiresCalendarAccess(event) && !CalendarReminderUtils.hasCalendarPermissions(this)) {
            // The collected state, not the widgets, is kept, so the save later uses exactly what
            // was on screen when the user tapped save.
            pendingCalendarPermissionState = state;
            requestCalendarPermission();
            return;
        }
        saveEvent(state, true);
    }

    /**
     * Stores the event and syncs its calendar reminder; allowCalendarReminder is false only after
     * the user refused permission. The state was already checked by the click handler, so toEvent
     * is called again here.
     */
    private void saveEvent(EventEditFormState state, boolean allowCalendarReminder) {
        CountdownEvent event = state.toEvent();
        CountdownEvent savedEvent;
        boolean isEdit = editingEvent != null;
        if (isEdit) {
            // Edits keep the original id and sync the reminder before the single update.
            savedEvent = updateCalendarReminder(event.withId(editingEvent.getId()), allowCalendarReminder);
            repository.updateEvent(savedEvent);
        } else {
            // New events are added first and the returned event is synced, then updated again so
            // the calendar id from the sync is stored.
            savedEvent = repository.addEvent(event);
            savedEvent = updateCalendarReminder(savedEvent, allowCalendarReminder);
            repository.updateEvent(savedEvent);
        }
        EventWidgetUpdater.updateAll(this);
        if (isEdit) {
            finishWithResult(savedEvent, true);
        } else {
            // Creates do not finish at once; the result is sent after the success dialog or the
            // ad.
            showEventAddSuccessDialog(savedEvent);
        }
    }

    private void showEventAddSuccessDialog(CountdownEvent savedEvent) {
        // Set before the dialog and the ad start, since either may call
        // finishCreateResultIfPending.
        pendingCreateResultEvent = savedEvent;
        new AlertDialog.Builder(this)
                .setTitle(R.string.event_edit_add_success_title)
                .setPositiveButton(R.string.event_edit_add_success_confirm, (dialog, which) -> finishCreateResultIfPending())
                .setCancelable(false)
                .show();
        loadSlidePanelAd();
    }

    /**
     * Shows the slide-panel ad after a create, only when ProServiceInfo allows ads.
     */
    private void loadSlidePanelAd() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return;
        }
        ensureSlidePanelAd();
        // Runs after a 500 ms delay; the null check covers onDestroy having released the ad in the
        // meantime. If showIfReady returns false the ad is loaded and shown in one call.
        new Handler().postDelayed(() -> runOnUiThread(() -> {
            if (slidePanelAd == null) {
                return;
            }
            if (!slidePanelAd.showIfReady()) {
                slidePanelAd.loadAndShow();
            }
        }), 500);
    }

    private void preloadSlidePanelAdIfNeeded() {
        // Preloads only in create mode, since only creates show the ad after saving.
        if (editingEvent != null || !ProServiceInfo.getInstance().showAd()) {
            return;
        }
        ensureSlidePanelAd();
        slidePanelAd.preload();
    }

    /**
     * Creates the ad once and wires its listener to the same finish path as the success dialog's
     * button.
     */
    private void ensureSlidePanelAd() {
        if (slidePanelAd == null) {
            slidePanelAd = new SlidePanelAd(this);
            slidePanelAd.setListener(this::finishCreateResultIfPending);
        }
    }

    /**
     * The field is cleared before finishing, so whichever of the dialog or the ad listener runs
     * first sends the result and the second call does nothing.
     */
    private void finishCreateResultIfPending() {
        if (pendingCreateResultEvent == null) {
            return;
        }
        CountdownEvent savedEvent = pendingCreateResultEvent;
        pendingCreateResultEvent = null;
        finishWithResult(savedEvent, false);
    }

    private void finishWithResult(CountdownEvent savedEvent, boolean wasEditing) {
        Intent result = new Intent();
        result.putExtra(RESULT_EVENT_ID, savedEvent.getId());
        result.putExtra(RESULT_WAS_EDITING, wasEditing);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad and any open permission dialog along with the activity.
        if (slidePanelAd != null) {
            slidePanelAd.destroy();
            slidePanelAd = null;
        }
        if (floatCalendarDialog != null) {
            floatCalendarDialog.finish();
            floatCalendarDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Picks the message for a form that toEvent rejected: a blank title (after trim) scrolls to
     * the top and shows the title message; any other failure shows the date message.
     */
    private void showFormValidationError(EventEditFormState state) {
        if (state.getTitle().trim().isEmpty()) {
            binding.eventEditScroll.scrollTo(0, 0);
            new UtilsToast(this, R.string.event_edit_title_required).show(Toast.LENGTH_LONG, Gravity.BOTTOM);
            return;
        }
        new UtilsToast(this, R.string.event_edit_date_invalid).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    private EventEditFormState collectState() {
        // The end date is sent only when a reminder rule is set and the end-date box is checked;
        // otherwise it is an empty string.
        String endDate = "none".equals(selectedReminderRule)
                || !binding.checkHasEndDate.isChecked()
                ? ""
                : formatIsoDate(selectedEndDate);
        return new EventEditFormState(
                binding.inputTitle.getText().toString(),
                formatIsoDate(selectedDate),
                selectedCategoryId,
                selectedRepeatRule,
                selectedReminderRule,
                binding.checkPinned.isChecked(),
                endDate,
                binding.checkRecordNow.isChecked(),
                editingEvent == null ? -1L : editingEvent.getCalendarEventId()
        );
    }

    private void requestCalendarPermission() {
        // After a recorded denial the system prompt is skipped and the user is sent to the
        // settings dialog.
        if (sp.getBoolean("calendar", false)) {
            showCalendarRefuseDialog();
            return;
        }
        // The explanation dialog stays up while the system prompt shows and is closed by the
        // launcher callback.
        showCalendarPermissionExplainDialog();
        calendarPermissionLauncher.launch(CalendarReminderUtils.REQUIRED_CALENDAR_PERMISSIONS);
    }

    private void showCalendarPermissionExplainDialog() {
        // Closes an earlier dialog so only one is held in the field.
        if (floatCalendarDialog != null) {
            floatCalendarDialog.finish();
        }
        floatCalendarDialog = new PermissionFloatDialog(this);
        floatCalendarDialog.create(R.drawable.default_filter, "用于同步本机日历提醒。", "日历权限");
        floatCalendarDialog.setCancelable(true);
        floatCalendarDialog.setCanceledOnTouchOutside(true);
        floatCalendarDialog.show();
    }

    /**
     * Shown after a denial: the left button drops the pending action (a save then goes ahead
     * without a calendar reminder), the right one opens this app's system settings page.
     */
    private void showCalendarRefuseDialog() {
        UtilTwoStyleDialog refuseDialog = new UtilTwoStyleDialog(this);
        refuseDialog.create("【日历权限】未开启，需前往系统设置授权", "拒绝", "去设置");
        // Not cancelable, so the user must pick one of the two buttons.
        refuseDialog.setCancelable(false);
        refuseDialog.setCanceledOnTouchOutside(false);
        refuseDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {
                refuseDialog.finish();
                onCalendarPermissionRefused();
            }

            @Override
            public void rightBtn() {
                refuseDialog.finish();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivity(intent);
            }

            @Override
            public void dismiss() {

            }
        });
        refuseDialog.show();
    }

    /**
     * Resumes whichever action waited for permission; a pending delete wins over a pending save.
     */
    private void onCalendarPermissionGranted() {
        if (pendingCalendarPermissionDelete) {
            pendingCalendarPermissionDelete = false;
            deleteEvent();
            return;
        }
        EventEditFormState state = pendingCalendarPermissionState;
        if (state == null) {
            return;
        }
        pendingCalendarPermissionState = null;
        // Saved with reminders allowed now that access is granted.
        saveEvent(state, true);
    }

    /**
     * A refused delete is dropped with a message; a refused save still goes ahead, but without a
     * calendar reminder.
     */
    private void onCalendarPermissionRefused() {
        if (pendingCalendarPermissionDelete) {
            pendingCalendarPermissionDelete = false;
            new UtilsToast(this, R.string.event_edit_calendar_permission_denied).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        EventEditFormState state = pendingCalendarPermissionState;
        if (state == null) {
            return;
        }
        pendingCalendarPermissionState = null;
        new UtilsToast(this, R.string.event_edit_calendar_permission_denied).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        saveEvent(state, false);
    }

    /**
     * Delegates to EventCalendarReminderSync, giving it the calendar id stored on the edited event
     * (or -1 for a new one) and callbacks that do the actual calendar writes; its return value is
     * what gets stored.
     */
    private CountdownEvent updateCalendarReminder(CountdownEvent event, boolean allowCalendarReminder) {
        long existingCalendarEventId = editingEvent == null ? -1L : editingEvent.getCalendarEventId();
        return EventCalendarReminderSync.sync(event, existingCalendarEventId, allowCalendarReminder, new EventCalendarReminderSync.Operation() {
            @Override
            public boolean deleteReminder(long calendarEventId) {
                return deleteCalendarReminderIfNeeded(calendarEventId);
            }

            @Override
            public long addReminder(CountdownEvent event) {
                return addCalendarReminder(event);
            }
        });
    }

    private long addCalendarReminder(CountdownEvent event) {
        // The UTC calendar is formatted in its own zone, so this is today's date in UTC, which can
        // differ from the local date near midnight.
        String todayUtc = formatIsoDate(Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US));
        CalendarReminderResult result = CalendarReminderUtils.addReminder(
                this,
                event.getTitle(),
                EventCalendarReminderRequest.description(event),
                EventCalendarReminderRequest.startAtMillis(event, todayUtc),
                EventCalendarReminderRequest.recurrenceRule(event)
        );
        if (!result.isSuccess()) {
            new UtilsToast(this, calendarReminderFailureText(result)).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            // Failure shows a message and returns -1, the "no calendar entry" value.
            return -1L;
        }
        return result.getEventId();
    }

    /**
     * Access is needed either to schedule a new reminder or because the edited event already has a
     * calendar entry that may need to be changed or removed.
     */
    private boolean requiresCalendarAccess(CountdownEvent event) {
        return EventCalendarReminderRequest.shouldSchedule(event)
                || (editingEvent != null && editingEvent.getCalendarEventId() > 0L);
    }

    private boolean deleteCalendarReminderIfNeeded(long calendarEventId) {
        // Ids of zero or less mean no calendar entry, so there is nothing to delete and the call
        // counts as success.
        if (calendarEventId <= 0L) {
            return true;
        }
        CalendarReminderResult result = CalendarReminderUtils.deleteReminder(this, calendarEventId);
        if (!result.isSuccess()) {
            new UtilsToast(this, calendarReminderFailureText(result)).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
        return result.isSuccess();
    }

    /**
     * Maps a failed calendar result to a message: permission missing, no writable calendar, or a
     * general sync failure for any other status.
     */
    private String calendarReminderFailureText(CalendarReminderResult result) {
        if (result.getStatus() == CalendarReminderResult.Status.PERMISSION_REQUIRED) {
            return getString(R.string.event_edit_calendar_permission_denied);
        }
        if (result.getStatus() == CalendarReminderResult.Status.NO_WRITABLE_CALENDAR) {
            return getString(R.string.event_edit_calendar_no_writable_calendar);
        }
        return getString(R.string.event_edit_calendar_sync_failed);
    }

    /**
     * Linear scan of all events; returns the first match by id, or null if none matches.
     */
    private CountdownEvent findEventById(String eventId) {
        for (CountdownEvent event : repository.listEvents()) {
            if (event.getId().equals(eventId)) {
                return event;
            }
        }
        return null;
    }

    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                (view, year, month, dayOfMonth) -> {
                    // DatePickerDialog and Calendar both use zero-based months, so the values are
                    // stored as given.
                    selectedDate.set(year, month, dayOfMonth);
                    updateDateText();
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
    }

    private void showEndDatePicker() {
        // The field is also disabled when the box is off, so taps while unchecked are ignored.
        if (!binding.checkHasEndDate.isChecked()) {
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                (view, year, month, dayOfMonth) -> {
                    selectedEndDate.set(year, month, dayOfMonth);
                    updateEndDateText();
                },
                selectedEndDate.get(Calendar.YEAR),
                selectedEndDate.get(Calendar.MONTH),
                selectedEndDate.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
    }

    private void updateEndDateText() {
        binding.inputEndDate.setText(formatDisplayDate(selectedEndDate));
    }

    /**
     * Both enabled and clickable are set, so an unchecked box stops the field from opening the
     * picker.
     */
    private void updateReminderEndDateField(boolean enabled) {
        binding.inputEndDate.setEnabled(enabled);
        binding.inputEndDate.setClickable(enabled);
    }

    private Calendar defaultReminderEndDate() {
        // Cloned so adding a year does not move the target date; day 15 of month 6 in year N
        // becomes day 15 of month 6 in year N+1.
        Calendar calendar = (Calendar) selectedDate.clone();
        calendar.add(Calendar.YEAR, 1);
        return calendar;
    }

    private void updateDateText() {
        binding.textDateDisplay.setText(formatDisplayDate(selectedDate));
    }

    private void updateCategoryOptions() {
        List<EventOptionChip> options = EventOptionChip.categoryOptions(categories, selectedCategoryId);
        // The field is replaced by what selectedValue returns for the new list, so it matches the
        // chips shown.
        selectedCategoryId = EventOptionChip.selectedValue(options, selectedCategoryId);
        categoryAdapter.submitList(options);
    }

    private void updateRepeatOptions() {
        List<EventOptionChip> options = repeatOptions(selectedRepeatRule);
        selectedRepeatRule = EventOptionChip.selectedValue(options, "none");
        repeatAdapter.submitList(options);
    }

    private void updateReminderOptions() {
        List<EventOptionChip> options = reminderOptions(selectedReminderRule);
        selectedReminderRule = EventOptionChip.selectedValue(options, "none");
        reminderAdapter.submitList(options);
    }

    /**
     * The end-date section only makes sense with a reminder; hiding it also unchecks the box,
     * which fires the checkbox listener once actions are bound.
     */
    private void updateReminderEndDateVisibility() {
        boolean visible = !"none".equals(selectedReminderRule);
        binding.reminderEndDateSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            binding.checkHasEndDate.setChecked(false);
            binding.inputEndDate.setText("");
            binding.inputEndDate.setError(null);
        }
    }

    private List<EventOptionChip> repeatOptions(String selectedValue) {
        List<EventOptionChip> options = new ArrayList<>();
        options.add(new EventOptionChip("none", getString(R.string.event_edit_repeat_none), "none".equals(selectedValue)));
        options.add(new EventOptionChip("yearly", getString(R.string.event_edit_repeat_yearly), "yearly".equals(selectedValue)));
        options.add(new EventOptionChip("monthly", getString(R.string.event_edit_repeat_monthly), "monthly".equals(selectedValue)));
        options.add(new EventOptionChip("weekly", getString(R.string.event_edit_repeat_weekly), "weekly".equals(selectedValue)));
        // A stored rule not in this list, such as "daily" for repeats, falls back to "none".
        return ensureSelected(options, "none");
    }

    private List<EventOptionChip> reminderOptions(String selectedValue) {
        List<EventOptionChip> options = new ArrayList<>();
        options.add(new EventOptionChip("none", getString(R.string.event_edit_reminder_none), "none".equals(selectedValue)));
        options.add(new EventOptionChip("daily", getString(R.string.event_edit_reminder_daily), "daily".equals(selectedValue)));
        options.add(new EventOptionChip("monthly", getString(R.string.event_edit_reminder_monthly), "monthly".equals(selectedValue)));
        options.add(new EventOptionChip("yearly", getString(R.string.event_edit_reminder_yearly), "yearly".equals(selectedValue)));
        return ensureSelected(options, "none");
    }

    /**
     * Returns the list as is when some chip is selected; otherwise rebuilds it with only the
     * fallback value selected, so the list always shows a selection when the fallback value is
     * present.
     */
    private List<EventOptionChip> ensureSelected(List<EventOptionChip> options, String fallbackValue) {
        for (EventOptionChip option : options) {
            if (option.isSelected()) {
                return options;
            }
        }
        List<EventOptionChip> fallbackOptions = new ArrayList<>();
        for (EventOptionChip option : options) {
            fallbackOptions.add(new EventOptionChip(option.getValue(), option.getLabel(), option.getValue().equals(fallbackValue)));
        }
        return fallbackOptions;
    }

    private String formatIsoDate(Calendar calendar) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Formats in the calendar's own zone so the printed day matches its fields.
        formatter.setTimeZone(calendar.getTimeZone());
        return formatter.format(calendar.getTime());
    }

    private String formatInputDate(Calendar calendar) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        return formatter.format(calendar.getTime());
    }

    private String formatDisplayDate(Calendar calendar) {
        // "EEE" adds the short weekday name in the Chinese locale; the default time zone is used.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd EEE", Locale.CHINA);
        return formatter.format(calendar.getTime());
    }

    /**
     * Expects "yyyy-MM-dd"; a missing part or a non-number throws. Month "03" becomes Calendar
     * month 2 because Calendar months start at zero, and the time of day is taken from the current
     * moment.
     */
    private Calendar calendarFromIsoDate(String isoDate) {
        String[] parts = isoDate.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return calendar;
    }
}
