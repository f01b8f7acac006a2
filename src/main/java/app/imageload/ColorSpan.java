/*
 * Text span that recolors the characters it covers by setting the paint color to its public color
 * field.
 */
package app.imageload;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public class ColorSpan extends CharacterStyle implements UpdateAppearance {

    public int color;
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
    }
}
