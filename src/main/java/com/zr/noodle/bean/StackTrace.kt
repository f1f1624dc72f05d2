/*
 * Data holder for one stack frame: class, file, line, method and native flag.
 */
package com.zr.noodle.bean

data class StackTrace(
    val className: String,
    val fileName: String,
    val lineNumber: Int,
    val methodName: String,
    val nativeMethod: Boolean
)
