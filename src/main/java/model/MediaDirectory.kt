package model

import j3.FileItem

/**
 * An album: a directory holding images or videos, with its newest file as cover.
 */
data class MediaDirectory(val path: String, val name: String, val count: Int, val cover: FileItem)
