/*
 * One range row of a scheme type, with min, max and reward kept as text.
 */
package com.syvanor.field.aoc;

public class RewardRange {

    public String max;
    public String min;
    public String reward;
}
