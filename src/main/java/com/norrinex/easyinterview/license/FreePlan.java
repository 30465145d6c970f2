package com.norrinex.easyinterview.license;

/**
 * Hard-coded free plan defaults.
 */
public final class FreePlan {

    /**
     * Holds only constants; the private constructor stops instantiation.
     */
    private FreePlan() {}

    /** Free plan: maximum questions per session. */
    public static final int QUESTIONS_PER_SESSION = 10;

    /** Free plan: maximum sessions per month. */
    public static final int SESSIONS_PER_MONTH = 1;
}
