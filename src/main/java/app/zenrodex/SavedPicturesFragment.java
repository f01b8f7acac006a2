/*
 * Shows the image files from the app's DCIM album folder in a three-column grid. After the
 * activity is created, it sets up the RecyclerView with a SavedPictureAdapter, using this fragment
 * as the adapter's listener. It then lists the folder. If the folder holds at least one entry, it
 * hands their absolute paths to the adapter and refreshes it.
 */
package app.zenrodex;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ralnelor.helloindia.R;
import app.promo.SavedPictureAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedPicturesFragment extends Fragment implements SavedPictureAdapter.SavedPictureListener {
    public SavedPictureAdapter adapter;
    public List<String> imagePaths;
    public RecyclerView imageList;
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_saved,
                container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageList = getView().findViewById(R.id.imageList);
        final GridLayoutManager imageListLayoutManager =
                new GridLayoutManager(requireContext(), 3);
        imageList.setLayoutManager(imageListLayoutManager);

        adapter = new SavedPictureAdapter(requireContext(),this);
        // Stable ids let the RecyclerView match rows across the full notifyDataSetChanged refresh
        // below.
        adapter.setHasStableIds(true);
        imageList.setAdapter(adapter);

        // The folder name is the resource id number written in decimal, because String.valueOf
        // receives the int id, not the string's text.
        String ALBUM_NAME = String.valueOf(R.string.app_img_directory);

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        File file = new File(root + File.separator + ALBUM_NAME);


        // When the folder is missing, is not a directory, or is empty, the adapter keeps its
        // initial items.
        if (file.exists() && file.isDirectory()) {

            File[] fList = file.listFiles();

            // file.length returns 0 if no files are found
            if ((fList != null) && (fList.length >= 1)) {

                imagePaths = new ArrayList<>();

                // listFiles guarantees no order, so the grid follows filesystem order, and every
                // entry is added, subfolders included.
                for (int i = 0; i < fList.length; i++) {
                    imagePaths.add(fList[i].getAbsolutePath());
                }

                adapter.items = imagePaths;
                // Notify the adapter that its data changed
                adapter.notifyDataSetChanged();
            }
        }

    }
}
