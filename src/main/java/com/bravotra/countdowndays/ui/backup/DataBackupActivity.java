/*
 * Lets the user export the repository's data to a JSON document and import one back, with optional
 * ads around the flow. An export button records its scope and opens the system create-document
 * picker. When that picker returns a URI, the backup service builds a document for the scope, the
 * codec encodes it, and the text is written through the content resolver. Import opens the
 * open-document picker, after a rewarded video when ads are on, then reads and decodes the file,
 * shows a preview dialog, and imports only on confirmation. Success and failure are reported
 * through showStatus, while a cancelled picker returns silently.
 */
package com.bravotra.countdowndays.ui.backup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.backup.BackupExportScope;
import com.bravotra.countdowndays.backup.BackupImportPreview;
import com.bravotra.countdowndays.backup.BackupImportResult;
import com.bravotra.countdowndays.backup.LoveDaysBackupDocument;
import com.bravotra.countdowndays.backup.LoveDaysBackupJsonCodec;
import com.bravotra.countdowndays.backup.LoveDaysBackupService;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.UtilsSystem;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.databinding.ActivityDataBackupBinding;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.sdk.csj.IncentiveVideoAd;
import com.bravotra.countdowndays.sdk.csj.NormalBannerAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DataBackupActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * MIME type given to both document pickers: the type of the created export file, and the
     * filter for the files offered on import.
     */
    private static final String MIME_JSON = "application/json";

    private final LoveDaysBackupService backupService = new LoveDaysBackupService();
    private final LoveDaysBackupJsonCodec jsonCodec = new LoveDaysBackupJsonCodec();
    private ActivityDataBackupBinding binding;
    private LoveDaysRepository repository;
    private androidx.activity.result.ActivityResultLauncher<android.content.Intent> exportLauncher;
    private androidx.activity.result.ActivityResultLauncher<android.content.Intent> importLauncher;
    /**
     * Holds the scope of the last tapped export button, because the create-document result returns
     * only a URI. A second tap before the picker returns overwrites it. It is kept in the saved
     * state, so a screen recreated while the picker is open still writes the chosen scope.
     */
    private BackupExportScope pendingExportScope = BackupExportScope.ALL;
    /**
     * Bundle key under which pendingExportScope is saved and restored, holding the enum constant's
     * name.
     */
    private static final String STATE_EXPORT_SCOPE = "pending_export_scope";
    private IncentiveVideoAd incentiveVideoAd = null;
    private NormalBannerAd bannerDataBackup = null;
    /**
     * Banner size in dp, computed once by getBannerAdSizeAndShow; zero means the size has not been
     * measured yet.
     */
    private float density = 0;
    private float widthBanner = 0;
    private float heightBanner = 0;

    /**
     * Intent that callers use to open this screen; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DataBackupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDataBackupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = RoomLoveDaysRepository.open(this);
        // valueOf throws if the saved name is not a BackupExportScope constant. The current value
        // is the default when the key is absent.
        if (savedInstanceState != null) {
            pendingExportScope = BackupExportScope.valueOf(savedInstanceState.getString(STATE_EXPORT_SCOPE, pendingExportScope.name()));
        }
        // Both launchers are registered here because registerForActivityResult must be called
        // before the activity is started. Their callbacks also arrive after recreation, using the
        // scope restored above.
        exportLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onExportDocumentResult);
        importLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onImportDocumentResult);
        binding.buttonCloseDataBackup.setOnClickListener(view -> finish());
        binding.buttonExportAll.setOnClickListener(view -> startExport(BackupExportScope.ALL));
        binding.buttonExportEvents.setOnClickListener(view -> startExport(BackupExportScope.EVENTS));
        binding.buttonExportMoments.setOnClickListener(view -> startExport(BackupExportScope.MOMENTS));
        binding.buttonImportBackup.setOnClickListener(view -> requestImportWithAd());
        // Both ad steps return at once when ProServiceInfo reports that no ads should be shown.
        getBannerAdSizeAndShow();
        preloadIncentiveVideoIfNeeded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so a picker result that arrives after recreation
        // still uses the chosen scope.
        outState.putString(STATE_EXPORT_SCOPE, pendingExportScope.name());
    }

    @Override
    protected void onDestroy() {
        // The ads are destroyed and cleared before super.onDestroy so they are not kept past this
        // activity.
        if (bannerDataBackup != null) {
            bannerDataBackup.destroy();
            bannerDataBackup = null;
        }
        if (incentiveVideoAd != null) {
            incentiveVideoAd.destroy();
            incentiveVideoAd = null;
        }
        super.onDestroy();
    }

    private void startExport(BackupExportScope exportScope) {
        pendingExportScope = exportScope;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MIME_JSON);
        // EXTRA_TITLE proposes a file name from defaultFileName; the user can still change it in
        // the picker.
        intent.putExtra(Intent.EXTRA_TITLE, defaultFileName(exportScope));
        exportLauncher.launch(intent);
    }

    private void requestImportWithAd() {
        // Without ads the picker opens directly. With ads it opens on a reward or on an ad error,
        // so a failed ad does not block import; a skipped ad shows a toast and opens nothing.
        if (!ProServiceInfo.getInstance().showAd()) {
            launchImportPicker();
            return;
        }
        if (incentiveVideoAd == null) {
            ensureIncentiveVideoAd();
        }
        // The listener is set again on each tap, replacing any earlier one on the shared ad
        // object.
        incentiveVideoAd.setListener(new IncentiveVideoAd.Listener() {
            @Override
            public void onRewardEarned() {
                launchImportPicker();
            }

            @Override
            public void onAdError(int code, String message) {
                launchImportPicker();
            }

            @Override
            public void onAdSkipped() {
                new UtilsToast(DataBackupActivity.this, R.string.data_backup_import_ad_skipped).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            }
        });
        incentiveVideoAd.loadAndShow();
    }

    /**
     * Creates the ad object lazily, so the preload at start and a later import tap share one
     * instance.
     */
    private void ensureIncentiveVideoAd() {
        if (incentiveVideoAd == null) {
            incentiveVideoAd = new IncentiveVideoAd(this, "YOUR_INCENTIVE_VIDEO_AD_ID");
        }
    }

    /**
     * Preloads the shared rewarded video only when ads are shown.
     */
    private void preloadIncentiveVideoIfNeeded() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return;
        }
        ensureIncentiveVideoAd();
        incentiveVideoAd.preload();
    }

    private void launchImportPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MIME_JSON);
        importLauncher.launch(intent);
    }

    private void onExportDocumentResult(ActivityResult result) {
        // A cancelled picker, or one that returns no URI, ends here without any message.
        if (result.getResultCode() != RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        try {
            // The document is built only after the file has been chosen. The scope comes from
            // pendingExportScope and the timestamp from exportTimestamp.
            LoveDaysBackupDocument document = backupService.createExport(repository, pendingExportScope, "2.0.0", exportTimestamp());
            writeText(uri, jsonCodec.encode(document));
            showStatus(getString(R.string.data_backup_export_success));
        } catch (IOException | RuntimeException exception) {
            showStatus(getString(R.string.data_backup_export_failed));
        }
    }

    private void onImportDocumentResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        try {
            String json = readText(uri);
            LoveDaysBackupDocument document = jsonCodec.decode(json);
            // The preview is computed from the decoded document before importBackup is called, and
            // it supplies the counts shown in the confirmation dialog.
            BackupImportPreview preview = backupService.previewImport(repository, document);
            showImportPreview(document, preview);
        } catch (IOException | RuntimeException exception) {
            showStatus(getString(R.string.data_backup_import_failed));
        }
    }

    /**
     * Cancel just dismisses the dialog. Only the positive button calls applyImport, with the same
     * decoded document, so the file is not read again.
     */
    private void showImportPreview(LoveDaysBackupDocument document, BackupImportPreview preview) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.data_backup_import_confirm_title)
                .setMessage(importPreviewMessage(preview))
                .setNegativeButton(R.string.moment_cancel, null)
                .setPositiveButton(R.string.data_backup_import_confirm, (dialog, which) -> applyImport(document))
                .show();
    }

    private void applyImport(LoveDaysBackupDocument document) {
        try {
            BackupImportResult result = backupService.importBackup(repository, document);
            // Widgets are updated only after importBackup returns without throwing. The success
            // text is filled with the category, event and moment counts from the result.
            com.bravotra.countdowndays.ui.widget.EventWidgetUpdater.updateAll(this);
            showStatus(getString(R.string.data_backup_import_success, result.getCategoryCount(), result.getEventCount(), result.getMomentCount()));
        } catch (RuntimeException exception) {
            showStatus(getString(R.string.data_backup_import_failed));
        }
    }

    /**
     * The seven counts must match the placeholders of data_backup_import_preview in this order:
     * categories, events, moments, updated events, updated moments, missing category references,
     * missing event references.
     */
    private String importPreviewMessage(BackupImportPreview preview) {
        return getString(R.string.data_backup_import_preview,
                preview.getCategoryCount(),
                preview.getEventCount(),
                preview.getMomentCount(),
                preview.getUpdatedEventCount(),
                preview.getUpdatedMomentCount(),
                preview.getMissingCategoryReferenceCount(),
                preview.getMissingEventReferenceCount());
    }

    /**
     * A null stream from the resolver becomes an IOException, so the caller's failure branch
     * handles it. The whole text is written as UTF-8, and the stream is closed even if the write
     * fails.
     */
    private void writeText(Uri uri, String text) throws IOException {
        OutputStream outputStream = getContentResolver().openOutputStream(uri);
        if (outputStream == null) {
            throw new IOException("Unable to open export file");
        }
        try {
            outputStream.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            outputStream.close();
        }
    }

    /**
     * Reads the whole document into memory in 4096-byte chunks and decodes UTF-8 only once at the
     * end, so a multi-byte character split across two chunks is not corrupted. A null stream is
     * turned into an IOException.
     */
    private String readText(Uri uri) throws IOException {
        InputStream inputStream = getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            throw new IOException("Unable to open import file");
        }
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Gives lovedays-events- or lovedays-moments- for those scopes, and lovedays-backup- for any
     * other scope, followed by the current yyyy-MM-dd and .json. Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    private String defaultFileName(BackupExportScope exportScope) {
        String prefix = "lovedays-backup-";
        if (exportScope == BackupExportScope.EVENTS) {
            prefix = "lovedays-events-";
        } else if (exportScope == BackupExportScope.MOMENTS) {
            prefix = "lovedays-moments-";
        }
        return prefix + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".json";
    }

    /**
     * Local time to the second, with the UTC offset written as Z or +hh:mm; Locale.US keeps the
     * digits stable.
     */
    private String exportTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date());
    }

    /**
     * Shows the message both in the status text view, where it stays, and as a short toast.
     */
    private void showStatus(String message) {
        binding.textBackupStatus.setText(message);
        new UtilsToast(this, message).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    private void getBannerAdSizeAndShow() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return;
        }
        // Measured once per activity instance. The width is the screen width divided by density
        // and the height is a quarter of that, e.g. 1080 / 3.0 = 360 wide and 90 high.
        if (widthBanner == 0 || heightBanner == 0) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            density = displayMetrics.density;
            float screenWidthDp = UtilsSystem.getScreenWidth(this) / density;
            widthBanner = screenWidthDp;
            heightBanner = screenWidthDp / 4f;
        }
        initBannerAd();
    }

    /**
     * Reuses the existing banner on later calls and shows it at the computed size.
     */
    private void initBannerAd() {
        if (bannerDataBackup == null) {
            bannerDataBackup = new NormalBannerAd(this, binding.adDataBackupBanner, "YOUR_BANNER_AD_ID");
        }
        bannerDataBackup.show(widthBanner, heightBanner);
    }
}
