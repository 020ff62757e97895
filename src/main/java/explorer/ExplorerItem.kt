package explorer

/**
 * A row of the explorer lists: a file or a section title.
 */
sealed class ExplorerItem

data class FileItem(val file: j3.FileItem) : ExplorerItem()

data class TitleItem(val title: String) : ExplorerItem()
