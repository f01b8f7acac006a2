/*
 * Fades its text in: start makes the view fully transparent, then animates alpha back to opaque
 * over duration milliseconds, which stays 0 until setDuration is called.
 */
package app.ralnelor.helloindia.textutil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose text fades in over the set duration. */
public class TextViewAnim extends AppCompatTextView {
    public long duration;

    public TextViewAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        animateText();
    }

    public void animateText() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(duration).start();
    }
}
