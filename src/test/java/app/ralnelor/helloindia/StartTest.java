package app.ralnelor.helloindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

public class StartTest extends AppTest {
    @Test
    public void startShowsAQuoteOfTheStoreOverABackground() throws Exception {
        JSONObject store = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/firestore.json")), "UTF-8"));
        start();

        String shown = ((TextView) main.findViewById(R.id.quoteTextLaunch)).getText().toString();
        String text = shown.split("\n\n\t\t")[0];
        String author = shown.split("\n\n\t\t")[1];
        boolean found = false;
        for (String path : (Iterable<String>) store::keys) {
            JSONObject doc = store.getJSONObject(path);
            if (path.startsWith("languages/hindi/") && path.contains("/list/") && doc.getString("text").equals(text)) {
                assertEquals(doc.getString("author"), author);
                found = true;
            }
        }
        assertTrue(shown, found);
        assertNotNull(((ImageView) main.findViewById(R.id.quoteBackground)).getDrawable());
    }
}
