/*
 * Renders a table of colored tiles arranged in groups (rows), with row titles and column headers,
 * that can be scrolled and zoomed. setData measures the content in cell units, including half-cell
 * margins, and then calls updateLayout. updateLayout turns those units into a pixel cellSize and
 * scale bounds, and updateTextSizes derives text and header sizes from cellSize times scale.
 * onDraw places everything from cellSize, scale, the scroll fields and a centering offset. Scroll
 * fields hold pixels at scale 1; saved state holds them in cell units, and the OverScroller works
 * in scaled pixels.
 */
package com.dralerex.elements.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.dralerex.elements.R;

import table.EmojiSegment;
import table.TextValue;
import table.ElementGroup;
import table.ElementTable;
import table.TableGestureListener;
import table.TableSavedState;
import table.TableScaleListener;
import table.TableListener;

/** Scrollable, zoomable widget that displays a table of cells with row and column headers. */
public class TableView extends View {

    public TableListener listener;

    public final Paint fillPaint;
    public final Paint gridPaint;
    public final Paint titlePaint;
    public final Paint subtitlePaint;
    public final Paint valuePaint;
    public final Paint rowHeaderPaint;
    public final Paint columnHeaderPaint;
    public final Paint headerPaint;

    /**
     * Content extent in cell units, margins included; set by setData.
     */
    public float contentWidth;
    public float contentHeight;

    /**
     * Pixel size of one cell at scale 1; the drawn size is cellSize * scale.
     */
    public int cellSize = 40;
    public float headerSize = 40f;

    /**
     * Scroll offsets in unscaled pixels; onDraw multiplies them by scale.
     */
    public float scrollX = 0f;
    public float scrollY = 0f;

    public float scale = 1f;
    public float minScale = 0.1f;
    public float maxScale = 4f;

    public final float marginLeft, marginTop, marginRight, marginBottom;
    public final boolean fixedHeaders;
    public final int maxCellSize;

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final OverScroller scroller;

    public ElementTable data;
    public float columnCount;
    public float rowsHeight;

    public TableView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        context = getContext();

        // Attributes are read by index into the TableView styleable array, so the indices must
        // match its declaration order.
        final TypedArray a = context.obtainStyledAttributes(attr, R.styleable.TableView, 0, 0);
        final int gridColor = a.getColor(1, 0x0);
        final int gridWidth = a.getDimensionPixelSize(2, 0x01);
        final int rowTextColor = a.getColor(0, 0xff000000);
        final int columnTextColor = a.getColor(5, rowTextColor);
        final int headerBackgroundColor = a.getColor(4, 0xd0ffffff);
        fixedHeaders = a.getBoolean(3, false);
        maxCellSize = a.getDimensionPixelSize(6, 0x00);
        a.recycle();

		fillPaint = new Paint();
		gridPaint = new Paint();
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(gridColor);
		gridPaint.setStrokeWidth(gridWidth);
		titlePaint = new Paint();
		titlePaint.setAntiAlias(true);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setColor(rowTextColor);
		subtitlePaint = new Paint();
		subtitlePaint.setAntiAlias(true);
		subtitlePaint.setColor(rowTextColor);
		valuePaint = new Paint(subtitlePaint);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setAntiAlias(true);
		valuePaint.setColor(rowTextColor);
		rowHeaderPaint = new Paint();
		rowHeaderPaint.setAntiAlias(true);
		rowHeaderPaint.setTextAlign(Paint.Align.CENTER);
		rowHeaderPaint.setColor(columnTextColor);
		columnHeaderPaint = new Paint();
		columnHeaderPaint.setAntiAlias(true);
		columnHeaderPaint.setTextAlign(Paint.Align.CENTER);
		columnHeaderPaint.setColor(columnTextColor);
		headerPaint = new Paint();
		headerPaint.setColor(headerBackgroundColor);

		// Each margin is half a cell; setData adds them to the content size and onDraw reserves
		// the top and left ones for titles.
		marginLeft = marginTop = marginRight = marginBottom = 0.5f;

		gestureDetector = new GestureDetector(context, new TableGestureListener(this, 0));
		scaleDetector = new ScaleGestureDetector(context, new TableScaleListener(this));
		scroller = new OverScroller(context);
	}

	// #########################################################################

	public final void updateLayout(int width, int height) {
		// Without data or a measured size nothing can be fitted, so the previous layout is kept.
		if (columnCount <= 0 || rowsHeight <= 0 || width <= 0 || height <= 0) return;

		// convert scroll coordinates from pixels to cells
		if (cellSize > 0) {
			// Scroll is held in cell units while cellSize changes, so the same cell stays in view;
			// a restored offset multiplied by the default cellSize of 40 comes back correctly
			// here.
			scrollX /= cellSize;
			scrollY /= cellSize;
		}

		// calculate cell size
		int widthFitCellSize = (int) (width / contentWidth);
		// Example: 1080x1920 with content 19x10 cells gives widthFit 56 and heightFit 192, so
		// initialCellSize is 56, the size at which all content fits.
		int heightFitCellSize = (int) (height / contentHeight);
		int initialCellSize = Math.min(widthFitCellSize, heightFitCellSize);

		// In portrait the height fit is taken (192 above), so the content overflows horizontally
		// and scrolls.
		if (width < height)
			this.cellSize = heightFitCellSize;
		else
			this.cellSize = widthFitCellSize;
		if (maxCellSize > 0) {
			this.cellSize = Math.min(maxCellSize, this.cellSize);
			// With maxCellSize 120 the 192 above drops to 120, but never below the full-fit size.
			this.cellSize = Math.max(initialCellSize, this.cellSize);

			// Rounded to half steps: 120*6/120 = 6, rounded and halved gives 3; the next line
			// keeps it at least 2.
			maxScale = (float) Math.round(maxCellSize * 6f / cellSize) / 2;
			maxScale = Math.max(maxScale, 1 / 0.5f);
		} else {
			maxScale = 4f;
		}

		// At minScale the drawn cell equals initialCellSize, so fully zoomed out shows the whole
		// content (56/120 ≈ 0.47 above).
		minScale = initialCellSize / (float) cellSize;
		scale = scale < minScale ? minScale : (scale > maxScale ? maxScale : scale);

		// convert scroll coordinates from cells to pixels
		scrollX *= cellSize;
		scrollY *= cellSize;

		// Runs after scale is clamped, because the scroll limits depend on scale.
		clampScroll(scrollX, scrollY);
		updateTextSizes();
	}

	public final void updateTextSizes() {
		// All text scales with the drawn cell size, so zooming enlarges labels with the tiles.
		final float zoomedSize = cellSize * scale;
		titlePaint.setTextSize(zoomedSize / 2f);
		subtitlePaint.setTextSize(zoomedSize / 4f);
		valuePaint.setTextSize(zoomedSize / 5f);
		rowHeaderPaint.setTextSize(zoomedSize / 4f);
		// Column header text stops growing at 1.5 times the cap cell size (maxCellSize, or
		// cellSize if no cap).
		columnHeaderPaint.setTextSize(Math.min((maxCellSize > 0 ? maxCellSize : cellSize) * 1.5f, zoomedSize) / 4f);
		float headerTextSize = Math.min(maxCellSize > 0 ? (float) maxCellSize : (float) cellSize, zoomedSize);
		// With both margins 0.5 this is half the capped cell size: cellSize 120 at scale 3 gives
		// min(120, 360) * 0.5 = 60.
		headerSize = (int) (headerTextSize * Math.min(marginLeft, marginTop));
	}

	// #########################################################################

	@Override public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.data == null) return;
		final float totalWidth = getWidth();
		final float totalHeight = getHeight();
		final float zoomedSize = cellSize * scale;
		final float centerOffsetX = centerOffsetX(scale);
		final float centerOffsetY = centerOffsetY(scale);

		final float zoomedHalfSize = zoomedSize / 2f;
		final float zoomedGlyphSize = zoomedSize / 2.8f;
		final float subtitleOffset = zoomedSize / 20f;
		final float subtitleSize = subtitlePaint.getTextSize();
		// Keeps the name's baseline at least one pixel above its descent, so descenders stay
		// inside the tile.
		final float valueOffsetF = Math.max(valuePaint.descent() + 1f, zoomedSize / 19f);
		// Ascent is negative, so this baseline centers the text vertically inside a cell-high box.
		final float rowHeaderOffset = (zoomedSize - rowHeaderPaint.descent() - rowHeaderPaint.ascent()) / 2f;
		final float columnHeaderOffset = (zoomedSize - columnHeaderPaint.descent() - columnHeaderPaint.ascent()) / 2f;

		// draw grid

		final float marginLeft = (int) (cellSize * this.marginLeft) * scale;
		final float marginTop = (int) (cellSize * this.marginTop) * scale;
		final float gridTop = marginTop + centerOffsetY - scrollY * scale;

		float x, y, rx, by;

		y = gridTop;

		ElementGroup[] groups = this.data.groups;
		// Exactly nine groups are drawn, so data.groups needs at least nine entries.
		for (int group = 0; group < 9; group++) {
			ElementGroup elements = groups[group];
			// by is the top edge of the row, y its bottom edge
			by = y + (int) (cellSize * elements.weight) * scale;
			// Rows only move downward, so once one starts below the view the rest are skipped too.
			if (by > totalHeight) {
				break;
			}
			y = by + zoomedSize;
			// Rows above the view are skipped, but y has already advanced past them.
			if (y < 0) {
				continue;
			}

			x = ((int) (cellSize * 0) - scrollX) * scale + marginLeft + centerOffsetX;

			// When headers scroll with the content, the group title sits centered in the left
			// margin and only while column zero is not left of the view.
			if (!this.fixedHeaders && x >= 0) {
				if (elements.title != null)	canvas.drawText(elements.title, x - marginLeft/2, by + columnHeaderOffset, columnHeaderPaint);
			}

			for (EmojiSegment element : elements.items) {
            	final int c = element.column;
				// The cast assumes the name and symbol fields hold Strings. Any other type throws
				// here.
				String name = (String) element.name;
				String text = (String) element.symbol;
				// left and right edge of the cell
				final float cellX = c * zoomedSize + x;
				rx = (c + 1) * zoomedSize + x;
				// Stopping here relies on items being in ascending column order.
				if (cellX > totalWidth)
					break;
				if (rx < 0)
					continue;

				// Cells with a symbol are drawn as filled tiles. Items without one are
				// drawn only as a label.
				if (text != null) {
					int color = element.color;
					Paint p = this.fillPaint;
					p.setColor(color);
					canvas.drawRect(cellX, by, rx, y, p);
					canvas.drawRect(cellX, by, rx, y, this.gridPaint);
					canvas.drawText(text, cellX + zoomedHalfSize, y - zoomedGlyphSize, this.titlePaint);
					canvas.drawText((String) element.number, cellX + subtitleOffset, by + subtitleSize, this.subtitlePaint);
					canvas.drawText(name, cellX + zoomedHalfSize, y - valueOffsetF, this.valuePaint);
				} else {
					// A label-only item is centered vertically in its cell.
					canvas.drawText(name, cellX + zoomedHalfSize, by + rowHeaderOffset, this.rowHeaderPaint);
				}
			}
		}

		// draw headers

		final Paint headerPaint = this.headerPaint;
		if (this.fixedHeaders) {
			// row titles in a fixed column on the left edge
			final float rowTitleX = headerSize / 2 + centerOffsetX;
			// Background of the fixed title column, drawn over the grid that was already painted.
			canvas.drawRect(centerOffsetX, centerOffsetY,
				centerOffsetX + headerSize, 7 * zoomedSize + gridTop,
				headerPaint);
			groups = this.data.groups;
			y = gridTop;
			// Titles step one cell per group here, without the weight gap that the grid loop adds.
			for (int group = 0; group < 9; group++) {
				ElementGroup elements = groups[group];
				String name = elements.title;
				by = y + zoomedSize;
				if (name != null)
					canvas.drawText(name, rowTitleX, y + columnHeaderOffset, this.columnHeaderPaint);
				y = by;
			}
			// column titles in a fixed row on the top edge
			TextValue[] headers = this.data.headers;
			// Same left edge as column zero in the grid, so headers follow horizontal scrolling.
			x = marginLeft + centerOffsetX - scrollX * scale;
			// Baseline that centers the header text inside the headerSize band.
			float baselineFromBottom = (headerSize + columnHeaderPaint.descent() + columnHeaderPaint.ascent()) / 2f;
			// The band reaches the right edge of the column named by headers[17], the last of the
			// 18 headers drawn.
			canvas.drawRect(centerOffsetX, centerOffsetY,
				(headers[17].kind + 1) * zoomedSize + x, headerSize + centerOffsetY,
				headerPaint);
			TextValue entry;
			for (int i = 0; i < 18; i++) {
				entry = headers[i];
				// kind is used as the header's column index.
				rx = entry.kind * zoomedSize + x;
				if (rx > totalWidth)
					break;
				// rx is the left edge, so a header is skipped only when its whole cell is left of
				// the view.
				if (rx < -zoomedSize)
					continue;
				canvas.drawText(entry.text, rx + zoomedHalfSize, centerOffsetY + headerSize - baselineFromBottom, this.columnHeaderPaint);
			}
		} else {
			// Without fixed headers, column headers sit in the top margin and are drawn only while
			// the grid's top edge is on screen.
			if (gridTop >= 0) {
				TextValue[] headers = this.data.headers;
				x = marginLeft + centerOffsetX - scrollX * scale;
				final float baselineFromBottom = (marginTop + columnHeaderPaint.descent() + columnHeaderPaint.ascent()) / 2f;
				TextValue entry;
				for (int i = 0; i < 18; i++) {
					entry = headers[i];
					rx = entry.kind * zoomedSize + x;
					if (rx > totalWidth)
						break;
					if (rx < -zoomedSize)
						continue;
					canvas.drawText(entry.text, rx + zoomedHalfSize, gridTop - baselineFromBottom, this.columnHeaderPaint);
				}
			}
		}
	}

	// #########################################################################

	public final int centerOffsetX(float scale) {
		// Centers the content when it is narrower than the view; otherwise the offset is 0 and
		// scrolling takes over.
		return (int) Math.max(0f, (getWidth() - cellSize * scale * contentWidth) / 2f);
	}

	public final int centerOffsetY(float scale) {
		return (int) Math.max(0f, (getHeight() - cellSize * scale * contentHeight) / 2f);
	}

    /**
     * Limits are in unscaled pixels: 120 * 19 = 2280 content, minus 1080 / 1 visible, allows
     * scrollX up to 1200. Returns whether either field changed.
     */
    public final boolean clampScroll(float newScrollX, float newScrollY) {
        // x
        float scrollMaxX = Math.max(0,
            cellSize * contentWidth - getWidth() / scale);
        if (newScrollX < 0)
            newScrollX = 0;
        else if (newScrollX > scrollMaxX)
            newScrollX = scrollMaxX;
        // y
        float scrollMaxY = Math.max(0,
            cellSize * contentHeight - getHeight() / scale);
        if (newScrollY < 0)
            newScrollY = 0;
        else if (newScrollY > scrollMaxY)
            newScrollY = scrollMaxY;

        if (newScrollX != scrollX || newScrollY != scrollY) {
            scrollX = newScrollX;
            scrollY = newScrollY;
            return true;
        } else {
            return false;
        }
    }

	// #########################################################################

	@Override public final void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		// A new size means a new fit, so cellSize and the scale bounds are recomputed.
		updateLayout(w, h);
	}

	// #########################################################################

    @Override public final void onRestoreInstanceState(Parcelable state) {
		// State from another class goes to the superclass unchanged.
		if (!(state instanceof TableSavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		// restore
		TableSavedState ss = (TableSavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		this.scale = ss.scale;
		// Saved offsets are in cells, so they are rebuilt against the current cellSize and later
		// rescaled by updateLayout.
		this.scrollX = ss.offsetX * cellSize;
		this.scrollY = ss.offsetY * cellSize;
	}

    @Override public final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		TableSavedState ss = new TableSavedState(superState);

		ss.scale = this.scale;
		// With no layout yet the offsets are left unset rather than divided by zero.
		if (cellSize > 0) {
			ss.offsetX = this.scrollX / cellSize;
			ss.offsetY = this.scrollY / cellSize;
		}
		return ss;
	}

	// #########################################################################

	@Override public final boolean onTouchEvent(MotionEvent event) {
		// The scale detector runs first; the gesture detector runs on every event as well, and the
		// superclass handles events neither consumed.
		boolean retVal = this.scaleDetector.onTouchEvent(event);
		retVal = this.gestureDetector.onTouchEvent(event) || retVal;
		return retVal || super.onTouchEvent(event);
	}

    @Override public final void computeScroll() {
        super.computeScroll();
        final OverScroller scroller = this.scroller;
        if (scroller.computeScrollOffset()) {
            // Scroller positions are in scaled pixels, so dividing by scale gives the units of the
            // scroll fields.
            float scrollX = scroller.getCurrX() / scale, scrollY = scroller.getCurrY() / scale;
            clampScroll(scrollX, scrollY);
            // Asks for another frame while the fling is still running.
            postInvalidateOnAnimation();
        }
    }

	// #########################################################################

	public void setData(ElementTable data) {
		// Only a different instance triggers a re-measure, so a table changed in place is not
		// re-measured.
		if (data == this.data)
			return;
		this.data = data;

		// calculate content size
		if (data != null) {
			final ElementGroup[] groups = this.data.groups;
			// Starting at -1 makes columnCount maxOrder + 1, and an empty group array gives 0,
			// which updateLayout treats as no content.
			int columns = -1;
			rowsHeight = 0f;
			for (ElementGroup group : groups) {
				columns = Math.max(columns, group.maxOrder);
				rowsHeight += 1 + group.weight;
			}
			columnCount = columns + 1;
			// Example: maxOrder 17 gives 18 columns plus two half-cell margins, so 19 units.
			contentWidth = marginLeft + columnCount + marginRight;
			contentHeight = marginTop + rowsHeight + marginBottom;
		} else {
			contentWidth = 0;
			contentHeight = 0;
			columnCount = 0;
			rowsHeight = 0;
		}

		// Before the first layout the size is 0 and updateLayout returns early; onSizeChanged
		// completes it later.
		updateLayout(getWidth(), getHeight());
		invalidate();
	}

	// #########################################################################

	public void setListener(TableListener listener) {
		this.listener = listener;
	}



}
