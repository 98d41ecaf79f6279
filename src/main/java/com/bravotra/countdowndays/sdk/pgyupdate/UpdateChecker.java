/*
 * check reads the server base from a string resource looked up by name, then runs request in a
 * JobExecutor background task and handles the answer in that task's main-thread callback. request
 * builds the query, fetches the JSON reply and parses it into an UpdateInfo; any exception there
 * becomes a null result. On the main thread the activity is fetched again from its weak reference.
 * The upgrade dialog opens only when the server reports a new version and compareVersions also
 * ranks it above the current one.
 */
package com.bravotra.countdowndays.sdk.pgyupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.bravotra.countdowndays.common.JobExecutor;
import com.bravotra.countdowndays.databinding.DialogTipsUpgradeBinding;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 应用升级检查：向更新服务查询最新构建，有新版本时弹出升级提示框。
 * 服务地址取自字符串资源 update_server_url（本项目指向本机的 stubs/update-server）。
 * 网络请求在后台线程执行，结果回到主线程处理。自动检查在没有新版本或请求失败时不做任何提示，
 * 手动检查用 Toast 告诉用户结果。
 */
public class UpdateChecker {
    private static final String TAG = "UpdateChecker";
    /**
     * Joined to the server base after a trailing slash has been ensured.
     */
    private static final String CHECK_PATH = "apiv2/app/check";
    /**
     * Applied separately to connecting and to each read, so one request can take longer than this
     * in total.
     */
    private static final int TIMEOUT_MS = 5000;

    /**
     * Sent as the _api_key query parameter on every request; a null key is sent as an empty value.
     */
    private final String apiKey;

    public UpdateChecker(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * @param appKey       应用的 key
     * @param versionName  当前版本号，如 "2.0.0"
     * @param buildNumber  当前构建号，可为 null
     * @param channelKey   渠道，可为 null
     * @param activityRef  用来弹框的页面，弱引用
     * @param auto         true=自动检查（静默），false=用户手动检查（提示结果）
     */
    public void check(String appKey, String versionName, Integer buildNumber, String channelKey,
                      WeakReference<Activity> activityRef, boolean auto) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Looking the resource up by name lets a build leave it out; getIdentifier then returns 0
        // and the check stops quietly, with no toast even for a manual check.
        int urlId = activity.getResources().getIdentifier("update_server_url", "string",
                activity.getPackageName());
        if (urlId == 0) {
            Log.w(TAG, "update_server_url not set");
            return;
        }
        // The base is read here on the calling thread, so the background task needs no activity.
        final String serverUrl = activity.getResources().getString(urlId);
        JobExecutor.getInstance().execute(new JobExecutor.Task<UpdateInfo>() {
            @Override
            public UpdateInfo run() {
                try {
                    // Any exception, including a bad HTTP status, a nonzero code or malformed
                    // JSON, is caught and turned into null, which the main-thread callback reads
                    // as a failed check.
                    return request(serverUrl, appKey, versionName, buildNumber, channelKey);
                } catch (Exception e) {
                    // 服务不可达或答复有误：按检查失败处理
                    Log.w(TAG, "update check failed: " + e);
                    return null;
                }
            }

            @Override
            public void onMainThread(UpdateInfo result) {
                // The activity may have closed while the request ran, so it is read from the weak
                // reference again, and nothing is shown if it is gone, finishing or destroyed.
                Activity current = activityRef.get();
                if (current == null || current.isFinishing() || current.isDestroyed()) {
                    return;
                }
                if (result == null) {
                    if (!auto) {
                        Toast.makeText(current, "检查更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else if (result.hasNewVersion && compareVersions(result.version, versionName) > 0) {
                    // Both the server's flag and a higher version string are needed: a server
                    // flagging 2.0.0 to a 2.0.0 app shows no dialog, only the up-to-date toast on
                    // a manual check.
                    showUpgradeDialog(current, result);
                } else if (!auto) {
                    Toast.makeText(current, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private UpdateInfo request(String serverUrl, String appKey, String versionName,
                               Integer buildNumber, String channelKey) throws Exception {
        StringBuilder url = new StringBuilder(serverUrl);
        // A base with or without a trailing slash yields the same path.
        if (!serverUrl.endsWith("/")) {
            url.append('/');
        }
        url.append(CHECK_PATH)
                .append("?_api_key=").append(encode(apiKey))
                .append("&appKey=").append(encode(appKey))
                .append("&buildVersion=").append(encode(versionName));
        // The build number and channel are left out entirely when null rather than sent empty; the
        // build number is an integer and needs no encoding.
        if (buildNumber != null) {
            url.append("&buildBuildVersion=").append(buildNumber);
        }
        if (channelKey != null) {
            url.append("&channelKey=").append(encode(channelKey));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 fails the check.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            JSONObject json = new JSONObject(readAll(connection.getInputStream()));
            // A missing code reads as -1, so only a reply that carries code 0 counts as success;
            // the message text goes into the exception for the log.
            if (json.optInt("code", -1) != 0) {
                throw new IllegalStateException(json.optString("message"));
            }
            // getJSONObject throws when data is missing, which fails the check; inside it each
            // field falls back to false or an empty string.
            JSONObject data = json.getJSONObject("data");
            UpdateInfo info = new UpdateInfo();
            info.hasNewVersion = data.optBoolean("buildHaveNewVersion", false);
            info.version = data.optString("buildVersion", "");
            info.notes = data.optString("buildUpdateDescription", "");
            info.downloadUrl = data.optString("downloadURL", "");
            return info;
        } finally {
            connection.disconnect();
        }
    }

    private static void showUpgradeDialog(Activity activity, UpdateInfo info) {
        DialogTipsUpgradeBinding binding = DialogTipsUpgradeBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // The version gets a V prefix for display, so 2.1.0 shows as V2.1.0.
        binding.tvUpgradeAppVersion.setText("V" + info.version);
        binding.tvUpgradeContent.setText(info.notes);
        binding.btnUpgradeCertain.setOnClickListener(v -> {
            try {
                // An empty or unusable download address, or no app to open it, lands in the catch
                // and shows a toast; the dialog closes in either case.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
            } catch (Exception e) {
                Toast.makeText(activity, "无法打开下载地址", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });
        binding.closeUpdate.setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** 按数字段比较版本号，如 2.10.0 > 2.9.1；缺少的段按 0 计。 */
    static int compareVersions(String a, String b) {
        // Splitting on runs of non-digits keeps only the numeric parts: 2.10.0 becomes 2, 10, 0
        // and 2.9.1 becomes 2, 9, 1, so the second part decides with 10 over 9.
        String[] pa = a.split("[^0-9]+");
        String[] pb = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // BigInteger lets parts of any length compare without overflow; an absent or empty
            // part counts as zero, so 2.1 equals 2.1.0.
            BigInteger x = i < pa.length && !pa[i].isEmpty() ? new BigInteger(pa[i]) : BigInteger.ZERO;
            BigInteger y = i < pb.length && !pb[i].isEmpty() ? new BigInteger(pb[i]) : BigInteger.ZERO;
            if (x.compareTo(y) != 0) {
                return x.compareTo(y);
            }
        }
        return 0;
    }

    private static String encode(String value) throws Exception {
        // A null value is sent as an empty parameter instead of the text null.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static String readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8
            // character split across two reads stays intact; the try block closes the stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Holder for the parsed reply; each field keeps the server's value, or false or an empty
     * string when the reply left it out.
     */
    private static final class UpdateInfo {
        boolean hasNewVersion;
        String version;
        String notes;
        String downloadUrl;
    }
}
