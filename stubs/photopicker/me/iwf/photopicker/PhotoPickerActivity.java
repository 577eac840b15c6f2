// Stand-in for PhotoPicker's gallery screen (me.iwf.photopicker): lists the pictures of a folder; a tap returns that path.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The folder is the system property "photopicker.dir", else the app's external Pictures folder. No camera: a
 * device this stand-in has not. Extras: MAX_COUNT (unused beyond 1: one tap returns one picture), SHOW_GIF.
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        boolean showGif = getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false);
        File[] files = pictureDir().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || (showGif && name.endsWith(".gif"))) {
                    paths.add(f.getAbsolutePath());
                }
            }
        }
        if (paths.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setPadding(32, 32, 32, 32);
            empty.setText("没有可选的图片");
            setContentView(empty);
            return;
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> picked = new ArrayList<>();
                picked.add(paths.get(position));
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
                finish();
            }
        });
        setContentView(listView);
    }

    public File pictureDir() {
        String dir = System.getProperty("photopicker.dir");
        if (dir != null) {
            return new File(dir);
        }
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return pictures != null ? pictures : getFilesDir();
    }
}
