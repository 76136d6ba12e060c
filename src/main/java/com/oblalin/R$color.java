package com.oblalin;

/**
 * Color IDs share 0x7f05 and rise by one per line, from 0x7f050000 to 0x7f05000e, 15 entries. Each
 * name is matched exactly as spelled.
 */
public final class R$color {
    public static final int touming=0x7f050000;
    public static final int white=0x7f050001;
    public static final int red=0x7f050002;
    public static final int yellow=0x7f050003;
    public static final int gray=0x7f050004;
    public static final int list_bg_gray=0x7f050005;
    public static final int light_low_gray=0x7f050006;
    public static final int devide_gray=0x7f050007;
    public static final int bg_gray=0x7f050008;
    public static final int dark=0x7f050009;
    public static final int black=0x7f05000a;
    public static final int green=0x7f05000b;
    public static final int green_light=0x7f05000c;
    public static final int green_dark=0x7f05000d;
    public static final int blue_dark=0x7f05000e;
}
