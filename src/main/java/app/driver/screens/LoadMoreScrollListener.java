/*
 * Scroll listener for the loads RecyclerView that fetches further pages. It logs scroll metrics on
 * each state change and each scroll. When the visible window reaches the bottom, it shows the
 * shared progress bar, asks the socket for the page after LoadsFragment.pageNumber with the filter
 * chosen by LoadFilterFragment.filterState, and advances pageNumber. All the state it reads and
 * writes is static on LoadsFragment, LoadFilterFragment, CustomDialogManager and MasterNavigation;
 * the owner is used only to rebuild the filter in state 3.
 */
package app.driver.screens;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovan.bar.driver.activity.MasterNavigation;
import com.obnovan.bar.driver.customs.CustomDialogManager;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadsFragment owner;

    LoadMoreScrollListener(LoadsFragment owner) {
        this.owner = owner;
    }

    @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // Logging only; any exception here is swallowed, so a scroll state change
                    // never fails.
                    try {
                        Log.i("_test", LoadsFragment.recyclerView.computeVerticalScrollOffset() + " from " +
                                LoadsFragment.recyclerView.computeVerticalScrollExtent() + " " +
                                LoadsFragment.recyclerView.computeVerticalScrollRange());
                    }catch (Exception e){

                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try{
                        Log.i("_test", LoadsFragment.recyclerView.computeVerticalScrollOffset() + " from " +
                                LoadsFragment.recyclerView.computeVerticalScrollExtent() + " " +
                                LoadsFragment.recyclerView.computeVerticalScrollRange() + MasterNavigation.wasConnected);
                        // reached the bottom of the list: request the next page with the active filter
                        if( (LoadsFragment.recyclerView.computeVerticalScrollOffset() + LoadsFragment.recyclerView.computeVerticalScrollExtent()) == LoadsFragment.recyclerView.computeVerticalScrollRange() ) {
                            // The bottom test is exact equality: offset 1200, extent 800 and range
                            // 2000 sum to 2000 and a page is requested, while offset 1199 gives
                            // 1999 and nothing happens. Requests go out only while
                            // MasterNavigation.wasConnected is false, a flag RefreshLoadsListener
                            // resets.
                            if(!MasterNavigation.wasConnected) {

                                // The static progress bar is shown here; this listener never hides
                                // it.
                                LoadsFragment.progressBar.setVisibility(View.VISIBLE);
                                org.json.JSONObject params = new org.json.JSONObject();
                                try {
                                    // Asks for the page after the current one; with pageNumber 1
                                    // the request is for page 2.
                                    params.put("page", LoadsFragment.pageNumber + 1);

                                    // filterState picks the filter source: 1 uses
                                    // CustomDialogManager.loadFilter, 2 uses
                                    // LoadFilterFragment.filterJson, and 3 rebuilds
                                    // owner.filterRequest first. Any other value sends no filter.
                                    switch (LoadFilterFragment.filterState) {
                                        case 1:
                                            params.put("filter", CustomDialogManager.loadFilter);
                                            break;
                                        case 2:
                                            params.put("filter", LoadFilterFragment.filterJson);
                                            break;
                                        case 3:
                                            // buildFilterJson is called before filterRequest is
                                            // read, so the filter is rebuilt for each request.
                                            owner.buildFilterJson();
                                            params.put("filter", owner.filterRequest);
                                            break;
                                    }

                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                }
                                // pageNumber advances before the emit even if building params
                                // threw, so the next bottom hit asks for the page after this one.
                                LoadsFragment.pageNumber++;
                                MasterNavigation.socket.emit("get_loads", params);


                            }
                        }
                    }catch (Exception e){
                        // Any other exception, such as one from a null static view, progress bar
                        // or socket, is only logged and scrolling continues.
                        Log.i("_123456789", e.toString());
                    }
                }
    }
