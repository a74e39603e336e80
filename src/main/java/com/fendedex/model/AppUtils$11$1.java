/*
 * Callback that removes the stored exception array preference when StringUtils.isEmpty reports the
 * string result empty; any other result leaves the preference in place.
 */
package com.fendedex.model;

final class AppUtils$11$1 implements ArgCallback {
    AppUtils$11$1() {
    }
    
    @Override
    public final void callback(Object result) {
        if (StringUtils.isEmpty((String) result)) {
            AppUtils.removePreference("FENDEDEX_EXCEPTION_ARRAY");
        }
    }
}
