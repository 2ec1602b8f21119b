/*
 * Shows the signed-in user's sales in a single-column list and lets a search box narrow them by
 * store name. On creation the activity binds its views, starts getSale, and attaches a listener
 * that calls filter on every keystroke. getSale fetches the sales asynchronously behind a progress
 * dialog that cannot be dismissed by the user, and appends them to viewSaleData, the list filter
 * reads, so a search typed before the response arrives matches nothing. Each display change swaps
 * in a new adapter and layout manager rather than updating one adapter in place.
 */
package com.syvanor.field

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.APIService.ApiClient
import com.syvanor.prodfieldforce.R
import com.norrerio.docopd.API.ApiInterface

import java.util.Locale

import linq.ArrayList

import mob.app.field.services.WebService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApproveSale_Activity : AppCompatActivity() {

    lateinit var viewsale: RecyclerView
    lateinit var search_view: SearchView
    var webAPI = WebService()
    var Data = ArrayList<Viewsalemodel>()
    /**
     * Holds every sale received by getSale; filter searches this list, not the adapter's current
     * rows, so clearing the query matches every item and brings all rows back.
     */
    var viewSaleData = ArrayList<Viewsalemodel>()
    var customAdapter = ViewsaleAdpter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approve_sale)
        viewsale = findViewById<RecyclerView>(R.id.viewsale)!!
        search_view = findViewById<SearchView>(R.id.search_view)!!
        getSale()
        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(s: String): Boolean {
                filter(s)
                // Returning false keeps the SearchView's default handling; since the list is
                // refiltered on each change, submitting needs no action of its own.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

        })
    }

    /**
     * Matches case-insensitively in the default locale, so typing "mart" keeps a store named "City
     * Mart". When nothing matches, only a toast appears and the previous rows stay on screen,
     * because the adapter is replaced only for a non-empty result.
     */
    private fun filter(text: String) {
        val filteredlist = ArrayList<Viewsalemodel>()

        // Loop through the array list
        for (item in viewSaleData) {
            // Keep items whose store name contains the search text
            if (item.store_name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                //Add the item to the new array list
                filteredlist.add(item)
            }
        }
        if (filteredlist.isEmpty()) {
            Toast.makeText(this, "No Data Found..", Toast.LENGTH_SHORT).show()
        } else {
            val adapter1 = ViewsaleAdpter(this, filteredlist)
            viewsale.adapter = adapter1
            val gridLayoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)
            viewsale.layoutManager = gridLayoutManager
            adapter1.notifyDataSetChanged()

        }
    }

    fun getSale() {
        val pd = ProgressDialog(this)
        pd.setMessage("Loading...")
        pd.setCancelable(false)
        pd.show()
        val apiInterface = ApiClient.getScalarsClient().create(ApiInterface::class.java)
        apiInterface.getSale(WebService.getUsername()).enqueue(object : Callback<SubmitSalemodel?> {
            override fun onResponse(call: Call<SubmitSalemodel?>, response: Response<SubmitSalemodel?>) {
                // Rows appear only for a successful response whose data list is non-empty; an
                // error status or empty body just closes the dialog, which is dismissed on every
                // path because the user cannot cancel it.
                if (response.isSuccessful)
                    if (response.body() != null) {
                        if (response.body()!!.data.size > 0) {
                            viewSaleData.addAll(response.body()!!.data)
                            var adapter = ViewsaleAdpter(
                                    this@ApproveSale_Activity,
                                    (response.body()!!.data as java.util.ArrayList<Viewsalemodel>)
                            )
                            viewsale.setAdapter(adapter)
                            val gridLayoutManager = GridLayoutManager(this@ApproveSale_Activity, 1, RecyclerView.VERTICAL, false)
                            viewsale.setLayoutManager(gridLayoutManager)
                            Log.e("SignUpRePonse", response.body()!!.data.get(0).data.firstOrNull()?.category + "ndgjkdn")
                        }
                    }
                pd.dismiss()
            }

            override fun onFailure(call: Call<SubmitSalemodel?>, t: Throwable) {
                pd.dismiss()
                Toast.makeText(this@ApproveSale_Activity, "Server Error", Toast.LENGTH_LONG).show()
            }

        })
    }
}
