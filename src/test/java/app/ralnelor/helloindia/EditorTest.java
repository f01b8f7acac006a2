/*
 * Drives the quote editor end to end: each test starts MainActivity on a JSON data file, taps the
 * edit button, follows the started intent into ViewActivity and takes its QuoteViewFragment as
 * editor. Sheets and dialogs are found among ViewActivity's fragments with sheet(), what Glide was
 * asked to load is read back through reflection, and analytics events are caught by a Robolectric
 * shadow that clearEvents empties. Touches go through touch, click and drag, so the views' own
 * listeners handle them as on a device.
 */
package app.ralnelor.helloindia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.GenericRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.category.LocalStore;
import app.imageload.FontUtils;
import app.ralnelor.helloindia.model.Quote;
import app.zenrodex.FramePickerFragment;
import app.zenrodex.QuoteViewFragment;
import app.zenrodex.StickerPickerSheet;
import app.zenrodex.TextColorSheet;
import app.zenrodex.TextStyleDialog;
import app.zenrodex.ZenroDexFragment;

/** The quote editor, reached from the launch screen's Edit button, on small stand-in data. */
@Config(shadows = EditorTest.Analytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class EditorTest extends AppTest {
    /**
     * Data file whose quote is a Hindi one in the "love" category, with that category's pictures
     * in storage; most tests start here.
     */
    static final String LOVE = "src/test/resources/editor-firestore.json";
    static final String ENGLISH = "src/test/resources/editor-en-firestore.json"; // dosti: no pictures in Storage
    /**
     * The love quote's text; the editor shows it, then a blank line, two tabs and the author line.
     */
    static final String TEXT = "प्रेम वह धागा है जो दिलों को जोड़ता है।";

    ViewActivity view;
    QuoteViewFragment editor;

    /** Records the analytics events the app logs. */
    @Implements(FirebaseAnalytics.class)
    public static class Analytics {
        /**
         * Static, so every shadowed FirebaseAnalytics instance adds to one list, which outlives
         * each test until clearEvents empties it.
         */
        static final List<String> events = new ArrayList<>();

        /**
         * Replaces the real method under Robolectric: only the event name is kept, the parameters
         * are dropped.
         */
        @Implementation
        protected void logEvent(String name, Bundle params) {
            events.add(name);
        }
    }

    @Before
    public void clearEvents() {
        Analytics.events.clear();
    }

    /** Starts the app on the data file and opens the shown quote in the editor. */
    void edit(String data) {
        // A null file keeps the current data and what the app stored, which lets a test restart
        // the app as it left it.
        if (data != null) {
            useData(data);
        }
        start();
        click(main.findViewById(R.id.editQuoteButton));
        // follow asserts that the tap started ViewActivity and runs it; the fragment in its
        // container is the editor.
        view = follow(main, ViewActivity.class);
        editor = shown(view);
    }

    <T> T sheet(Class<T> type) {
        // Returns the first attached fragment of the type, or null if none; tests use null to
        // prove a sheet did not open.
        for (Fragment fragment : view.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** What Glide was last asked to show in the view: a URL or a drawable id. */
    static Object shows(ImageView image) throws Exception {
        // Glide keeps its request as the ImageView's tag, and reading the request's private model
        // field by reflection gives that request's source.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(image.getTag());
    }

    /** Settles until Glide's background decoding has landed (or gives up and lets the asserts tell). */
    static void await(BooleanSupplier landed) {
        // At most 50 settles of 12 × 100 ms looper time each; it returns quietly when the
        // condition never holds, so the next assert reports it.
        for (int i = 0; i < 50 && !landed.getAsBoolean(); i++) {
            settle();
        }
    }

    static String url(String storagePath) {
        return Uri.fromFile(new File("stubs/storage", storagePath).getAbsoluteFile()).toString();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this and
        // titles only reach rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(RecyclerView list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    static void tap(View target) {
        // Touches 5 px inside the top-left corner without settling; SystemClock.sleep moves the
        // test clock 100 ms, so two calls in a row fall within the double-tap timeout.
        touch(target, MotionEvent.ACTION_DOWN, 5, 5);
        touch(target, MotionEvent.ACTION_UP, 5, 5);
        SystemClock.sleep(100);
    }

    Typeface styled(int style) {
        // A throwaway TextView given the style reports the typeface that style resolves to.
        TextView probe = new TextView(view);
        probe.setTextAppearance(style);
        return probe.getTypeface();
    }

    static int[] margins(View target) {
        // The cast needs the view inside a LinearLayout; the editor places movable views by their
        // left and top margins, which drags change.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) target.getLayoutParams();
        return new int[] {params.leftMargin, params.topMargin};
    }

    /** A finger drags the view by (60, 80), then far past the screen's corner, where it stops. */
    void dragsWithinTheScreen(View target) {
        int[] before = margins(target);
        // A small drag moves both margins by exactly the finger's distance.
        drag(target, 60, 80);
        assertEquals(before[0] + 60, margins(target)[0]);
        assertEquals(before[1] + 80, margins(target)[1]);
        // Sizes are read before the far drag, which must stop the view's right and bottom edges at
        // the screen's: e.g. a 100 px wide view on a 320 px wide screen stops at left margin 220.
        int width = target.getWidth();
        int height = target.getHeight();
        drag(target, 9000, 9000);
        assertEquals(editor.screenWidth - width, margins(target)[0]);
        assertEquals(editor.screenHeight - height, margins(target)[1]);
    }

    static long likes(ViewActivity view, String category) {
        // Reads the first document of languages/hindi/categories/{category}/list and takes its
        // likes; getResult is called at once, so the task must be complete when get returns.
        return view.categoryRepository.firestore.collection("languages").document("hindi").collection("categories").document(category).collection("list")
                .get().getResult().iterator().next().getLong("likes");
    }

    @Test
    public void editShowsTheQuoteInItsFontOverAPictureFromStorage() throws Exception {
        edit(LOVE);

        // The editor's category comes from the quote, the text joins quote and author line, the
        // font is the Hindi one, and the heart tag starts white because the quote is not saved.
        assertEquals("love", editor.category.category);
        assertEquals(TEXT + "\n\n\t\tअज्ञात", editor.quoteText.getText().toString());
        assertSame(ResourcesCompat.getFont(view, R.font.hi_baloo_font), editor.quoteText.getTypeface());
        assertEquals(8f, editor.quoteText.getTextSize(), 0.01f); // under 60 characters: 8 (mdpi)
        // [1-4] accepts any of the category's four pictures, so a random pick passes.
        assertTrue(shows(editor.backgroundImage).toString().matches(url("categories/love/love") + "[1-4]\\.jpg"));
        assertEquals("white", editor.likeImage.getTag());
    }

    @Test
    public void otherLanguagesGetTheirFontsLongQuotesAreSmallerAndAMissingPictureIsLocal() throws Exception {
        edit(ENGLISH);
        assertSame(ResourcesCompat.getFont(view, R.font.berkshireswash_font), editor.quoteText.getTypeface());
        // This quote gets 7 instead of the love quote's 8, and since dosti has no pictures in
        // storage the background is a local drawable whose entry name is b plus digits.
        assertEquals(7f, editor.quoteText.getTextSize(), 0.01f);
        assertTrue(view.getResources().getResourceEntryName((Integer) shows(editor.backgroundImage)).matches("b\\d+"));

        edit("src/test/resources/editor-gu-firestore.json");
        // assertSame holds only if FontUtils hands back one Typeface instance for repeated loads
        // of the same asset.
        assertSame(FontUtils.loadTypeface("fonts/Lohit-Gujarati.ttf", view), editor.quoteText.getTypeface());
    }

    @Test
    public void likeTogglesTheHeartTheCountAndTheSavedQuote() {
        edit(LOVE);
        click(editor.likeButton);
        // Liking turns the heart red, raises both the quote's created field and the stored likes
        // from 12 to 13, and puts the quote in savedQuotes.
        assertEquals("red", editor.likeImage.getTag());
        assertEquals(13, editor.quote.created);
        assertEquals(13, likes(view, "love"));
        assertEquals(Collections.singletonList(editor.quote), view.categoryRepository.localStore.savedQuotes);

        edit(null); // the app started again knows the quote as a favourite
        assertEquals("red", editor.likeImage.getTag());
        click(editor.likeButton);
        assertEquals("white", editor.likeImage.getTag());
        // Unliking reverses each step: 13 back to 12 in both places, isFavorite false, and a fresh
        // LocalStore reads an empty list from the preferences.
        assertEquals(12, editor.quote.created);
        assertFalse(editor.quote.isFavorite);
        assertEquals(12, likes(view, "love"));
        assertTrue(new LocalStore(view).loadSaved().isEmpty());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void textStyleOffersTheLanguagesStylesAndSetsStyleAndSize() {
        edit(LOVE);
        click(editor.textStyleButton);
        TextStyleDialog dialog = sheet(TextStyleDialog.class);
        GridView grid = dialog.getDialog().findViewById(R.id.style_grid_view);
        // Hindi offers 9 styles, the first being HindiBaloo.
        assertEquals(9, grid.getCount());
        assertEquals(R.style.HindiBaloo, grid.getItemAtPosition(0));

        float size = editor.quoteText.getTextSize();
        // The third cell changes the typeface only, not the size.
        click(grid.getChildAt(2));
        assertEquals(styled(R.style.HindiTeko), editor.quoteText.getTypeface());
        assertEquals(size, editor.quoteText.getTextSize(), 0.01f);
        click(dialog.textSizeMoreView);
        assertEquals(size + 3, editor.quoteText.getTextSize(), 0.01f); // 1 dp at density 3
        click(dialog.textSizeLessView);
        click(dialog.textSizeLessView);
        // One more and two less leave the size one step, 3 px, below where it started.
        assertEquals(size - 3, editor.quoteText.getTextSize(), 0.01f);
    }

    @Test
    public void sizesStopAt16And40DpAndAnEnglishMessageGetsTheDefaultStyles() {
        edit(LOVE); // mdpi: the quote is 8 dp
        click(editor.textStyleButton);
        TextStyleDialog dialog = sheet(TextStyleDialog.class);
        // At 8 px, the lowest size at mdpi, less changes nothing.
        click(dialog.textSizeLessView);
        assertEquals(8f, editor.quoteText.getTextSize(), 0.01f);
        // 8 plus 35 steps would be 43; the size stops at 40.
        for (int i = 0; i < 35; i++) {
            click(dialog.textSizeMoreView);
        }
        assertEquals(40f, editor.quoteText.getTextSize(), 0.01f);
        dialog.dismiss();
        settle();

        click(editor.addMessageButton);
        click(editor.textStyleButton); // an empty message has no style to pick
        assertNull(sheet(TextStyleDialog.class));
        editor.messageText.setText("Happy Diwali");
        click(editor.textStyleButton);
        GridView grid = sheet(TextStyleDialog.class).getDialog().findViewById(R.id.style_grid_view);
        // With text, the message gets the 15 default styles, and picking one leaves the quote's
        // font alone.
        assertEquals(15, grid.getCount());
        click(grid.getChildAt(9)); // its 120 px cells overlap at mdpi: the row's last is wholly on top
        assertEquals(styled(R.style.RegularSerifCaps), editor.messageText.getTypeface());
        assertSame(ResourcesCompat.getFont(view, R.font.hi_baloo_font), editor.quoteText.getTypeface());
    }

    @Test
    public void colourButtonsColourTheFocusedTextOrTheBackground() {
        edit(LOVE);
        click(editor.textColorButton);
        TextColorSheet sheet = sheet(TextColorSheet.class);
        // The picker opens on the quote's current golden colour, and setColor takes effect on the
        // focused quote at once.
        assertEquals(view.getColor(R.color.goldenText), sheet.colorPicker.getOldCenterColor());
        sheet.colorPicker.setColor(Color.BLUE);
        assertEquals(Color.BLUE, editor.quoteText.getCurrentTextColor());
        sheet.dismiss();
        settle();

        click(editor.bgColorPickerButton);
        sheet(TextColorSheet.class).colorPicker.setColor(Color.RED);
        // The background picker fills the image with a ColorDrawable and leaves the quote's blue
        // as it was.
        assertEquals(Color.RED, ((ColorDrawable) editor.backgroundImage.getDrawable()).getColor());
        assertEquals(Color.BLUE, editor.quoteText.getCurrentTextColor());
    }

    @Test
    public void imagesSheetOpensOnTheQuotesCategoryAndATappedPictureBecomesTheBackground() throws Exception {
        edit(LOVE);
        click(editor.zenroDexButton);
        ZenroDexFragment sheet = sheet(ZenroDexFragment.class);
        // Categories list Nature then Love; the quote's category, Love, is preselected at position
        // 1 with its four pictures.
        assertEquals(asList("Nature", "Love"), titles(sheet.catRecyclerView, R.id.catTitle));
        assertEquals(1, sheet.catAdapter.selectedPosition);
        assertEquals(asList("categories/love/love1.jpg", "categories/love/love2.jpg", "categories/love/love3.jpg",
                "categories/love/love4.jpg"), sheet.bgAdapter.imagePaths);

        click(row(sheet.catRecyclerView, 0).findViewById(R.id.bgCatCard));
        // Picking Nature swaps in its three pictures, and tapping the second makes nature2 the
        // background.
        assertEquals(3, sheet.bgAdapter.getItemCount());
        click(row(sheet.bgRecyclerView, 1).findViewById(R.id.bgCard));
        assertEquals(url("categories/nature/nature2.jpg"), shows(editor.backgroundImage));

        // Offline, another category's cards are left empty, not showing this one's pictures.
        ImageView card = row(sheet.bgRecyclerView, 0).findViewById(R.id.background);
        // Waits for the first card's picture, so the offline check starts from a drawn card.
        await(() -> card.getDrawable() != null);
        // The shadow now reports no active network, the null case that counts as offline.
        shadowOf((ConnectivityManager) view.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(row(sheet.catRecyclerView, 1).findViewById(R.id.bgCatCard));
        assertNull(((ImageView) row(sheet.bgRecyclerView, 0).findViewById(R.id.background)).getDrawable());
    }

    @Test
    public void withTheStoreOutOfReachThePickerSheetsOpenEmpty() {
        edit(LOVE);
        // Every store read now fails with this exception, so each sheet's category list stays
        // empty; each sheet is dismissed before the next button is pressed.
        view.categoryRepository.firestore.client.unavailable = new IllegalStateException("UNAVAILABLE: offline");
        click(editor.zenroDexButton);
        assertEquals(0, sheet(ZenroDexFragment.class).catAdapter.getItemCount());
        sheet(ZenroDexFragment.class).dismiss();
        click(editor.addStickerButton);
        assertEquals(0, sheet(StickerPickerSheet.class).categoryAdapter.getItemCount());
        sheet(StickerPickerSheet.class).dismiss();
        click(editor.addFrameButton);
        assertEquals(0, sheet(FramePickerFragment.class).catAdapter.getItemCount());
    }

    @Test
    public void galleryNeedsReadPermissionAndThePickedPictureBecomesTheBackground() throws Exception {
        edit(ENGLISH);
        click(editor.zenroDexButton);
        ZenroDexFragment sheet = sheet(ZenroDexFragment.class);
        assertEquals(0, sheet.catAdapter.selectedPosition); // dosti is no picture category: the first
        click(sheet.galleryButton);
        // Without read permission the gallery button asks for it with request code 200.
        assertEquals(200, shadowOf(view).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(view).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(view.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cleared so the next started activity read is the chooser from this tap.
        shadowOf(view).clearNextStartedActivities();
        click(sheet.galleryButton);
        Intent chooser = shadowOf(view).getNextStartedActivity();
        // The chooser wraps a pick intent for any image type.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
        File photo = File.createTempFile("photo", ".jpg"); // a camera's 4000 x 3000 photo
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result comes back as if the user picked the file, and the picture is decoded in the
        // background.
        shadowOf(view).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> editor.backgroundImage.getDrawable() instanceof BitmapDrawable);
        Bitmap picked = ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        assertEquals(500, picked.getWidth()); // the photo, decoded at an eighth to fit the 320 x 268 background
        assertEquals(375, picked.getHeight());
    }

    @Test
    public void stickerSheetPutsATappedStickerOnThePictureToDragAndHide() throws Exception {
        edit(LOVE);
        click(editor.addStickerButton);
        StickerPickerSheet sheet = sheet(StickerPickerSheet.class);
        // Sticker sets list Hearts then Emoji, with the first set's three paths loaded.
        assertEquals(asList("Hearts", "Emoji"), titles(sheet.stickerSetList, R.id.stCatTitle));
        assertEquals(asList("stickers/hearts/h1.png", "stickers/hearts/h2.png", "stickers/hearts/h3.png"),
                sheet.stickerAdapter.stickerPaths);

        // Tapping Emoji loads its four stickers; the second one then shows over the picture and
        // the sticker button's label turns green.
        click(row(sheet.stickerSetList, 1).findViewById(R.id.stCatCard));
        assertEquals(4, sheet.stickerAdapter.getItemCount());
        click(row(sheet.stickerList, 1).findViewById(R.id.stCard));
        await(() -> editor.stickerLayout.getVisibility() == View.VISIBLE);
        assertEquals(url("stickers/emoji/em2.png"), shows(editor.stickerImage));
        assertEquals(View.VISIBLE, editor.stickerLayout.getVisibility());
        assertEquals(Color.GREEN, editor.addStickerText.getCurrentTextColor());
        sheet.dismiss();
        settle();

        // The sticker drags like the texts; a tap on the layout drops its focus, and the button
        // then hides it and whitens the label.
        dragsWithinTheScreen(editor.stickerImage);
        tap(editor.quoteLayout);
        assertFalse(editor.stickerFocused);
        click(editor.addStickerButton);
        assertEquals(View.GONE, editor.stickerLayout.getVisibility());
        assertEquals(Color.WHITE, editor.addStickerText.getCurrentTextColor());
    }

    @Test
    public void frameSheetShowsATappedFrameOverThePictureUntilTheButtonHidesIt() throws Exception {
        edit(LOVE);
        click(editor.addFrameButton);
        FramePickerFragment sheet = sheet(FramePickerFragment.class);
        assertEquals(asList("Transparent", "Classic"), titles(sheet.frameCatList, R.id.stCatTitle));
        // Transparent frames are local drawables named tr1 to tr3, so tapping the second shows the
        // tr2 resource id.
        assertEquals(asList("tr1", "tr2", "tr3"), sheet.frameAdapter.frameNames);
        click(row(sheet.frameList, 1).findViewById(R.id.stCard));
        assertEquals(View.VISIBLE, editor.frameImage.getVisibility());
        assertEquals(R.drawable.tr2, shows(editor.frameImage));

        click(row(sheet.frameCatList, 1).findViewById(R.id.stCatCard));
        // Classic frames are storage paths, so the frame becomes a file URL loaded in the
        // background; hence the wait for the green label.
        assertEquals(asList("frames/classic/cl1.png", "frames/classic/cl2.png", "frames/classic/cl3.png"),
                sheet.frameAdapter.frameNames);
        click(row(sheet.frameList, 0).findViewById(R.id.stCard));
        await(() -> editor.addFrameText.getCurrentTextColor() == Color.GREEN);
        assertEquals(url("frames/classic/cl1.png"), shows(editor.frameImage));
        assertEquals(Color.GREEN, editor.addFrameText.getCurrentTextColor());
        sheet.dismiss();
        settle();

        click(editor.addFrameButton);
        // Pressing the button while a frame shows hides it and turns the label white.
        assertEquals(View.GONE, editor.frameImage.getVisibility());
        assertEquals(Color.WHITE, editor.addFrameText.getCurrentTextColor());
    }

    @Test
    public void messageBoxTakesFocusTapsAndDoubleTapsMovesWithinTheScreenAndHides() {
        edit(LOVE);
        click(editor.addMessageButton);
        // The message box appears, takes focus from the quote and turns the button's label green.
        assertEquals(View.VISIBLE, editor.addTextLayout.getVisibility());
        assertTrue(editor.messageFocused && !editor.quoteFocused);
        assertEquals(Color.GREEN, editor.addMessageText.getCurrentTextColor());

        tap(editor.quoteText);
        settle();
        assertTrue(editor.quoteFocused && !editor.messageFocused);
        int[] quoteAt = margins(editor.quoteText);
        // Dragging the focused quote moves its top margin by 30.
        drag(editor.quoteText, 20, 30);
        assertEquals(quoteAt[1] + 30, margins(editor.quoteText)[1]);
        tap(editor.messageText);
        settle();
        assertTrue(editor.messageFocused && !editor.quoteFocused);
        editor.messageText.setText("Happy Diwali");
        tap(editor.messageText);
        // Two taps make a double tap: it selects the whole 12-character text and lets the keyboard
        // show.
        tap(editor.messageText);
        assertTrue(editor.messageText.getShowSoftInputOnFocus());
        assertEquals(0, editor.messageText.getSelectionStart());
        assertEquals(12, editor.messageText.getSelectionEnd());

        dragsWithinTheScreen(editor.messageText);

        tap(editor.quoteLayout);
        // A tap on the layout unfocuses both texts, which disables the style button and greys its
        // label; the message button then hides the box.
        assertFalse(editor.messageFocused || editor.quoteFocused);
        assertFalse(editor.textStyleButton.isClickable());
        assertEquals(Color.GRAY, editor.textStyleText.getCurrentTextColor());
        click(editor.addMessageButton);
        assertEquals(View.GONE, editor.addTextLayout.getVisibility());
    }

    @Test
    public void saveWritesThePictureToTheAlbumAndMediaStore() throws Exception {
        edit(LOVE);
        // The album is a directory under DCIM; its parent is created so the blocking file can be
        // made.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "2131820580");
        album.getParentFile().mkdirs();
        assertTrue(album.createNewFile()); // a file where the album goes: the picture can't be written
        click(editor.saveButton);
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        // A failed save logs no analytics event.
        assertTrue(Analytics.events.isEmpty());

        assertTrue(album.delete());
        click(editor.saveButton);
        // With the path free the album is created holding one PNG, and MediaStore gets a row
        // titled picture_title.
        assertEquals("Saved successfully ", ShadowToast.getTextOfLatestToast());
        File[] pictures = album.listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".png"));
        try (Cursor row = view.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.ImageColumns.TITLE}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(view.getString(R.string.picture_title), row.getString(0));
        }
        assertEquals(asList("quote_saved"), Analytics.events);
    }

    @Test
    public void shareShowsAnAdFirstThenOffersThePictureAndBackLeavesTheSameWay() throws Exception {
        edit(LOVE);
        shadowOf(view).clearNextStartedActivities();
        // The first share shows an interstitial dialog and counts it, starting nothing until the
        // dialog is dismissed.
        click(editor.shareButton);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(1, view.interstitialsShown);
        assertNull(shadowOf(view).getNextStartedActivity());
        ad.dismiss();
        settle();

        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(view.getString(R.string.quoteShareText), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        view.getContentResolver().openInputStream(picture).close(); // the picture is in MediaStore
        assertEquals(asList("quote_shared"), Analytics.events);
        // After dismissal the chooser carries the share text and a MediaStore picture,
        // quote_shared is logged, and the editor holds an interstitial for the next show.
        assertNotNull(editor.mInterstitialAd);

        // Back shows the second ad; dismissing it finishes the activity with the count at 2.
        click(editor.backButton);
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        assertEquals(2, view.interstitialsShown);
        assertTrue(view.isFinishing());
    }

    @Test
    public void afterTwoAdsSharingGoesStraightToTheChooser() {
        edit(LOVE);
        // Two shares use up MAX_INTERSTITIALS, which is 2.
        for (int i = 0; i < 2; i++) {
            click(editor.shareButton);
            ShadowDialog.getLatestDialog().dismiss();
            settle();
        }
        Dialog last = ShadowDialog.getLatestDialog();
        shadowOf(view).clearNextStartedActivities();
        click(editor.shareButton);
        // The third share opens no new dialog, so the latest is still the second ad, and goes
        // straight to the chooser.
        assertSame(last, ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(view).getNextStartedActivity());
    }

    @Test
    public void feedbackFromTheActionBarLandsInTheStoreWithTheQuote() {
        edit(LOVE);
        // The menu item is found in the decor view, where the action bar lives.
        click(view.getWindow().getDecorView().findViewById(R.id.feedback));
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(form).getView()).setText("Lovely");
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("Feedback submitted. Thank you.", ShadowToast.getTextOfLatestToast());
        DocumentSnapshot feedback = view.categoryRepository.firestore.collection("feedback").get().getResult().iterator().next();
        assertEquals("Lovely", feedback.get("Feedback"));
        assertEquals(TEXT, feedback.get("Quote"));
        assertEquals("hi", feedback.get("Lang"));
        // Feedback stores the text with the quote, its language code and its document id from the
        // data file.
        assertEquals("lv1", feedback.get("DocId"));
    }
}
