/*
 * Opens the driver detail screen for an auction row. It sets the detail screen's mode, records the
 * row's adapter position in AuctionAdapter.pendingCount, and then adds a new DriverDetailFragment
 * over the content frame with a slide animation and a back-stack entry.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import app.driver.screens.DriverDetailFragment;

import com.obnovan.bar.driver.R;

class OpenFragmentClickListener implements View.OnClickListener {

    final AuctionAdapter.AuctionViewHolder holder;

    OpenFragmentClickListener(AuctionAdapter.AuctionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DriverDetailFragment.mode = "bit";
        // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, if the row is no
        // longer bound.
        AuctionAdapter.pendingCount = holder.getAdapterPosition();
        DriverDetailFragment detailFragment = new DriverDetailFragment();

        // v.getContext() must be an androidx.fragment.app.FragmentActivity, or this cast throws
        // ClassCastException.
        androidx.fragment.app.FragmentTransaction transaction = ((androidx.fragment.app.FragmentActivity) v.getContext())
                .getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right , R.anim.exit_to_left);
        transaction.add(R.id.frame_layout_content,detailFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
        Log.i("_ps" , AuctionAdapter.pendingCount+"");
    }
}
