/*
 * Opens the contact card, with a transition, for the HistoryAdapter row whose content area was
 * tapped, using the BaseEntry stored in that view's tag.
 */
package com.oblalin.adapter;

import android.view.View;

import com.oblalin.contact.BaseEntry;
import com.oblalin.page.ContactCardActivity;

final class ContactCardClickListener
  implements View.OnClickListener
{
  private HistoryAdapter adapter;

  ContactCardClickListener(HistoryAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View v)
  {
    Object tag = v.getTag();
    if ((tag instanceof BaseEntry))
    {
      BaseEntry entry = (BaseEntry)tag;
      // Entries with isNull() open the card by name alone; others pass both the contact and the
      // name. Any tag that is not a BaseEntry does nothing.
      if (entry.isNull())
        ContactCardActivity.startWithTransition(this.adapter.getContext(), ContactCardActivity.createIntent(this.adapter.getContext(), entry.name));
      else
        ContactCardActivity.startWithTransition(this.adapter.getContext(), ContactCardActivity.createIntent(this.adapter.getContext(), entry.contact, entry.name));
    }
    return;
  }
}
