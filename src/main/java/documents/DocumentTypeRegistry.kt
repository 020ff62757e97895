/*
 * Lists the document tabs in display order. Each tab pairs a title with the MediaStore filter that
 * picks its files, and the first tab uses the general document filter.
 */
package documents

import mediastore.FileRepository.DocumentType
import mediastore.MediaStoreQueries

/**
 * The document tabs, by MIME type.
 */
object DocumentTypeRegistry {
    /**
     * Word, Excel and PPT each match either of two MIME types. orEmpty turns a null filter into an
     * empty string.
     */
    val types: List<DocumentType> = listOf(
        DocumentType("全部", MediaStoreQueries.documentMimeFilter()),
        DocumentType("Word", MediaStoreQueries.anyMimeFilter(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document").orEmpty()),
        DocumentType("Excel", MediaStoreQueries.anyMimeFilter(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet").orEmpty()),
        DocumentType("PPT", MediaStoreQueries.anyMimeFilter(
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation").orEmpty()),
        DocumentType("PDF", MediaStoreQueries.mimeTypeFilter("application/pdf")),
        DocumentType("TXT", MediaStoreQueries.textFilter),
    )
}
