/*
 * Scrolls LoadDetailFragment2's scroll view to the auction row whose bid id matches the current
 * load's bid id, using the list index as the recycler child index.
 */
package app.driver.screens;

import android.view.View;
import android.view.ViewGroup;

import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class ScrollToSectionClick implements View.OnClickListener{

    final LoadDetailFragment2 outer;

    ScrollToSectionClick(LoadDetailFragment2 refer){ outer = refer; }

    @Override
    public void onClick(View v) {
        for(int i =0;i<StaticDataLoader.bitList.size();i++){
            if (StaticDataLoader.bitList.get(i).getId().equals(LoadDetailFragment2.currentLoad.getBidId())){
                ViewGroup recyclerView = LoadDetailFragment2.auctionsRecycler;
                View child = recyclerView.getChildAt(i);
                // Adds the recycler's Y to the child's Y so the scroll target is in scroll-view
                // coordinates.
                float childY = recyclerView.getY() + child.getY();
                outer.scrollView.smoothScrollTo(0, (int)childY);
            }
        }
    }
}
