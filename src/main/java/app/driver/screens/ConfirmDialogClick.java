/*
 * Handles the confirm click on LoadDetailFragment2. While isRefreshing is false it only shows a
 * warning. Otherwise it confirms the registration. If the rule flag in AppPreferences is not yet
 * set, it first shows a one-time dialog with the price text. DialogOkClick then sets that flag and
 * confirms.
 */
package app.driver.screens;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnovan.bar.driver.R;
import com.obnovan.bar.driver.javaClass.AppPreferences;
import com.obnovan.bar.driver.javaClass.StaticDataLoader;

class ConfirmDialogClick implements View.OnClickListener {

    final LoadDetailFragment2 outer;

    ConfirmDialogClick(LoadDetailFragment2 refer){ outer = refer; }

    @Override
    public void onClick(View v) {
        if(!LoadDetailFragment2.isRefreshing){
            outer.loadActionHandler.showWarningDialog();
        }else{
            // Stored on the fragment so that DialogOkClick sets the flag on this same
            // AppPreferences object.
            outer.userActionDialog = new AppPreferences(outer.getContext());
            if(!outer.userActionDialog.isRule()){
                final Dialog dialog = new Dialog(outer.getContext());
                //show dialog call
                dialog.setContentView(R.layout.custom_dialog);
                outer.setDialogWidth(dialog,(AppCompatActivity)outer.getActivity());
                RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.rel_custom_dialog) ;
                TextView title = (TextView) dialog.findViewById(R.id.tv_dialog_message);
                Button submit = (Button) dialog.findViewById(R.id.btn_dialog_ok);

                // The transparent window background lets the custom_dialog_top drawable on the
                // layout show as the dialog's shape.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rl.setBackground(outer.getContext().getResources().getDrawable(R.drawable.custom_dialog_top));

                title.setText(StaticDataLoader.insertPriceText);

                dialog.show();
                submit.setOnClickListener(new DialogOkClick(ConfirmDialogClick.this,dialog));
            }else{
                // With the flag already set, the dialog is skipped and the registration is
                // confirmed at once.
                outer.confirmRegistration();
            }
        }
    }

}
