package com.android.base.proguard;

/**
 * Marks classes whose members the obfuscator keeps (Gson and the H5 page read them by name).
 */
public interface Keep {
}
