/*
 * One scheme type with its target and its list of reward ranges.
 */
package com.syvanor.field.aoc;

import linq.ArrayList;

public class SchemeTypeModel {

    public String range_type;
    public String reward_type;
    public String target;
    public ArrayList<RewardRange> reward_range;
}
