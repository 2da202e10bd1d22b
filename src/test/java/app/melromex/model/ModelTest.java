/*
 * Both tests use kotlinx Json.Default with each class's generated serializer from its Companion.
 * The first fills every part of AppSettings, including a job with sources, schedule and options,
 * and needs the decoded copy to be equal, so each field must survive the round trip. The second
 * decodes sparse JSON and checks the defaults that fill the gaps.
 */
package app.melromex.model;

import static org.junit.Assert.assertEquals;

import java.util.List;

import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The stored model: what is written reads back, and older saves missing keys still decode. */
public class ModelTest {
    @Test
    public void settingsRoundTripThroughJson() {
        SyncJob job = new SyncJob("j1", "Photos", SyncMode.CONTRIBUTE, new FolderRef("local", "/dest", "/dest", ""),
                List.of(new SourceFolder("f1", new FolderRef("local", "/src", "/src", ""), "src", true)),
                new Schedule(ScheduleKind.DAILY, 6, 120, java.util.Set.of(1, 3)), new Filters(),
                new SyncOptions(ConflictPolicy.NEWER_WINS, CompareMethod.CONTENT, false, 7, 20, true, false),
                false, true, 5L);
        LocationConfig nas = new LocationConfig("nas", LocationKind.SMB, "NAS", "/docs", "nas.lan", 445, "me", "pw", "", "", "docs", "");
        AppSettings settings = new AppSettings(List.of(nas), List.of(job), ThemeMode.DARK, false, java.util.Map.of(),
                new BackgroundSettings(), new NotificationSettings(), new LogSettings(LogDetail.SUMMARY, 30), true);
        String text = Json.Default.encodeToString(AppSettings.Companion.serializer(), settings);
        assertEquals(settings, Json.Default.decodeFromString(AppSettings.Companion.serializer(), text));
    }

    @Test
    public void missingKeysTakeTheirDefaults() {
        PendingWork work = Json.Default.decodeFromString(PendingWork.Companion.serializer(),
                "{\"jobId\":\"j\",\"trigger\":\"SCHEDULED\"}");
        // Only jobId and trigger were given, so the other three fields take their defaults,
        // expected to be null, 0 and false.
        assertEquals(new PendingWork("j", Trigger.SCHEDULED, null, 0L, false), work);
        AppSettings settings = Json.Default.decodeFromString(AppSettings.Companion.serializer(), "{}");
        // An empty object still decodes, and the default keep-days expected is 90, unlike the 30
        // set explicitly in the first test.
        assertEquals(90, settings.getLogs().getKeepDays());
        assertEquals(RunStatus.RUNNING, new RunRecord("r", "j", "n", SyncMode.ECHO, Trigger.MANUAL, 1L, 0L, 1L,
                RunStatus.RUNNING, List.of(), "").getStatus());
    }
}
