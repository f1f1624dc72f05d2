package com.zr.noodle.bean;

/** 推送消息事件 */
public class PushMsg {
}
