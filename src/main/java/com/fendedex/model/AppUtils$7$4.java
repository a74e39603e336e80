/*
 * UI-thread step used when the server answers a non-forced bind with a false status. It shows a
 * confirmation dialog asking whether to connect the social account. Cancel reports failure, while
 * confirm runs the Facebook user handling again with true through AppUtils$7$4$2.
 */
package com.fendedex.model;

import com.fendedex.sdk.r.R;

import org.json.JSONObject;

final class AppUtils$7$4 implements Runnable {   
    private final JSONObject user;
    
    public AppUtils$7$4(JSONObject user){
        this.user = user;
    }
    
    @Override
    public void run() {
        ConfirmDialog dialog = new ConfirmDialog(AppUtils.mActivity);
        dialog.setTitle(R.string.login_alt_title);
        dialog.setMessage(R.string.connect_social_account);
        dialog.setNegativeButton(android.R.string.cancel, new AppUtils$7$4$1());
        dialog.setPositiveButton(R.string.enter_label, new AppUtils$7$4$2(user));
        dialog.show();
    }
}
