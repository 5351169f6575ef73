// Stand-in for com.github.d-max:spots-dialog 1.x (its Builder API); the registry serves only 0.7,
// which lacks the Builder. Builds a progress dialog that shows the message beside a spinner.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog {

    private SpotsDialog() {
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable = true;

        public Builder setContext(Context context) { this.context = context; return this; }

        public Builder setMessage(String message) { this.message = message; return this; }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public AlertDialog build() {
            LinearLayout row = new LinearLayout(context);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            // A platform ProgressBar spins here in place of the library's row of animated spots.
            row.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setPadding(pad, 0, pad, 0);
            text.setText(message);
            row.addView(text);
            return new AlertDialog.Builder(context).setView(row).setCancelable(cancelable).create();
        }
    }
}
