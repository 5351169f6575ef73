/*
 * Shows the reward headline and text held in StaticDataLoader and offers a next button and a more
 * details link. The contact check either requests READ_CONTACTS or, when access is already
 * granted, replaces the content with RecommendFragment. An AppPreferences flag records that a
 * request was made, so a later request that the system no longer explains produces a dialog about
 * the permission.
 */
package app.driver.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.customs.CustomDialogManager;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

public class PrizeFragment extends Fragment {
    /**
     * Both helpers are created in onCreateView, so checkContactPermission must not run before the
     * view exists.
     */
    CustomDialogManager dialogHelper;
    private AppPreferences permissionHelper;
    RelativeLayout moreDetailLayout;
    RelativeLayout nextLayout;
    TextView prizeDetailText;
    TextView prizeText;
    /**
     * Request code sent with the READ_CONTACTS request, telling its result apart from other
     * permission results.
     */
    final int contactPermissionRequestCode = 1442;

    final void checkContactPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED, so this branch runs while contacts access is
        // missing.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_CONTACTS") != 0) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_CONTACTS"}, this.contactPermissionRequestCode);
            // already requested once and no rationale is offered any more
            if (this.permissionHelper.isContact() && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.READ_CONTACTS")) {
                this.dialogHelper.showSimpleDialog(getContext().getResources().getString(R.string.str_permission_contact));
            }
            // The flag is set after the check, so the dialog is skipped on the first request and
            // can appear on later ones.
            this.permissionHelper.setContact(true);
            return;
        }
        // With access granted, RecommendFragment replaces the prize screen with no back stack
        // entry.
        RecommendFragment goto_select_fragment = new RecommendFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, goto_select_fragment);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.prize_layout, container, false);
        // The root must be focusable and focused to receive key events, which is how its key
        // listener sees back.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackToHomeKeyListener(this));
        this.prizeText = (TextView) rootView.findViewById(R.id.tv_prize);
        this.prizeDetailText = (TextView) rootView.findViewById(R.id.tv_prize1);
        this.nextLayout = (RelativeLayout) rootView.findViewById(R.id.rel_next);
        this.moreDetailLayout = (RelativeLayout) rootView.findViewById(R.id.rel_more_detail);
        this.prizeText.setText(StaticDataLoader.rewardHeadline);
        this.prizeDetailText.setText(StaticDataLoader.rewardText);
        this.dialogHelper = new CustomDialogManager(getActivity());
        this.permissionHelper = new AppPreferences(getContext());
        // The bold asset font is loaded again on every view creation and set on both texts.
        Typeface flatFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf");
        this.prizeText.setTypeface(flatFont);
        this.prizeDetailText.setTypeface(flatFont);
        this.nextLayout.setOnClickListener(new ShowDialogOrFragmentClickListener(this));
        this.moreDetailLayout.setOnClickListener(new ClubDetailsClickListener(this));
        return rootView;
    }
}
