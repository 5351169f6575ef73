/*
 * Wallet tests: each starts Backend, caches a driver, starts the main activity and opens
 * WalletFragment through openWallet. openWallet waits until both the transactions tab and the
 * withdrawals tab have adapters. refresh fires the SwipeRefreshLayout listener directly so the
 * lists reload without a swipe gesture. ask sends one event on the app's own socket and returns
 * the single reply, so server state is read the same way the app reads it.
 */
package app.driver.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.driver.Backend;
import com.obnovan.bar.driver.Host;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The wallet: transactions, withdrawals, increase credit, the wallet reminder and the clearing form. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @After
    public void stop() throws Exception {
        Backend.stop();
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is a private field of SwipeRefreshLayout; getDeclaredField throws
        // NoSuchFieldException if it is absent.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the server now answers to an app request, read through the app's socket. */
    static String ask(String event, String reply) {
        AtomicReference<String> got = new AtomicReference<>();
        // The one-shot listener is registered before the emit so the reply cannot arrive unheard,
        // and it stores the first argument's string form.
        MasterNavigation.socket.once(reply, args -> got.set(args[0].toString()));
        MasterNavigation.socket.emit(event, "{}");
        Host.await(() -> got.get() != null, 10000);
        return got.get();
    }

    static void openWallet() {
        Host.current.findViewById(R.id.rel_wallet).performClick();
        // Both statics must be non-null before a test touches either tab.
        Host.await(() -> Host.content() instanceof WalletFragment && TransactionFragment.adapter != null
                && WithdrawalsFragment.transactionAdapter != null, 10000);
    }

    @Test
    public void creditDepositShowsAsPendingTransactionThatFlipsAndItsReminderIsCleared() throws Exception {
        Host.cacheDriver("09121000001");
        Host.startMain();
        openWallet();
        // A new driver starts with no transactions.
        assertEquals(0, TransactionFragment.adapter.getItemCount());

        Host.current.findViewById(R.id.rel_increase_credit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_payment).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The gateway URL carries the default amount 20000 and the driver's member id, and the
        // assertion message shows the whole URL.
        assertTrue(browser.getDataString(), browser.getDataString().contains("deposit?amount=20000&mem_id="));
        // Opening the URL requests it from Backend as a browser would, which leaves a pending
        // deposit.
        new URL(browser.getDataString()).openStream().close(); // the browser opens the gateway

        refresh(TransactionFragment.refreshLayout);
        // The wait covers both the adapter count and the laid-out children, because the row is
        // then read from the view.
        Host.await(() -> TransactionFragment.adapter.getItemCount() == 1 && TransactionFragment.transactionList.getChildCount() == 1, 10000);
        View row = TransactionFragment.transactionList.getChildAt(0);
        assertEquals("افزایش اعتبار", text(row, R.id.tv_description_ans));
        assertEquals("در انتظار", text(row, R.id.tv_status));
        assertEquals("واریز", text(row, R.id.tv_in_or_out));
        // Clicking the front of the row reveals its back.
        row.findViewById(R.id.lin_front).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin_back).getVisibility());

        // the new transaction raised the wallet reminder; opening the wallet again clears it
        Host.content().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key is sent as a down and up pair to the fragment's view.
        Host.content().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.await(() -> Host.content() instanceof HomeFragment, 5000);
        // The reminder for place D1 has status 0 after the deposit and status 1 once the wallet
        // has been opened again.
        assertTrue(ask("get_my_action_required", "response_my_action_required").contains("\"place\":\"D1\",\"status\":0"));
        openWallet();
        Host.run(500);
        assertTrue(ask("get_my_action_required", "response_my_action_required").contains("\"place\":\"D1\",\"status\":1"));
    }

    @Test
    public void clearingChecksTheShebaThenPaysTheBalanceOutToIt() throws Exception {
        Host.cacheDriver("09121000002");
        // The load is posted with status 3 and a driver payment of 50000, and delivering it over
        // the socket credits that amount.
        String load = new org.json.JSONObject(Backend.post("admin/loads", "{\"selected_driver\":\"09121000002\",\"status\":3,"
                + "\"payments\":{\"driver\":{\"status\":true,\"amount\":50000}}}")).getJSONObject("load").getString("_id");
        Host.startMain();
        MasterNavigation.socket.emit("driver_deliver_load", new org.json.JSONObject().put("load_id", load)); // earns 50,000
        openWallet();
        Host.current.findViewById(R.id.rel_clearing).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText sheba = form.findViewById(R.id.et_sheba_number);
        View submit = form.findViewById(R.id.tv_register_clearing);
        // An empty sheba and then a 23-digit one are each rejected with their own error, the form
        // stays open and no bank info is stored.
        submit.performClick();
        assertEquals("شماره شبا را وارد کنید", sheba.getError().toString());
        sheba.setText("12345678901234567890123");
        submit.performClick();
        assertEquals("شماره شبا اشتباه است", sheba.getError().toString());
        assertTrue(form.isShowing());
        assertEquals("[{}]", ask("get_bank_info", "response_bank_info"));

        // 24 digits are accepted: the form closes and the bank info is stored with type 0.
        sheba.setText("123456789012345678901234");
        submit.performClick();
        assertFalse(form.isShowing());
        assertTrue(ask("get_bank_info", "response_bank_info").contains("\"type\":0")); // the form's first tab: by interval
        Host.current.findViewById(R.id.tv_withdraw).performClick();
        // The withdrawals list shows as page 0 of the wallet pager.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) Host.current.findViewById(R.id.view_pager_wallet)).getCurrentItem());
        refresh(WithdrawalsFragment.refreshLayout);
        Host.await(() -> WithdrawalsFragment.transactionAdapter.getItemCount() == 1 && WithdrawalsFragment.transactionList.getChildCount() == 1, 10000);
        View row = WithdrawalsFragment.transactionList.getChildAt(0);
        // The row shows the sheba with an IR prefix and the amount with a thousands separator.
        assertEquals("IR123456789012345678901234", text(row, R.id.tv_description_ans));
        assertEquals("50,000 تومان", text(row, R.id.tv_amount_ans));

        // the form opens again with the stored sheba
        Host.current.findViewById(R.id.rel_clearing).performClick();
        // One second lets the form fetch the stored bank info before the field is read.
        Host.run(1000);
        assertEquals("123456789012345678901234", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_sheba_number)).getText().toString());
    }
}
