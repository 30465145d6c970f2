/*
 * Private license constants: a server base address and a 72-hour offline grace period.
 */
package com.norrinex.easyinterview.license;

public final class LicenseManagerKt {

    private static final String API_BASE = "https://api.example/interviewApi";

    /** 72-hour offline grace period. */
    private static final long OFFLINE_GRACE_MS = 72L * 3600_000L;
}
