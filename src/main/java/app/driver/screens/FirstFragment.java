/*
 * Builds the first landing screen by inflating first_layout. It takes focus so its
 * BackExitListener receives key events. It then wires four tappable rows to listeners that each
 * receive this fragment as their owner.
 */
package app.driver.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.obnovan.bar.driver.R;

public class FirstFragment extends Fragment {

    /**
     * Static and never assigned in this class, so its value depends entirely on code outside it.
     */
    public static ProfileFragment recordFilter;
    RelativeLayout completeInfoLayout, messageLayout, allAuctionLayout, supportLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.first_layout, container, false);

        // A view gets key events only while it is focused. Making it focusable in touch mode and
        // then requesting focus lets the back key reach BackExitListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackExitListener(this));

        completeInfoLayout = (RelativeLayout) view.findViewById(R.id.rel_complete_info);
        messageLayout = (RelativeLayout) view.findViewById(R.id.rel_message);
        allAuctionLayout = (RelativeLayout) view.findViewById(R.id.rel_all_auction);
        supportLayout = (RelativeLayout) view.findViewById(R.id.rel_support);

        completeInfoLayout.setOnClickListener(new ProfileOpenListener(this));

        messageLayout.setOnClickListener(new FirstTabListener(this));

        allAuctionLayout.setOnClickListener(new AllLoadsClickListener(this));

        // Opens ContactUsFragment with selectedTitle set to "first", so back navigation from there
        // returns to a new FirstFragment.
        supportLayout.setOnClickListener(new StartFirstClickListener(this));

        return view;
    }
}
