/*
 * Robolectric tests that reach the lists screen from the launch screen's More button and exercise
 * its tabs, category grid, category quote list, favorites, saved pictures, personal-quote editor
 * and navigation drawer. The more helper starts the app and opens the lists; tab selects a pager
 * page and finishes its scroll; openDrawer uses the toolbar's button. Further helpers read back
 * grid cards, row texts, the model Glide was asked to load and Firestore field values. Tests call
 * more first, because card, tab and openDrawer look up views that exist only on the lists screen.
 */
package app.ralnelor.helloindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.GenericRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import app.ralnelor.helloindia.model.Category;
import app.ralnelor.helloindia.model.Quote;
import app.zenrodex.CatListFragment;
import app.zenrodex.CategoriesFragment;
import app.zenrodex.FavoriteListFragment;
import app.zenrodex.CreateQuoteFragment;
import app.zenrodex.LangFragment;
import app.zenrodex.SavedPicturesFragment;
import app.zenrodex.QuoteViewFragment;
import app.zenrodex.ViewImageFragment;

/** The lists screen, each job reached from the app's start: launch screen, then "more". */
public class ListsTest extends AppTest {

    /**
     * Each call starts a fresh session and returns the LangFragment then on screen.
     */
    LangFragment more() {
        start();
        click(main.findViewById(R.id.moreButton));
        return shown(main);
    }

    ViewPager tab(int index) {
        // Clicking the tab view moves the pager through TabLayout's own selection; slideEnds then
        // completes the scroll so the page is settled before it is read.
        TabLayout tabs = main.findViewById(R.id.tabs);
        click(tabs.getTabAt(index).view);
        return slideEnds(main.findViewById(R.id.viewpager));
    }

    /** Nothing draws under Robolectric: ends the view's slide by hand, as drawing it would. */
    static <T extends View> T slideEnds(T view) {
        // Three passes, each followed by settle, let the scroll and any work it posts run to the
        // end.
        for (int i = 0; i < 3; i++) {
            view.computeScroll();
            settle();
        }
        return view;
    }

    /** Opens the drawer with the toolbar's button. */
    DrawerLayout openDrawer() {
        // Clicks every ImageButton child of the toolbar, so if there were several, each would be
        // clicked.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        return slideEnds(main.findViewById(R.id.drawer_nav));
    }

    /** The category grid's card at that place (cards come in the store's srNo order). */
    View card(int index) {
        // getChildAt counts laid-out children, so this reaches only cards already on screen; the
        // tests use places 0 and 2 of the four.
        return ((RecyclerView) main.findViewById(R.id.categoriesList)).getChildAt(index);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What Glide was last asked to show in the view. */
    static Object model(ImageView view) throws Exception {
        // GenericRequest keeps its model in a private field, read here by reflection from the
        // request Glide stores as the view's tag; this works only while that tag is a
        // GenericRequest.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    /**
     * The list collection under the named category of the hindi language, where the like tests
     * read stored counts.
     */
    CollectionReference quotes(String category) {
        return main.categoryRepository.firestore.collection("languages").document("hindi").collection("categories").document(category).collection("list");
    }

    static Object field(CollectionReference collection, String id, String field) {
        // Fetches the whole collection and returns the field of the document whose id matches; an
        // absent id fails the test.
        for (DocumentSnapshot document : collection.get().getResult()) {
            if (document.getId().equals(id)) {
                return document.get(field);
            }
        }
        throw new AssertionError("no document " + id);
    }

    @Test
    public void langScreenHasTheDrawerToggleThreeTabsAndABanner() {
        LangFragment lang = more();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The activity's title must also be the toolbar's title.
        assertEquals(main.getTitle(), toolbar.getTitle()); // the action bar's title shows on the toolbar

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Categories", "Favorites", "Saved"};
        Class<?>[] pages = {CategoriesFragment.class, FavoriteListFragment.class, SavedPicturesFragment.class};
        for (int i = 0; i < 3; i++) {
            ViewPager pager = tab(i);
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // With a fragment pager adapter, instantiateItem on an existing position gives back
            // the page the pager already holds, and each page must be resumed once its tab is
            // selected.
            Object page = pager.getAdapter().instantiateItem(pager, i);
            assertEquals(pages[i], page.getClass());
            assertTrue(((androidx.fragment.app.Fragment) page).isResumed());
        }
        assertNotNull(((AdView) main.findViewById(R.id.adLangFragment)).request);
        assertTrue(openDrawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void onATestDeviceNoBannerIsRequested() {
        // With the test-lab setting on, neither the lists banner nor the category list's banner
        // gets a request.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "firebase.test.lab", "true");
        more();
        assertNull(((AdView) main.findViewById(R.id.adLangFragment)).request);
        click(card(0));
        assertNull(((AdView) main.findViewById(R.id.adCatListFragment)).request);
    }

    @Test
    public void categoriesShowTheLanguagesCategoriesWithImagesAndOpenOne() throws Exception {
        more();
        RecyclerView grid = main.findViewById(R.id.categoriesList);
        // Two columns and four cards; a card's text is the Hindi name, a newline and the quote
        // count in parentheses.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getChildCount());
        assertEquals("प्रेम\n(3)", text(card(0), R.id.gridBox));
        assertEquals("दोस्ती\n(2)", text(card(2), R.id.gridBox));
        // love's picture is in Storage; dosti has no Storage folder, so a local drawable (b16) shows
        File love = new File("stubs/storage/categories/love/love1.jpg").getAbsoluteFile();
        assertEquals(Uri.fromFile(love).toString(), model(card(0).findViewById(R.id.gridImage)));
        assertEquals(R.drawable.b16, model(card(2).findViewById(R.id.gridImage)));

        // Opening the first card shows CatListFragment for love, titled with the name and count on
        // one line.
        click(card(0).findViewById(R.id.catCard));
        CatListFragment list = shown(main);
        assertEquals("love", list.category.category);
        assertEquals("प्रेम (3)", list.titleView.getText().toString());
    }

    @Test
    public void offlineTheCategoryImagesAreLocalDrawables() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, even love's card falls back to the b16 drawable instead of its
        // Storage file.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        more();
        assertEquals(R.drawable.b16, model(card(0).findViewById(R.id.gridImage)));
    }

    @Test
    public void categoryQuotesCopyLikeAndOpen() {
        more();
        click(card(0));
        RecyclerView list = main.findViewById(R.id.rv_cat_list);
        // love holds three quotes; the first row shows 12 likes, and the second shows an empty
        // likes text, so a count of zero shows nothing.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertTrue(text(row, R.id.catListQuote).startsWith("प्रेम वह धागा है जो दिलों को जोड़ता है।"));
        assertEquals("12 likes", text(row, R.id.likes));
        assertEquals("", text(list.getChildAt(1), R.id.likes));

        // Copy puts only the quote text on the clipboard and toasts.
        click(row.findViewById(R.id.copyButton));
        assertEquals("Quote copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("प्रेम वह धागा है जो दिलों को जोड़ता है।", clipboard.getPrimaryClip().getItemAt(0).getText());

        ImageView heart = row.findViewById(R.id.favButton);
        // A like raises the count from 12 to 13 in the row and in Firestore and saves lv1 at the
        // head of the saved list; the unlike reverses each of these and clears isFavorite on the
        // adapter's quote.
        click(heart);
        assertEquals("red", heart.getTag());
        assertEquals("13 likes", text(row, R.id.likes));
        assertEquals("lv1", main.categoryRepository.localStore.savedQuotes.get(0).quoteDocId);
        assertEquals(13L, field(quotes("love"), "lv1", "likes"));
        click(heart);
        assertEquals("white", heart.getTag());
        assertEquals("12 likes", text(row, R.id.likes));
        assertFalse(((CatListFragment) shown(main)).quoteAdapter.quotes.get(0).isFavorite);
        assertTrue(main.categoryRepository.localStore.savedQuotes.isEmpty());
        assertEquals(12L, field(quotes("love"), "lv1", "likes"));

        // Tapping the row starts ViewActivity with lv1 and its category, and that activity shows
        // QuoteViewFragment.
        click(row);
        ViewActivity view = follow(main, ViewActivity.class);
        assertEquals("lv1", ((Quote) view.getIntent().getSerializableExtra("Quote")).quoteDocId);
        assertEquals("love", ((Category) view.getIntent().getSerializableExtra("Category")).category);
        assertTrue(shown(view) instanceof QuoteViewFragment);
    }

    @Test
    public void aQuoteWithNoLikesShowsOneWhenLikedAndIsBackAtZeroWhenUnliked() {
        more();
        click(card(0));
        View row = ((RecyclerView) main.findViewById(R.id.rv_cat_list)).getChildAt(1);
        // lv2 starts without likes: one like shows 1 and stores 1; the unlike empties the text and
        // stores 0, so the field remains with value zero.
        click(row.findViewById(R.id.favButton));
        assertEquals("1 likes", text(row, R.id.likes));
        assertEquals(1L, field(quotes("love"), "lv2", "likes"));
        click(row.findViewById(R.id.favButton));
        assertEquals("", text(row, R.id.likes));
        assertEquals(0L, field(quotes("love"), "lv2", "likes"));
    }

    @Test
    public void favoritesListTheSavedQuotesNewestFirstAndUnsaveThem() {
        more();
        click(card(0));
        RecyclerView love = main.findViewById(R.id.rv_cat_list);
        // Likes lv1 and then lv2 before going back to the lists.
        click(love.getChildAt(0).findViewById(R.id.favButton));
        click(love.getChildAt(1).findViewById(R.id.favButton));
        main.onBackPressed();
        settle();

        RecyclerView list = tab(1).findViewById(R.id.rv_cat_list);
        assertEquals("Favorites (2)", text(tab(1), R.id.cat_list_title));
        // Adapter position 1 (lv2, liked last) lies above position 0, so the list draws newest
        // first while the adapter keeps saving order.
        View newest = list.findViewHolderForAdapterPosition(1).itemView;
        View oldest = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(newest.getTop() < oldest.getTop());
        assertTrue(text(newest, R.id.catListQuote).startsWith("जहाँ प्रेम है, वहीं जीवन है।"));

        click(newest);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("lv2", ((Quote) intent.getSerializableExtra("Quote")).quoteDocId);

        // Unliking from the favorites rows lowers the title from 2 to 1 and then shows the empty
        // text with no rows left.
        click(newest.findViewById(R.id.favButton));
        assertEquals("Favorites (1)", text(tab(1), R.id.cat_list_title));
        click(list.getChildAt(0).findViewById(R.id.favButton));
        assertEquals("No favorites yet", text(tab(1), R.id.cat_list_title));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void savedShowsTheAlbumsPicturesAndOneCanBeSharedOrLeft() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath()); // as on a device
        // Two copies of bundled backgrounds, named hm_1 and hm_2, become the album's pictures.
        File album = new File(dcim, "2131820580");
        album.mkdirs();
        File picture = new File(album, "hm_1.png");
        Files.copy(Paths.get("src/main/res/drawable-nodpi/b1.png"), picture.toPath());
        Files.copy(Paths.get("src/main/res/drawable-nodpi/b2.png"), new File(album, "hm_2.png").toPath());
        more();
        RecyclerView grid = tab(2).findViewById(R.id.imageList);
        // The Saved tab shows them as two cells of a three-column grid.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getChildCount());

        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        Object path = model((ImageView) first);
        // Tapping the first picture opens ViewActivity with ViewImageFragment, which loads the
        // same Glide model.
        click(first);
        ViewActivity view = follow(main, ViewActivity.class);
        assertTrue(shown(view) instanceof ViewImageFragment);
        assertEquals(path, model(view.findViewById(R.id.viewImageBg)));

        // Share starts a chooser titled Share via whose inner intent streams a URI from the app's
        // file provider; the URI's last segment names a file in the album.
        click(view.findViewById(R.id.shareviewButton));
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("app.ralnelor.helloindia.provider", shared.getAuthority());
        assertTrue(new File(album, shared.getLastPathSegment()).isFile());

        click(view.findViewById(R.id.backButton));
        assertTrue(view.isFinishing());
    }

    @Test
    @Config(shadows = EditorTest.Analytics.class, instrumentedPackages = "com.google.firebase.analytics")
    public void createAPersonalQuoteViewItAndSaveItToFavorites() {
        // Likes lv1 first, so Favorites later holds two saved quotes.
        more();
        click(card(0));
        click(((RecyclerView) main.findViewById(R.id.rv_cat_list)).getChildAt(0).findViewById(R.id.favButton));
        main.onBackPressed();
        settle();
        click(main.findViewById(R.id.createMessage));
        CreateQuoteFragment create = shown(main);
        // Next with empty fields toasts and stays on the same CreateQuoteFragment instance.
        click(main.findViewById(R.id.next));
        assertEquals("Please enter a quote or message to continue.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) == create);

        ((EditText) main.findViewById(R.id.quoteText)).setText("Mera apna vichar");
        ((EditText) main.findViewById(R.id.authorText)).setText("Main");
        // With quote and author filled, Next starts ViewActivity with a Quote carrying the text
        // and a Category named personal.
        click(main.findViewById(R.id.next));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mera apna vichar", ((Quote) intent.getSerializableExtra("Quote")).quote);
        assertEquals("personal", ((Category) intent.getSerializableExtra("Category")).category);

        // Events are cleared so that only the favorite click counts: saving the personal quote
        // logs a single quote_created.
        EditorTest.Analytics.events.clear();
        click(main.findViewById(R.id.favButton));
        assertEquals(Collections.singletonList("quote_created"), EditorTest.Analytics.events);
        main.onBackPressed();
        settle();
        RecyclerView favorites = tab(1).findViewById(R.id.rv_cat_list);
        drag(favorites, 0, -favorites.getHeight()); // the oldest saved quote is below
        drag(favorites, 0, -favorites.getHeight());
        // After the scroll, position 0 is lv1, still at 13 likes.
        View row = favorites.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("13 likes", text(row, R.id.likes));
        click(row.findViewById(R.id.favButton)); // the liked quote leaves; its row shows the personal one
        assertTrue(text(row, R.id.catListQuote).startsWith("Mera apna vichar"));
        assertEquals("", text(row, R.id.likes));
        // The personal quote is then the only saved one; its id is kept to check that a remove and
        // re-add keeps it.
        String id = main.categoryRepository.localStore.savedQuotes.get(0).quoteDocId;
        // Tapping the row puts its text and author back in the quoteText and authorText views.
        click(row);
        assertEquals("Mera apna vichar", ((TextView) main.findViewById(R.id.quoteText)).getText().toString());
        assertEquals("Main", ((TextView) main.findViewById(R.id.authorText)).getText().toString());

        // The favorite button toggles: the first click removes the quote, the second saves it
        // again under the same id.
        click(main.findViewById(R.id.favButton));
        assertTrue(main.categoryRepository.localStore.savedQuotes.isEmpty());
        click(main.findViewById(R.id.favButton));
        assertEquals(1, main.categoryRepository.localStore.savedQuotes.size());
        assertEquals(id, main.categoryRepository.localStore.savedQuotes.get(0).quoteDocId);
    }

    @Test
    public void drawerSendsFeedbackToTheStoreAndOpensTheStorePage() {
        more();
        openDrawer();
        // The drawer's feedback form writes a document with the typed text, a fixed Quote note for
        // this screen and a Time, then toasts thanks.
        click(main.findViewById(R.id.nav_feedback));
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(form).getView()).setText("Bahut badhiya");
        click(form.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Feedback submitted. Thank you.", ShadowToast.getTextOfLatestToast());
        // Reads the first document of the feedback collection, so the collection is taken to hold
        // only this submission.
        DocumentSnapshot feedback = main.categoryRepository.firestore.collection("feedback").get().getResult().iterator().next();
        assertEquals("Bahut badhiya", feedback.get("Feedback"));
        assertEquals("No quote, user in saved fragment", feedback.get("Quote"));
        assertNotNull(feedback.get("Time"));

        openDrawer();
        // The rate item opens the market details URI for the app's package.
        click(main.findViewById(R.id.nav_rate));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=app.ralnelor.helloindia", store.getDataString());
    }
}
