/*
 * Declares a type with no fields or methods, so instances carry no data.
 */
package com.bravatro.xingfuyangzhichang.farming.model;

public class KingKong {
}
