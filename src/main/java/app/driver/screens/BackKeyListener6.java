/*
 * Sends the back key on a load-detail screen to the screen it came from. The target is chosen by
 * the static LoadDetailFragment2.fragmentMode string and swapped into the shared content frame.
 * Before it builds the target, it writes a static "back" or "home" marker on that target's class.
 * Each navigation also removes the owner's pending countdown runnable from its handler. Modes it
 * does not recognise leave the event unconsumed, so default back handling can run.
 */
package app.driver.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.LoadsAdapter;

import com.obnovan.bar.driver.R;

class BackKeyListener6 implements View.OnKeyListener {

    /**
     * Supplies the activity for the fragment transaction and the countdown handler and runnable to
     * cancel.
     */
    final LoadDetailFragment2 owner;

    BackKeyListener6(LoadDetailFragment2 owner){
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Acts only on the key-down half of a back press, so the matching key-up reaches the final
        // return false and is not handled a second time.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                Fragment mycargo_fragment;
                // Read from a static field, so whichever code last opened a detail screen decides
                // the target; a null value would throw a NullPointerException on the first equals
                // call.
                String fragmentMode = LoadDetailFragment2.fragmentMode;
                if (fragmentMode.equals("all_loads") || fragmentMode.equals("all_loads_filter") || fragmentMode.equals("all_loads_filter_inquiry")) {
                    LoadsFragment.navigationState = "back";
                    mycargo_fragment = new LoadsFragment();
                } else if (fragmentMode.equals("my_loads") || fragmentMode.equals("my_loads_filter")) {
                    LoadsFragment2.navigationSource = "back";
                    mycargo_fragment = new LoadsFragment2();
                }  else if (fragmentMode.equals("my_bits") || fragmentMode.equals("my_bits_filter")) {
                    MyBitsFragment.returnMode = "back";
                    mycargo_fragment = new MyBitsFragment();
                } else if (fragmentMode.equals("detail"))
                    mycargo_fragment = new LoadDetailFragment();
                else if (fragmentMode.equals("notified_load_dialog") || fragmentMode.equals("notified_load_notification") || fragmentMode.equals("notified_load_link_message")) {
                    // For the three notified_load modes, an empty LoadsAdapter.loadFilter becomes
                    // "all_loads" before LoadsFragment is created, while a non-empty filter is
                    // kept as it is.
                    if (LoadsAdapter.loadFilter.isEmpty()) {
                        LoadsAdapter.loadFilter = "all_loads";
                    }
                    mycargo_fragment = new LoadsFragment();
                    // Although it is assigned after the constructor runs, this static still takes
                    // its value before the transaction below is committed.
                    LoadsFragment.returnTarget = "home";
                }
                else
                    try{
                        // Any other mode still stops the countdown, and returning false passes the
                        // back press on to default handling. An exception here, such as a
                        // NullPointerException from an unset handler, is swallowed and also
                        // returns false.
                        owner.countDownHandler.removeCallbacks(owner.countDownRunnable);
                        return false;
                    }catch (Exception e){
                        return false;
                    }
                // Cancels the pending countdown callback before the screen is replaced, so it does
                // not fire against a screen that is no longer shown.
                owner.countDownHandler.removeCallbacks(owner.countDownRunnable);
                FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                // replace removes whatever frame_layout_content holds, and the back-stack entry
                // lets the fragment manager undo this swap later.
                transaction.replace(R.id.frame_layout_content, mycargo_fragment);
                transaction.addToBackStack((String) null);
                transaction.commit();
                // Reporting true marks the back press as consumed, so the activity does not also
                // act on it.
                return true;
            }
        }
        // Non-back keys and back key-up events arrive here and are reported as not handled.
        return false;
    }

}
