package com.fendedex.model;

final class AppUtils$11$1 implements ArgCallback {
    AppUtils$11$1() {
    }
    
    @Override
    public final void callback(Object result) {
        String str = (String)result; 
        if (StringUtils.isEmpty(str)) {
            AppUtils.removePreference("FENDEDEX_EXCEPTION_ARRAY");
        }
    }
}
