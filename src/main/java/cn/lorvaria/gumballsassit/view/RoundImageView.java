/*
 * Draws the image clipped to a circle centred in the view, with a radius of half the shorter side;
 * one Path is reused for every draw.
 */
package cn.lorvaria.gumballsassit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：按控件中心、短边一半为半径裁剪后再绘制。
 */
public class RoundImageView extends ImageView {

	private final Path clipPath = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		clipPath.reset();
		// Example: a 100 x 60 view gets a circle at (50, 30) with radius 30, so the strips to its
		// left and right are not drawn.
		clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// Restoring to the saved count removes the clip, so later drawing on this canvas is not
		// cut to the circle.
		canvas.restoreToCount(saveCount);
	}
}
