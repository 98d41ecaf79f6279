/*
 * Copies an image picked by content uri into a fixed subfolder of the app's files directory under
 * a random name, and returns a file uri string for it. The copy either finishes with at least one
 * byte written or throws IOException with the partial file removed.
 */
package com.bravotra.countdowndays.common.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 把选中的图片复制到应用私有目录，之后不再依赖选图时临时获得的读取权限。
 */
public class LocalImageStorage {

    private static final String CATEGORY_BACKGROUND_DIR = "category_backgrounds";

    private LocalImageStorage() {
    }

    /**
     * 复制分类背景图。
     *
     * @return 复制后的文件 uri 字符串，可直接 Uri.parse 后交给 setImageURI
     * @throws IOException 读取或写入失败（不留下残缺文件）
     */
    public static String persistCategoryBackground(Context context, Uri uri) throws IOException {
        File dir = new File(context.getFilesDir(), CATEGORY_BACKGROUND_DIR);
        // An existing folder skips creation; it only fails when mkdirs returns false and the
        // folder still doesn't exist.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A random UUID name means picking the same image twice gives two separate files and never
        // overwrites an earlier background.
        File target = new File(dir, "category_bg_" + UUID.randomUUID() + ".img");
        long copied = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null for a provider with no data; that is treated as a
            // read failure.
            if (in == null) {
                throw new IOException("no data for " + uri);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                }
            }
            // A zero-byte copy counts as failure, so an empty file is never returned as a
            // background.
            if (copied == 0) {
                throw new IOException("empty image " + uri);
            }
        } catch (IOException | RuntimeException e) {
            // A revoked grant (SecurityException) or a bad uri fails the same way as a read error.
            target.delete();
            // Both streams are already closed here, so the partial file can be deleted first;
            // runtime exceptions are then wrapped so callers handle one checked type.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        return Uri.fromFile(target).toString();
    }
}
