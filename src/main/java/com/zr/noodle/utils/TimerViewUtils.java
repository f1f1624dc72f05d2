/*
 * Drives a verification-code button and masks phone numbers for display. startTimer disables the
 * held TextView, marks it with a Boolean tag of true, and starts a CountDownTimer whose callbacks
 * rewrite the label each tick and restore the normal text, enabled state and a false tag when it
 * ends. Both callbacks cancel instead of touching the view once the weak reference has been
 * cleared. getEncryptPhone works on its own.
 */
package com.zr.noodle.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TimerViewUtils {

    /**
     * 倒计时期间禁用按钮，结束后恢复
     *
     * @param tvVerifyCode          view
     * @param normalText            按钮未禁用时显示的文本，如：“获取验证码”
     * @param secondsInFuture       倒计时总时长，单位秒
     * @param countDownIntervalTime 时间间隔，单位秒
     */
    public static void startTimer(WeakReference<TextView> tvVerifyCode,
                                  final String normalText,
                                  int secondsInFuture, int countDownIntervalTime) {
        tvVerifyCode.get().setEnabled(false);
        tvVerifyCode.get().setTag(true);

        // With 60 seconds and a 1-second interval this is CountDownTimer(60000, 990), so ticks
        // come slightly more often than once a second.
        CountDownTimer timer = new CountDownTimer(secondsInFuture * 1000,
                countDownIntervalTime * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvVerifyCode.get() == null) {
                    cancel();
                    return;
                }
                // Adding 15 before integer division keeps a tick that arrives just under a whole
                // second on that second, e.g. 59995 ms gives 60010 / 1000 = 60, shown as
                // "(60s)重新获取".
                tvVerifyCode.get().setText("(" + (millisUntilFinished + 15) / 1000 + "s)重新获取");
            }

            @Override
            public void onFinish() {
                if (tvVerifyCode.get() == null) {
                    cancel();
                    return;
                }
                tvVerifyCode.get().setTag(false);
                tvVerifyCode.get().setEnabled(true);
                tvVerifyCode.get().setText(normalText);
            }
        };
        timer.start();
    }

    /**
     * 加密手机号
     */
    public static String getEncryptPhone(String phone) {
        String encryptPhone = phone;
        // Null, empty or strings of up to 6 characters come back unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < phone.length(); index++) {
                char ch = phone.charAt(index);
                // Indices 3 to 6 are masked, so "13812345678" becomes "138****5678" and a
                // 7-character input keeps only its first three characters.
                if (index >= 3 && index <= 6) {
                    builder.append('*');
                } else {
                    builder.append(ch);
                }
            }
            encryptPhone = builder.toString();
        }
        return encryptPhone;
    }
}
