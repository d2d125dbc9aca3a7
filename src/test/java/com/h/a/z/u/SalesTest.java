package com.h.a.z.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class SalesTest extends CloudTestBase {

    @Before
    public void setUp() throws Exception {
        startGame();
    }

    @Test
    public void aDownloadedSaleIsShownAndItsClickReachesTheListener() throws Exception {
        boolean[] clicked = {false};
        cloud.setOnSalesClick(() -> clicked[0] = true);
        Answer sale = new Answer();
        cloud.requestSales(0, true, sale);
        assertEquals(128, new JSONObject(sale.get()).getInt("w"));

        RelativeLayout overlay = IvyCloud.getOverlayLayout(cloud);
        assertTrue(overlay.isAttachedToWindow());
        assertEquals(20, IvyCloud.getWindowParams(cloud).x);
        assertEquals(64, IvyCloud.getWindowParams(cloud).height);

        overlay.performClick();
        assertTrue(clicked[0]);
        assertNull(IvyCloud.getOverlayLayout(cloud));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void withoutDownloadTheReplyArrivesAndNothingIsShown() throws Exception {
        Answer sale = new Answer();
        cloud.requestSales(0, false, sale);
        assertTrue(sale.get().contains("sales.png"));
        assertNull(IvyCloud.getOverlayLayout(cloud));
    }
}
