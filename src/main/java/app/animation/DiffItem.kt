/*
 * Supplies the identity key and content string that ItemDiffCallback compares.
 */
package app.animation

/**
 * DiffUpdate 使用
 */
interface DiffItem {
    val id: String?
    val content: String
}
