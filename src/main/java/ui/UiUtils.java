/*
 * Helpers that show a toast or build and show a loading dialog for an activity. Both check the
 * activity's state before showing anything, since it may be finishing or destroyed. The dialog is
 * built in code as a horizontal row with a spinner and a message on a rounded background, sized to
 * a fixed width.
 */
package ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.DeviceUtils;
import codec.StringDecoder;

public class UiUtils {
    /**
     * Does nothing if the activity is finishing, or on API 17+ if it is destroyed.
     */
    public static void showToast(Activity activity, String msg) {
        // Activity.isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (activity.isFinishing() || activity.isDestroyed()) return;
        } else {
            if (activity.isFinishing()) return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    // fully customize loading dialog with custom programmatic layout
    @SuppressLint({""})
    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);

        // Create main layout container
        LinearLayout mainLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainParams.setMargins(0, 0, 0, 0);
        mainLayout.setLayoutParams(mainParams);
        // Padding and margins are in raw pixels, so they look smaller on dense screens; only the
        // window width is converted from dp.
        mainLayout.setPadding(16, 20, 16, 20);

        // Create background drawable with rounded corners
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setCornerRadius(8f);
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a valid
        // colour.
        background.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        mainLayout.setBackground(background);

        // Create ProgressBar
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );

        // Create message TextView, vertically centered next to the ProgressBar
        TextView messageText = new TextView(activity);
        // A weight of 1 lets the text take the rest of the row's width beside the spinner.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f // weight
        );
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textParams.leftMargin = 24;
        messageText.setLayoutParams(textParams);
        messageText.setText(StringDecoder.decode(new byte[]{}, ""));

        // Add views to layout
        mainLayout.addView(progressBar);
        mainLayout.addView(messageText);

        // Set dialog content
        dialog.setContentView(mainLayout);

        // Set dialog width
        Window window = dialog.getWindow();
        assert window != null;
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets a width of 280 dp using DeviceUtils.dpToPx; the height stays as the window
        // defaults.
        lp.width = DeviceUtils.dpToPx(activity, 280);
        window.setAttributes(lp);

        // Make dialog background transparent
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Shown only if the activity is still alive, using the same version check as showToast.
        // The dialog is returned either way, so the caller must handle one that was never shown.
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (!activity.isFinishing() && !activity.isDestroyed()) dialog.show();
        } else {
            if (!activity.isFinishing()) dialog.show();
        }
        return dialog;
    }

}
