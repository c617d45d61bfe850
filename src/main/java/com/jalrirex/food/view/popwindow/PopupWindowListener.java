/*
 * Callbacks that a popup uses to report which control was tapped, and where on screen.
 */
package com.jalrirex.food.view.popwindow;

public interface PopupWindowListener {
	void leftButListener(float x, float y, Object obj);

	void rightButListener(float x, float y);

	void forkListener(float x, float y);
}
