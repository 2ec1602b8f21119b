package com.syvanor.fosmod;

/**
 * Element type of NewOrderBooking's beat/out-beat list, which is never filled.
 */
public class Beat_outBeat_DataModel {
}
