/*
 * Data holder for a response's redirect and successful flags.
 */
package com.zr.noodle.bean

data class RawResponse(
    val redirect: Boolean,
    val successful: Boolean
)
