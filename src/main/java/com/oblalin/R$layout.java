package com.oblalin;

/**
 * Layout IDs share 0x7f03 and run from 0x7f030000 to 0x7f030024, 37 entries, one for each layout
 * resource packaged with the app.
 */
public final class R$layout {
    public static final int block=0x7f030000;
    public static final int block_list_item=0x7f030001;
    public static final int calllog_list_item=0x7f030002;
    public static final int contact=0x7f030003;
    public static final int contact_card=0x7f030004;
    public static final int contact_list_item=0x7f030005;
    public static final int dial=0x7f030006;
    public static final int dial_list_item=0x7f030007;
    public static final int dialog_addnumber=0x7f030008;
    public static final int dialog_confirm=0x7f030009;
    public static final int dialog_menu=0x7f03000a;
    public static final int dialog_number=0x7f03000b;
    public static final int dialog_pickfrom=0x7f03000c;
    public static final int dialog_share=0x7f03000d;
    public static final int entry_list_item=0x7f03000e;
    public static final int help=0x7f03000f;
    public static final int help_page5=0x7f030010;
    public static final int main=0x7f030011;
    /**
     * maintab_contacter and maintab_more also exist in R$drawable with other values, 0x7f02004d
     * and 0x7f02004f. The class used decides whether a layout or an image is loaded.
     */
    public static final int maintab_contacter=0x7f030012;
    /**
     * maintab_dail is matched by name, so its spelling must stay as it is unless the layout
     * resource is renamed to match.
     */
    public static final int maintab_dail=0x7f030013;
    public static final int maintab_more=0x7f030014;
    public static final int maintabhost=0x7f030015;
    public static final int more=0x7f030016;
    public static final int number_list_item=0x7f030017;
    public static final int pick_calllog=0x7f030018;
    public static final int pick_calllog_list_item=0x7f030019;
    public static final int pick_contact=0x7f03001a;
    public static final int umeng_common_download_notification=0x7f03001b;
    public static final int umeng_fb_atom=0x7f03001c;
    public static final int umeng_fb_conversation=0x7f03001d;
    public static final int umeng_fb_conversation_item=0x7f03001e;
    public static final int umeng_fb_conversations=0x7f03001f;
    public static final int umeng_fb_conversations_item=0x7f030020;
    public static final int umeng_fb_list_item=0x7f030021;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030022;
    public static final int umeng_fb_send_feedback=0x7f030023;
    public static final int view_dialplate=0x7f030024;
}
