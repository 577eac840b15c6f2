package com.tordaro.mer.module.user.entity;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * 注册
 */
public class Register extends Commonbase implements Serializable {
}
