package mob.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's camera screen. The camera is the device, and no camera exists here, so this is a plain
 * stand-in: it shows nothing and takes no picture. Instead it writes a placeholder picture (a
 * solid-colour 640x480 PNG with the current date-time drawn on it) to the fixed file the callers
 * read after RESULT_OK, IMG_123456.png in the app's files directory (their getCreatedImageFile() /
 * createImageFile()), and finishes, with the picture's URI as the result's data (read by the
 * multiple-image fields) and a 160x120 thumbnail as its "data" extra, as a camera app gives (read by
 * the card forms).
 * <p>
 * Started for result, without extras, by the dynamic form image fields (CommonInDynamicViews,
 * MultiScreenFragment) and by SimpleCameraActivity; they crop the file on RESULT_OK. As the
 * device's camera (MediaStore.ACTION_IMAGE_CAPTURE, e.g. from ProfileActiity) it writes the
 * picture to the EXTRA_OUTPUT uri instead.
 * The HP FOS forms (HpVlsFragment, WfhEnterVls) read the same picture as IMG_123456.jpg.
 */
public class CameraActivity extends AppCompatActivity {
    private static final String TAG = "CameraActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File picture = getCreatedImageFile();
            Bitmap bitmap = savePicture(output != null ? getContentResolver().openOutputStream(output)
                    : new FileOutputStream(picture));
            Intent result = new Intent().setData(output != null ? output : Uri.fromFile(picture));
            result.putExtra("data", Bitmap.createScaledBitmap(bitmap, 160, 120, true));
            savePicture(new FileOutputStream(new File(getFilesDir(), "IMG_123456.jpg")));
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            Log.e(TAG, "onCreate: picture not written", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The file the callers crop: the same fixed name they build, "IMG_123456.png" in getFilesDir().
     */
    private File getCreatedImageFile() {
        String imageFileName = "IMG_" + "123456";
        return new File(getFilesDir(), imageFileName + ".png");
    }

    /**
     * Draws the placeholder picture, e.g. "2024-05-31 14:05:09" in white on dark grey, and saves
     * it as PNG, replacing any earlier picture.
     */
    private Bitmap savePicture(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        canvas.drawText(dateTime, 40, 250, paint);

        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return bitmap;
    }
}
