package com.h.a.z.u;

import android.app.Activity;

import cloudserver.CloudServer;

import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stub cloud server once a test class (each has a JVM of its own) and the SDK as the
 * host does, with a config whose cloud app id comes from the raw/dp properties.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudTestBase {
    protected static CloudServer server;
    protected final IvyCloud cloud = IvyCloud.Instance();
    protected Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start(0, Path.of("stubs/cloudserver"));
    }

    protected void startGame() throws Exception {
        writeGameConfig();
        Facade.Instance().onCreate(activity);
        cloud.onCreate(activity);
    }

    protected void writeGameConfig() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloudExample.writeConfig(activity,
                "raw/cf", "{\"cloud_url\":\"" + server.url() + "\",\"appid\":7}",
                "raw/dp", "{\"ivy_cloud_appid\":1001}",
                "raw/pt", "{\"coins100\":{\"price\":\"0.99\"}}");
    }

    /** Takes any of the SDK's answers; get() waits for it. */
    protected static final class Answer implements IMyCloud.OnDataLoadedListener, IMyCloud.OnVerifiedListener,
            IMyCloud.OnSubmitListener {
        volatile String value;

        @Override
        public void onSuccess(String data) {
            value = data;
        }

        @Override
        public void onFailure(String error) {
            value = "failure " + error;
        }

        @Override
        public void onVerified(boolean verified) {
            value = "" + verified;
        }

        @Override
        public void onResult(IMyCloud.SUBMIT_RESULT result) {
            value = result.toString();
        }

        String get() throws InterruptedException {
            CloudExample.idleUntil(() -> value != null);
            return value;
        }
    }
}
