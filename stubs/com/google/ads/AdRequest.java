/*
 * Stand-in for the ad service's request: it only holds what the app asks for; nothing is sent.
 */
package com.google.ads;

import java.util.Set;

public class AdRequest {
	private Set<String> keywords;
	private boolean testing;

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
