/*
 * Rating screen with a rating bar, a message, a send button and a three-tab pager of comment
 * pages. onCreateView inflates the layout and wires the bar, send and back listeners. It then
 * builds the pager: setupPager attaches a RatingPagerAdapter on the child fragment manager and
 * setupPages adds the three pages, before the tab layout is bound to the pager.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.obnovan.bar.driver.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RatingFragment extends Fragment{

    ImageView backButton;
    Button sendButton;
    TextView messageText;
    RatingBar ratingBar;
    /**
     * Static, so the value outlives the fragment and every instance shares it.
     */
    public static float rating;

    TabLayout tabLayout;
    ViewPager viewPager;
    RatingPagerAdapter pagerAdapter;
    PositiveCommentsFragment memberFragment;
    NegativeCommentsFragment weakPointFragment;
    AddCommentFragment strengthFragment;

    private void setupPages(){
        memberFragment = new PositiveCommentsFragment();
        weakPointFragment = new NegativeCommentsFragment();
        strengthFragment = new AddCommentFragment();

        // Pages are added in tab order: AddCommentFragment at index 0, NegativeCommentsFragment at
        // 1, PositiveCommentsFragment at 2; each title string becomes that tab's label.
        pagerAdapter.addPage(strengthFragment, "نظر دلخواه شما");
        pagerAdapter.addPage(weakPointFragment, "نقاط ضعف");
        pagerAdapter.addPage(memberFragment, "نقاط قوت");

        // getCount() is 3 here, one past the last index 2; ViewPager clamps the value, so the last
        // added page, the PositiveCommentsFragment tab, opens first.
        viewPager.setCurrentItem(pagerAdapter.getCount());

    }

    private void setupPager() {
        pagerAdapter = new RatingPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        setupPages();

    }

    /**
     * Adapter backed by two parallel lists in which index i of fragments and of titles describe
     * the same page; addPage appends to both, keeping them the same length.
     */
    public class RatingPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        public RatingPagerAdapter(FragmentManager fm) {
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

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
            // The adapter is already set on the ViewPager when setupPages adds pages, so the pager
            // must be told that the count changed.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rating_layout, container, false);

        // The root view must be focusable and focused so the key listener receives the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener3(RatingFragment.this));

        backButton = rootView.findViewById(R.id.iv_back_rating);
        ratingBar = rootView.findViewById(R.id.rating_bar_rate_to_member);
        messageText = rootView.findViewById(R.id.tv_rating_message);
        sendButton = rootView.findViewById(R.id.btn_send_rating);

        viewPager = rootView.findViewById(R.id.view_pager_rating);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(RatingFragment.this));

        setupPager();
        // Runs after setupPager, so the tabs are built from an adapter that already holds the
        // three titles.
        tabLayout.setupWithViewPager(viewPager);

        sendButton.setOnClickListener(new RatingSubmitClickListener(RatingFragment.this));
        backButton.setOnClickListener(new OpenLoadDetailClickListener(RatingFragment.this));

        return rootView;
    }

}
