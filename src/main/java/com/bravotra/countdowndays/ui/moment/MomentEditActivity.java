/*
 * Lets the user pick moments to delete and hands the picked ids back to the calling screen instead
 * of deleting them here. onCreate opens the repository, wires the list and buttons, and then loads
 * the moments. Each tap toggles an id in the selection state and rebuilds every row, so the
 * adapter's diff sees the changed checked flags. Confirming in the dialog finishes with RESULT_OK
 * and the ids under RESULT_DELETED_MOMENT_IDS. The close button finishes without setting a result.
 */
package com.bravotra.countdowndays.ui.moment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.databinding.ActivityMomentEditBinding;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.domain.Moment;

import java.util.ArrayList;
import java.util.List;

public final class MomentEditActivity extends AppCompatActivity {
    /**
     * Key of the ArrayList<String> extra that carries the chosen ids back in the result Intent.
     */
    public static final String RESULT_DELETED_MOMENT_IDS =
            "com.bravotra.countdowndays.result.DELETED_MOMENT_IDS";

    /**
     * The single source of truth for which rows are checked; rows are always rebuilt from it.
     */
    private final MomentEditSelectionState selectionState = new MomentEditSelectionState();

    private ActivityMomentEditBinding binding;
    private LoveDaysRepository repository;
    private MomentEditAdapter adapter;
    /**
     * Last list read from the repository; submitRows rebuilds its rows from this on every toggle.
     */
    private List<Moment> moments = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, MomentEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMomentEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The repository must exist and the adapter must be set up before loadMoments, because
        // loading uses both.
        repository = RoomLoveDaysRepository.open(this);
        setupList();
        bindActions();
        loadMoments();
    }

    private void setupList() {
        adapter = new MomentEditAdapter(this::onMomentSelectionToggled);
        binding.recyclerMomentEdit.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerMomentEdit.setAdapter(adapter);
    }

    private void bindActions() {
        binding.buttonCloseMomentEdit.setOnClickListener(view -> finish());
        binding.buttonDeleteMoments.setOnClickListener(view -> confirmDeleteSelectedMoments());
    }

    private void loadMoments() {
        moments = repository.listMoments();
        submitRows();
        updateEmptyState();
        updateActions();
    }

    private void onMomentSelectionToggled(String momentId) {
        // Toggle first, then rebuild, so the new rows carry the flipped flag and the diff rebinds
        // only that row.
        selectionState.toggle(momentId);
        submitRows();
        updateActions();
    }

    private void submitRows() {
        // For example, three moments with only the second selected give three rows whose selected
        // flags are false, true, false.
        List<MomentEditRow> rows = new ArrayList<>();
        for (Moment moment : moments) {
            rows.add(MomentEditRow.fromMoment(moment, selectionState.isSelected(moment.getId())));
        }
        adapter.submitList(rows);
    }

    private void updateEmptyState() {
        // The empty message and the list always take opposite visibilities.
        int emptyVisibility = moments.isEmpty() ? View.VISIBLE : View.GONE;
        binding.textMomentEditEmpty.setVisibility(emptyVisibility);
        binding.recyclerMomentEdit.setVisibility(moments.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void updateActions() {
        int selectedCount = selectionState.selectedCount();
        binding.textSelectedMomentCount.setText(
                getString(R.string.moment_edit_selected_count, selectedCount)
        );
        binding.buttonDeleteMoments.setEnabled(selectionState.isDeleteEnabled());
        // A dimmed alpha of 0.45 marks the disabled state visually.
        binding.buttonDeleteMoments.setAlpha(selectionState.isDeleteEnabled() ? 1f : 0.45f);
    }

    private void confirmDeleteSelectedMoments() {
        // A copy is taken now, so the ids shown in the dialog and returned are fixed at tap time;
        // ArrayList is needed for putStringArrayListExtra.
        ArrayList<String> selectedIds = new ArrayList<>(selectionState.selectedIds());
        // The button is disabled with no selection, but this guard still shows a hint if the
        // method is reached.
        if (selectedIds.isEmpty()) {
            new UtilsToast(this, R.string.moment_edit_select_first).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }

        // The dialog message is given the selected count; the null cancel listener just dismisses
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.moment_edit_delete_confirm_title)
                .setMessage(getString(R.string.moment_edit_delete_confirm_message, selectedIds.size()))
                .setNegativeButton(R.string.moment_edit_delete_cancel, null)
                .setPositiveButton(R.string.moment_edit_delete_confirm, (dialog, which) -> finishWithDeleteResult(selectedIds))
                .show();
    }

    private void finishWithDeleteResult(ArrayList<String> selectedIds) {
        Intent result = new Intent();
        result.putStringArrayListExtra(RESULT_DELETED_MOMENT_IDS, selectedIds);
        setResult(RESULT_OK, result);
        finish();
    }
}
