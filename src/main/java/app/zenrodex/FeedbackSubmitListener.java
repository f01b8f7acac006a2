/*
 * Receives the note from the feedback form, logs it, sends it through a CategoryRepository built
 * on the fragment's activity and shows a short thank-you toast.
 */
package app.zenrodex;

import android.widget.Toast;

import app.category.CategoryRepository;

import androidx.appcompat.app.AppCompatActivity;

import timber.log.Timber;

public class FeedbackSubmitListener implements d.c.a.d_2.a_2.a_3 {
    public final LangFragment fragment;

    public FeedbackSubmitListener(LangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String note) {
        Timber.d("Form submitted with feedback");
        Timber.d(note);

        CategoryRepository repository = new CategoryRepository(null, (AppCompatActivity) fragment.getActivity(), null);
        repository.sendFeedback(note, null);

        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the form calls back.
        Toast.makeText(fragment.requireContext(), "Feedback submitted. Thank you.", Toast.LENGTH_SHORT).show();
    }
}
