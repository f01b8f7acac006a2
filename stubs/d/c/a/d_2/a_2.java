package d.c.a.d_2;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import app.ralnelor.helloindia.R;

/**
 * Stand-in: the feedback form of a library that can't be had. A dialog with one text field whose
 * text goes to the listener on submit.
 */
public class a_2 {
    public final Context context;
    public final a_3 listener;

    public a_2(Context context, a_3 listener) {
        this.context = context;
        this.listener = listener;
    }

    public AlertDialog show() {
        EditText input = new EditText(context);
        input.setHint(R.string.feedback_hint);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.feedback_title)
                .setView(input)
                .setPositiveButton(R.string.submit, (dialog, which) -> listener.a(input.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public interface a_3 {
        void a(String feedback);
    }
}
