/*
 * Lists product names from the shared MainActivity.MyProductList after skipping its first 15
 * entries, with the image and quantity views of each row hidden. Activate calls setList, which
 * shows the txt_msg view instead of rows when nothing is left. For example, 20 products show
 * entries 16 to 20, while 15 or fewer show only the message.
 */
package mob.app.field.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.core.adapter.GenricAdapter;
import app.core.adapter.IAdapter;
import app.core.base.IFragment;

import com.syvanor.field.MainActivity;
import com.syvanor.prodfieldforce.R;

import linq.ArrayList;

import mob.app.field.entitiymodels.ProductModel;

public class HeroCTNs extends IFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = InflateView(R.layout.activity_ctn_display, inflater,
                container);
        return view;
    }

    @Override
    public void Activate(View vw) {
        setList();

    }

    private void setList()
    {

        ListView lv = getListView(R.id.lv_ctn);
        // Skip(15) drops the first 15 products; the remainder, possibly empty, is what gets
        // listed.
        ArrayList<ProductModel> allAbsentProduct=MainActivity.MyProductList.Skip(15);
        if(lv==null)
            return;
        lv.setVisibility(View.VISIBLE);
        // An empty remainder shows txt_msg and leaves lv visible with no new adapter set.
        if(allAbsentProduct.Count()<1){
            this.setVisibility(com.syvanor.libimagesup.R.id.txt_msg,View.VISIBLE);
            return;
        }
        this.setVisibility(com.syvanor.libimagesup.R.id.txt_msg,View.GONE);


        GenricAdapter<ProductModel> sa=new GenricAdapter<>(context,R.layout.listitem4).setData(allAbsentProduct);
        sa.setGenricAdapter(new IAdapter<ProductModel> () {
            @Override
            public void setItemView(ProductModel _al,View currentview, int positon) {

                TextView itemmyproductname=(TextView)currentview.findViewById(R.id.myproductname);
                ImageView imgl = (ImageView)currentview.findViewById(R.id.imgl);
                TextView itemqty=(TextView) currentview.findViewById(R.id.myqty);
                itemmyproductname.setText(_al.Name);
                // Rows show only the name, so the image and quantity views are hidden for every
                // item.
                imgl.setVisibility(View.GONE);
                itemqty.setVisibility(View.GONE);
            }
        });
        lv.setAdapter(sa);


    }


}
