package app.driver.screens;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.data.model.CityItem;
import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;
import h.a.a_2;
import h.a.b_2;
import h.a.d_2;

import java.util.ArrayList;

/**
 * Selecting a province reads its title and id from the row's TextViews, not from position i.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final LoadFilterFragment owner ;

    CityItemClickListener(LoadFilterFragment loadFilterFragment) {
        this.owner = loadFilterFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        TextView itemTitle = view.findViewById(R.id.tv_lv_item);
        this.owner.destinationTitle = itemTitle.getText().toString();
        TextView itemId = view.findViewById(R.id.tv_lv_item_id);
        this.owner.destinationOstanId = itemId.getText().toString();
        // The city list starts empty on every click.
        this.owner.allCities = new ArrayList<>();
        for (int j = 0; j < StaticDataLoader.provinceIds.size(); j++) {
            // A match at index j reads entry j of provincesJson, so provinceIds and provincesJson
            // must be in the same order. Each "_city" entry becomes a CityItem. A duplicate id
            // appends that province's cities again and shows the list again. With no match nothing
            // is shown.
            if (StaticDataLoader.provinceIds.get(j).equals(this.owner.destinationOstanId)) {
                try {
                    a_2 allDetail = new a_2(StaticDataLoader.provincesJson);
                    d_2 currentDetail = allDetail.b(j);
                    this.owner.cityArray = currentDetail.e("_city");
                    for (int n = 0; n < this.owner.cityArray.a(); n++) {
                        CityItem nextItem = new CityItem();
                        d_2 nextDetail = this.owner.cityArray.b(n);
                        nextItem.setName(nextDetail.h("shahrname"));
                        nextItem.setId(nextDetail.h("_id"));
                        this.owner.allCities.add(nextItem);
                    }
                } catch (b_2 e) {
                    e.printStackTrace();
                }
                // This still runs after a parse error and shows whatever cities were added before
                // the error.
                this.owner.showSourceCities();
            }
        }
    }
}
