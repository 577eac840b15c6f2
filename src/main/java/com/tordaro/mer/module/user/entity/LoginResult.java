package com.tordaro.mer.module.user.entity;

/**
 * 登录服务返回参数
 */
public class LoginResult extends User
{
}
