/*
 * When a city row is tapped in the source picker, stores its name and id on the owner. It then
 * shows the combined province and city text, reveals the clear icon, and dismisses the city
 * dialog.
 */
package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovan.bar.driver.R;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner;

    ProvinceItemClickListener(LoadFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView cityText = (TextView) view.findViewById(R.id.tv_lv_item);
        owner.sourceSubtitle = cityText.getText().toString();
        TextView cityId = (TextView) view.findViewById(R.id.tv_lv_item_id);
        owner.sourceShahrId = cityId.getText().toString();
        // sourceTitle comes from an earlier selection. The shown text is that title, one space,
        // then the tapped name, for example "A B".
        owner.sourceText.setText(owner.sourceTitle + " " + owner.sourceSubtitle);
        owner.deleteSourceIcon.setVisibility(View.VISIBLE);
        owner.cityDialog.dialog.dismiss();
    }
}
