package com.oblalin;

/**
 * Drawable IDs share 0x7f02; the top byte 0x7f marks the app's own resources. There are 137
 * entries from 0x7f020000 to 0x7f020088. Each value must match the packaged resource table, so
 * changing one here alone points at the wrong image or at none.
 */
public final class R$drawable {
    public static final int arrow_right=0x7f020000;
    /**
     * Normal and pressed images are separate entries, for example bottom_btn_bg at 0x7f020001 and
     * bottom_btn_bg_pressed at 0x7f020002. Renaming one without the other leaves its partner
     * unmatched.
     */
    public static final int bottom_btn_bg=0x7f020001;
    public static final int bottom_btn_bg_pressed=0x7f020002;
    public static final int btn_bottom=0x7f020003;
    public static final int btn_cancel_bg=0x7f020004;
    public static final int btn_cancel_bg2=0x7f020005;
    public static final int btn_cancel_bg_pressed=0x7f020006;
    public static final int btn_cancel_bg_pressed2=0x7f020007;
    public static final int btn_confirm_bg=0x7f020008;
    public static final int btn_confirm_bg_pressed=0x7f020009;
    public static final int btn_del_calllog=0x7f02000a;
    public static final int btn_del_calllog_pressed=0x7f02000b;
    public static final int btn_del_log=0x7f02000c;
    public static final int btn_exp=0x7f02000d;
    public static final int btn_exp_pressed=0x7f02000e;
    public static final int btn_expr=0x7f02000f;
    public static final int btn_menu_bottom=0x7f020010;
    public static final int btn_menu_bottom_pressed=0x7f020011;
    public static final int btn_menu_middle=0x7f020012;
    public static final int btn_menu_middle_pressed=0x7f020013;
    public static final int btn_menu_single=0x7f020014;
    public static final int btn_menu_single_pressed=0x7f020015;
    public static final int btn_menu_top=0x7f020016;
    public static final int btn_menu_top_pressed=0x7f020017;
    public static final int call_in=0x7f020018;
    public static final int call_in2=0x7f020019;
    public static final int call_miss=0x7f02001a;
    public static final int call_out=0x7f02001b;
    public static final int call_out2=0x7f02001c;
    public static final int cancel_button=0x7f02001d;
    public static final int checkbox_checked=0x7f02001e;
    public static final int checkbox_unchecked=0x7f02001f;
    public static final int confirm_button=0x7f020020;
    public static final int default_head=0x7f020021;
    public static final int default_head_big=0x7f020022;
    public static final int dialog_shape=0x7f020023;
    public static final int dialpad_button=0x7f020024;
    public static final int dialpad_call=0x7f020025;
    public static final int dl_logo3=0x7f020026;
    public static final int fast_scroll_bar_bg=0x7f020027;
    public static final int fast_scroll_letter_text_color=0x7f020028;
    public static final int fast_scroll_shape=0x7f020029;
    public static final int head_border=0x7f02002a;
    public static final int head_border_pressed=0x7f02002b;
    /**
     * huxi1 to huxi9 are consecutive, from 0x7f02002c to 0x7f020034, so huxi1 + 8 equals huxi9.
     * Code that steps by one depends on nothing being inserted between them.
     */
    public static final int huxi1=0x7f02002c;
    public static final int huxi2=0x7f02002d;
    public static final int huxi3=0x7f02002e;
    public static final int huxi4=0x7f02002f;
    public static final int huxi5=0x7f020030;
    public static final int huxi6=0x7f020031;
    public static final int huxi7=0x7f020032;
    public static final int huxi8=0x7f020033;
    public static final int huxi9=0x7f020034;
    public static final int ico_blacklist_add=0x7f020035;
    public static final int ico_contacter_add=0x7f020036;
    public static final int ico_del=0x7f020037;
    public static final int ico_edit=0x7f020038;
    public static final int ico_goback=0x7f020039;
    public static final int ico_new_contact=0x7f02003a;
    public static final int ico_paste=0x7f02003b;
    public static final int ico_phone=0x7f02003c;
    public static final int ico_search=0x7f02003d;
    public static final int ico_search_del=0x7f02003e;
    /**
     * This icon is not R$id.icon (0x7f090015). The same name in two classes gives two distinct
     * IDs, and passing one where the other is expected finds nothing or the wrong item.
     */
    public static final int icon=0x7f02003f;
    public static final int icon_box=0x7f020040;
    public static final int keyboard_bg=0x7f020041;
    public static final int keyboard_bg_extend=0x7f020042;
    public static final int keyboard_number=0x7f020043;
    public static final int line_100=0x7f020044;
    public static final int line_x=0x7f020045;
    public static final int line_y=0x7f020046;
    public static final int line_y_72=0x7f020047;
    public static final int list_item=0x7f020048;
    public static final int list_item_touming=0x7f020049;
    public static final int long_press_menu_bottom=0x7f02004a;
    public static final int long_press_menu_middle=0x7f02004b;
    public static final int long_press_menu_top=0x7f02004c;
    public static final int maintab_contacter=0x7f02004d;
    public static final int maintab_dial=0x7f02004e;
    public static final int maintab_more=0x7f02004f;
    public static final int menu_dialog_bottom=0x7f020050;
    public static final int menu_dialog_middle=0x7f020051;
    public static final int menu_dialog_top=0x7f020052;
    public static final int new_contact_ico=0x7f020053;
    public static final int right_menu_middle=0x7f020054;
    public static final int right_menu_top=0x7f020055;
    public static final int scrollbar_handle_vertical=0x7f020056;
    public static final int search_alert_left=0x7f020057;
    public static final int search_alert_right=0x7f020058;
    public static final int search_del_btn=0x7f020059;
    public static final int selector_checkbox=0x7f02005a;
    public static final int set_bottom=0x7f02005b;
    public static final int set_middle=0x7f02005c;
    public static final int set_single=0x7f02005d;
    public static final int set_top=0x7f02005e;
    public static final int sms_ico=0x7f02005f;
    public static final int sms_item=0x7f020060;
    public static final int tab_bg=0x7f020061;
    public static final int tab_contacter=0x7f020062;
    public static final int tab_contacter_selected=0x7f020063;
    public static final int tab_line=0x7f020064;
    public static final int tab_more=0x7f020065;
    public static final int tab_more_selected=0x7f020066;
    /**
     * BootApp loads these three phone-tab images once at startup. tab_phone_selected1 is shown
     * when the phone tab is primary and tab_phone_selected2 otherwise.
     */
    public static final int tab_phone=0x7f020067;
    public static final int tab_phone_selected1=0x7f020068;
    public static final int tab_phone_selected2=0x7f020069;
    public static final int text_dark=0x7f02006a;
    public static final int text_gray=0x7f02006b;
    public static final int title_bg=0x7f02006c;
    public static final int top_input_bg=0x7f02006d;
    /**
     * The entries prefixed umeng_fb_ run unbroken from 0x7f02006e to 0x7f020083.
     */
    public static final int umeng_fb_bar_bg=0x7f02006e;
    public static final int umeng_fb_blank_selector=0x7f02006f;
    public static final int umeng_fb_bottom_banner=0x7f020070;
    public static final int umeng_fb_dev_bubble=0x7f020071;
    public static final int umeng_fb_gradient_green=0x7f020072;
    public static final int umeng_fb_gradient_orange=0x7f020073;
    public static final int umeng_fb_gray_frame=0x7f020074;
    public static final int umeng_fb_list_item=0x7f020075;
    public static final int umeng_fb_list_item_pressed=0x7f020076;
    public static final int umeng_fb_list_item_selector=0x7f020077;
    public static final int umeng_fb_point_new=0x7f020078;
    public static final int umeng_fb_point_normal=0x7f020079;
    public static final int umeng_fb_see_list_normal=0x7f02007a;
    public static final int umeng_fb_see_list_pressed=0x7f02007b;
    public static final int umeng_fb_see_list_selector=0x7f02007c;
    public static final int umeng_fb_statusbar_icon=0x7f02007d;
    public static final int umeng_fb_submit_selector=0x7f02007e;
    public static final int umeng_fb_top_banner=0x7f02007f;
    public static final int umeng_fb_user_bubble=0x7f020080;
    public static final int umeng_fb_write_normal=0x7f020081;
    public static final int umeng_fb_write_pressed=0x7f020082;
    public static final int umeng_fb_write_selector=0x7f020083;
    /**
     * welcome_01 to welcome_05 are consecutive, from 0x7f020084 to 0x7f020088, and are the last
     * entries of the table.
     */
    public static final int welcome_01=0x7f020084;
    public static final int welcome_02=0x7f020085;
    public static final int welcome_03=0x7f020086;
    public static final int welcome_04=0x7f020087;
    public static final int welcome_05=0x7f020088;
}
