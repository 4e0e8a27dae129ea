/*
 * Draws a 2-pixel underline along the bottom, a 6-pixel indicator under the left third and a
 * 1-pixel divider at one third. The colours come from static fields shared by every instance.
 */
package com.dradatro.app.advancedA12285.define.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 标题下的分类条：底线、当前分类的指示条和分隔线
 */
public class PagerSlidingTabStrip extends View {

	public static int dividerColor;
	public static int underlineColor;
	public static int indicatorColor;
	private Paint paint = new Paint();

	public PagerSlidingTabStrip(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		paint.setColor(underlineColor);
		canvas.drawRect(0, h - 2, w, h, paint);
		paint.setColor(indicatorColor);
		// With width 300 and height 48, the indicator covers x 0 to 100 and y 42 to 48.
		canvas.drawRect(0, h - 6, w / 3, h, paint);
		paint.setColor(dividerColor);
		canvas.drawRect(w / 3, h / 4, w / 3 + 1, h * 3 / 4, paint);
	}
}
