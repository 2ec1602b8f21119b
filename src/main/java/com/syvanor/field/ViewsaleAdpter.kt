package com.syvanor.field

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvanor.prodfieldforce.R

/**
 * Both itemList and context are set only by the secondary constructor. With the no-arg
 * constructor they stay unset, and binding or counting then throws.
 */
class ViewsaleAdpter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemList: ArrayList<Viewsalemodel>? = null

    lateinit var context: Context

    lateinit var store_name: TextView
    lateinit var store_code: TextView
    lateinit var store_category: TextView
    lateinit var store_sku: TextView
    lateinit var sale_view: LinearLayout

    constructor(context: Context, itemList: ArrayList<Viewsalemodel>) : this() {
        this.context = context
        this.itemList = itemList
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // itemList must be non-null before the adapter is attached, because the !! throws
        // otherwise.
        return itemList!!.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterList(filterlist: ArrayList<Viewsalemodel>) {
        // This replaces the current list with the given one, then redraws every row.
        itemList = filterlist
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The store_* fields are reassigned on every bind, so they always refer to the most
        // recently bound row.
        store_name = holder.itemView.findViewById<TextView>(R.id.store_name)!!
        sale_view = holder.itemView.findViewById<LinearLayout>(R.id.sale_view)!!
        store_code = holder.itemView.findViewById<TextView>(R.id.store_code)!!
        store_category = holder.itemView.findViewById<TextView>(R.id.store_category)!!
        store_sku = holder.itemView.findViewById<TextView>(R.id.store_sku)!!
        store_name.text = itemList!![position].store_name
        store_code.text = itemList!![position].store_code
        // Comma-separated categories and SKUs of this sale
        var categories = ""
        var skus = ""
        // An empty data2 gives lastIndex -1, so the range is empty and both texts are blank. Each
        // entry adds a trailing comma, so categories "A" and "B" show "A,B,".
        var lastIndex = itemList!![position].data2.size - 1
        for (i in 0..lastIndex) {
            val item = itemList!![position].data2[i]
            categories += item.category + ","
            skus += item.sku + ","

        }

        store_category.text = categories
        store_sku.text = skus

        sale_view.setOnClickListener {
            val intent = Intent(context, SubmitDetailActivity::class.java)
            // The position is captured when the row is bound, and the listener opens that row's
            // _id.
            intent.putExtra("_id", itemList!![position]._id)
            context.startActivity(intent)
        }
    }

}
