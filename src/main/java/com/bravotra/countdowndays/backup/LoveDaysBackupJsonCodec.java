/*
 * Converts backup documents to and from indented JSON with Gson, and accepts only files whose
 * schema version equals the supported one.
 */
package com.bravotra.countdowndays.backup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public final class LoveDaysBackupJsonCodec {
    public static final int SUPPORTED_SCHEMA_VERSION = 1;

    /**
     * HTML escaping is off, so characters such as < > & stay literal in the written text.
     */
    private final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .setPrettyPrinting()
            .create();

    public String encode(LoveDaysBackupDocument document) {
        if (document == null) {
            throw new IllegalArgumentException("Backup document is required");
        }
        return gson.toJson(document);
    }

    public LoveDaysBackupDocument decode(String json) {
        try {
            LoveDaysBackupDocument document = gson.fromJson(json, LoveDaysBackupDocument.class);
            // Gson returns null for empty input, which is reported the same way as malformed JSON.
            if (document == null) {
                throw new IllegalArgumentException("Invalid backup file");
            }
            // A file that lacks the field keeps the default of 0 and is rejected like any other
            // version.
            if (document.getSchemaVersion() != SUPPORTED_SCHEMA_VERSION) {
                throw new IllegalArgumentException("Unsupported backup schema version: " + document.getSchemaVersion());
            }
            return document;
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException("Invalid backup file", e);
        }
    }
}
