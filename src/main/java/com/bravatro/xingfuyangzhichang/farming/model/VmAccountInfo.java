package com.bravatro.xingfuyangzhichang.farming.model;

public class VmAccountInfo {
}
