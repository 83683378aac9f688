package com.cn.peltenor.network;

/**
 * 顶层名字，即 {@link JsonRequestBody.JsonBuilder}
 */
public class JsonBuilder extends JsonRequestBody.JsonBuilder {
}
