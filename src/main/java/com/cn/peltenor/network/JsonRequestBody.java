/*
 * OkHttp request body carrying a JSON string, plus a builder that adds common fields (OS version,
 * app version, source flag, token, action) before wrapping the JSON. contentLength and writeTo
 * share writeBody: the length comes from encoding into a scratch buffer and measuring it, while
 * writing encodes straight into the sink's buffer.
 */
package com.cn.peltenor.network;

import android.os.Build;

import com.cn.peltenor.AppConfig;
import com.cn.peltenor.utils.UserUtils;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {

	/**
	 * Json的媒体类型
	 */
	public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

	private String json;

	public JsonRequestBody(String json) {
		this.json = json;
	}

	@Override
	public MediaType contentType() {
		return MEDIA_TYPE_JSON;
	}

	@Override
	public long contentLength() throws IOException {
		// Encodes the whole string to count UTF-8 bytes rather than characters, e.g. "é" counts as
		// 2 bytes, not 1, so the length matches what writeTo sends.
		return writeBody(null, true);
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		writeBody(sink, false);
	}

	/**
	 * sink may be null only when isForEstimateSize is true; the write path returns 0 because its
	 * size is not used.
	 */
	private long writeBody(BufferedSink sink, boolean isForEstimateSize) {
		Buffer buffer = null;
		if (isForEstimateSize) {
			buffer = new Buffer();
		} else {
			buffer = sink.buffer();
		}
		//写入字符
		buffer.writeUtf8(json);
		long size = 0;
		if (isForEstimateSize) {
			size = buffer.size();
			// Clearing empties the scratch buffer once its size has been read.
			buffer.clear();
		}
		return size;
	}

	public static class JsonBuilder {

		private JsonObject jsonObject = new JsonObject();

		/**
		 * JsonObject.addProperty replaces an earlier value with the same name, so a repeated field
		 * keeps only its last value.
		 */
		public JsonBuilder addString(String field, String value) {
			jsonObject.addProperty(field, value);
			return this;
		}

		public JsonBuilder addNumber(String field, Number value) {
			jsonObject.addProperty(field, value);
			return this;
		}

		public JsonBuilder addBoolean(String field, boolean value) {
			jsonObject.addProperty(field, value);
			return this;
		}

		/**
		 * 构建分页对象
		 *
		 * @param action      API动作
		 * @param startPage   起始页
		 */
		public JsonRequestBody buildPaged(String action, int startPage) {
			addNumber("startPage", startPage);
			return build(action);
		}

		/**
		 * The common fields are added last, so they overwrite caller fields with the same name,
		 * e.g. an earlier addString("action", x) is replaced by the action argument. Calling build
		 * again on the same builder mutates the same JsonObject.
		 */
		public JsonRequestBody build(String action) {
			// Here systemCode is the OS release version, whereas HeaderInterceptor's systemCode
			// header is the fixed platform name.
			jsonObject.addProperty("systemCode", Build.VERSION.RELEASE);
			jsonObject.addProperty("version", AppConfig.VERSION_NAME);
			jsonObject.addProperty("fromFlag", "app");
			if(UserUtils.isLoggedIn()){
				jsonObject.addProperty("token", UserUtils.getToken());
			}
			jsonObject.addProperty("action",action);
			return new JsonRequestBody(jsonObject.toString());
		}

	}

	public String getJson() {
		return json;
	}

}
