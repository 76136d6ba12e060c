/*
 * Reacts to telephony call-state changes on behalf of BlockService. When a blocked number rings,
 * it silences the ringer, ends the call and raises that number's block counter in the block table.
 * Otherwise, if harassment filtering is on and the caller is not a contact, it only silences the
 * ringer and restores it four seconds later. Each return to idle schedules a ringer restore one
 * second later. Ringer control goes through blockService.popup and delays go through
 * blockService.handler, so both must exist before this listener receives events.
 */
package com.oblalin.service;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.oblalin.BootApp;
import com.oblalin.contact.BlockListDatabase;
import com.oblalin.contact.ContactUtils;
import com.oblalin.helper.StringUtil;

final class CallStateListener extends PhoneStateListener {

    final BlockService blockService;

    CallStateListener(final BlockService blockService) {
        super();
        this.blockService = blockService;
    }

    @Override
    public final void onCallStateChanged(final int state, final String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        switch (state) {
        case TelephonyManager.CALL_STATE_RINGING:
            Log.i("STATE", "CALL_STATE_RINGING number:" + incomingNumber);

            // The blacklist check comes first, so a blocked number never reaches the non-contact
            // check below.
            if (BootApp.contacts.isBlocked(incomingNumber)) {
                Log.i("STATE", "block number:" + incomingNumber);
                
                blockService.popup.silenceRinger();
                blockService.popup.endCall();

                // 增加黑名单拦截次数
                BlockListDatabase database = BootApp.contacts;
                String number = incomingNumber;
                // The counter is updated only for numeric numbers. A caller whose number is not
                // numeric is still hung up but not counted.
                if (StringUtil.isNumeric(number)) {
                    int blocktime = database.getBlockTime(number);
                    SQLiteDatabase dbWrapper = database.getReadableDatabase();
                    try {
                        ContentValues values = new ContentValues();
                        // The count is read first and written back incremented, so a stored 3
                        // becomes 4. PHONE_NUMBERS_EQUAL compares the stored and incoming numbers
                        // as phone numbers, so formatting differences do not stop the row from
                        // matching.
                        values.put("blocktime", ++blocktime);
                        String whereClause = "PHONE_NUMBERS_EQUAL(" + "number" + ", ?)";
                        String[] whereArgs = new String[] { number };
                        dbWrapper.update("block", values, whereClause, whereArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        dbWrapper.close();
                    }
                }

                Log.i("STATE", "auto hold off");
            } else if (BootApp.database.isHarassment()) {
                // 检测非联系人拦截状态
                Uri personUri = ContactUtils.lookupContactUri(blockService.getContentResolver(), incomingNumber);
                if (personUri == null) {
                    Log.i("STATE", "uncontact number:" + incomingNumber);

                    blockService.popup.silenceRinger();
                    // The ringer is restored after 4000 ms whether or not the call is still
                    // ringing.
                    blockService.handler.postDelayed(new UncontactRunnable(this), 4000);
                } else {
                    Log.i("STATE", "contact number:" + incomingNumber);
                }
            }
            break;
        case TelephonyManager.CALL_STATE_IDLE:
            Log.i("STATE", "CALL_STATE_IDLE");
            // Every idle transition schedules a restore, including after calls that were never
            // silenced.
            blockService.handler.postDelayed(new IdleStateRunnable(this), 1000);
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
            Log.i("STATE", "CALL_STATE_OFFHOOK " + incomingNumber);
            break;
        }
    }
}
