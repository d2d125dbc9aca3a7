package com.h.a.z.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each test uses tags of its own: the server, the uid and the leaderboard cache stay between them. */
public class IvyCloudTest extends CloudTestBase {

    @Before
    public void setUp() throws Exception {
        startGame();
    }

    private String call(java.util.function.Consumer<Answer> request) throws Exception {
        Answer answer = new Answer();
        request.accept(answer);
        return answer.get();
    }

    private JSONObject myRow(String board, String tag) throws Exception {
        JSONArray rows = new JSONObject(board).getJSONArray(tag);
        assertEquals(1, rows.length());
        assertEquals(cloud.getUID(), rows.getJSONObject(0).getString("uid"));
        return rows.getJSONObject(0);
    }

    @Test
    public void signInStoresTheUidThatGetUIDReturns() throws Exception {
        CloudExample.idleUntil(() -> IvyCloud.getUid(cloud) != null); // the sign-in that onCreate started
        String uid = new JSONObject(call(a -> cloud.signInCloud("player-one", a))).getString("uid");
        assertEquals(uid, cloud.getUID());
        assertEquals(uid, new JSONObject(call(a -> cloud.signInCloud("player-one", a))).getString("uid"));
    }

    @Test
    public void aRequestMadeBeforeSignInIsRetriedOnceTheUidArrives() throws Exception {
        cloud.signInCloud("player-two", null);
        assertEquals("{\"name\":\"\"}", call(a -> cloud.requestName(a)));
        assertNotNull(IvyCloud.getUid(cloud));
    }

    @Test
    public void theLeaderboardIsServedFromTheCacheWithinTenMinutes() throws Exception {
        assertEquals("SUCCESS", call(a -> cloud.submitScore("cached", 500, "", a)));
        assertEquals(500, myRow(call(a -> cloud.requestLeaderBoardsData("cached", 0, 10, a)), "cached").getLong("score"));
        assertEquals("SUCCESS", call(a -> cloud.submitScore("cached", 900, "", a)));
        assertEquals(500, myRow(call(a -> cloud.requestLeaderBoardsData("cached", 0, 10, a)), "cached").getLong("score"));
    }

    @Test
    public void lastWeeksBoardIsNotThisWeeksCache() throws Exception {
        assertEquals("SUCCESS", call(a -> cloud.submitScore("prev", 300, "", a)));
        myRow(call(a -> cloud.requestLeaderBoardsData("prev", 0, 10, a)), "prev");
        assertEquals("{\"prev\":[]}", call(a -> cloud.requestPreWeekLeaderBoardsData("prev", 0, 10, a)));
    }

    @Test
    public void allBoardsCountsAndTitles() throws Exception {
        assertEquals("SUCCESS", call(a -> cloud.submitScore("all", 100, "", a)));
        assertEquals(100, myRow(call(a -> cloud.requestAllLeaderBoardsData(0, 10, a)), "all").getLong("score"));
        assertEquals(1, new JSONObject(call(a -> cloud.requestLeaderBoardsCount("en", a))).getInt("all"));
        assertEquals("{\"weekly\":\"Meilleurs de la semaine\"}", call(a -> cloud.requestAllLeaderBoardsTitles("fr", a)));
        assertEquals("{\"stars\":\"Most stars\"}", call(a -> cloud.requestLeaderBoardsTitle("stars", "en", a)));
    }

    @Test
    public void theSubmittedNameIsReadBack() throws Exception {
        assertEquals("SUCCESS", call(a -> cloud.submitName("Ann", a)));
        assertEquals("{\"name\":\"Ann\"}", call(a -> cloud.requestName(a)));
    }

    @Test
    public void userDataIsSavedCompressedAndEmptyContentSendsNothing() throws Exception {
        Answer empty = new Answer();
        cloud.saveUserData("", empty);
        assertEquals("SUCCESS", call(a -> cloud.saveUserData("{\"level\":3}", a)));
        String data = new JSONObject(call(a -> cloud.requestUserData(a))).getString("data");
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
        assertEquals("{\"level\":3}", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        assertNull(empty.value);
    }

    @Test
    public void feedbackNoticeTimeAndExtra() throws Exception {
        assertTrue(new JSONObject(call(a -> cloud.feedbackCloud(IMyCloud.CONTACT_TYPE.EMAIL, "a@b.c", "Fun", a))).has("id"));
        assertEquals("{\"notice\":\"Double coins this weekend!\"}", call(a -> cloud.requestNotice(a)));
        long before = System.currentTimeMillis();
        assertTrue(new JSONObject(call(a -> cloud.requestMSecTime(a))).getLong("msectime") >= before);
        assertEquals("{\"v\":2,\"extra\":{\"event\":\"spring\"}}", call(a -> cloud.requestExtra(1, a)));
        assertEquals("{\"v\":1,\"extra\":{\"coins\":\"100\"}}", call(a -> cloud.requestExtra(0, "coins", a)));
    }

    @Test
    public void mailIsListedVersionedAndClaimedOnce() throws Exception {
        assertEquals("true", call(a -> cloud.requestHasNewMail(a)));
        assertEquals(2, new JSONObject(call(a -> cloud.requestMail(0, 10, a))).getJSONArray("mails").length());
        assertEquals(2, IvyCloud.readMailVersion(cloud));
        assertEquals("false", call(a -> cloud.requestHasNewMail(a)));
        assertEquals("true", call(a -> cloud.verifyMail(1, a)));
        assertEquals("false", call(a -> cloud.verifyMail(1, a)));
    }

    @Test
    public void onlyAGoodCodeVerifies() throws Exception {
        assertEquals("true", call(a -> cloud.verifyCode("GIFT2026", a)));
        assertEquals("false", call(a -> cloud.verifyCode("NOPE", a)));
    }

    @Test
    public void showLeaderBoardsOpensADialogWithTheRows() throws Exception {
        assertEquals("SUCCESS", call(a -> cloud.submitScore("shown", 77, "", a)));
        cloud.showLeaderBoards("shown");
        CloudExample.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("77"));
    }
}
