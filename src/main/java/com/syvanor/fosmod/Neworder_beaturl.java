package com.syvanor.fosmod;

/**
 * Element type of NewOrderBooking's beat URL list, which is never filled.
 */
public class Neworder_beaturl {
}
