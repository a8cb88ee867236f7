// Replacement of the PhotoPicker library (donglua), written for this app from its callers: it picks images through the platform picker.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the platform image picker (with the camera offered beside it when asked for), turns the chosen
 * images into file paths (copying content into the cache where there is no file) and returns them under
 * PhotoPicker.KEY_SELECTED_PHOTOS. It shows nothing of its own.
 */
public class PhotoPickerActivity extends Activity {

    /**
     * The library shows its own photo grid, but this activity only hands off to the platform
     * picker. It has no count limit, so chosen images beyond the maximum are dropped later in
     * onActivityResult instead of being blocked while the user picks.
     */
    private static final int PICK = 1;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent launch = pick;
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, false)) {
            Intent capture = cameraIntent();
            if (capture != null) {
                launch = Intent.createChooser(pick, null);
                launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        try {
            startActivityForResult(launch, PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    /** A camera intent writing into a cache file shared through the app's FileProvider (authority package + ".provider"), or null. */
    private Intent cameraIntent() {
        File dir = new File(getCacheDir(), "photopicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String authority = getPackageName() + ".provider";
        if (getPackageManager().resolveContentProvider(authority, 0) == null) {
            return null;
        }
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, authority, file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        cameraFile = file;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return capture;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            int max = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1));
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                // For example, with a maximum of 3 and 5 images chosen in the platform picker,
                // only the first 3 items become paths. The library's grid stops selection at the
                // maximum, so its callers never see more.
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                    addPath(paths, clip.getItemAt(i).getUri(), i);
                }
            } else if (data != null && data.getData() != null) {
                addPath(paths, data.getData(), 0);
            } else if (cameraFile != null && cameraFile.length() > 0) {
                paths.add(cameraFile.getAbsolutePath());
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_CROP, false)) {
            String cropped = crop(paths.get(0), getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_X, 1),
                    getIntent().getIntExtra(PhotoPicker.EXTRA_CROP_Y, 1));
            result.putExtra("CAMEAR_PATH", cropped != null ? cropped : paths.get(0));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** The file path of a chosen image: the file itself, or a copy of the content in the cache. */
    private void addPath(ArrayList<String> paths, Uri uri, int index) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            paths.add(uri.getPath());
            return;
        }
        File dir = new File(getCacheDir(), "photopicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // A chosen image without a file path is returned as a copy in the app cache, not as the
        // image's own path on storage, which is what the library's grid returns. Deleting or
        // editing this path therefore leaves the original untouched.
        File copy = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            paths.add(copy.getAbsolutePath());
        } catch (IOException | SecurityException e) {
            copy.delete();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** Cuts the largest centred cropX:cropY part out of the image into a JPEG in the cache; null on failure. */
    private String crop(String path, int cropX, int cropY) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || cropX <= 0 || cropY <= 0) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if ((long) width * cropY > (long) height * cropX) {
            width = (int) ((long) height * cropX / cropY);
        } else {
            height = (int) ((long) width * cropY / cropX);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        File file = new File(new File(getCacheDir(), "photopicker"), "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do
            }
        }
    }
}
