/*
 * Fits any (String) -> Unit parameter where the value should be ignored.
 */
package com.norrinex.easyinterview.ui

// No-op string callback.
private object EmptyStringAction : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
