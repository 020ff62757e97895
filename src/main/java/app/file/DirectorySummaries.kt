package app.file

/**
 * Short descriptions of well-known directories of the storage root, shown beside their names.
 */
object DirectorySummaries {
    val summaries: Map<String, String> = mapOf(
        "DCIM" to "相机",
        "Pictures" to "图片",
        "Movies" to "视频",
        "Music" to "音乐",
        "Download" to "下载",
        "Documents" to "文档",
        "Android" to "应用数据",
        "tencent" to "QQ",
    )
}
