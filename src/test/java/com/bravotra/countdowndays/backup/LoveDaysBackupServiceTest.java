/*
 * Robolectric round trip of the backup service over a Room repository. One test exports, changes
 * the data, decodes the JSON again, previews and imports it, then checks counts, restored fields
 * and kept links; the other test feeds invalid or partial JSON. The codec turns documents into
 * JSON and back, and the service builds exports, previews imports and applies them.
 */
package com.bravotra.countdowndays.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bravotra.countdowndays.data.RoomLoveDaysRepository;
import com.bravotra.countdowndays.domain.CountdownEvent;
import com.bravotra.countdowndays.domain.Moment;
import com.bravotra.countdowndays.domain.NewCountdownEventForm;
import com.bravotra.countdowndays.domain.NewMomentForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoveDaysBackupServiceTest {
    /**
     * Each test instance opens its own repository on the Robolectric application.
     */
    private final RoomLoveDaysRepository repository = RoomLoveDaysRepository.open(RuntimeEnvironment.getApplication());
    private final LoveDaysBackupService service = new LoveDaysBackupService();
    private final LoveDaysBackupJsonCodec codec = new LoveDaysBackupJsonCodec();

    @Test
    public void exportedBackupImportsAgainWithPreviewCounts() {
        CountdownEvent event = repository.addEvent(NewCountdownEventForm.createEvent("在一起", "2023-06-10", "love")
                .withCalendarEventId(5L));
        Moment linked = repository.addMoment(NewMomentForm.createMoment("日落", "2026-06-10", "love", event.getId()));
        Moment loose = repository.addMoment(NewMomentForm.createMoment("纸条", "2026-06-08", "love"));
        // The JSON is taken before the edits below, so the import has something to restore.
        String json = codec.encode(service.createExport(repository, BackupExportScope.ALL, "1.0", "2026-06-11"));

        // The title is changed in place, and the event keeps its id.
        repository.updateEvent(new CountdownEvent(event.getId(), "改了", "2023-06-10", "love", true, "none", "none"));
        // The unlinked moment is deleted, so the import must add it back as new.
        repository.deleteMomentsByIds(Collections.singletonList(loose.getId()));

        LoveDaysBackupDocument document = codec.decode(json);
        assertEquals(Arrays.asList("categories", "events", "moments"), document.getSections());
        BackupImportPreview preview = service.previewImport(repository, document);
        // The counts are read in this order: categories, events and moments in the file; those
        // three already present and thus updated; then missing category and event links. There are
        // two moments but one update, because the linked moment still exists and the deleted loose
        // one does not.
        assertEquals(Arrays.asList(4, 1, 2, 4, 1, 1, 0, 0), Arrays.asList(preview.getCategoryCount(),
                preview.getEventCount(), preview.getMomentCount(), preview.getUpdatedCategoryCount(),
                preview.getUpdatedEventCount(), preview.getUpdatedMomentCount(),
                preview.getMissingCategoryReferenceCount(), preview.getMissingEventReferenceCount()));

        BackupImportResult result = service.importBackup(repository, document);
        assertEquals(2, result.getMomentCount());
        CountdownEvent restored = repository.listEvents().get(0);
        assertEquals("在一起", restored.getTitle());
        // The calendar link exported as 5 comes back as -1 after import.
        assertEquals(-1L, restored.getCalendarEventId());
        // Updating the event in place kept its linked moment.
        assertEquals(2, repository.listMoments().size());
        assertEquals(linked.getId(), repository.listMoments().get(0).getId());
        assertEquals(event.getId(), repository.listMoments().get(0).getEventId());

        // The events scope still includes categories, but no moments.
        LoveDaysBackupDocument eventsOnly = service.createExport(repository, BackupExportScope.EVENTS, "1.0", "");
        assertEquals(Arrays.asList("categories", "events"), eventsOnly.getSections());
        assertTrue(eventsOnly.getMoments().isEmpty());
    }

    @Test
    public void badFilesFailAndUnknownLinksFallBack() {
        // Empty text, broken JSON and an unsupported schema version must each throw
        // IllegalArgumentException.
        for (String bad : new String[]{"", "{not json", "{\"schemaVersion\":2}"}) {
            try {
                codec.decode(bad);
                fail("decoded " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }

        // The second event has a blank id and is not counted; e1 points at an unknown category and
        // m1 at an unknown event.
        LoveDaysBackupDocument document = codec.decode("{\"schemaVersion\":1,"
                + "\"events\":[{\"id\":\"e1\",\"title\":\"旅行\",\"targetDate\":\"2026-08-01\",\"categoryId\":\"gone\"},{\"id\":\" \"}],"
                + "\"moments\":[{\"id\":\"m1\",\"eventId\":\"nowhere\",\"date\":\"2026-08-02\",\"content\":\"海边\",\"moodKey\":\"love\"}]}");
        BackupImportPreview preview = service.previewImport(repository, document);
        assertEquals(1, preview.getEventCount());
        assertEquals(1, preview.getMissingCategoryReferenceCount());
        assertEquals(1, preview.getMissingEventReferenceCount());

        service.importBackup(repository, document);
        CountdownEvent event = repository.listEvents().get(0);
        // The unknown category falls back to life, and the absent repeat rule falls back to none.
        assertEquals("life", event.getCategoryId());
        assertEquals("none", event.getRepeatRule());
        // The unknown event link is dropped rather than kept.
        assertNull(repository.listMoments().get(0).getEventId());
    }
}
