package com.oblalin;

/**
 * View IDs share 0x7f09. There are 154 entries filling 0x7f090000 to 0x7f090099 with no gaps. They
 * are listed by name, not by value, so neighbours in this list are not neighbours in value; always
 * look an ID up by name.
 */
public final class R$id {
    /**
     * DialogBg is the only name starting with a capital, so it sorts first, yet its value is
     * 0x7f090035, not the lowest.
     */
    public static final int DialogBg=0x7f090035;
    public static final int add_contact=0x7f090097;
    /**
     * The dialpad keys follow keypad order by value. b1 to b9 are 0x7f09008b to 0x7f090093, then
     * come b_star at 0x7f090094, b0 at 0x7f090095 and b_pound at 0x7f090096. Stepping by one from
     * b1 walks 1 to 9, then *, 0 and #.
     */
    public static final int b0=0x7f090095;
    public static final int b1=0x7f09008b;
    public static final int b2=0x7f09008c;
    public static final int b3=0x7f09008d;
    public static final int b4=0x7f09008e;
    public static final int b5=0x7f09008f;
    public static final int b6=0x7f090090;
    public static final int b7=0x7f090091;
    public static final int b8=0x7f090092;
    public static final int b9=0x7f090093;
    public static final int b_pound=0x7f090096;
    public static final int b_star=0x7f090094;
    public static final int block_list=0x7f090003;
    public static final int body=0x7f090014;
    public static final int call=0x7f090098;
    public static final int call_log_info=0x7f09002b;
    public static final int calllog_list=0x7f09001f;
    public static final int cancelBtn=0x7f090037;
    public static final int cb=0x7f090007;
    public static final int clear_search=0x7f09000e;
    public static final int confirmBtn=0x7f090038;
    public static final int confirmText=0x7f090036;
    public static final int contact_list=0x7f090010;
    public static final int content=0x7f09004d;
    public static final int cursor=0x7f090044;
    public static final int cursorBg=0x7f090043;
    public static final int date=0x7f090009;
    public static final int delete=0x7f090099;
    public static final int deleteTitle=0x7f090005;
    public static final int dial_img=0x7f09004c;
    public static final int dialimg=0x7f090049;
    public static final int dialog=0x7f090033;
    public static final int dialpad=0x7f090089;
    public static final int dialpadSlidingDrawer=0x7f090029;
    public static final int display_name=0x7f090001;
    public static final int divideLayer=0x7f090022;
    public static final int divideName=0x7f090023;
    public static final int expr=0x7f090046;
    public static final int fast_scroll_bar=0x7f090011;
    public static final int fromCallLog=0x7f09003e;
    public static final int fromContact=0x7f09003d;
    public static final int huxi=0x7f090045;
    /**
     * Same name as R$drawable.icon but a different ID, 0x7f090015 against 0x7f02003f.
     */
    public static final int icon=0x7f090015;
    public static final int iconBox=0x7f090016;
    public static final int keys=0x7f09008a;
    public static final int label=0x7f090041;
    public static final int logLayer=0x7f09001e;
    public static final int match=0x7f09002a;
    public static final int menuTitle=0x7f090034;
    public static final int menus=0x7f090018;
    public static final int noRecordTip=0x7f090028;
    public static final int number=0x7f090006;
    public static final int numberBg=0x7f090025;
    public static final int numberShow=0x7f090026;
    public static final int number_list=0x7f09003c;
    public static final int numbers=0x7f090017;
    public static final int opLayer=0x7f090030;
    public static final int op_icon=0x7f090031;
    public static final int op_name=0x7f090032;
    public static final int overlay=0x7f090012;
    public static final int rd_home=0x7f090048;
    public static final int rd_more=0x7f09004b;
    public static final int rd_msg=0x7f09004a;
    public static final int recordLayer=0x7f090021;
    public static final int record_list=0x7f090027;
    public static final int rg_main_btns=0x7f090047;
    public static final int searchBar=0x7f09000b;
    public static final int searchBg=0x7f09000c;
    public static final int search_text=0x7f09000d;
    /**
     * Most settings rows have their checkbox at the next value, for example setter_audio at
     * 0x7f09004e and setter_audio_checkbox at 0x7f09004f. Rows with a _text view break this rule:
     * setter_sort_rule is 0x7f090054 but its checkbox is 0x7f090056.
     */
    public static final int setter_audio=0x7f09004e;
    public static final int setter_audio_checkbox=0x7f09004f;
    public static final int setter_block=0x7f09005e;
    /**
     * setter_callgrouped has the same gap, running from 0x7f090057 to its checkbox at 0x7f090059,
     * with the _text view at 0x7f090058 in between.
     */
    public static final int setter_callgrouped=0x7f090057;
    public static final int setter_callgrouped_checkbox=0x7f090059;
    public static final int setter_callgrouped_text=0x7f090058;
    public static final int setter_feedback=0x7f090050;
    public static final int setter_feedback_checkbox=0x7f090051;
    public static final int setter_icon=0x7f090052;
    public static final int setter_icon_checkbox=0x7f090053;
    public static final int setter_saorao=0x7f09005f;
    public static final int setter_saorao_checkbox=0x7f090060;
    public static final int setter_shownumber=0x7f09005a;
    public static final int setter_shownumber_checkbox=0x7f09005b;
    public static final int setter_sort_rule=0x7f090054;
    public static final int setter_sort_rule_checkbox=0x7f090056;
    public static final int setter_sort_rule_text=0x7f090055;
    public static final int setter_touming=0x7f09005c;
    public static final int setter_touming_checkbox=0x7f09005d;
    public static final int time=0x7f09000a;
    public static final int title=0x7f090024;
    public static final int toAbout=0x7f090063;
    public static final int toAdd=0x7f09000f;
    public static final int toAddNew=0x7f090019;
    public static final int toAddOld=0x7f09001a;
    public static final int toBack=0x7f090000;
    public static final int toBlack=0x7f09001b;
    public static final int toCall=0x7f090039;
    public static final int toClearCallLog=0x7f090066;
    public static final int toDelLog=0x7f090020;
    public static final int toDelete=0x7f090004;
    public static final int toDetail=0x7f09002f;
    public static final int toEdit=0x7f090013;
    public static final int toExit=0x7f090067;
    public static final int toFeedback=0x7f090061;
    public static final int toMarket=0x7f090062;
    public static final int toPickUp=0x7f090002;
    public static final int toReport=0x7f09001c;
    public static final int toShare=0x7f09001d;
    public static final int toSms=0x7f09003a;
    public static final int toText=0x7f09003f;
    public static final int toUpdate=0x7f090064;
    public static final int toVcard=0x7f090040;
    public static final int toView=0x7f09003b;
    public static final int type=0x7f090008;
    /**
     * type1 to type3 are consecutive, from 0x7f09002c to 0x7f09002e.
     */
    public static final int type1=0x7f09002c;
    public static final int type2=0x7f09002d;
    public static final int type3=0x7f09002e;
    /**
     * The 33 entries prefixed umeng_ fill 0x7f090068 to 0x7f090088 without a gap. They are
     * followed by dialpad at 0x7f090089 and keys at 0x7f09008a.
     */
    public static final int umeng_common_app=0x7f090068;
    public static final int umeng_common_appIcon=0x7f090069;
    public static final int umeng_common_description=0x7f09006d;
    public static final int umeng_common_notification=0x7f09006b;
    public static final int umeng_common_progress_bar=0x7f09006e;
    public static final int umeng_common_progress_text=0x7f09006a;
    public static final int umeng_common_title=0x7f09006c;
    public static final int umeng_fb_age_spinner=0x7f090086;
    public static final int umeng_fb_atomLinearLayout=0x7f09006f;
    public static final int umeng_fb_atom_left_margin=0x7f090070;
    public static final int umeng_fb_atom_right_margin=0x7f090074;
    public static final int umeng_fb_atomtxt=0x7f090072;
    public static final int umeng_fb_bottom_sub=0x7f090076;
    public static final int umeng_fb_btnSendFb=0x7f090078;
    public static final int umeng_fb_bubble=0x7f090071;
    public static final int umeng_fb_content=0x7f090085;
    public static final int umeng_fb_conversation_title=0x7f090075;
    public static final int umeng_fb_dev_reply=0x7f09007c;
    public static final int umeng_fb_editTxtFb=0x7f090077;
    public static final int umeng_fb_exitBtn=0x7f090080;
    public static final int umeng_fb_feedbackpreview=0x7f09007b;
    public static final int umeng_fb_gender_spinner=0x7f090087;
    public static final int umeng_fb_goback_btn=0x7f090083;
    public static final int umeng_fb_imgBtn_submitFb=0x7f090079;
    public static final int umeng_fb_new_dev_reply_box=0x7f09007f;
    public static final int umeng_fb_new_reply_alert_title=0x7f09007e;
    public static final int umeng_fb_new_reply_notifier=0x7f09007a;
    public static final int umeng_fb_rootId=0x7f090082;
    public static final int umeng_fb_see_detail_btn=0x7f090081;
    public static final int umeng_fb_see_list_btn=0x7f090084;
    public static final int umeng_fb_stateOrTime=0x7f090073;
    public static final int umeng_fb_state_or_date=0x7f09007d;
    public static final int umeng_fb_submit=0x7f090088;
    public static final int vPager=0x7f090042;
    public static final int version=0x7f090065;
}
