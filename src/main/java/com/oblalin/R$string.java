package com.oblalin;

/**
 * String IDs share 0x7f06 and rise by one per line, from app_name at 0x7f060000 to UMNewReplyHint
 * at 0x7f06002a, 43 entries. Inserting an entry in the resources shifts every later value, so only
 * the name is stable.
 */
public final class R$string {
    public static final int app_name=0x7f060000;
    public static final int title_view_calllog=0x7f060001;
    public static final int title_view_contact=0x7f060002;
    public static final int tab_title_dial=0x7f060003;
    public static final int tab_title_contacter=0x7f060004;
    public static final int tab_title_more=0x7f060005;
    public static final int menu_del_all_calllog_confirm=0x7f060006;
    /**
     * The _arg suffix is part of the resource name and must be used exactly as spelled.
     */
    public static final int message_delete_contact_arg=0x7f060007;
    public static final int text_contact_search_hint=0x7f060008;
    public static final int text_number_search_hint=0x7f060009;
    public static final int text_calllog_search_hint=0x7f06000a;
    public static final int text_block_delete=0x7f06000b;
    public static final int call_log_op_addnew=0x7f06000c;
    public static final int call_log_op_addold=0x7f06000d;
    public static final int call_log_op_sms=0x7f06000e;
    /**
     * From here to the end of the class, every entry starts with UM, running unbroken from
     * 0x7f06000f to 0x7f06002a.
     */
    public static final int UMEmptyFbNotAllowed=0x7f06000f;
    public static final int UMContentTooLong=0x7f060010;
    public static final int UMFbList_ListItem_State_ReSend=0x7f060011;
    public static final int UMFbList_ListItem_State_Sending=0x7f060012;
    public static final int UMFbList_ListItem_State_Resending=0x7f060013;
    public static final int UMFbList_ListItem_State_Fail=0x7f060014;
    public static final int UMFb_Atom_State_Fail=0x7f060015;
    public static final int UMFb_Atom_State_Sending=0x7f060016;
    public static final int UMFb_Atom_State_Resend=0x7f060017;
    public static final int UMFeedbackUmengTitle=0x7f060018;
    public static final int UMFeedbackListTitle=0x7f060019;
    public static final int UMFeedbackConversationTitle=0x7f06001a;
    public static final int UMFeedbackTitle=0x7f06001b;
    public static final int UMFeedbackContent=0x7f06001c;
    public static final int UMFeedbackSummit=0x7f06001d;
    public static final int UMFeedbackGoBack=0x7f06001e;
    public static final int UMFeedbackGotIt=0x7f06001f;
    public static final int UMFeedbackSeeDetail=0x7f060020;
    public static final int UMViewThread=0x7f060021;
    public static final int UMNewReplyAlertTitle=0x7f060022;
    public static final int UMDeleteThread=0x7f060023;
    public static final int UMViewFeedback=0x7f060024;
    public static final int UMDeleteFeedback=0x7f060025;
    public static final int UMResendFeedback=0x7f060026;
    public static final int UMDeleteMsg=0x7f060027;
    public static final int UMNewReplyFlick=0x7f060028;
    public static final int UMNewReplyTitle=0x7f060029;
    public static final int UMNewReplyHint=0x7f06002a;
}
