package timeline.waybill;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.model.LatLng;
import com.tordaro.mer.R;
import com.tordaro.mer.module.order.OrderTests;
import com.tordaro.mer.module.order.ui.WaybillTrackAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.OrderApi;
import standin.ServerState;

/** The AMap track of a waybill: markers where the driver signed in, the camera on them. */
@RunWith(RobolectricTestRunner.class)
public class WaybillTrackFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        OrderTests.start();
    }

    @AfterClass
    public static void stopServer() {
        OrderTests.stop();
    }

    @After
    public void close() {
        OrderTests.close();
    }

    @Test
    public void centresTheMapOnTheLoadingAndUnloadingPlaces() throws Exception {
        ServerState.User shipper = OrderTests.login("13800000021", "1");
        Map<String, Object> order = OrderTests.order(shipper);
        OrderApi.Orders orders = OrderTests.server.state.module(OrderApi.Orders.class, OrderApi.Orders::new);
        // The two logs are at (31.23, 121.47) and (30.27, 120.15); the camera target expected
        // below is their midpoint: (31.23+30.27)/2 = 30.75 and (121.47+120.15)/2 = 120.81.
        orders.log(order, "4", "31.23", "121.47");
        orders.log(order, "5", "30.27", "120.15");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WaybillTrackAct.class)
                .putExtra("orderId", (String) order.get("orderId")).putExtra("orderState", "3");
        WaybillTrackAct act = OrderTests.open(WaybillTrackAct.class, intent);
        WaybillTrackFragment track = new WaybillTrackFragment();
        Bundle args = new Bundle();
        args.putString("orderId", (String) order.get("orderId"));
        track.setArguments(args);
        // commitNow attaches the fragment at once, so it is in place before waitFor starts polling
        // hasTrack.
        act.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, track).commitNow();
        OrderTests.waitFor(() -> track.hasTrack);

        assertEquals(2, track.locations.size());
        LatLng target = track.aMap.getCameraPosition().target;
        assertEquals(30.75, target.latitude, 0.01);
        assertEquals(120.81, target.longitude, 0.01);
    }
}
