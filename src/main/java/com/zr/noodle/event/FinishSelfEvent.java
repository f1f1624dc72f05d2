package com.zr.noodle.event;

/**
 * 关闭当前页event.
 */
public class FinishSelfEvent {
}
