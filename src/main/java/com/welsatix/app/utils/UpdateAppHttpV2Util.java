package com.welsatix.app.utils;

/**
 * The update dialog's HTTP work for the versions screen's "update" entry; the same OkHttp work as
 * UpdateAppHttpUtil.
 */
public class UpdateAppHttpV2Util extends UpdateAppHttpUtil {

    public UpdateAppHttpV2Util() {
        super(null);
    }
}
