/*
 * Opens the link of the ad at a fixed index in StaticDataLoader.ads when its pager page is tapped.
 * An empty link does nothing. A link containing "http" opens through an ACTION_VIEW intent. Any
 * other link is treated as a class name in the app package's fragment subpackage, and that
 * fragment replaces the content of R.id.frame_layout_content.
 */
package com.obnovan.bar.driver.javaClass;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obnovan.bar.driver.R;

class AdLinkClickListener implements View.OnClickListener {

    final AdsPagerAdapter pager;
    final int index;

    AdLinkClickListener(AdsPagerAdapter pager, int index){
        this.pager = pager;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        String link = StaticDataLoader.ads.get(index).getLink();
        if (!link.isEmpty()) {
            // Any link containing "http" anywhere takes this branch. If the activity fails to
            // start, the error is only logged.
            if (link.contains("http")) {
                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    view.getContext().startActivity(goToMarket);
                } catch (Exception e) {
                    Log.i("_catch_error", "invalid link");
                }
            } else {
                try {
                    // For link "Foo" and package "p", this loads p.fragment.Foo, which needs a
                    // no-argument constructor. The view's context must be a FragmentActivity,
                    // because that cast is not caught. Reflection errors are only printed.
                    Fragment frag = (Fragment) Class.forName(view.getContext().getPackageName() + ".fragment." + link).newInstance();
                    FragmentTransaction ft = ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.frame_layout_content, frag);
                    ft.commit();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
