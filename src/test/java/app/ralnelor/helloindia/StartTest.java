/*
 * Starts the app and checks the result against stubs/firestore.json, which the test parses itself.
 * It checks that anonymous sign-in set the category repository's user to the auth's current user
 * and that an FCM registration token was logged. It then checks that the launch screen shows a
 * Hindi quote from that file, with the quote's author, its likes line and a background image.
 */
package app.ralnelor.helloindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.zenrodex.LaunchFragment;

public class StartTest extends AppTest {
    @Test
    public void startSignsInAndShowsAQuoteOfTheStoreOverABackground() throws Exception {
        JSONObject store = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/firestore.json")), "UTF-8"));
        start();

        assertNotNull(main.categoryRepository.user);
        assertSame(main.mAuth.getCurrentUser(), main.categoryRepository.user);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("FCM registration token: ")));

        // The test expects the quote view to hold the text and the author joined by a blank line
        // and two tabs, so the split gives the text first and the author second.
        String[] shown = ((TextView) main.findViewById(R.id.quoteTextLaunch)).getText().toString().split("\n\n\t\t");
        JSONObject quote = null;
        // Each document under languages/hindi/ whose text equals the shown text is a match; if
        // several texts repeat, the last match wins.
        for (String path : (Iterable<String>) store::keys) {
            if (path.startsWith("languages/hindi/") && store.getJSONObject(path).optString("text").equals(shown[0])) {
                quote = store.getJSONObject(path);
            }
        }
        // The shown text serves as the failure message, so a quote missing from the file names
        // itself.
        assertNotNull(shown[0], quote);
        assertEquals(quote.getString("author"), shown[1]);
        TextView likes = main.findViewById(R.id.totalLikes);
        long count = quote.getLong("likes");
        // The likes line is visible only for a positive count: a count of 0 must leave it GONE.
        assertEquals(count > 0 ? View.VISIBLE : View.GONE, likes.getVisibility());
        if (count > 0) {
            assertEquals(main.getString(R.string.likes, count), likes.getText().toString());
        }
        // The background name must be a b followed by digits only.
        assertTrue(((LaunchFragment) shown(main)).imageName.matches("b\\d+"));
        assertNotNull(((ImageView) main.findViewById(R.id.quoteBackground)).getDrawable());
    }
}
