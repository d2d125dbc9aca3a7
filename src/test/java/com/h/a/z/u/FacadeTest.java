package com.h.a.z.u;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class FacadeTest extends CloudTestBase {

    @Test
    public void aCallMadeBeforeFacadeOnCreateIsReplayedAfterIt() throws Exception {
        long before = System.currentTimeMillis();
        writeGameConfig();
        cloud.onCreate(activity);
        Answer time = new Answer();
        cloud.requestMSecTime(time);
        assertNull(time.value);

        Facade.Instance().onCreate(activity);
        assertTrue(new JSONObject(time.get()).getLong("msectime") >= before);
    }
}
