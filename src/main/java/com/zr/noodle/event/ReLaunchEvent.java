package com.zr.noodle.event;

/**
 * 主activity重启的event.
 */
public class ReLaunchEvent {

}
