// Replacement of the PhotoPicker library (donglua), written for this app from its callers: it picks images through the platform picker.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks images for a screen: start() opens PhotoPickerActivity, which hands the platform picker's choice
 * back as file paths under KEY_SELECTED_PHOTOS (and, when cropping was asked for, the cropped file's
 * path under "CAMEAR_PATH").
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_CROP = "CROP";
    static final String EXTRA_CROP_X = "CROP_X";
    static final String EXTRA_CROP_Y = "CROP_Y";

    private PhotoPicker() {
    }

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** The options of one pick. */
    public static class PhotoPickerBuilder {

        private final Intent options = new Intent();

        PhotoPickerBuilder() {
        }

        /** How many images may be chosen (1 unless set). */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            options.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /** Offers taking a picture with the camera besides choosing one. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            options.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        /** Accepted; the platform picker shows its own preview. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /** Cuts the first chosen image to the crop aspect (around its centre). */
        public PhotoPickerBuilder setCrop(boolean crop) {
            options.putExtra(EXTRA_CROP, crop);
            return this;
        }

        /** The crop aspect, width to height. */
        public PhotoPickerBuilder setCropXY(int cropX, int cropY) {
            options.putExtra(EXTRA_CROP_X, cropX);
            options.putExtra(EXTRA_CROP_Y, cropY);
            return this;
        }

        /** Accepted; there is no crop screen to colour. */
        public PhotoPickerBuilder setCropColors(int toolbarColor, int statusBarColor) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(options);
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
