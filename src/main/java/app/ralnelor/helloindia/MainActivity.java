/*
 * Launch activity: it builds one CategoryRepository around FirebaseAuth, starts anonymous sign-in
 * and a messaging token request, and puts LaunchFragment in the container. Fragments reach the
 * data through getCategories, searchCategory and loadFavorites, whose results go to the
 * repository's listener. The write-storage permission is asked for at start, explained in a dialog
 * after a refusal while Android still offers a rationale, and otherwise sent to the app's
 * settings, with onResume checking again on return.
 */
package app.ralnelor.helloindia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import app.category.CategoryLookupListener;
import app.category.CategoryRepository;
import app.ralnelor.helloindia.listeners.AppSettingsDialogListener;
import app.ralnelor.helloindia.listeners.CancelDialogListener;
import app.ralnelor.helloindia.listeners.DismissDialogListener;
import app.ralnelor.helloindia.listeners.ExitDialogListener;
import app.ralnelor.helloindia.listeners.FcmTokenListener;
import app.ralnelor.helloindia.listeners.SignInCompleteListener;
import app.ralnelor.helloindia.listeners.StoragePermissionListener;
import app.ralnelor.helloindia.model.Category;
import app.zenrodex.LaunchFragment;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * The launcher: signs in anonymously, asks for storage permission, shows LaunchFragment and holds
 * the repository the fragments load through.
 */
public class MainActivity extends AppCompatActivity {
    public static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public FirebaseAuth mAuth;
    public CategoryRepository categoryRepository;
    /**
     * When true, the next onResume clears it and checks the permission again.
     */
    public boolean appSettingsOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAuth = FirebaseAuth.getInstance();
        // The repository takes mAuth, so auth is fetched first; the signed-in user reaches it
        // later through setUser.
        categoryRepository = new CategoryRepository(mAuth, this, null);
        mAuth.signInAnonymously().addOnCompleteListener(this, new SignInCompleteListener(this));
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));

        checkStoragePermission();
        // Only on a first start: after recreation the fragment manager restores the fragment
        // itself, and replacing would reset it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LaunchFragment())
                    .commit();
        }
    }

    public static void setUser(MainActivity activity, FirebaseUser user) {
        Timber.d("updateUI " + user);
        activity.categoryRepository.user = user;
    }

    public void getCategories(String language) {
        categoryRepository.getCategories(language);
    }

    /** Queries the category's quotes; CategoryLookupListener hands them to the repository's listener. */
    public void searchCategory(Category category) {
        // Set before the query so currentCategory names the category whose results are on their
        // way.
        categoryRepository.currentCategory = category;
        // Path languages/{language}/categories/{category}/list; completion runs on the main
        // thread, and the listener gets the repository, the category and a new empty list.
        categoryRepository.firestore.collection("languages").document(category.language).collection("categories")
                .document(category.category).collection("list").get()
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new CategoryLookupListener(categoryRepository, category, new ArrayList<>()));
    }

    /** Hands the saved quotes to the repository's listener as the "favorite" category. */
    public void loadFavorites() {
        Category favorites = new Category("favorite", "Favorites");
        // The favourites list is the store's savedQuotes object itself, not a copy.
        favorites.quotes = categoryRepository.localStore.savedQuotes;
        // With no listener set the call does nothing.
        if (categoryRepository.listener != null) {
            categoryRepository.listener.onCategorySelected(favorites);
        }
    }

    public void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Android offers a rationale after an earlier refusal that was not final; then a dialog
        // explains first, otherwise the system prompt opens directly with request code 100.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, STORAGE_PERMISSION)) {
            showPermissionDialog(R.string.permission_rationale, new StoragePermissionListener(this),
                    new CancelDialogListener(this));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{STORAGE_PERMISSION}, 100);
        }
    }

    /** A refusal with no rationale due is a refusal for good: only the app's settings can grant it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns for other request codes or a grant. An empty result, as when the prompt is
        // cancelled, is not a grant and goes on to the refusal handling.
        if (requestCode != 100 || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, STORAGE_PERMISSION)) {
            // The rationale is still due, so checkStoragePermission shows the explaining dialog.
            checkStoragePermission();
        } else {
            showPermissionDialog(R.string.permission_settings, new AppSettingsDialogListener(this),
                    new DismissDialogListener(this));
        }
    }

    public void showPermissionDialog(int message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, ok)
                .setNegativeButton(R.string.cancel, cancel)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appSettingsOpened) {
            // Cleared before checking so a later resume does not check again.
            appSettingsOpened = false;
            checkStoragePermission();
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first; only at the root does back ask whether to
        // leave.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        // A null listener on No just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, new ExitDialogListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
