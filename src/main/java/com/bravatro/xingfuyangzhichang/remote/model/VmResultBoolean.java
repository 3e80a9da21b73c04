package com.bravatro.xingfuyangzhichang.remote.model;

import com.android.base.net.BaseResponse;

/**
 * The server's envelope with a boolean result, returned whole (without DataFunction).
 */
public class VmResultBoolean extends BaseResponse<Boolean> {
}
