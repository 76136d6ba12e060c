package com.oblalin.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.oblalin.R;

/**
 * Shows centred toasts and full-screen popups built from a layout resource.
 */
public final class WindowUtils
{
	public static void showToast(Context context, String message)
	{
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static PopupHolder showPopup(Context context, int layout, View parent)
	{
		PopupHolder popupHolder = new PopupHolder();
		View view = LayoutInflater.from(context).inflate(layout, null);
		// The popup is focusable and fills its parent in both dimensions.
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
															ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background lets the popup react to outside touches and the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.AnimPopup);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		popupHolder.contentView = view;
		popupHolder.window = popupWindow;
		// The layout must contain a view with id popup_close, or this throws NullPointerException;
		// PopupHolder's methods also need popup_submit and popup_message.
		view.findViewById(R.id.popup_close).setOnClickListener(new DismissClickListener(popupWindow));
		return popupHolder;
	}
}
