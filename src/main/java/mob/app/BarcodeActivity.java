package mob.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.syvanor.prodfieldforce.R;

/**
 * Barcode scanner screen. The scanner is the device, and no camera exists here, so this is a plain
 * stand-in: the user types the code into a text box and taps Done, and the code goes back as if it
 * had been scanned.
 * <p>
 * Started for result (request code 101) by the barcode fields of VLSFragment and
 * MultiScreenFragment. They read the code from the "Barcode" extra; "SCAN_RESULT_FORMAT" names the
 * code's format, which for a typed code is "MANUAL".
 */
public class BarcodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);

        final EditText etBarcode = findViewById(R.id.et_barcode);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("Barcode", etBarcode.getText().toString());
                data.putExtra("SCAN_RESULT_FORMAT", "MANUAL");
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
