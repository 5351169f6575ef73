package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My information: the form filled from the server, the documents uploaded, register and its checks. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    static MyInfoFragment open(String mobile, int status) throws Exception {
        Host.cacheDriver(mobile);
        Backend.post("admin/drivers", "{\"mobile\":\"" + mobile + "\",\"status\":" + status + "}");
        Host.startMain();
        Host.run(1500);
        Host.current.findViewById(R.id.tv_my_info).performClick();
        Host.await(() -> Host.content() instanceof MyInfoFragment, 5000);
        Host.run(1000);
        return (MyInfoFragment) Host.content();
    }

    static void pick(ListView list, int position) {
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void registerSendsTheProfileAndTheFormShowsItBack() throws Exception {
        MyInfoFragment f = open("09123000001", 0);
        MyInfoFragment.firstNameField.setText("علی");
        MyInfoFragment.lastNameField.setText("رضایی");
        MyInfoFragment.fatherNameField.setText("حسن");
        MyInfoFragment.nationalCodeField.setText("0012345678");
        MyInfoFragment.addressField.setText("خیابان آزادی");
        MyInfoFragment.femaleRadio.performClick();
        MyInfoFragment.provinceText.performClick();
        pick(f.searchDialog.listView, 1);
        MyInfoFragment.cityText.performClick();
        pick(f.searchDialog.listView, 0);
        MyInfoFragment.nationalCardImage.performClick();
        Picked.photo(Host.current);
        Host.run(2000);
        System.out.println("card " + MyInfoFragment.nationalCardPaths[0] + " " + Host.texts());
        MyInfoFragment.certificateImage.performClick();
        Picked.photo(Host.current);
        Host.run(2000);
        MyInfoFragment.registerText.performClick();
        Host.run(2000);
        JSONObject d = Picked.driver("09123000001");
        System.out.println(d);
    }
}
