/*
 * Records a confirmed sale amount together with a photographed invoice and sends both to the
 * server. Tapping the image area opens the camera screen with request code 1, and its result
 * supplies DocID and a preview image. The submit button checks that an amount was entered and that
 * DocID is set, in that order, before SubmitNO posts the sale under the "_id" extra this activity
 * was started with. A response whose status is "success" returns the user to MainActivity and
 * closes this screen.
 */
package com.syvanor.field

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.core.base.InnosolsActivity

import com.APIService.ApiClient
import com.syvanor.prodfieldforce.R
import com.norrerio.docopd.API.ApiInterface

import mob.app.SimpleCameraActivity
import mob.app.field.services.WebService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitDetailActivity : InnosolsActivity() {
    var imageCaptured: Boolean = false
    var imageUploadingInProgress: Boolean = false
    /**
     * Empty until a camera result arrives; submission is refused while it stays empty, so a sale
     * cannot be sent without an invoice document.
     */
    var DocID = ""
    lateinit var tv_submit: TextView
    lateinit var amount: TextView
    lateinit var img_uploaded_sign: ImageView
    lateinit var image_relative_ll: RelativeLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_detail)
        amount = findViewById<TextView>(R.id.amount)!!
        tv_submit = findViewById<TextView>(R.id.tv_submit)!!
        image_relative_ll = findViewById<RelativeLayout>(R.id.image_relative_ll)!!
        img_uploaded_sign = findViewById<ImageView>(R.id.img_uploaded)!!
        img_uploaded_sign.setVisibility(View.GONE)
        image_relative_ll.setOnClickListener {
            val intent = Intent(this@SubmitDetailActivity, SimpleCameraActivity::class.java)
            intent.putExtra("DocType", "Approve Sale")
            intent.putExtra("UserName", User.GetUserName())
            intent.putExtra("PARAMS_MODEL_HEADERID", "")
            intent.putExtra("ACTION_ENABLE_GPS", true)
            intent.putExtra("ACTION_ENABLE_GPS", true)
            // Request code 1 is the value onActivityResult checks to recognise this capture's
            // result.
            startActivityForResult(intent, 1)
        }
        tv_submit.setOnClickListener(View.OnClickListener {
            // The amount check runs first, so when both are missing only the amount message is
            // shown.
            if (amount.text.toString() == "") ShowToast("Please Enter Confirmed sale") else if (DocID == "") {
                ShowToast("Please Upload Invoice")
            } else SubmitNO()
        })
    }

    public override fun RegisterTableInfoForLocalDB() {
        TODO("Not yet implemented")
    }

    fun SubmitNO() {
        val pd = ProgressDialog(this)
        pd.setMessage("Loading...")
        pd.setCancelable(false)
        pd.show()
        // Requires the launching intent to carry an "_id" extra, since the !! throws if it is
        // absent.
        ApiClient.getClient().create(ApiInterface::class.java).submit_sale(intent.getStringExtra("_id")!!, WebService.getUsername(), amount.text.toString(), DocID).enqueue(object : Callback<SubmitSale?> {
            override fun onResponse(call: Call<SubmitSale?>, response: Response<SubmitSale?>) {
                // Any status other than "success", an error code or an empty body leaves the user
                // on this screen with no message; only the dialog is closed.
                if (response.isSuccessful)
                    if (response.body() != null) {
                        if (response.body()!!.status.equals("success")) {
                            ShowToast("Sale Update Successfully")
                            val intent = Intent(this@SubmitDetailActivity, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                pd.dismiss()
            }

            override fun onFailure(call: Call<SubmitSale?>, t: Throwable) {
                pd.dismiss()
                Toast.makeText(this@SubmitDetailActivity, "Server Error", Toast.LENGTH_LONG).show()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Log.e("cdcd", "dcdcdc")
            val guid = data!!.extras!!.getString("GUID")
            val imagePath = "" + data.extras!!.getString("IMAGE_CAPTURED")
            val docType = data.extras!!.getString("DocType")
            val docID = data.extras!!.getString("DocID")
            // DocID is taken from the result whether or not an image path came back, so submit can
            // proceed once the camera screen reports OK.
            DocID = docID!!
            // The preview and the uploaded marker become visible only when the path string is
            // non-empty.
            if (imagePath != "") {
                val imageView = findViewById<ImageView>(R.id.show_image)!!
                imageView.setImageURI(Uri.parse(imagePath))
                imageUploadingInProgress = false
                imageCaptured = true
                img_uploaded_sign.setVisibility(View.VISIBLE)
            }
        }
    }
}
