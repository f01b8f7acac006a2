/*
 * Drag handler for the quote text. On press it records the raw screen position in the fragment. On
 * each move it shifts the text's LinearLayout margins by the change since the last recorded point,
 * clamping left at 32 and top at 8, and then records the new point. Returning true consumes every
 * event.
 */
package app.zenrodex;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import timber.log.Timber;

public class LaunchTouchListener implements View.OnTouchListener {
    public final LaunchFragment fragment;
    public LaunchTouchListener(LaunchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, android.view.MotionEvent ev) {
        // The cast requires quoteText to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)fragment.quoteText.getLayoutParams();

        final int action = ev.getActionMasked();
        int x;
        int y;
        int dx;
        int dy;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Timber.d("ACTION_DOWN");
                fragment.pressedX = (int) ev.getRawX();
                fragment.pressedY = (int) ev.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                Timber.d("ACTION_UP");
                break;

            case MotionEvent.ACTION_MOVE:
                Timber.d("ACTION_MOVE");
                x = (int) ev.getRawX();
                y = (int) ev.getRawY();

                dx = x - fragment.pressedX;
                dy = y - fragment.pressedY;
                Timber.d("x " + x + " pressed_x " + fragment.pressedX + " y " + y + " pressed_y " + fragment.pressedY);
                Timber.d("dx " + dx + " dy " + dy);

                // Example: leftMargin 40 with dx -20 gives 20, which the check raises to 32.
                layoutParams.leftMargin += dx;
                if(layoutParams.leftMargin < 32){
                    layoutParams.leftMargin = 32;
                }
                layoutParams.topMargin += dy;
                if(layoutParams.topMargin < 8){
                    layoutParams.topMargin = 8;
                }

                Timber.d("leftmargin "+layoutParams.leftMargin+" topMargin "+layoutParams.topMargin);
                fragment.quoteText.setLayoutParams(layoutParams);

                // Recording the new point makes the next move add only its own delta, not the
                // total since the press.
                fragment.pressedX = x;
                fragment.pressedY = y;

                break;

            default:
                break;
        }
        return true;
    }
}
