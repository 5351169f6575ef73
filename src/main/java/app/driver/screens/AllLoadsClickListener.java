/*
 * Click handler that opens the full loads list. It sets shared static state that selects all loads
 * and records where to return, then swaps a new LoadsFragment into the main content frame.
 */
package app.driver.screens;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.LoadsAdapter;

import com.obnovan.bar.driver.R;

class AllLoadsClickListener implements View.OnClickListener
{
    final FirstFragment owner;

    AllLoadsClickListener(FirstFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // The three static values are assigned before the fragment is created and the transaction
        // committed, so they are already in place when the new screen starts.
        LoadsAdapter.loadFilter = "all_loads";
        LoadsFragment.navigationState = "home";
        LoadsFragment.returnTarget = "first";
        LoadsFragment allLoadsListLayout = new LoadsFragment();
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout_content, allLoadsListLayout);
        transaction.commit();
    }
}
