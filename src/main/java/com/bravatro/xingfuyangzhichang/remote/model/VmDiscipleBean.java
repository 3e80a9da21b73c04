/*
 * Declares a type with no fields or methods; instances carry no data.
 */
package com.bravatro.xingfuyangzhichang.remote.model;

public class VmDiscipleBean {
}
