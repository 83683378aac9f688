/*
 * Holds the four login step numbers, 1 to 4, as constants on an annotation kept only in source.
 */
package com.cn.peltenor.module.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录流程定义注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoginStepDef {

  int STEP_ONE = 1;

  int STEP_TWO = 2;

  int STEP_THREE = 3;

  int STEP_FOUR = 4;
}
