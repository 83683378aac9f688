/*
 * Holds a feedback type as a numeric id plus a text description, and compares instances by both
 * values.
 */
package com.cn.peltenor.module.feedback.bean;

/**
 * 反馈类型
 */

public class FeedbackType {

    private int descId;
    private String description;

    public int getDescId() {
        return descId;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FeedbackType that = (FeedbackType) o;

        if (descId != that.descId) return false;
        // A null description equals only another null description.
        return description != null ? description.equals(that.description) : that.description == null;

    }

    @Override
    public int hashCode() {
        // Mixes descId and description with the 31 multiplier; a null description adds 0, which
        // keeps this consistent with equals.
        int result = descId;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
