/*
 * Custom view that draws one element tile: a filled rectangle with an optional stroke, the symbol
 * centred, the name at the top left and the category near the bottom. Styled attributes supply the
 * colours, stroke width, maximum size, a height-to-width ratio and two flags. onSizeChanged calls
 * updateTextSizes, which fits the tile into the padded area and scales the text; onDraw then
 * centres that tile in the view. setElementData swaps the data, recolours the paints and requests
 * a redraw.
 */
package com.dralerex.elements.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dralerex.elements.R;

import table.ElementInfo;

import ui.Styleables;

public class ElementView extends View
{
	public ElementView(Context context)
	{
		this(context, null);
	}

	public ElementInfo elementData;
	public final Paint fillPaint;
	public final Paint strokePaint;
	public final Paint textPaint;
	public final Paint smallTextPaint;
	public final Paint subtextPaint;

	public final int strokeColor;
	public final int primaryColor;

	public final boolean hideBackground;
	public final boolean useAlternateColor;

	public int maxWidth;
	public int maxHeight;

	/**
	 * Tile height divided by width. A value of 1 or more fits the tile by height, a value between
	 * 0.001 and 1 fits it by width, and 0.001 or less (the default, 0) leaves the shape free.
	 */
	public float heightWidthRatio;

	/**
	 * Size of the tile actually drawn: never larger than the padded view. It is set by
	 * updateTextSizes and read by onDraw.
	 */
	public int drawWidth;
	public int drawHeight;

	public float getHeightWidthRatio()
	{
		return this.heightWidthRatio;
	}

	public int getMaxHeight()
	{
		return this.maxHeight;
	}

	public int getMaxWidth()
	{
		return this.maxWidth;
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (elementData == null)
		{
			return;
		}

		// Nothing is drawn until a layout pass has produced a positive tile size.
		if (drawWidth > 0 && drawHeight > 0)
		{
			int smallSide = Math.min(drawWidth, drawHeight);
			// The tile is centred in the whole view, not the padded area. For example, a view
			// width of 200 with drawWidth 120 gives offsetX 40.
			int offsetX = (getWidth() - drawWidth) / 2;
			int offsetY = (getHeight() - drawHeight) / 2;
			float centerX = offsetX + (float) drawWidth / 2;
			// ascent is negative, so subtracting ascent and descent centres the glyphs vertically.
			// With drawHeight 120, ascent -30 and descent 8, the baseline is offsetY + (120 + 30 -
			// 8) / 2 = offsetY + 71.
			float textY = offsetY + (drawHeight - textPaint.ascent() - textPaint.descent()) / 2;

			if (!hideBackground)
			{
				canvas.drawRect(offsetX, offsetY, offsetX + drawWidth, offsetY + drawHeight, fillPaint);
			}
			// The stroke is drawn only for a positive width. The constructor padded each side by
			// at least half the width, and offsets are at least that padding, so the line stays
			// inside the view.
			if (strokePaint.getStrokeWidth() > 0)
			{
				canvas.drawRect(offsetX, offsetY, offsetX + drawWidth, offsetY + drawHeight, strokePaint);
			}
			canvas.drawText(elementData.symbol, centerX, textY, textPaint);

			if (elementData.name != null)
			{
				// Integer division: a shorter side of 120 gives a left margin of 6 pixels.
				float nameMarginX = smallSide / 20 + offsetX;
				float nameY = offsetY + smallTextPaint.getTextSize();
				canvas.drawText(elementData.name, nameMarginX, nameY, smallTextPaint);
			}

			if (elementData.category != null)
			{
				// The baseline sits drawHeight / 19 above the bottom edge. With a height of 120
				// that is 6, so y = offsetY + 114.
				int subtextY = offsetY + drawHeight - drawHeight / 19;
				canvas.drawText(elementData.category, centerX, subtextY, subtextPaint);
			}
		}
	}

	@Override
	public final void onMeasure(int widthPixels, int heightPixels)
	{
		// A positive maximum is the wanted content size; otherwise the suggested minimum is used.
		// Padding is added before resolveSizeAndState weighs the size against the parent's measure
		// spec.
		int maxW = maxWidth > 0 ? maxWidth : getSuggestedMinimumWidth();
		int maxH = maxHeight > 0 ? maxHeight : getSuggestedMinimumHeight();

		setMeasuredDimension(
			ElementView.resolveSizeAndState(maxW + getPaddingLeft() + getPaddingRight(),
				widthPixels, 1),
			ElementView.resolveSizeAndState(maxH + getPaddingTop() + getPaddingBottom(),
				heightPixels, 1)
		);
	}

	@Override
	public final void onSizeChanged(int newW, int newH, int prevW, int prevH)
	{
		super.onSizeChanged(newW, newH, prevW, prevH);

		updateTextSizes();
	}

	public final void updateTextSizes()
	{
		int viewW = getWidth();
		int viewH = getHeight();
		// The space left after padding, clamped so it is never negative.
		int maxDrawW = Math.max(0, viewW - getPaddingLeft() - getPaddingRight());
		int maxDrawH = Math.max(0, viewH - getPaddingTop() - getPaddingBottom());

		// A positive maximum caps the tile; 0 means no cap.
		drawWidth = maxWidth > 0 ? Math.min(maxDrawW, maxWidth) : maxDrawW;
		drawHeight = maxHeight > 0 ? Math.min(maxDrawH, maxHeight) : maxDrawH;

		if (heightWidthRatio >= 1f)
		{
			// Height-led fit. With a ratio of 1.5 and 100x120 available, scaledW = 80 fits, so the
			// tile becomes 80x120.
			int scaledW = (int) (drawHeight / heightWidthRatio);

			if (scaledW > drawWidth)
			{
				// The fitted width would overflow, so the height shrinks instead. With a ratio of
				// 2 and 50x120 available, scaledW = 60, so the height becomes 120 * 50 / 60 = 100,
				// giving a 50x100 tile.
				drawHeight = drawHeight * drawWidth / scaledW;
			} else
			{
				drawWidth = scaledW;
			}
		} else if (heightWidthRatio > 0.001f)
		{ // height / width <= 0.001f is dedicated for disabling the use of this ratio
			// Width-led fit for ratios below 1. With a ratio of 0.5 and 100x80 available, scaledH
			// = 50 fits, so the tile becomes 100x50.
			int scaledH = (int) (drawWidth * heightWidthRatio);

			if (scaledH > drawHeight)
			{
				drawWidth = drawWidth * drawHeight / scaledH;
			} else
			{
				drawHeight = scaledH;
			}
		}

		int smallSide = Math.min(drawWidth, drawHeight);

		// Text sizes follow the shorter side using integer division. A side of 120 gives symbol
		// 60, name 24 and category 20.
		textPaint.setTextSize(smallSide / 2);
		smallTextPaint.setTextSize(smallSide / 5);
		subtextPaint.setTextSize(smallSide / 6);
	}

	public void setElementData(ElementInfo elementData)
	{
		// Passing the same reference again does nothing, so repeated calls cause no recolouring or
		// redraw.
		if (this.elementData == elementData)
		{
			return;
		}

		this.elementData = elementData;

		updatePaintColors();

		invalidate();
	}

	public final void updatePaintColors()
	{
		if (elementData == null)
		{
			return;
		}

		int backColor = hideBackground ? elementData.atomicNumber : strokeColor;
		// Text takes the stroke's colour when useAlternateColor is set; otherwise it uses
		// primaryColor.
		int textColor = useAlternateColor ? backColor : primaryColor;

		fillPaint.setColor(elementData.atomicNumber);
		strokePaint.setColor(backColor);

		smallTextPaint.setColor(textColor);
		textPaint.setColor(textColor);
		subtextPaint.setColor(textColor);
	}

	public ElementView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ElementView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, 0);

		// Attributes not set in the layout fall back to the ElementViewDefault style. The indexes
		// read below follow the order of the ELEMENT_VIEW attributes.
		TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.ELEMENT_VIEW, 0, R.style.ElementViewDefault);

		primaryColor = a.getColor(0, 0xff000000);
		strokeColor = a.getColor(3, 0);
		int strokeWidth = a.getDimensionPixelSize(4, 0);
		// Odd widths are made even: widths of 3 or more drop by one and 1 rises to 2, so 5 becomes
		// 4 and 1 becomes 2. Even widths stay as they are.
		strokeWidth = (strokeWidth & 1) != 0 ? strokeWidth > 2 ? strokeWidth - 1 : strokeWidth + 1 : strokeWidth;

		maxWidth = a.getDimensionPixelSize(1, 0);
		maxHeight = a.getDimensionPixelSize(2, 0);
		heightWidthRatio = a.getFloat(5, 0f);

		hideBackground = a.getBoolean(6, false);
		useAlternateColor = a.getBoolean(7, false);

		// recycle hands the TypedArray back to the system, so it must not be read after this line.
		a.recycle();

		if(strokeWidth > 0)
		{
			// With the width already even, 4 gives at least 2 pixels of padding on each side,
			// enough room for half the stroke outside the tile edge.
			int halfWidth = (strokeWidth + 1) / 2; // round up

			setPadding(Math.max(halfWidth, getPaddingLeft()),
				Math.max(halfWidth, getPaddingTop()),
				Math.max(halfWidth, getPaddingRight()),
				Math.max(halfWidth, getPaddingBottom())
			);
		}

		fillPaint = new Paint();

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);

		smallTextPaint = new Paint();
		smallTextPaint.setAntiAlias(true);

		// Copies smallTextPaint's settings, then centres the text horizontally.
		subtextPaint = new Paint(smallTextPaint);
		subtextPaint.setTextAlign(Paint.Align.CENTER);
		subtextPaint.setAntiAlias(true);

		// elementData is still null here, so this call returns at once; the colours are first
		// applied when setElementData runs.
		updatePaintColors();
	}
}
