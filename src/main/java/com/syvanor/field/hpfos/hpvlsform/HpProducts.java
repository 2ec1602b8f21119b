/*
 * Holds a product category and sub-category stored as "category<>sub", and packs lists of them
 * into one string with "<=>" after each entry. For example, "A<>B<=>C<>D<=>" splits back into two
 * products, because split drops the trailing empty piece.
 */
package com.syvanor.field.hpfos.hpvlsform;

import linq.ArrayList;

public class HpProducts {

    public String Product_Category;
    public String Sub_Category;
    public HpProducts(String hpProducts) {

        String[] str = hpProducts.split("<>");

        if(str[0]!=null)
            Product_Category = str[0];
        else
            Product_Category = "";

        // If the text has no "<>", reading str[1] throws and the exception is swallowed.
        // Sub_Category then stays null, so toString yields "category<>null".
        try {
            if (str[1] != null)
                Sub_Category = str[1];
            else
                Sub_Category = "";
        }catch (Exception e)
        {

        }
    }

    public static String getHpProductAsString(ArrayList<HpProducts> listHpProducts) {
        String hpProduct = "";

        for (HpProducts prod : listHpProducts){
            hpProduct += prod.toString() + "<=>";
        }
        return hpProduct;
    }

    public static ArrayList<HpProducts> getHpProductAsArray(String hpProduct) {

        ArrayList<HpProducts> listHpProduct = new ArrayList<>();

        // A null string gives an empty list, but an empty string gives one product with an empty
        // category.
        if (hpProduct == null) {
            return listHpProduct;
        }
        String[] str = hpProduct.split("<=>");

        for(int i=0; i<str.length; i++){
            listHpProduct.add(new HpProducts(str[i]));
        }
        return listHpProduct;
    }

    @Override
    public String toString() {
        return Product_Category + "<>" + Sub_Category;
    }
}
