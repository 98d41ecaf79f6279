/*
 * Lets the user style a share card for one countdown event (background image, blur strength, white
 * or black text) and then save it as a JPEG or save it and share it. The event id from the
 * launching intent is turned into the card's texts through the repository. Each style change
 * replaces styleState with the result of a with... call and then calls renderStyle, which redraws
 * the whole card from that state. Tapping complete checks storage permission on older SDKs, asks
 * whether to share or save, and may show a rewarded video ad first. It then captures the capture
 * area view into a bitmap and writes it to the public Pictures collection, with pendingShareAction
 * carrying the chosen action across the asynchronous ad callbacks.
 */
package com.bravotra.countdowndays.ui.share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.product.ProServiceInfo;
import com.bravotra.countdowndays.common.utils.ImagePickerHelper;
import com.bravotra.countdowndays.common.utils.UtilsToast;
import com.bravotra.countdowndays.common.widget.PermissionFloatDialog;
import com.bravotra.countdowndays.common.widget.UtilTwoStyleDialog;
import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.databinding.ActivityEventShareStyleBinding;
import com.bravotra.countdowndays.domain.LoveDaysRepository;
import com.bravotra.countdowndays.sdk.csj.IncentiveVideoAd;
import com.bravotra.countdowndays.ui.detail.EventDetailState;
import com.bravotra.countdowndays.ui.detail.EventDetailStateFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EventShareStyleActivity extends AppCompatActivity {
    /**
     * Intent extra key read in onCreate; a missing or blank value makes the activity show a toast
     * and finish.
     */
    public static final String EXTRA_EVENT_ID = "com.bravotra.countdowndays.extra.EVENT_SHARE_STYLE_ID";
    /**
     * Preference key that turns true once the user has gone through the ad step; after that,
     * skipping the ad no longer lets the share or save through.
     */
    private static final String PREF_EVENT_SHARE_AD_INTERACTED = "event_share_ad_interacted";
    /**
     * Values for pendingShareAction; -1 means no action is waiting.
     */
    private static final int ACTION_SHARE = 0;
    private static final int ACTION_SAVE = 1;

    private ActivityEventShareStyleBinding binding;
    private LoveDaysRepository repository;
    private EventShareStyleState styleState = EventShareStyleState.createDefault();
    private ActivityResultLauncher<Void> imagePicker;
    private ActivityResultLauncher<String> storagePermissionLauncher;
    private IncentiveVideoAd incentiveVideoAd;
    /**
     * Set from the chosen dialog item, then read and reset to -1 by executePendingShareAction, so
     * an ad callback that arrives after the action already ran matches neither branch and does
     * nothing.
     */
    private int pendingShareAction = -1;
    /**
     * Explanation dialog shown while the system permission prompt is up; it is closed in the
     * permission callback and in onDestroy.
     */
    private PermissionFloatDialog floatWriteDialog;
    private SharedPreferences sp;

    /**
     * Builds the launch intent; the id must be non-blank, otherwise onCreate finishes at once.
     */
    public static Intent createIntent(Context context, String eventId) {
        Intent intent = new Intent(context, EventShareStyleActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventShareStyleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sp = MyApplication.getInstance().getSharedPreferences();

        // Both launchers are registered at the top of onCreate because registerForActivityResult
        // must be called before the activity reaches the started state.
        imagePicker = registerForActivityResult(
            ImagePickerHelper.PICK_SINGLE_IMAGE,
            this::onImagePicked
        );
        storagePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if(floatWriteDialog != null){
                    floatWriteDialog.finish();
                    floatWriteDialog = null;
                }
                // A grant goes straight on to the share or save choice, so the user does not have
                // to tap complete again.
                if (isGranted) {
                    showShareOrSaveDialog();
                } else {
                    // Remembers the denial so later taps on complete open the settings dialog
                    // instead of asking the system again.
                    sp.edit().putBoolean("write_and_read",true).apply();
                    refuseDialog();
                }
            }
        );

        repository = RoomLoveDaysRepository.open(this);
        String eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        // trim() makes a whitespace-only id count as missing, just like null.
        if (eventId == null || eventId.trim().isEmpty()) {
            new UtilsToast(this, R.string.event_edit_event_missing).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            finish();
            return;
        }
        // Fills the texts, attaches listeners, renders the default style, and then preloads the ad
        // when ads are enabled.
        bindEvent(eventId);
        bindActions();
        renderStyle();
        preloadIncentiveVideoIfNeeded();
    }

    private void bindEvent(String eventId) {
        EventDetailState state;
        try {
            // The factory builds the card texts relative to today's yyyy-MM-dd date; an
            // IllegalArgumentException from it is treated as the event not existing.
            state = EventDetailStateFactory.create(repository, todayIso(), eventId);
        } catch (IllegalArgumentException ignored) {
            new UtilsToast(this, R.string.event_edit_event_missing).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            finish();
            return;
        }
        binding.textEventShareTitle.setText(state.getTitle());
        binding.textEventShareDayLabel.setText(state.getDayLabel());
        binding.textEventShareDays.setText(String.valueOf(state.getDays()));
        binding.textEventShareUnit.setText(state.getUnit());
        binding.textEventShareStartDate.setText(state.getTargetDateText());
    }

    private void bindActions() {
        // 关闭返回事件详情
        binding.buttonEventShareClose.setOnClickListener(view -> finish());
        // The picker contract takes a Void input, so null is passed.
        binding.buttonEventSharePickImage.setOnClickListener(view -> imagePicker.launch(null));
        binding.buttonEventShareComplete.setOnClickListener(view -> onCompleteClicked());
        binding.buttonEventShareColorWhite.setOnClickListener(view -> {
            styleState = styleState.withFontColor(EventShareStyleState.FONT_COLOR_WHITE);
            renderStyle();
        });
        binding.buttonEventShareColorBlack.setOnClickListener(view -> {
            styleState = styleState.withFontColor(EventShareStyleState.FONT_COLOR_BLACK);
            renderStyle();
        });
        // The seek bar range equals the state's maximum radius, so each progress value is used
        // directly as the blur radius.
        binding.seekEventShareBlur.setMax(EventShareStyleState.MAX_BLUR_RADIUS);
        binding.seekEventShareBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // renderStyle calls setProgress itself, which reports fromUser as false; ignoring
                // those calls keeps a programmatic update from being fed back into the state.
                if (!fromUser) {
                    return;
                }
                styleState = styleState.withBlurRadius(progress);
                renderStyle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 不需要处理
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 不需要处理
            }
        });
    }

    /**
     * 图片选择器回调，成功选择图片后应用到背景样式中
     * @param uri 图片路径
     */
    private void onImagePicked(Uri uri) {
        // A null uri means the picker was cancelled, so the current style is kept.
        if (uri == null) {
            return;
        }
        // Only the uri string is stored; renderBackgroundImage decodes the image again from it on
        // every render.
        styleState = styleState.withBackgroundImage(uri.toString());
        renderStyle();
    }

    private void renderStyle() {
        // Computed once and passed to each helper so the image view, button text, card background
        // and image rendering all agree.
        boolean hasBackgroundImage = styleState.hasBackgroundImage();

        // 渲染背景图片或颜色
        binding.imageEventShareBackground.setVisibility(hasBackgroundImage ? View.VISIBLE : View.GONE);
        binding.buttonEventSharePickImage.setText(hasBackgroundImage
            ? R.string.event_share_replace_image
            : R.string.event_share_select_image);
        // 渲染日历视图主体的背景颜色
        renderCardBackground(hasBackgroundImage);
        // 渲染日历的文字颜色显示
        renderTextColor();
        renderColorButtons();
        // 渲染模糊区域，以及背景图的模糊效果处理
        if (binding.seekEventShareBlur.getProgress() != styleState.getBlurRadius()) {
            binding.seekEventShareBlur.setProgress(styleState.getBlurRadius());
        }
        // Runs last because it is the costly step: it may decode and blur the picture.
        renderBackgroundImage(hasBackgroundImage);
    }

    /**
     * 渲染日历内容的背景颜色，有背景样式就设置透明，没有就使用日历默认背景
     * @param hasImage 是否有背景图
     */
    private void renderCardBackground(boolean hasImage) {
        // Transparent sections let the background picture show through the whole card; without an
        // image, the default calendar drawables come back.
        if (hasImage) {
            binding.eventShareCalendarHeader.setBackgroundColor(Color.TRANSPARENT);
            binding.eventShareCalendarBody.setBackgroundColor(Color.TRANSPARENT);
            binding.textEventShareStartDate.setBackgroundColor(Color.TRANSPARENT);
        } else {
            binding.eventShareCalendarHeader.setBackgroundResource(R.drawable.bg_event_detail_calendar_header);
            binding.eventShareCalendarBody.setBackgroundResource(R.drawable.bg_event_detail_calendar_body);
            binding.textEventShareStartDate.setBackgroundResource(R.drawable.bg_event_detail_calendar_footer);
        }
    }

    /***
     * 渲染文字的颜色
     */
    private void renderTextColor() {
        // Any font color value other than FONT_COLOR_WHITE renders black.
        int color = EventShareStyleState.FONT_COLOR_WHITE.equals(styleState.getFontColor()) ? Color.WHITE : Color.BLACK;
        binding.textEventShareTitle.setTextColor(color);
        binding.textEventShareDayLabel.setTextColor(color);
        binding.textEventShareDays.setTextColor(color);
        binding.textEventShareUnit.setTextColor(color);
        binding.textEventShareStartDate.setTextColor(color);
    }

    /**
     * 渲染按钮样式
     */
    private void renderColorButtons() {
        // The selected button gets white text and the other gets brown, so exactly one of the two
        // looks active.
        boolean white = EventShareStyleState.FONT_COLOR_WHITE.equals(styleState.getFontColor());
        binding.buttonEventShareColorWhite.setSelected(white);
        binding.buttonEventShareColorBlack.setSelected(!white);
        binding.buttonEventShareColorWhite.setTextColor(white
            ? Color.WHITE
            : getColorCompat(R.color.brown));
        binding.buttonEventShareColorBlack.setTextColor(white
            ? getColorCompat(R.color.brown)
            : Color.WHITE);
    }

    /***
     * 对背景图进行处理显示
     * @param hasImage 是否存在图片
     */
    private void renderBackgroundImage(boolean hasImage) {
        if (!hasImage) {
            binding.imageEventShareBackground.setImageDrawable(null);
            return;
        }
        // Turns the stored string back into a uri for decoding or for setImageURI.
        Uri uri = Uri.parse(styleState.getBackgroundImageUri());
        // The blur is baked into the bitmap on every SDK: a view RenderEffect (API 31+) is skipped
        // when the card is drawn into the software Canvas of the capture, so the saved image would
        // show no blur. A radius of 0 skips decoding and blurring and shows the image as is.
        if (styleState.getBlurRadius() <= 0) {
            binding.imageEventShareBackground.setImageURI(uri);
            return;
        }
        try {
            // 用 RenderScript 对抽样解码后的图片做模糊。
            Bitmap scaledBitmap = decodeScaledBitmap(uri);
            Bitmap blurredBitmap = blurBitmap(scaledBitmap, styleState.getBlurRadius());
            binding.imageEventShareBackground.setImageBitmap(blurredBitmap);
            // blurBitmap returns a new copy, so the decoded bitmap can be recycled once the
            // blurred one is on the view; the identity check keeps a displayed bitmap from being
            // recycled.
            if (scaledBitmap != blurredBitmap) {
                scaledBitmap.recycle();
            }
        } catch (RuntimeException | IOException ignored) {
            binding.imageEventShareBackground.setImageURI(uri);
        }
    }

    private void onCompleteClicked() {
        // From Android Q on, the MediaStore insert needs no storage permission, so the choice
        // dialog opens at once; older versions need WRITE_EXTERNAL_STORAGE to write into the
        // public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            showShareOrSaveDialog();
        } else {
            // The flag is set after one denial; from then on only the settings dialog is shown.
            if(!sp.getBoolean("write_and_read", false)){
                // The explanation dialog sits alongside the system prompt and is closed in the
                // launcher callback.
                showStoragePermissionExplainDialog();
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }else{
                refuseDialog();
            }
        }
    }

    private void showShareOrSaveDialog() {
        String[] actions = new String[]{
            getString(R.string.event_share_action_share),
            getString(R.string.event_share_action_save)
        };
        new AlertDialog.Builder(this)
            .setTitle(R.string.event_share_action_title)
            .setItems(actions, (dialog, which) -> {
                // Index 0 is the share item and any other index means save, matching the order of
                // the actions array.
                pendingShareAction = which == 0 ? ACTION_SHARE : ACTION_SAVE;
                requestShareOrSaveWithAd();
            })
            .show();
    }

    private void requestShareOrSaveWithAd() {
        // With ads off, the chosen action runs immediately with no ad.
        if (!ProServiceInfo.getInstance().showAd()) {
            executePendingShareAction();
            return;
        }
        // Creates the ad lazily when onCreate did not preload one, for example when showAd() was
        // false at creation.
        if (incentiveVideoAd == null) {
            ensureIncentiveVideoAd();
        }
        // The listener is replaced on each request so the callbacks run whatever action was chosen
        // this time.
        incentiveVideoAd.setListener(new IncentiveVideoAd.Listener() {
            @Override
            public void onRewardEarned() {
                markEventShareAdInteracted();
                executePendingShareAction();
            }

            @Override
            public void onAdError(int code, String message) {
                markEventShareAdInteracted();
                executePendingShareAction();
            }

            @Override
            public void onAdSkipped() {
                // 首次跳过仍放行，之后跳过只提示
                if (!hasEventShareAdInteracted()) {
                    markEventShareAdInteracted();
                    executePendingShareAction();
                    return;
                }
                new UtilsToast(EventShareStyleActivity.this, R.string.event_share_ad_skipped)
                    .show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            }
        });
        // The action runs only from one of the listener callbacks, after the ad finishes or fails.
        incentiveVideoAd.loadAndShow();
    }

    private void ensureIncentiveVideoAd() {
        if (incentiveVideoAd == null) {
            // The code id string is passed to the ad as it stands.
            incentiveVideoAd = new IncentiveVideoAd(this, "YOUR_INCENTIVE_VIDEO_CODE_ID");
        }
    }

    /**
     * Preloads at creation so the ad is ready by the time the user taps complete.
     */
    private void preloadIncentiveVideoIfNeeded() {
        if (!ProServiceInfo.getInstance().showAd()) {
            return;
        }
        ensureIncentiveVideoAd();
        incentiveVideoAd.preload();
    }

    /**
     * Reads the same application preferences that sp holds.
     */
    private boolean hasEventShareAdInteracted() {
        return MyApplication.getInstance().getSharedPreferences()
            .getBoolean(PREF_EVENT_SHARE_AD_INTERACTED, false);
    }

    private void markEventShareAdInteracted() {
        MyApplication.getInstance().getSharedPreferences()
            .edit()
            .putBoolean(PREF_EVENT_SHARE_AD_INTERACTED, true)
            .apply();
    }

    /**
     * For example, the user picks Save, so pendingShareAction is 1; the reward callback calls
     * this, savePreviewOnly runs, and the field goes back to -1.
     */
    private void executePendingShareAction() {
        if (pendingShareAction == ACTION_SHARE) {
            saveAndSharePreview();
        } else if (pendingShareAction == ACTION_SAVE) {
            savePreviewOnly();
        }
        pendingShareAction = -1;
    }

    /**
     * Failures in saving or in starting the chooser both show the save-failed toast.
     */
    private void saveAndSharePreview() {
        try {
            shareImage(savePreviewToPicturesUri());
        } catch (IOException | RuntimeException ignored) {
            new UtilsToast(this, R.string.event_share_save_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }

    private void savePreviewOnly() {
        try {
            // The returned uri is not needed here; only the success toast follows.
            savePreviewToPicturesUri();
            new UtilsToast(this, R.string.event_share_save_success).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        } catch (IOException | RuntimeException ignored) {
            new UtilsToast(this, R.string.event_share_save_failed).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
        }
    }

    /**
     * The bitmap is recycled in finally whether saving succeeds or throws; by then the JPEG bytes
     * are written or abandoned.
     */
    private Uri savePreviewToPicturesUri() throws IOException {
        Bitmap imageBitmap = capturePreviewBitmap();
        try {
            return saveBitmapToPictures(imageBitmap);
        } finally {
            imageBitmap.recycle();
        }
    }

    /**
     * Draws the view exactly as laid out; before layout its size is 0, which becomes an
     * IOException and the save-failed toast.
     */
    private Bitmap capturePreviewBitmap() throws IOException {
        View captureView = binding.eventShareCaptureArea;
        int width = captureView.getWidth();
        int height = captureView.getHeight();
        if (width <= 0 || height <= 0) {
            throw new IOException("Preview is not ready");
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills with white first because JPEG has no alpha, so transparent areas of the card come
        // out white, not black.
        canvas.drawColor(Color.WHITE);
        captureView.draw(canvas);
        return bitmap;
    }

    private Uri saveBitmapToPictures(Bitmap bitmap) throws IOException {
        // The file name is built from the current time.
        String fileName = EventShareOutputNameFactory.createDefault().createJpegName(new Date());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveBitmapToMediaStore(bitmap, fileName);
        }
        return saveBitmapToPublicPicturesFile(bitmap, fileName);
    }

    private Uri saveBitmapToMediaStore(Bitmap bitmap, String fileName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // IS_PENDING 1 hides the new item from other apps while bytes are written; it is set to 0
        // only after the JPEG is complete.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (imageUri == null) {
            throw new IOException("Unable to create share image");
        }
        try {
            OutputStream outputStream = getContentResolver().openOutputStream(imageUri);
            writeJpeg(bitmap, outputStream);
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            getContentResolver().update(imageUri, values, null, null);
            return imageUri;
        } catch (IOException | RuntimeException exception) {
            // Deletes the inserted row on failure so no empty, pending entry stays in the gallery.
            getContentResolver().delete(imageUri, null, null);
            throw exception;
        }
    }

    private Uri saveBitmapToPublicPicturesFile(Bitmap bitmap, String fileName) throws IOException {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the Pictures directory when it is missing and fails with an IOException if that
        // is not possible.
        if (!picturesDir.exists() && !picturesDir.mkdirs()) {
            throw new IOException("Unable to create Pictures directory");
        }
        File imageFile = new File(picturesDir, fileName);
        FileOutputStream outputStream = new FileOutputStream(imageFile);
        writeJpeg(bitmap, outputStream);
        // Asks the media scanner to index the new file so gallery apps see it; no completion
        // callback is used.
        MediaScannerConnection.scanFile(
            this,
            new String[]{imageFile.getAbsolutePath()},
            new String[]{"image/jpeg"},
            null
        );
        // getUriForFile throws IllegalArgumentException when no provider with this authority
        // covers the file; callers catch that as a RuntimeException.
        String authority = getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(this, authority, imageFile);
    }

    /**
     * openOutputStream can return null, which is turned into an IOException here;
     * try-with-resources closes the stream even when compression fails.
     */
    private void writeJpeg(Bitmap bitmap, OutputStream outputStream) throws IOException {
        if (outputStream == null) {
            throw new IOException("Unable to open share image stream");
        }
        try (OutputStream stream = outputStream) {
            // Quality 95 keeps the card text sharp while still compressing.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                throw new IOException("Unable to compress share image");
            }
        }
    }

    private void shareImage(Uri imageUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // ClipData is set next to EXTRA_STREAM so that FLAG_GRANT_READ_URI_PERMISSION also applies
        // to the uri for the receiving app.
        shareIntent.setClipData(ClipData.newUri(getContentResolver(), getString(R.string.app_name), imageUri));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.event_share_chooser_title)));
    }

    private Bitmap decodeScaledBitmap(Uri uri) throws IOException {
        // 先只解析尺寸，再按预览尺寸抽样解码，避免大图直接占用过多内存。
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels; the stream is
        // opened twice because the first read consumes it.
        bounds.inJustDecodeBounds = true;
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(inputStream, null, bounds);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Example: for a 4000x3000 image, the halves are 2000x1500; at sample 1 both are at or
        // above 1200x800, so the sample becomes 2; 2000/2=1000 is below 1200, so the loop stops at
        // 2 and the decode is 2000x1500.
        options.inSampleSize = calculateInSampleSize(bounds, 1200, 800);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (bitmap == null) {
                throw new IOException("Unable to decode background image");
            }
            return bitmap;
        }
    }

    /**
     * 计算图片采样缩放比例，按2的幂次缩放，加速解析
     * @param options 解析边框的options
     * @param reqWidth 需求宽度
     * @param reqHeight 需求高度
     * @return 缩放比例值
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // If the bounds decode failed, both sizes are -1, no branch is taken, and the sample stays
        // 1.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles only while both halved dimensions stay at or above the target, so the
            // decoded image is never smaller than 1200x800 on both sides.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return Math.max(1, inSampleSize);
    }

    /**
     * RenderScript exists from API 17; deprecated from API 31, where it still runs.
     */
    @SuppressLint("NewApi")
    private Bitmap blurBitmap(Bitmap source, int radius) {
        // Allocation.createFromBitmap with the U8_4 element needs ARGB_8888 pixels, so other
        // configs are converted first.
        Bitmap argbBitmap = source.getConfig() == Bitmap.Config.ARGB_8888
            ? source
            : source.copy(Bitmap.Config.ARGB_8888, false);
        // A mutable copy receives the output, so the caller's bitmap is never written to.
        Bitmap blurredBitmap = argbBitmap.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript renderScript = null;
        Allocation inputAllocation = null;
        Allocation outputAllocation = null;
        ScriptIntrinsicBlur scriptIntrinsicBlur = null;
        try {
            renderScript = RenderScript.create(this);
            inputAllocation = Allocation.createFromBitmap(renderScript, argbBitmap);
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
            scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // ScriptIntrinsicBlur accepts radii in (0, 25]; for example, 30 is clamped to 25 and 0
            // becomes 0.1.
            scriptIntrinsicBlur.setRadius(Math.max(0.1f, Math.min(25, radius)));
            scriptIntrinsicBlur.setInput(inputAllocation);
            scriptIntrinsicBlur.forEach(outputAllocation);
            outputAllocation.copyTo(blurredBitmap);
            return blurredBitmap;
        } finally {
            if (inputAllocation != null) {
                inputAllocation.destroy();
            }
            if (outputAllocation != null) {
                outputAllocation.destroy();
            }
            if (scriptIntrinsicBlur != null) {
                scriptIntrinsicBlur.destroy();
            }
            if (renderScript != null) {
                renderScript.destroy();
            }
            // The caller's source bitmap is left for the caller to recycle.
            if (argbBitmap != source) {
                argbBitmap.recycle();
            }
        }
    }

    private int getColorCompat(int colorRes) {
        // Context.getColor exists from API 23; older versions fall back to Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getColor(colorRes);
        }
        return getResources().getColor(colorRes);
    }

    private String todayIso() {
        // Today's date in the device time zone, formatted with a fixed locale so the digits and
        // pattern do not depend on user settings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Override
    protected void onDestroy() {
        // Releases the ad and closes any explanation dialog that is still open before the activity
        // goes away.
        if (incentiveVideoAd != null) {
            incentiveVideoAd.destroy();
            incentiveVideoAd = null;
        }
        if(floatWriteDialog != null){
            floatWriteDialog.finish();
            floatWriteDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 展示存储权限说明弹窗
     */
    private void showStoragePermissionExplainDialog(){
        // Closes a previous explanation dialog before replacing it, so only one stays on screen.
        if(floatWriteDialog != null){
            floatWriteDialog.finish();
        }
        floatWriteDialog = new PermissionFloatDialog(this);
        // Passes the icon, the message and the title text to the dialog.
        floatWriteDialog.create(R.drawable.write_logo, "用于保存分享图片。", "存储权限");
        floatWriteDialog.setCancelable(true);
        floatWriteDialog.setCanceledOnTouchOutside(true);
        floatWriteDialog.show();
    }

    /**
     * 权限拒绝弹窗
     */
    private void refuseDialog(){
        UtilTwoStyleDialog utilTwoStyleDialog = new UtilTwoStyleDialog(this);
        utilTwoStyleDialog.create("【存储权限】未开启，需前往系统设置授权",
            "拒绝","去设置");
        // The dialog cannot be dismissed by back or by an outside tap, so the user must choose one
        // of the two buttons.
        utilTwoStyleDialog.setCancelable(false);
        utilTwoStyleDialog.setCanceledOnTouchOutside(false);
        utilTwoStyleDialog.setBtnOnclickListen(new UtilTwoStyleDialog.BtnOnclickListen() {
            @Override
            public void leftBtn() {
                utilTwoStyleDialog.finish();
                // The left button closes the dialog and only shows a toast that storage permission
                // is needed.
                runOnUiThread(() -> Toast.makeText(EventShareStyleActivity.this, "需要存储权限保存分享图片", Toast.LENGTH_SHORT).show());
            }
            @Override
            public void rightBtn() {
                utilTwoStyleDialog.finish();
                // Opens this app's system settings page so the user can grant storage by hand;
                // once granted, checkSelfPermission passes on the next tap before the denial flag
                // is read.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getApplicationContext().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
            @Override
            public void dismiss() {}
        });
        utilTwoStyleDialog.show();
    }
}
