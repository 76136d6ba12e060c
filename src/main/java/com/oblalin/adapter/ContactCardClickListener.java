package com.oblalin.adapter;

import android.view.View;

import com.oblalin.contact.BaseEntry;
import com.oblalin.page.ContactCardActivity;

final class ContactCardClickListener
  implements View.OnClickListener
{
  private HistoryAdapter adapter;

  ContactCardClickListener(HistoryAdapter paramHistoryAdapter)
  {
    this.adapter = paramHistoryAdapter;
  }

  public final void onClick(View paramView)
  {
    Object localObject = paramView.getTag();
    if ((localObject instanceof BaseEntry))
    {
      BaseEntry localBaseEntry = (BaseEntry)localObject;
      // When isNull() is true the card is opened from the name alone. Otherwise the linked contact
      // is passed along with the name.
      if (localBaseEntry.isNull())
        ContactCardActivity.startWithTransition(this.adapter.getContext(), ContactCardActivity.createIntent(this.adapter.getContext(), localBaseEntry.name));
      else
        ContactCardActivity.startWithTransition(this.adapter.getContext(), ContactCardActivity.createIntent(this.adapter.getContext(), localBaseEntry.contact, localBaseEntry.name));
    }
    return;
  }
}
