/*
 * Opens the contact card when a row's photo is clicked. It reads the row's object back from the
 * photo view's tag as a RankedContact and passes a null name to ContactCardActivity.createIntent.
 */
package com.oblalin.adapter;

import android.view.View;

import com.oblalin.contact.RankedContact;
import com.oblalin.page.ContactCardActivity;

final class CallRecordClickListener
  implements View.OnClickListener
{
  private CallRecordAdapter adapter;

  CallRecordClickListener(CallRecordAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View v)
  {
    RankedContact rankedContact = (RankedContact)v.getTag();
    this.adapter.getContext().startActivity(ContactCardActivity.createIntent(adapter.getContext(), rankedContact, null));
  }
}
