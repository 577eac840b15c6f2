// Stand-in for the photo picker library (camera/gallery are devices here): the "gallery" hands back the image file named by the setting photopicker.file.
package photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * 选择照片：start 打开 {@link PhotoPickerActivity}，选中的文件路径以 "SELECTED_PHOTOS"（ArrayList&lt;String&gt;）
 * 回到调用方的 onActivityResult。
 * 设备的替身：没有相机和相册，"相册"里只有系统属性 photopicker.file 指向的图片文件（测试或启动命令提供；
 * 没有设置或文件不存在时，相当于用户没有选就返回：RESULT_CANCELED）。
 */
public class ImagePicker {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_PHOTO_COUNT = "PHOTO_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    public static final String EXTRA_CROP = "CROP";
    public static final String EXTRA_COMPRESS = "COMPRESS";
    /** 系统属性：相册里那张图片的路径 */
    public static final String FILE_PROPERTY = "photopicker.file";

    public static class PhotoPickerBuilder {
        private final Intent options = new Intent();

        public PhotoPickerBuilder() {
            options.putExtra(EXTRA_PHOTO_COUNT, 9);
            options.putExtra(EXTRA_SHOW_CAMERA, true);
        }

        public PhotoPickerBuilder setPhotoCount(int count) {
            options.putExtra(EXTRA_PHOTO_COUNT, count);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean show) {
            options.putExtra(EXTRA_SHOW_CAMERA, show);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean show) {
            options.putExtra(EXTRA_SHOW_GIF, show);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            options.putExtra(EXTRA_PREVIEW_ENABLED, enabled);
            return this;
        }

        public PhotoPickerBuilder setCrop(boolean crop) {
            options.putExtra(EXTRA_CROP, crop);
            return this;
        }

        public PhotoPickerBuilder setCompress(boolean compress) {
            options.putExtra(EXTRA_COMPRESS, compress);
            return this;
        }

        /**
         * The picker screen reads only the photo count. The camera, GIF, preview, crop and
         * compress options travel in the intent but change nothing here.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(options);
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
