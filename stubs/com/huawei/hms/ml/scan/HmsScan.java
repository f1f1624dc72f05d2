/*
 * Stand-in for Huawei's HMS Scan Kit (not served by any registry here): only the code type that
 * QrCodeUtils names.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
}
