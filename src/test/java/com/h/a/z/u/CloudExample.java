package com.h.a.z.u;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import cloudserver.CloudServer;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host game's part, run under Robolectric by the README's start command: starts the stub cloud
 * server, writes the game's config, starts the SDK, submits a score and reads the board back.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudExample {

    @Test
    public void run() throws Exception {
        CloudServer server = CloudServer.start(0, Path.of("stubs/cloudserver"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        writeConfig(activity, "raw/cf", "{\"cloud_url\":\"" + server.url() + "\",\"appid\":1001}");

        Facade.Instance().onCreate(activity);
        IvyCloud.Instance().onCreate(activity);

        AtomicReference<String> result = new AtomicReference<>();
        IvyCloud.Instance().submitScore("weekly", 4200, "", r -> result.set("submitScore: " + r));
        idleUntil(() -> result.get() != null);
        System.out.println(result.getAndSet(null));

        IvyCloud.Instance().requestLeaderBoardsData("weekly", 0, 10, new IMyCloud.OnDataLoadedListener() {
            @Override
            public void onSuccess(String data) {
                result.set("leaderboard: " + data);
            }

            @Override
            public void onFailure(String error) {
                result.set("leaderboard failed: " + error);
            }
        });
        idleUntil(() -> result.get() != null);
        System.out.println(result.get());
        server.stop();
    }

    /** Writes files/assets.zip, the game's config, from pairs of entry names and texts. */
    static void writeConfig(Context context, String... namesAndTexts) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(context.getFilesDir() + "/assets.zip"))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the main looper, where the SDK's replies arrive, until done or ten seconds pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
