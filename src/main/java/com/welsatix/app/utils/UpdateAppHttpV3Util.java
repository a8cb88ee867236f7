package com.welsatix.app.utils;

/**
 * The update dialog's HTTP work for the versions screen's version check; the same OkHttp work as
 * UpdateAppHttpUtil.
 */
public class UpdateAppHttpV3Util extends UpdateAppHttpUtil {

    public UpdateAppHttpV3Util() {
        super(null);
    }
}
