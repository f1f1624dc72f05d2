/*
 * Renders the content as a black-on-white QR code bitmap with HMS Scan Kit, sized to the
 * ImageView's measured dimensions, and returns null after logging any failure.
 */
package com.zr.noodle.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.zr.noodle.log.TLogManager

/**
 * Description :二维码生成
 */
object QrCodeUtils {
    /**
     * 按imageView的测量尺寸生成二维码bitmap
     */
    fun generateCode(imageView: ImageView, content: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Measured sizes stay zero until the view has gone through a measure pass, so call
            // this after layout.
            val qrWidth  = imageView.measuredWidth
            val qrHeight = imageView.measuredHeight
            //构造对象
            val options = HmsBuildBitmapOption.Creator().setBitmapMargin(1)
                    .setBitmapColor(Color.BLACK)
                    .setBitmapBackgroundColor(Color.WHITE)
                    .create()
            //生成二维码
            bitmap = ScanUtil.buildBitmap(
                    content,
                    HmsScan.QRCODE_SCAN_TYPE,
                    qrWidth,
                    qrHeight,
                    options)
        } catch (e: Exception) {
            // Any exception is logged at error level and swallowed, which leaves bitmap null for
            // the caller to check.
            TLogManager.e("QrCodeUtils generateCode,exception is "+e.message)
        }
        return bitmap
    }
}
