/*
 * Pairs a User with its Student record; either getter returns null when that field was never
 * filled.
 */
package com.cn.peltenor.module.user.bean;

/**
 * 个人中心: 用户信息和学生认证信息
 */
public class UserEntity {
    private User user;
    private Student student;

    public User getUser() {
        return user;
    }

    public Student getStudent() {
        return student;
    }
}
