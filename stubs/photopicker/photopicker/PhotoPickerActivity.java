// Stand-in for the photo picker library's picking screen: returns the file named by the setting photopicker.file (see ImagePicker).
package photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

/**
 * 选图页面的替身：相册里只有 photopicker.file 那一张图，打开即选中它（最多 PHOTO_COUNT 张）并返回
 */
public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(ImagePicker.FILE_PROPERTY, "");
        int count = getIntent().getIntExtra(ImagePicker.EXTRA_PHOTO_COUNT, 1);
        if (count > 0 && !path.isEmpty() && new File(path).isFile()) {
            ArrayList<String> selected = new ArrayList<>();
            selected.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.KEY_SELECTED_PHOTOS, selected));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
