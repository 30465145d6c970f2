/*
 * Carries one license check result: whether it is valid, the plan name and an optional status
 * text.
 */
package com.norrinex.easyinterview.license

data class LicenseInfo(
    val valid: Boolean,
    val plan: String,          // "free" | "pro"
    val status: String? = null,
)
