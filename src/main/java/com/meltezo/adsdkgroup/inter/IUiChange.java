package com.meltezo.adsdkgroup.inter;

/**
 * A UI that follows an ad's changes; the SDK's template ads draw themselves and tell it nothing.
 */
public interface IUiChange {
}
