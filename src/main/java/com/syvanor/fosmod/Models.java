/*
 * Plain in-memory holder for one product row: division, category, two subcategory levels, SKU name
 * and code, description and an active flag, all strings. Unlike the entities in this package it
 * has no table mapping. Each getter and setter reads or writes the public field of the same name.
 */
package com.syvanor.fosmod;

public class Models {
    public String Division;
    public String Category;
    public String Subcategory1;
    public String Subcategory2;
    public String SKU;
    public String SKU_Code;
    public String Description;
    /**
     * Kept as a string, not a boolean, so whatever text the source supplies is held as is.
     */
    public String is_active;

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getSubcategory1() {
        return Subcategory1;
    }

    public void setSubcategory1(String subcategory1) {
        Subcategory1 = subcategory1;
    }

    public String getSubcategory2() {
        return Subcategory2;
    }

    public void setSubcategory2(String subcategory2) {
        Subcategory2 = subcategory2;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getSKU_Code() {
        return SKU_Code;
    }

    public void setSKU_Code(String SKU_Code) {
        this.SKU_Code = SKU_Code;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }
}
