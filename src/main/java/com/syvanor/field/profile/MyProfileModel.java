/*
 * Maps the signed-in user's profile onto one local table named "MyProfileModel" with twenty text
 * columns. The DataEntity base does the storing; this class only supplies the table name, the
 * column list and a way to make empty instances. Every value, dates and ids included, is kept as a
 * String.
 */
package com.syvanor.field.profile;

import app.core.sqllite.DataEntity;
import app.core.sqllite.DataTypes;

/**
 * The signed-in user's profile as the profile URL returns it in "data". The table holds one row:
 * callers clear it before each insert. weekly_off is a day index into R.array.days, kept as text.
 */
public class MyProfileModel extends DataEntity<MyProfileModel> {
    /**
     * Handed to the base constructor, so every instance of this class reads and writes this same
     * table.
     */
    static String TableName = "MyProfileModel";

    public String name;
    public String loginid;
    public String email;
    public String empcode;
    public String mobile;
    public String designation;
    public String city;
    public String current_store_name;
    public String current_store_id;
    public String current_store_city;
    public String current_store_mapping_date;
    public String last_store_name;
    public String last_store_id;
    public String last_store_city;
    public String rm_name;
    public String asm_name;
    public String zsm_name;
    public String rsm_name;
    public String weekly_off;
    public String profile_pic_path;

    public MyProfileModel() {
        // The table name must reach the base class before any mapping or query runs, which is why
        // the constructor does nothing else.
        super(TableName);
    }

    @Override
    public MyProfileModel GetNewObject() {
        // Gives the base class a fresh, empty instance of this exact type, never a copy of this
        // one.
        return new MyProfileModel();
    }

    @Override
    public void RegisterMappings() {
        // Each registered column name is spelled exactly as its public field, so renaming a field
        // means renaming its mapping string too.
        RegisterMapping("name", DataTypes.TEXT);
        RegisterMapping("loginid", DataTypes.TEXT);
        RegisterMapping("email", DataTypes.TEXT);
        RegisterMapping("empcode", DataTypes.TEXT);
        RegisterMapping("mobile", DataTypes.TEXT);
        RegisterMapping("designation", DataTypes.TEXT);
        RegisterMapping("city", DataTypes.TEXT);
        RegisterMapping("current_store_name", DataTypes.TEXT);
        RegisterMapping("current_store_id", DataTypes.TEXT);
        RegisterMapping("current_store_city", DataTypes.TEXT);
        RegisterMapping("current_store_mapping_date", DataTypes.TEXT);
        RegisterMapping("last_store_name", DataTypes.TEXT);
        RegisterMapping("last_store_id", DataTypes.TEXT);
        RegisterMapping("last_store_city", DataTypes.TEXT);
        RegisterMapping("rm_name", DataTypes.TEXT);
        RegisterMapping("asm_name", DataTypes.TEXT);
        RegisterMapping("zsm_name", DataTypes.TEXT);
        RegisterMapping("rsm_name", DataTypes.TEXT);
        RegisterMapping("weekly_off", DataTypes.TEXT);
        RegisterMapping("profile_pic_path", DataTypes.TEXT);
    }
}
