/*
 * Handles the next-step tap in RecommendFragment by collecting the names and numbers of every
 * contact marked selected. When at least one is selected, it fills the message from
 * StaticDataLoader.smsReferralText, wires the cancel and send views, and hides the first panel in
 * favour of the second. With nothing selected it shows a notice instead.
 */
package app.driver.screens;

import android.util.Log;
import android.view.View;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

import java.util.ArrayList;

class RecommendSendListener implements View.OnClickListener {
        final RecommendFragment fragment;
        RecommendSendListener(RecommendFragment fragment){this.fragment=fragment;}

        @Override
        public void onClick(View view) {
            // The adapter's filter is called with an empty query before the selection is read.
            fragment.contactAdapter.filter("");
            fragment.selectedNames=new ArrayList<>();
            fragment.selectedNumbers=new ArrayList<>();
            Log.i("_c_size",fragment.contacts.size()+"");
            for (int i=0;i<fragment.contacts.size();i++){
                if (fragment.contacts.get(i).isSelected()) {
                    fragment.selectedNames.add(fragment.contacts.get(i).getName());
                    fragment.selectedNumbers.add(fragment.contacts.get(i).getPhone());
                }
            }
            fragment.messageTemplate= StaticDataLoader.smsReferralText;
            if (fragment.selectedNames.size()!=0) {
                // The {count} placeholder becomes the number of selected contacts, so a template
                // containing "{count} friends" with three selections reads "3 friends".
                fragment.messageText.setText(fragment.messageTemplate.replace("{count}",String.valueOf(fragment.selectedNames.size())));
                // The cancel and send listeners are created only after a non-empty selection has
                // been gathered, and both receive this listener.
                fragment.cancelSmsView.setOnClickListener(new OpenHomeClickListener(this));
                fragment.sendSmsView.setOnClickListener(new ReferralInsertListener(this));
                fragment.firstPanel.setVisibility(View.GONE);
                fragment.secondPanel.setVisibility(View.VISIBLE);
            }else
                fragment.notifier.showMessageDialog("شماره ای انتخاب نکرده اید!");
        }
}
