package com.oblalin;

/**
 * Animation IDs share the 0x7f04 prefix and rise by one per line, from 0x7f040000 to 0x7f04000c,
 * 13 entries.
 */
public final class R$anim {
    /**
     * huxi here is a different resource from R$id.huxi (0x7f090045).
     */
    public static final int huxi=0x7f040000;
    public static final int popdown=0x7f040001;
    public static final int popup=0x7f040002;
    public static final int push_down=0x7f040003;
    public static final int push_up=0x7f040004;
    public static final int slide_in_bottom=0x7f040005;
    public static final int slide_in_bottom_back=0x7f040006;
    public static final int slide_in_left=0x7f040007;
    public static final int slide_in_right=0x7f040008;
    public static final int slide_out_left=0x7f040009;
    public static final int slide_out_right=0x7f04000a;
    public static final int zoom_in=0x7f04000b;
    public static final int zoom_x_in=0x7f04000c;
}
