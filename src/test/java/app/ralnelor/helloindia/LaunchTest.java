/*
 * Robolectric tests that drive the launch screen through its buttons and gestures, then check the
 * views, clipboard, toasts, dialogs, started intents, shared preferences and the Firestore-backed
 * repository. Most tests pick a JSON data set with useData, bring MainActivity up with start, and
 * then click and read views. The launch and storedLikes helpers read state back out of the shown
 * LaunchFragment and the repository's firestore. Where a test switches data sets, it calls useData
 * before the next start, because that session loads the data set chosen last.
 */
package app.ralnelor.helloindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.category.LocalStore;
import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;
import app.zenrodex.LangFragment;
import app.zenrodex.LaunchFragment;

import com.google.firebase.firestore.DocumentSnapshot;

public class LaunchTest extends AppTest {
    /**
     * Alternate data set: the like test relies on its quotes starting at zero likes, and the Next
     * test relies on it offering at least two categories.
     */
    static final String OTHER = "src/test/resources/other-firestore.json";

    /**
     * Returns the fragment shown in main, typed as LaunchFragment; if another fragment is on
     * screen, the cast fails at the call.
     */
    LaunchFragment launch() {
        return shown(main);
    }

    /** The quote's likes as the store holds them. */
    long storedLikes(Quote quote) {
        // The quote's imageGroup names its category document; the whole list collection is fetched
        // and scanned by document id, so the count comes from the store and not from the in-memory
        // Quote.
        for (DocumentSnapshot doc : main.categoryRepository.firestore.collection("languages").document("hindi").collection("categories")
                .document(quote.imageGroup).collection("list").get().getResult()) {
            if (doc.getId().equals(quote.quoteDocId)) {
                return doc.getLong("likes");
            }
        }
        // Reached only when no document id matches, failing the test with the id it looked for.
        throw new AssertionError("no stored quote " + quote.quoteDocId);
    }

    @Test
    public void nextShowsAQuoteOfARandomCategoryFetchingItsQuotesFirst() {
        // Clicks Next until quotes from two different categories have been seen, giving up after
        // 20 clicks; after each click the shown quote must belong to its category's loaded list
        // and begin the quote text view.
        useData(OTHER);
        start();
        Set<String> loaded = new HashSet<>();
        for (int i = 0; i < 20 && loaded.size() < 2; i++) {
            click(main.findViewById(R.id.next));
            LaunchFragment launch = launch();
            assertTrue(launch.category.quotes.contains(launch.quote));
            assertTrue(((TextView) main.findViewById(R.id.quoteTextLaunch)).getText().toString()
                    .startsWith(launch.quote.finalQuoteText));
            loaded.add(launch.category.category);
        }
        // Exactly two categories were reached, and afterwards every category in the fragment holds
        // a single quote, so revisiting a category added no second copy.
        assertEquals(2, loaded.size());
        for (Category category : launch().categories) {
            assertEquals(1, category.quotes.size());
        }
    }

    @Test
    public void backgroundTapLoadsAnotherPictureAndTheQuoteDragsAboveItsFloor() {
        start();
        LaunchFragment launch = launch();
        Set<String> names = new HashSet<>();
        names.add(launch.imageName);
        // Six taps, each with a name of the form b plus digits; only more than one distinct name
        // among the seven is required, so a repeated random pick alone cannot fail the test.
        for (int i = 0; i < 6; i++) {
            click(launch.backgroundImage);
            assertTrue(launch.imageName.matches("b\\d+"));
            names.add(launch.imageName);
        }
        assertTrue(names.size() > 1);

        // The quote's left and top margins act as its position; the floor is 32 on the left and 8
        // on top.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) launch.quoteText.getLayoutParams();
        int left = params.leftMargin;
        int top = params.topMargin;
        drag(launch.quoteText, 60, 40);
        // Example: margins of 40 and 20 dragged by 60,40 become 100 and 60; max covers a start
        // that is already below the floor.
        assertEquals(Math.max(32, left + 60), params.leftMargin);
        assertEquals(Math.max(8, top + 40), params.topMargin);
        // A drag far past the top-left corner pins both margins to the floor.
        drag(launch.quoteText, -1000, -1000);
        assertEquals(32, params.leftMargin);
        assertEquals(8, params.topMargin);
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboardOrSaysItFailed() {
        // The first session copies the shown quote's finalQuoteText; no-hindi.json then leaves no
        // quote to copy, so the failure toast is expected.
        start();
        click(main.findViewById(R.id.copyButton));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(launch().quote.finalQuoteText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote copied", ShadowToast.getTextOfLatestToast());

        useData("src/test/resources/no-hindi.json");
        start();
        click(main.findViewById(R.id.copyButton));
        assertEquals("Failed to copy quote", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeSavesTheQuoteAndRaisesItsLikesAndUnlikeTakesThemBack() {
        useData(OTHER); // its quotes have no likes yet
        start();
        LaunchFragment launch = launch();
        Quote quote = launch.quote;
        TextView likes = main.findViewById(R.id.totalLikes);
        // Likes start at 0 in the store, so each later count is exact.
        assertEquals(0, storedLikes(quote));

        // A like turns the heart tag red, shows a count of 1 through the likes string resource and
        // writes 1 to Firestore.
        click(launch.likeButtonImage);
        assertEquals("red", launch.likeButtonImage.getTag());
        assertEquals(main.getString(R.string.likes, 1), likes.getText().toString());
        assertEquals(1, storedLikes(quote));

        // A fresh start must find the liked quote in the new repository's saved list, so the like
        // was persisted locally.
        start();
        assertTrue(main.categoryRepository.localStore.savedQuotes.contains(quote));

        // launch and quote still refer to the first session's fragment; clicking its heart again
        // unlikes: white tag, isFavorite false, the count hidden at zero, the store back to 0, and
        // a new LocalStore no longer loads it.
        click(launch.likeButtonImage);
        assertEquals("white", launch.likeButtonImage.getTag());
        assertFalse(quote.isFavorite);
        assertEquals(View.GONE, likes.getVisibility());
        assertEquals(0, storedLikes(quote));
        assertFalse(new LocalStore(main).loadSaved().contains(quote));
    }

    @Test
    public void editOpensTheEditorWithTheQuoteAndItsCategory() {
        start();
        click(main.findViewById(R.id.editQuoteButton));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        // The quote and its category travel as serializable extras, and the passed quote carries
        // the fragment's current imageName.
        assertEquals(launch().quote, intent.getSerializableExtra("Quote"));
        assertEquals(launch().imageName, ((Quote) intent.getSerializableExtra("Quote")).imageName);
        assertEquals(launch().category.category, ((Category) intent.getSerializableExtra("Category")).category);
    }

    @Test
    public void moreOpensTheListsAndBackReturns() {
        start();
        // Back from the lists returns to the launch fragment without raising the exit dialog;
        // settle runs before the fragment is checked.
        click(main.findViewById(R.id.moreButton));
        assertTrue(shown(main) instanceof LangFragment);
        main.onBackPressed();
        settle();
        assertTrue(shown(main) instanceof LaunchFragment);
        assertEquals(0, shownDialogs(main.getString(R.string.exit_message)));
    }

    @Test
    public void backOnTheLaunchScreenAsksBeforeExiting() {
        start();
        // The first back press is cancelled with the negative button and the activity keeps
        // running; a second press confirmed with the positive button finishes it.
        main.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void storagePermissionRationaleAsksAgainOrCloses() {
        // With the rationale flag set, setup shows the rationale dialog instead of requesting at
        // once; the positive button closes it and requests with code 100.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(MainActivity.STORAGE_PERMISSION, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.permission_rationale), shadowOf(rationale).getMessage().toString());
        assertNull(shadowOf(main).getLastRequestedPermission());
        click(rationale.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(rationale.isShowing());
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);

        // The second build is the app's second session, which also raises the app-open ad as the
        // latest dialog; after that is dismissed, the one shown dialog still showing is the
        // rationale, and its negative button closes it without a request.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss(); // the second session's app-open ad, over the rationale
        rationale = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                rationale = (AlertDialog) dialog;
            }
        }
        click(rationale.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(rationale.isShowing());
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void storagePermissionDeniedForGoodOpensTheSettingsAndChecksOnReturn() {
        // Without the rationale flag, setup requests the permission straight away with code 100.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        shadowOf(main).getNextStartedActivityForResult(); // the system's permission prompt
        // A denial raises the settings dialog; its positive button opens this package's
        // app-details settings with request code 101.
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.permission_settings), shadowOf(settings).getMessage().toString());
        click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, opened.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.intent.getAction());
        assertEquals("package:" + main.getPackageName(), opened.intent.getDataString());

        // Pausing and resuming, as when returning from settings, makes the activity request again,
        // so a new request record replaces the old one.
        controller.pause().resume();
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());

        // After a second denial, the settings dialog is dismissed with its negative button and
        // nothing is started.
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settings = ShadowAlertDialog.getLatestAlertDialog();
        click(settings.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(settings.isShowing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void openAdShowsOnceInTheSecondSessionOfEachCycleAndBannersSkipTestDevices() {
        // The HI_COUNTS preferences hold the session counter that drives the ad schedule.
        SharedPreferences counts = RuntimeEnvironment.getApplication().getSharedPreferences("HI_COUNTS", Context.MODE_PRIVATE);
        start();
        // After the first start the count reads 2, no ad shows and the banner has a request; after
        // the second it reads 1, the ad dialog shows once, and three Next clicks add no more.
        assertEquals(2, counts.getInt("session_count", 0));
        assertEquals(0, shownDialogs("Ad"));
        assertNotNull(launch().adView.request);

        start();
        assertEquals(1, counts.getInt("session_count", 0));
        assertEquals(1, shownDialogs("Ad"));
        for (int i = 0; i < 3; i++) {
            click(main.findViewById(R.id.next));
        }
        assertEquals(1, shownDialogs("Ad"));

        // The firebase.test.lab system setting marks a test device: a further start adds no ad,
        // and the launch fragment has no banner view at all.
        Settings.System.putString(main.getContentResolver(), "firebase.test.lab", "true");
        start();
        assertEquals(1, shownDialogs("Ad"));
        assertNull(launch().adView);
    }

    static int shownDialogs(String message) {
        int shown = 0;
        // getShownDialogs also lists dialogs since dismissed, so this counts every matching
        // AlertDialog shown during the test; other dialog types are skipped before the cast.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && message.equals(shadowOf((AlertDialog) dialog).getMessage().toString())) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void noHindiCategoriesOrAFailedQueryShowTheirErrors() {
        // no-hindi.json gives the quotes error toast and leaves the progress bar invisible;
        // missing.json gives the broader data error.
        useData("src/test/resources/no-hindi.json");
        start();
        assertEquals("Error Getting quotes.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pBarAuthStatus).getVisibility());

        useData("src/test/resources/missing.json");
        start();
        assertEquals("Error Getting data.", ShadowToast.getTextOfLatestToast());
    }
}
