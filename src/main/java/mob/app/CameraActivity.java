package mob.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's camera screen. The camera is the device, and no camera exists here, so this is a plain
 * stand-in: it shows nothing and takes no picture. Instead it writes a placeholder picture (a
 * solid-colour 640x480 PNG with the current date-time drawn on it) to the fixed file the callers
 * read after RESULT_OK, IMG_123456.png in the app's files directory (their getCreatedImageFile() /
 * createImageFile()), and finishes.
 * <p>
 * Started for result, without extras, by the dynamic form image fields (CommonInDynamicViews,
 * MultiScreenFragment) and by SimpleCameraActivity; they crop the file on RESULT_OK. The HP FOS
 * forms (HpVlsFragment, WfhEnterVls) read the same picture as IMG_123456.jpg.
 */
public class CameraActivity extends AppCompatActivity {
    private static final String TAG = "CameraActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            savePicture(getCreatedImageFile(), Bitmap.CompressFormat.PNG);
            savePicture(new File(getFilesDir(), "IMG_123456.jpg"), Bitmap.CompressFormat.JPEG);
            setResult(RESULT_OK);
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
     * it in the given format, replacing any earlier picture.
     */
    private void savePicture(File file, Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        canvas.drawText(dateTime, 40, 250, paint);

        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, 100, out);
        } finally {
            out.close();
        }
    }
}
