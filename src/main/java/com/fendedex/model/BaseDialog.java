/*
 * A dialog base that records its activity as owner, so getOwnerActivity returns that activity.
 */
package com.fendedex.model;

import android.app.Activity;
import android.app.Dialog;

// A dialog owned by the activity that shows it.
class BaseDialog extends Dialog {
	BaseDialog(Activity activity) {
		super(activity);
		setOwnerActivity(activity);
	}
}
