// Stand-in for the PhotoPicker gallery UI (me.iwf.photopicker, not served here): the preview opens the current photo in the system image viewer and changes nothing.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class PhotoPreview {
    public final static int REQUEST_CODE = 666;

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /**
         * Unlike PhotoPicker's pager, this opens only the current photo in an outside viewer and
         * returns no result.
         */
        public void start(Activity activity) {
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                    new File(photos.get(currentItem))), "image/*");
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(view, null));
        }
    }
}
