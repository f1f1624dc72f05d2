package com.example.tg_facility.log

/**
 * description ：日志相关配置
 */
object TLogConfiguration {
    //自定义日志保存时间 单位：毫秒 一周
    const val LOG_EXPIRED_TIME = 1000L * 60 * 60 * 24 * 7
    //文件压缩后名称
    const val LOG_ZIP_NAME = "logs.zip"
    //日志文件目录名称，位于外部存储区的根目录下
    const val LOG_DIR_NAME = "taoLogsV2"
    //日志文件长度限制
    const val LOG_BACK_UP_STRATEGY_SIZE = 1024 * 1024 * 10L  //单位：字节
    //日志备份数量一个文件超过文件大小上限后备份几份
    //当备份数量超过该阈值时，最老的日志将会被删除
    const val LOG_BACK_UP_STRATEGY_LENGTH = 100

    //是否开启日志（发版时记得关掉哟）
    const val IS_ENABLE_ANDROID_LOG = true
}
