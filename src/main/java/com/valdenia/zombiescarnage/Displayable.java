package com.valdenia.zombiescarnage;

import android.graphics.Canvas;

/**
 * Interface (methode) de rappel pour dessiner la vue.
 *
 */
public interface Displayable
{
	/**
	 * Draws the object onto the given canvas.
	 */
	void draw(Canvas canvas);
}
