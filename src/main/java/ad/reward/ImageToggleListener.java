/*
 * Flips the InteractView sound button image between the sound-off and sound-on drawables on each
 * click; only the picture changes.
 */
package ad.reward;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.game.R;

class ImageToggleListener implements View.OnClickListener {

    final InteractView interactView;

    ImageToggleListener(InteractView view) {
        interactView = view;
    }

    @Override
    public void onClick(View v) {
        Drawable grey = ContextCompat.getDrawable(interactView.getContext(), R.drawable.sound_off);
        // Drawables are compared through their constant state because each getDrawable call
        // returns a new instance; any image that does not match the off state, including the
        // initial on image, switches to off.
        if (grey != null && interactView.soundButton.getDrawable().getConstantState().equals(grey.getConstantState())) {
            interactView.soundButton.setImageDrawable(ContextCompat.getDrawable(interactView.getContext(), R.drawable.sound_on));
        } else {
            interactView.soundButton.setImageDrawable(ContextCompat.getDrawable(interactView.getContext(), R.drawable.sound_off));
        }
    }

}
