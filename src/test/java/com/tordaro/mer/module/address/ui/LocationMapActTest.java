/*
 * Opens the single-point map screen on a waybill's unloading point. It checks the title and where
 * the camera centres. It then renders the map into a bitmap to check that a marker is drawn at the
 * centre.
 */
package com.tordaro.mer.module.address.ui;

import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.MapView;
import com.tordaro.mer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which the centre-pixel
 * check needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationMapActTest {

    /** as a waybill's detail opens it on its unloading point (type "3") */
    @Test
    public void showsThePointWithTheDestinationMarker() {
        Bundle bundle = new Bundle();
        // Type 3 selects the destination title checked below.
        bundle.putString("type", "3");
        bundle.putString("latitude", "23.1374");
        bundle.putString("longitude", "113.3256");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LocationMapAct.class).putExtras(bundle);
        LocationMapAct act = Robolectric.buildActivity(LocationMapAct.class, intent).setup().get();
        settle();

        assertEquals("目的地", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        MapView map = act.findViewById(R.id.map);
        // The latitude string from the extras must become the camera target, within a millionth of
        // a degree.
        assertEquals(23.1374, act.mAMap.getCameraPosition().target.latitude, 1e-6);
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        // the destination marker (red) sits on the point, in the middle of the map
        assertEquals(0xFFE53935, shot.getPixel(map.getWidth() / 2, map.getHeight() / 2));
    }
}
