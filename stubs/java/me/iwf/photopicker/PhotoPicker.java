// Stand-in for the PhotoPicker gallery UI (me.iwf.photopicker, not served here): starts the system image picker and returns the chosen photo's path with the ones already selected.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPicker {
    public final static int REQUEST_CODE = 233;
    public final static String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    final static String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;
        private ArrayList<String> selected = new ArrayList<>();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** The system picker has no camera switch of its own; kept for the caller. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            this.selected = new ArrayList<>(selected);
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
