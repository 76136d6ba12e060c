package com.oblalin;

/**
 * Style IDs share 0x7f08 and rise by one per line, from 0x7f080000 to 0x7f08001a, 27 entries.
 */
public final class R$style {
    public static final int Scroll=0x7f080000;
    public static final int List1=0x7f080001;
    public static final int List2=0x7f080002;
    /**
     * Text1 and Text1Un, then Text2 and Text2Un, sit next to each other by value, from 0x7f080003
     * to 0x7f080006.
     */
    public static final int Text1=0x7f080003;
    public static final int Text1Un=0x7f080004;
    public static final int Text2=0x7f080005;
    public static final int Text2Un=0x7f080006;
    public static final int DialerButton=0x7f080007;
    public static final int DialerButtonRow=0x7f080008;
    public static final int TitleBg=0x7f080009;
    public static final int NumberEdit=0x7f08000a;
    public static final int SearchEdit=0x7f08000b;
    public static final int SearchBg=0x7f08000c;
    public static final int TitleText=0x7f08000d;
    /**
     * This entry gets an ID like any other style. Whether it acts as a theme depends only on where
     * it is applied.
     */
    public static final int MyLightThemeNoTitleBar=0x7f08000e;
    public static final int MenuText=0x7f08000f;
    public static final int MenuDialogText=0x7f080010;
    public static final int SetText=0x7f080011;
    public static final int DialogText=0x7f080012;
    public static final int ButtonText=0x7f080013;
    public static final int main_btn_style=0x7f080014;
    public static final int Set_group=0x7f080015;
    public static final int Set_line=0x7f080016;
    public static final int Set_left=0x7f080017;
    public static final int customCheckBox=0x7f080018;
    public static final int popwin_anim_style=0x7f080019;
    public static final int animStyle=0x7f08001a;
}
