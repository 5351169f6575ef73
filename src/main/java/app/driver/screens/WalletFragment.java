/*
 * Builds the wallet screen: a ViewPager with a withdrawals page and a transactions page, plus a
 * search bar and two action buttons. onCreateView binds the views and, if the reminder preference
 * is set, clears the reminder on the server. It then wires each control to a listener built with
 * this fragment and fills the pager through setupPager and setupPages. The pager adapter is a
 * list-backed FragmentPagerAdapter to which pages and titles are added in pairs.
 */
package app.driver.screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import com.google.android.material.appbar.AppBarLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends Fragment {


    int tabIndex;
    ViewPager viewPager;
    WalletPagerAdapter adapter;

    TextView titleText;
    TextView activeLoadsTab, moreLoadsTab;
    RelativeLayout backgroundLayout;
    TransactionFragment firstTab;
    WithdrawalsFragment secondTab;


    ImageView searchIcon, closeSearchIcon;
    RelativeLayout appBarContainer;
    AppBarLayout appBarLayout;
    EditText searchEdit;
    RelativeLayout searchLayout;
    RelativeLayout increaseCreditLayout, clearingLayout;
    CustomDialogManager filterPanel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_layout_v2, container, false);
        // Focus on the root view lets SeBackKeyListener receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new SeBackKeyListener(this));

        // tabIndex restarts at 1 each time the view is created.
        tabIndex = 1;

        searchIcon = view.findViewById(R.id.iv_search);
        closeSearchIcon = view.findViewById(R.id.iv_close_sv);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        searchEdit = view.findViewById(R.id.et_sv);
        appBarContainer = view.findViewById(R.id.rel_app_bar_layout);
        searchLayout = view.findViewById(R.id.rel_sv);

        titleText = view.findViewById(R.id.tv_page_title);

        increaseCreditLayout = view.findViewById(R.id.rel_increase_credit);
        clearingLayout = view.findViewById(R.id.rel_clearing);


        activeLoadsTab = view.findViewById(R.id.tv_transaction);
        moreLoadsTab = view.findViewById(R.id.tv_withdraw);
        backgroundLayout = view.findViewById(R.id.rel_bg);

        Typeface IRANSans_Black = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Black.ttf");

        titleText.setTypeface(IRANSans_Black);

        filterPanel = new CustomDialogManager(getActivity());

        viewPager = view.findViewById(R.id.view_pager_wallet);
        // With only two pages, a limit of 2 keeps both pages created while either one is shown.
        viewPager.setOffscreenPageLimit(2);

        AppPreferences preferences = new AppPreferences(getContext());

        // The reminder flag is cleared before the send, so it stays cleared even if the try block
        // throws JSONException.
        if (preferences.isWalletReminder()) {
            preferences.setWalletReminder(false, 0);
            try {
                JSONObject postData = new JSONObject();
                postData.put("_id", StaticDataLoader.secondLoadIdValue);

                MasterNavigation.socket.emit("set_action_required_cleared", postData);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        activeLoadsTab.setOnClickListener(new ToggleSlideClick(this));
        moreLoadsTab.setOnClickListener(new ToggleSlideButtonClick(this));
        searchIcon.setOnClickListener(new SearchRevealClick(this));

        closeSearchIcon.setOnClickListener(new RevealClickListener2(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher2(this));

        increaseCreditLayout.setOnClickListener(new ActionClickListener3(this));
        clearingLayout.setOnClickListener(new BankInfoClickListener(this));

        // This runs before the page change listener is added, so the initial setCurrentItem in
        // setupPages reaches no PageAnimationListener.
        setupPager();


        viewPager.addOnPageChangeListener(new PageAnimationListener(this));

        return view;
    }

    private void setupPager() {
        // Uses the child fragment manager, so the pages are nested inside this fragment.
        adapter = new WalletPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        setupPages();
    }

    private void setupPages() {

        firstTab = new TransactionFragment();
        secondTab = new WithdrawalsFragment();

        // Withdrawals are added first and sit at index 0; transactions sit at index 1.
        adapter.addFragment(secondTab, "تسویه حساب ها");
        adapter.addFragment(firstTab, "تراکنش ها");

        // getCount() is 2 here, and ViewPager clamps that to the last index, 1, so the
        // transactions page opens first.
        viewPager.setCurrentItem(adapter.getCount());
    }

    /**
     * Keeps pages and titles in two parallel lists, so index i in each list belongs to the same
     * page.
     */
    public class WalletPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public WalletPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
            // Each addition notifies the pager so it sees the new page count.
            notifyDataSetChanged();
        }

        /**
         * Returns the stored instance rather than creating a new one.
         */
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Needs the fragment attached with its view created, since it uses both getActivity() and
     * getView().
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is shown
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
