package com.meltezo.adsdkgroup.loader.convert;

/**
 * The ad server's envelope: code 0 is success, else message says why.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;
}
