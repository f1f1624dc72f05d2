/*
 * Thin wrapper over XLog in which initLogs must run before e, i or d so that XLog has its tag and
 * printers. Each message then goes both to logcat and to a file printer under the external storage
 * root. The file printer uses date-named files, size-based backups and age-based cleanup, with
 * limits taken from TLogConfiguration. The log calls append the calling thread so entries from
 * different threads can be told apart.
 */
package com.zr.noodle.log

import android.content.Context
import android.os.Environment
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import com.example.tg_facility.log.TLogConfiguration
import com.zr.noodle.R

/**
 * description ：日志相关快捷操作类
 */
object TLogManager {
    /**
     * E(error)级别日志
     * @param txt 日志内容
     */
    fun e(txt: String) {
        //不同级别使用不同的打印方法.e(); .w(); .i();.d();.json(); .xml(); .tag("").t()带tag
        XLog.e(txt + ",currentThreadName:"+Thread.currentThread())
    }

    /**
     * I(info)级别日志
     * @param txt 日志内容
     */
    fun i(txt: String) {
        // The appended text is the Thread's toString form, which carries its name, priority and
        // group rather than the name alone.
        XLog.i(txt + ",currentThreadName:"+Thread.currentThread())
    }

    fun d(txt: String) {
        XLog.d(txt + ",currentThreadName:"+Thread.currentThread())
    }

    /**
     * 初始化Log日志参数配置
     */
    fun initLogs(context: Context) {
        // Both printers receive every message, and the tag from logConfiguration applies to each.
        XLog.init(
            logConfiguration(context),  //日志logConfiguration配置信息
            AndroidPrinter(TLogConfiguration.IS_ENABLE_ANDROID_LOG),  //本地logcat日志输出
            logFilePrinters(context) // 本地写日志本地记录保存日志
        )
    }

    /**
     * 配置X-log的LogConfiguration日志配置
     * @return LogConfiguration
     */
    private fun logConfiguration(context: Context): LogConfiguration {
        // Only the tag is set here, read from a string resource; every other option keeps XLog's
        // default.
        return LogConfiguration.Builder()
            .tag(context.getString(R.string.str_global_tag)) // 指定日志的tag。
            .build()
    }

    /**
     * 配置X-log的FilePrinter文件日志保存相关配置
     * @return Printer 日志写入到文件
     */
    private fun logFilePrinters(context: Context): Printer {
        // Each day gets its own file; a file reaching 10 MB (10,485,760 bytes) is rolled to a
        // backup, with up to 100 kept, and files untouched for 604,800,000 ms (seven days) are
        // deleted.
        val printer = FilePrinter
            .Builder(getLogDirName(context))   //getLogDirName(context) 文件夹名称
            .fileNameGenerator(DateFileNameGenerator())  //按日期生成文件名
            .backupStrategy(FileSizeBackupStrategy2(TLogConfiguration.LOG_BACK_UP_STRATEGY_SIZE, TLogConfiguration.LOG_BACK_UP_STRATEGY_LENGTH)) //单个文件10M，超出后备份
            .cleanStrategy(FileLastModifiedCleanStrategy(TLogConfiguration.LOG_EXPIRED_TIME)) // 清除策略。log保存时间一周
            .flattener(ClassicFlattener())  // {时间戳 logLevel/tag：message}
            .build()
        return printer
    }

    /**
     * 获取日志文件的目录保存地址
     */
    fun getLogDirName(context: Context): String {
        // With a storage root of /storage/emulated/0 this yields /storage/emulated/0/taoLogsV2/,
        // trailing slash included.
        return Environment.getExternalStorageDirectory().absolutePath + "/" + TLogConfiguration.LOG_DIR_NAME + "/"
    }

    fun getLogZipName(context: Context): String {
        // Only builds the path: the zip sits at the storage root beside the log directory, e.g.
        // /storage/emulated/0/logs.zip.
        return Environment.getExternalStorageDirectory().absolutePath + "/" + TLogConfiguration.LOG_ZIP_NAME
    }


}
