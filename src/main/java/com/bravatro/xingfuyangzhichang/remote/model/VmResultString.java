package com.bravatro.xingfuyangzhichang.remote.model;

import com.android.base.net.BaseResponse;

/**
 * The server's envelope with a string result, returned whole (without DataFunction).
 */
public class VmResultString extends BaseResponse<String> {
}
