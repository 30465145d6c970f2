/*
 * Turns a per-item content type function into a lookup by index over items.
 */
package com.norrinex.easyinterview.ui

internal class ItemContentTypeAt<T>(
    private val items: List<T>,
    private val contentType: (T) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
