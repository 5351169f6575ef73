package app.driver.screens;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bill of lading photo of a load on its way (state 3), through the image picker. */
@RunWith(RobolectricTestRunner.class)
public class BarnameTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        if (MasterNavigation.socket != null) MasterNavigation.socket.disconnect(); // the app's process ends with the test
        Backend.stop();
    }

    @Test
    public void pickedBillOfLadingIsSentForTheLoad() throws Exception {
        Host.cacheDriver("09126000001");
        String id = new JSONObject(Backend.post("admin/loads", "{\"owner_id\":\"m1\",\"selected_driver\":\"09126000001\",\"status\":3}"))
                .getJSONObject("load").getString("_id");
        Host.startMain();
        Host.run(1500);
        Host.current.findViewById(R.id.rel_my_auction).performClick();
        Host.await(() -> LoadsFragment2.recyclerView != null && LoadsFragment2.recyclerView.getChildCount() > 0, 5000);
        LoadsFragment2.recyclerView.getChildAt(0).performClick();
        Host.await(() -> Host.content() instanceof LoadDetailFragment, 5000);
        Host.run(1500);
        Host.content().getView().findViewById(R.id.btn_send_barname_img).performClick();
        Picked.photo(Host.current);
        Host.await(() -> LoadDetailFragment.valueArray[0] != null, 5000);
        Host.run(1500);
        JSONObject load = new JSONObject(Backend.post("admin/loads", "{\"_id\":\"" + id + "\"}")).getJSONObject("load");
        assertEquals(LoadDetailFragment.valueArray[0], load.getString("barname_legal"));
    }
}
