package com.zr.noodle.event;

/**
 * 重新规划线路事件.
 */
public class ReaminSearchEvent {
}
