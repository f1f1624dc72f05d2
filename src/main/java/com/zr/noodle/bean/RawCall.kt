/*
 * Data holder pairing a call's canceled and executed flags.
 */
package com.zr.noodle.bean

data class RawCall(
    val canceled: Boolean,
    val executed: Boolean
)
