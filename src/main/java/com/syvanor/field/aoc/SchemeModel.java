/*
 * One scheme parsed by Gson from an element of the "data" array. Its fields match the JSON keys,
 * and scheme_type holds the nested type entries.
 */
package com.syvanor.field.aoc;

import linq.ArrayList;

public class SchemeModel {

    public String scheme_id;
    public String title;
    public String project_code;
    public String description;
    public String valid_from;
    public String valid_to;
    public String state;
    public String is_active;
    public ArrayList<SchemeTypeModel> scheme_type;

}
