/*
 * Cancel handler of the bind confirmation dialog; it reports false to AppUtils.resultCallback when
 * one is set.
 */
package com.fendedex.model;

import android.view.View;

final class AppUtils$7$4$1 implements View.OnClickListener {
    AppUtils$7$4$1() {
    }
    
    @Override
    public void onClick(View v) {
        if (AppUtils.resultCallback != null) {
            AppUtils.resultCallback.callback(false);
        }

    }
}
