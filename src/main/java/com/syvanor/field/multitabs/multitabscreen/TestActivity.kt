/*
 * Uploads one PNG file from app storage as the body of an HTTP PUT to a URL built from
 * WebService.ApiUrl, on a background thread started from onCreate. The file path is set before the
 * thread starts, and the thread reads it.
 */
package com.syvanor.field.multitabs.multitabscreen

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.syvanor.prodfieldforce.R

import mob.app.field.services.WebService

import java.io.DataOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class TestActivity : AppCompatActivity() {

    var path = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test2)
        path = "/data/user/0/com.syvanor.prodfieldforce/files/saved_images/Image-1698525861244.png"
        val url = URL(WebService.ApiUrl + "test_ucs_full_1698555030394.png?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY_ID%2F20231029%2Fap-south-1%2Fs3%2Faws4_request&X-Amz-Date=20231029T045030Z&X-Amz-Expires=3600&X-Amz-Signature=YOUR_SIGNATURE&X-Amz-SignedHeaders=host")
        // Android does not allow network calls on the main thread, so the request runs here.
        Thread {
        var connection = url.openConnection() as HttpURLConnection
        try {

        // Upload the image file with a PUT to the presigned URL
        connection.apply {
            doOutput = true
            setRequestProperty("Content-Type", "image/png")
            requestMethod = "PUT"
            DataOutputStream(outputStream).use { outputStream ->
            val data: ByteArray = File(path).readBytes()
            outputStream.write(data)
            }

            // Reading responseCode completes the request. Only status 200 is logged.
            if (connection.responseCode == 200) {
                Log.e("Upload", "Upload")
            }

        }
        } catch (e: Exception) {
            Log.e("Upload", "Upload failed", e)
        } finally {
            // This runs whether the upload returned or threw.
            connection.disconnect()
        }
        }.start()
    }
}
