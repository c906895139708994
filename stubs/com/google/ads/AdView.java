/*
 * Stand-in for the ad service's banner view, which can't be had here: a plain empty banner that
 * the layouts inflate. It loads no ad and opens no connection.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads nothing here, unlike the real AdView, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
