package com.bravatro.xingfuyangzhichang.remote.model;

import com.android.base.net.BaseResponse;

/**
 * The server's envelope with an int result, returned whole (without DataFunction).
 */
public class VmResultInt extends BaseResponse<Integer> {
}
