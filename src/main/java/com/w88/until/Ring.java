package com.w88.until;

/** The kinds of built-in ring lists; MusicView's "type" extra names one of them. */
public enum Ring {
	/**
	 * Passed as name(), so renaming a constant changes the "type" extra.
	 */
	Fashion
}
