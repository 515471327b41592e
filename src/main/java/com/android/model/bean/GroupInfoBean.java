/*
 * Holds a group's description and turns the whole bean into a JSON string with fastjson's
 * JSON.toJSONString.
 */
package com.android.model.bean;

import com.alibaba.fastjson.JSON;

/** One A/B group the backend put the user in. */
public class GroupInfoBean {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
