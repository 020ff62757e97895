/*
 * Holds the attribute resource ids for the AB_AlphaView styleable as one static int array.
 */
package com.welveno.android.rocketbrowser;

public final class R$styleable {
    public static final int[] AB_AlphaView = {0x7F040274, 0x7F040275, 0x7F040276,
            0x7F040277, 0x7F0402EE, 0x7F040888};
}
