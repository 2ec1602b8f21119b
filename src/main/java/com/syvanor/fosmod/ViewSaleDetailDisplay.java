/*
 * Builds the views of a detail screen from a JSON array of component descriptions. All work
 * happens in the constructor. For each entry, in array order, it compares component_type
 * case-insensitively against a fixed set of types and asks DetailDisplayComponents for the
 * matching view. Each non-null view is passed to the caller through
 * ActivityDetailsDisplayInterface. The caller therefore receives views in array order and must
 * supply the interface before construction.
 */
package com.syvanor.fosmod;

import android.graphics.Bitmap;
import android.view.View;

import com.syvanor.field.detail_display.DetailDisplayComponents;
import com.syvanor.field.detail_display.GalleryImgViewButtonClickInterface;
import com.syvanor.field.detail_display.GalleryViewInterface;

import linq.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSaleDetailDisplay
{
    DetailDisplayComponents detailDisplayComponent;
    JSONArray jarrComponentDisplay;
    ActivityDetailsDisplayInterface actiDetaDisInter;

    public ViewSaleDetailDisplay(DetailDisplayComponents detailDisplayComponent, JSONArray comonentDispla, ActivityDetailsDisplayInterface actiDetaDisInter)
    {
        this.detailDisplayComponent = detailDisplayComponent;
        this.jarrComponentDisplay = comonentDispla;
        this.actiDetaDisInter = actiDetaDisInter;
        // Called last so all three fields are set before the first view is built. The interface
        // may be called before the constructor returns.
        initializeAllViews();
    }

    private void initializeAllViews()
    {
        try
        {
            // An empty array delivers no views.
            for(int c=0; c<jarrComponentDisplay.length(); c++)
            {
                JSONObject componentJsb = jarrComponentDisplay.getJSONObject(c);
                // Types outside the list are skipped; "Label_Value" matches, but "label value"
                // does not. An entry with no component_type makes getString throw JSONException.
                // Because the catch sits outside the loop, the later entries are not shown, while
                // views already delivered stay.
                if(componentJsb.getString("component_type").equalsIgnoreCase("label_value"))
                {
                    // For label_value the second argument passed is null.
                    View vw = detailDisplayComponent.getLabelValueComponent(componentJsb,null);

                    if(vw!= null)
                        actiDetaDisInter.getComponentView(vw);
                }
                else if(componentJsb.getString("component_type").equalsIgnoreCase("labelview"))
                {
                    View vw = detailDisplayComponent.getLabelViewComponent(componentJsb);
                    if(vw!= null)
                        actiDetaDisInter.getComponentView(vw);
                }
                else if(componentJsb.getString("component_type").equalsIgnoreCase("line"))
                {
                    View vw = detailDisplayComponent.getLineComponent(componentJsb);
                    if(vw!= null)
                        actiDetaDisInter.getComponentView(vw);
                }
                else if(componentJsb.getString("component_type").equalsIgnoreCase("list"))
                {
                    View vw = detailDisplayComponent.getListViewComponent(componentJsb);
                    if(vw!= null)
                        actiDetaDisInter.getComponentView(vw);
                }
                else if(componentJsb.getString("component_type").equalsIgnoreCase("table"))
                {
                    View vw = detailDisplayComponent.getTableViewComponent(componentJsb);
                    if(vw!= null)
                        actiDetaDisInter.getComponentView(vw);
                }
                else if(componentJsb.getString("component_type").equalsIgnoreCase("grid"))
                {
                    View vw = detailDisplayComponent.getGridViewComponent(componentJsb);
                    if(vw!= null)
                        actiDetaDisInter.getComponentView(vw);
                }
                else if(componentJsb.getString("component_type").equalsIgnoreCase("gallery_view"))
                {
                    View vw = detailDisplayComponent.getGalleryViewComponent(componentJsb, new GalleryImgViewButtonClickInterface() {
                        @Override
                        public void getClickOnMoreButton(View v) {
                            // The cast unboxes the tag, so it must be an Integer; any other tag
                            // type throws ClassCastException, and a null tag throws
                            // NullPointerException.
                            int potition = (int) v.getTag();

                        }
                    }, new GalleryViewInterface() {
                        @Override
                        public void getBitmap(ArrayList<Bitmap> arlBitmap) {

                        }
                    });
                    if(vw!= null)
                        actiDetaDisInter.getComponentView(vw);
                }
            }
        }
        catch(JSONException e){e.printStackTrace();}
    }


    /**
     * Receives each built component once, in the order of the JSON array.
     */
    interface ActivityDetailsDisplayInterface
    {
        void getComponentView(View vwComponent);
    }
}
