package com.oblalin;

/**
 * Two array IDs, 0x7f070000 and 0x7f070001, under the 0x7f07 prefix.
 */
public final class R$array {
    public static final int UMageList=0x7f070000;
    public static final int UMgenderList=0x7f070001;
}
