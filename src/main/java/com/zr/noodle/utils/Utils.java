/*
 * Static helpers for display formatting, masking, asset loading, lenient parsing, clipboard access
 * and click throttling. Most methods are independent and stateless. The exception is isNomalClick,
 * which reads and rewrites the static lastClickTime shared by every caller.
 * encryptionAndFormatBankCard chains the bank-card masker into the spacer, and getWebTemplate
 * reads its template through getStringFromAssets and inputStream2String.
 */
package com.zr.noodle.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.agility.utils.MD5;
import com.agility.utils.MathUtils;
import com.agility.utils.SizeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class Utils {

    /**
     * Static, so a tap anywhere in the app within MIN_CLICK_DELAY_TIME ms of any other tap counts
     * as a repeat.
     */
    private static long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 800;
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1: SUNDAY is 1, giving index 0, "星期天".
     */
    final static String[] weeks = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Resolves attr against the application's manifest theme, not the caller's theme. If the
     * package is not found, it returns 0 rather than colordefault.
     */
    public static int getThemeColor(Context context,int attr,int colordefault){
        int colorThemeLum = 0;
        String pck = context.getPackageName();
        try {
            Context packageContext = context.createPackageContext(pck,0);
            packageContext.setTheme(context.getPackageManager().getApplicationInfo(pck,0).theme);
            TypedArray typedArray = packageContext.getTheme().obtainStyledAttributes(new int[]{attr});
            colorThemeLum = typedArray.getColor(0,colordefault);
            typedArray.recycle();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return colorThemeLum;
    }

    public static String formatDistanceWithChinese(double d) {
        // Exactly 1000 stays in metres ("1000.00米"), and 1500 becomes "1.50公里". String.format uses
        // the default locale for the decimal separator.
        if (d <= 1000) {
            return String.format("%.2f", d) + "米";
        } else {
            return String.format("%.2f", d / 1000) + "公里";
        }
    }

    public static String formatDistance(double d) {
        if (d <= 1000) {
            return String.format("%.1f", d) + "m";
        } else {
            return String.format("%.1f", d / 1000) + "km";
        }
    }

    public static int getStatusHeight(Context context){
        int statusHeight = -1;
        try {
            // Reads the internal status_bar_height dimen id through reflection. Any failure
            // returns -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;

    }

    public static String formatPrice(double price) {
        return MathUtils.twolittercountString(price);
    }
    public static String formatPrice(float price) {
        // Values up to 10000 use String.valueOf, so 12f becomes "12.0". Larger values are divided
        // by 10000 and suffixed with "w".
        if (price > 10000) {
            return MathUtils.twolittercountString(price / 10000) + "w";
        } else {
            return String.valueOf(price);
        }
    }

    public static String getCurrentFilterDate(Calendar cal) {
        // Calendar.MONTH is zero-based, hence + 1. The output looks like "yyyy.MM.dd 星期X".
        return String.format("%04d", cal.get(Calendar.YEAR)) + "." + String.format("%02d", cal.get(Calendar.MONTH) + 1) + "." + String.format("%02d", cal.get(Calendar.DATE)) + " " + (weeks[cal.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    public static String getPeriodDate(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 EEEE");
        // The argument is in seconds and is converted to milliseconds. EEEE renders the weekday
        // name in the default locale.
        return format.format(new Date(seconds * 1000));
    }

    public static String getWebTemplate(Context context, String str) {
        // A null or empty str gives "". If the asset cannot be read, str is returned raw with no
        // template.
        if (TextUtils.isEmpty(str))
            return "";
        try {
            String template = getStringFromAssets(context, "basic.html");

            // MAX_CONTENT is the screen width minus 50 px, converted to dp. Self-closing <handler
            // .../> tags are removed from the article.
            return template
                    .replace("{MAX_CONTENT}", SizeUtils.px2dp(context.getResources()
                            .getDisplayMetrics().widthPixels - 50) + "")
                    .replace("{ARTICLE_CONTENT}",
                            str.replaceAll("<handler[^>]*?/>", ""));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getStringFromAssets(Context context, String fileName)
            throws IOException {
        InputStream in = context.getAssets().open(fileName); // 这个是assets文件夹下的
        // 网页文件
        try {
            // The finally block closes the asset stream whether or not reading succeeds.
            return inputStream2String(in);
        } finally {
            in.close();
        }
    }

    public static String inputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        // Decodes the bytes with the platform default charset.
        return out.toString();
    }


    public static String encrypt16(String str) {
        // Keeps characters 8 to 23 of the MD5 string, so that string must be at least 24
        // characters long.
        return MD5.ToMD5(str).substring(8, 24);
    }

    public static int getColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // Any string parseColor rejects, including null, falls back to dark grey.
            return Color.parseColor("#333333");
        }
    }

    public static String getSmallImg(String url) {
        // Appends the image-processing query with "?", asking for a 400x400 fill resize.
        return url + String.format("?x-oss-process=image/resize,m_fill,h_%s,w_%s", 400, 400);
    }

    public static double parseDouble(String str) {
        double temp = 0.0;
        try {
            // Null or unparsable input silently yields 0.0. parseInt below yields 0 the same way.
            temp = Double.parseDouble(str);
        } catch (Exception e) {
        }
        return temp;
    }

    public static Integer parseInt(String str) {
        int temp = 0;
        try {
            temp = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return temp;
    }


    /**
     * 加密手机号码,使用*号占位
     */
    public static String encryptionPhone(String str) {
        // Every run of 11 consecutive digits keeps 3, masks 4 and keeps 4, e.g. "13812345678" →
        // "138****5678". Shorter runs are left as they are.
        return str.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 格式化金额(大于1万显示w)
     */
    public static String formatMoney(double s) {

        if (s > 10000) {
            return MathUtils.twolittercount(MathUtils.div(s, 10000)) + "w";
        } else {
            return MathUtils.twolittercountString(s);
        }

    }

    /**
     * 获取UUID(去除'-')
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 加密银行卡号并且格式化
     */
    public static String encryptionAndFormatBankCard(String str) {
        // Masking must come first, because the spaces added by formatBankCard would break the
        // consecutive-digit lookarounds.
        return formatBankCard(encryptionBankCard(str));
    }

    /**
     * 加密银行卡号
     */
    public static String encryptionBankCard(String str) {
        // Masks each digit that has four digits before it and three after it in the original
        // string. "6222021234567890" becomes "6222*********890".
        return str.replaceAll("(?<=[\\d]{4})\\d(?=[\\d]{3})", "*");
    }

    /**
     * 获取省
     */
    public static String getAreaProvice(String str) {
        if (str.contains("/")) {
            // "广东/深圳" gives "广东". Strings without a slash are returned whole.
            return str.split("/")[0];
        } else {
            return str;
        }
    }

    /**
     * 把字符串复制到剪切板
     *
     * @param str
     */
    public static void copyToClipboard(Context mContext, String str) {
        copyToClipboard(mContext,str,true);
    }

    /**
     * 把字符串复制到剪切板
     *
     * @param str
     */
    public static void copyToClipboard(Context mContext, String str,boolean showMessage) {
        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Pre-Honeycomb devices only have the older setText API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            clip.setPrimaryClip(ClipData.newPlainText(null,str));
        } else {
            clip.setText(str);
        }
        if (showMessage) {
            ToastUtils.INSTANCE.showShortToast(mContext,"成功复制到剪贴板");
        }
    }


    /**
     * 简单格式化银行卡号
     */
    public static String formatBankCard(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            // Inserts a space after indices 3, 7, 11 and 15 unless that is the last character.
            // "6222*********890" becomes "6222 **** **** *890".
            if ((i == 3 || i == 7 || i == 11 || i == 15) && i != str.length() - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * 防连续点击
     */
    public static boolean isNomalClick() {
        long curTime = System.currentTimeMillis();
        boolean isOnClick = (curTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        // Updated even when the click is rejected, so taps repeated faster than 800 ms apart are
        // all rejected.
        lastClickTime = curTime;
        return isOnClick;
    }

    public static String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        // Returns null when external storage is not mounted.
        return null;
    }

    public static int getTextSize(int size){
        if (size == 0){
            // 0 is treated as unset and replaced by 16.
            return 16;
        }
        return size;
    }

    /**
     * 去除小数末尾的零和.
     */
    public static String trimZero(String number) {
        // Only runs when a dot exists past index 0, so "100" keeps its zeros.
        if (number.indexOf(".") > 0) {
            // Anchored at the end, so all trailing zeros go: "12.500" → "12.5", and "3.00" → "3."
            // → "3" after the next line.
            number = number.replaceAll("0+?$", "");//去掉多余的0
            number = number.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return number;
    }
}
