/*
 * Wraps AlertDialog.Builder so callers pass resource ids and View.OnClickListener; every setter
 * must run before show(), which builds and shows the dialog.
 */
package com.fendedex.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

// A question with two buttons; a button runs its listener and closes the dialog.
final class ConfirmDialog {
	private final AlertDialog.Builder builder;

	ConfirmDialog(Activity activity) {
		builder = new AlertDialog.Builder(activity);
	}

	void setTitle(int titleId) {
		builder.setTitle(titleId);
	}

	void setMessage(int messageId) {
		builder.setMessage(messageId);
	}

	void setNegativeButton(int textId, View.OnClickListener listener) {
		builder.setNegativeButton(textId, onClick(listener));
	}

	void setPositiveButton(int textId, View.OnClickListener listener) {
		builder.setPositiveButton(textId, onClick(listener));
	}

	void show() {
		builder.show();
	}

	/**
	 * which is the button constant, e.g. BUTTON_POSITIVE, so getButton returns the pressed Button
	 * and the View listener gets that view; the dialog closes itself after the listener returns.
	 */
	private static DialogInterface.OnClickListener onClick(final View.OnClickListener listener) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(((AlertDialog) dialog).getButton(which));
			}
		};
	}
}
