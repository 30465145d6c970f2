/*
 * Turns a per-item key function into a lookup by index over items.
 */
package com.norrinex.easyinterview.ui

internal class ItemKeyAt<T>(
    private val items: List<T>,
    private val key: (T) -> Any,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
