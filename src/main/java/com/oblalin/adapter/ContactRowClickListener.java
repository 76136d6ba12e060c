package com.oblalin.adapter;

import android.view.View;

import com.oblalin.contact.ContactInfo;
import com.oblalin.page.ContactCardActivity;

final class ContactRowClickListener
  implements View.OnClickListener
{
  private ContactListAdapter adapter;

  ContactRowClickListener(ContactListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View v)
  {
    // The photo view's tag is the row's contact, a RankedContact or a ContactRef's ContactInfo. The
    // card is opened with no name.
    ContactInfo contact = (ContactInfo)v.getTag();
    this.adapter.getContext().startActivity(ContactCardActivity.createIntent(this.adapter.getContext(), contact, null));
  }
}
