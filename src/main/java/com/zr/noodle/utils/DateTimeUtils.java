/*
 * Turns second-based Unix timestamps into display strings through a Calendar in the device's
 * default time zone, parses date strings back into second timestamps, and builds relative labels
 * such as minutes, hours or days ago. The relative-label methods pick a branch by asking Android's
 * DateUtils.isToday first, then isYesterday, which draws its bounds from
 * getYesterdayStartAndEndTime. Most of the formatters catch any exception and return an empty
 * string instead of throwing.
 */
package com.zr.noodle.utils;

import android.text.format.DateUtils;

import com.zr.noodle.bean.TimeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeUtils {



    /**
     * Indexed with Calendar.DAY_OF_WEEK minus one: Calendar.SUNDAY is 1, so index 0 is Sunday and
     * index 6 is Saturday.
     */
    final static String[] weeks = {"星期天","星期一","星期二","星期三","星期四","星期五","星期六"};

    /**
     * Only wraps the instant in a default-zone Calendar; the callers do all the formatting from
     * its fields.
     */
    public static Calendar getDateFormat(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal;
    }


    public static String formatSecondsHMS(long seconds) {

        // Hours are not wrapped at 24. For 3725 seconds, h=1, the remainder is 125, m=2 and s=5,
        // giving "01:02:05"; 90000 seconds gives "25:00:00".
        int h = (int) (seconds / 3600);
        long other = seconds - h * 3600;
        int m = (int) (other / 60);
        int s = (int) (other - m * 60);
        return String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format("%02d", s);
    }

    public static String formatTimeYMD(long seconds) {
        try {
            // Callers pass seconds, but Calendar works in milliseconds, so every formatter below
            // multiplies by 1000 first.
            long millis = seconds * 1000;
            Calendar cal = getDateFormat(millis);
            // Calendar.MONTH is zero-based, so one is added; March becomes "03", as in
            // "2018.03.12".
            return String.format("%4d.%02d.%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            return "";
        }
    }

    public static int[] formatTimeYMDs(long seconds) {
        // The array stays all zeros if the lookup fails.
        int[] datas = new int[3];

        long millis = seconds * 1000;
        try {
            Calendar cal = getDateFormat(millis);
            datas[0] = cal.get(Calendar.YEAR);
            // Unlike the string formatters, the month is left zero-based here (March is 2), so
            // callers must add one themselves.
            datas[1] = cal.get(Calendar.MONTH);
            datas[2] = cal.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {

        }
        return datas;
    }

    public static String formatTimeYMDHM(long seconds) {
        try {
            long millis = seconds * 1000;
            Calendar cal = getDateFormat(millis);
            return String.format("%4d.%02d.%02d %02d:%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatTimeMDHM(long seconds) {
        try {
            long millis = seconds * 1000;
            Calendar cal = getDateFormat(millis);
            // The year is omitted, e.g. "03.12 12:32".
            return String.format("%02d.%02d %02d:%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                    cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化时间 20180312
     */
    public static String formatTimeYMDNODOT(long seconds) {
        try {
            long millis = seconds * 1000;
            Calendar cal = getDateFormat(millis);
            return String.format("%4d%02d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化时间 02-15
     */
    public static String formatTimeMD(long seconds) {
        try {
            long millis = seconds * 1000;
            Calendar cal = getDateFormat(millis);
            // Gives month-day with a dash, e.g. "03-12".
            return String.format("%02d-%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 详细的时间 2018.03.12 星期一
     */
    public static String formatDetailTime(long seconds) {
        long millis = seconds * 1000;
        Calendar cal = getDateFormat(millis);
        // The output ends with a newline after the weekday name, and there is no try/catch, unlike
        // the sibling formatters.
        return String.format("%4d.%02d.%02d %s\n", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),weeks[cal.get(Calendar.DAY_OF_WEEK) - 1]);
    }


    public static String formatSeriveYMD(String serviceTime) {
        try {
            // The input is a compact yyyyMMdd number, e.g. "20180312": 20180312/10000=2018,
            // 20180312%10000/100=3, and 20180312%100=12, giving "2018.03.12"; a non-numeric string
            // throws and yields "".
            long time = Long.valueOf(serviceTime);
            long year = time / 10000;
            long month = time % 10000 / 100;
            long day = time % 100;
            return String.format("%4d.%02d.%02d", year, month, day);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将字符串转为时间戳
     */
    public static long formatTime2Stamp(String user_time) {
        // Parsed in the default time zone, e.g. "2018-03-12 12:32"; the result is divided by 1000
        // to give seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that does not match the pattern gives 0, which callers cannot tell apart
            // from the epoch.
            return 0;
        }

        //时间戳换为10位
        return d.getTime() / 1000;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long formatDate2Stamp(String user_time) {
        // The date is taken as local midnight of that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        //时间戳换为10位
        return d.getTime() / 1000;
    }

    /**
     * 返回 「刚刚」「30分钟前」「3小时前」「昨天」「5天前」或「03月12日 12:32」等字符串
     *
     * @param millis 秒级时间戳
     * @return String
     */
    public static String timestampMillsToNormaltime(long millis) {
        String dealTime = "";

        //当前时间
        final Calendar  now   = Calendar.getInstance();
        // The parameter holds seconds despite its name, so it is scaled to milliseconds here.
        Calendar target = GregorianCalendar.getInstance();
        target.setTimeInMillis(millis * 1000);

        int dstHour = target.get(Calendar.HOUR_OF_DAY);

        // 如果是今天,则显示**分钟前或者**小时前
        if (DateUtils.isToday(target.getTimeInMillis())) {
            // The checks run from smallest to largest gap, and integer division truncates: 90
            // minutes ago gives 5400000/3600000 = "1小时前", and 59 seconds gives "刚刚".
            if (now.getTimeInMillis() - target.getTimeInMillis() < 1000 * 60) {
                dealTime = "刚刚";
            } else if (now.getTimeInMillis() - target.getTimeInMillis() < 1000 * 60 * 60) {
                dealTime = (now.getTimeInMillis() - target.getTimeInMillis()) / (1000 * 60) + "分钟前";
            } else {
                dealTime = (now.getTimeInMillis() - target.getTimeInMillis()) / (1000 * 60 * 60) + "小时前";
            }

        } else {
            // 不是今天的处理方式
            if ((now.getTimeInMillis() - target.getTimeInMillis()) < (1000L * 60 * 60 * 24 * 31)) {
                // 一个月之内 ***天前

                if (isYesterday(target.getTimeInMillis())) {
                    // 昨天
                    dealTime = "昨天";
                } else {

                    // Whole 24-hour periods are counted. A target that is neither today nor
                    // yesterday but under 48 hours old gives diff 1, yet lies two calendar days
                    // back, so it is shown as "2天前".
                    long diff  = (now.getTimeInMillis() - target.getTimeInMillis()) / (1000 * 60 * 60 * 24);
                    if (diff == 1) {
                        dealTime = (diff + 1) + "天前";
                    } else {
                        dealTime = diff + "天前";
                    }
                }

            } else {
              // Timestamps 31 days or more in the past fall back to an absolute month, day and
              // time with no year.
              dealTime=  getMonthAndDay(target);
            }
        }
        return dealTime;
    }

    /**
     * 返回 「刚刚」「30分钟前」「3小时前」「昨天」「5天前」等字符串
     *
     * @param seconds 秒级时间戳
     * @return String
     */
    public static String timeAgo(long seconds) {
        String dealTime = "";
        // Zero is treated as "no time" and returns "无" before any calendar work.
        if (seconds == 0) {
            return "无";
        }

        //当前时间
        final Calendar  now   = Calendar.getInstance();
        Calendar target = GregorianCalendar.getInstance();
        target.setTimeInMillis(seconds * 1000);

        int dstHour = target.get(Calendar.HOUR_OF_DAY);

        // 如果是今天,则显示**分钟前或者**小时前
        if (DateUtils.isToday(target.getTimeInMillis())) {
            if (now.getTimeInMillis() - target.getTimeInMillis() < 1000 * 60) {
                dealTime = "刚刚";
            } else if (now.getTimeInMillis() - target.getTimeInMillis() < 1000 * 60 * 60) {
                dealTime = (now.getTimeInMillis() - target.getTimeInMillis()) / (1000 * 60) + "分钟前";
            } else {
                dealTime = (now.getTimeInMillis() - target.getTimeInMillis()) / (1000 * 60 * 60) + "小时前";
            }
        } else {
            // 不是今天

            if (isYesterday(target.getTimeInMillis())) {
                // 昨天
                dealTime = "昨天";
            } else {
                // Unlike timestampMillsToNormaltime, there is no 31-day cutoff, so a timestamp a
                // year old gives a label such as "365天前".
                long diff  = (now.getTimeInMillis() - target.getTimeInMillis()) / (1000 * 60 * 60 * 24);
                if (diff == 1) {
                    dealTime = (diff + 1) + "天前";
                } else {
                    dealTime = diff + "天前";
                }
            }


        }
        return dealTime;
    }


    /**
     * 判断 «milis» 是否在 «今天» 的时间范围内.
     *
     * @param milis 毫秒级时间戳
     * @return true if {@code milis} is within today, otherwise false.
     */
    private static boolean isSameDay(long milis) {
        // Both bounds are exclusive, so exactly 00:00:00.000 and 23:59:59.999 today do not count.
        TimeInfo time = getTodayStartAndEndTime();
        return milis > time.getStartTime() && milis < time.getEndTime();
    }

    private static boolean isYesterday(long milis) {
        TimeInfo data = getYesterdayStartAndEndTime();

        // The start bound is inclusive, so exactly 00:00:00.000 yesterday counts.
        return milis >= data.getStartTime() && milis < data.getEndTime();
    }


    public static String getMonthAndDay(Calendar cal) {

        // Gives e.g. "03月12日 12:32", using the zero-based month plus one.
        return String.format("%02d月%02d日 %02d:%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }


    public static TimeInfo getTodayStartAndEndTime() {

        // The start and end come from two separate Calendar instances, both set to the current
        // local day and returned in epoch milliseconds.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long startTime = todayStart.getTime().getTime();

        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        // Setting 999 makes the end the last millisecond of the day, so an inclusive comparison
        // covers the whole day.
        todayEnd.set(Calendar.MILLISECOND, 999);
        long endTime = todayEnd.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTime);
        timeInfo.setEndTime(endTime);
        return timeInfo;
    }

    /**
     * 获取昨天的开始时间和结束时间
     * @return
     */
    public static TimeInfo getYesterdayStartAndEndTime() {

        Calendar todayStart = Calendar.getInstance();
        // The day is stepped back before the time fields are set, so Calendar rolls over month and
        // year boundaries: on 1 March the start is midnight on the last day of February.
        todayStart.add(Calendar.DATE, -1);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long startTime = todayStart.getTime().getTime();

        Calendar todayEnd = Calendar.getInstance();
        todayEnd.add(Calendar.DATE, -1);
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        // The end is 23:59:59 yesterday; its millisecond field keeps whatever value the current
        // clock gave.
        long endTime = todayEnd.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTime);
        timeInfo.setEndTime(endTime);
        return timeInfo;
    }



}
