package com.dralerex.quiz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import app.main.BoundedLinearLayoutAttrs;
import resources.ResourceFontLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Stack;

import textlayout.TextWord;
import app.views.SpanStackEntry;
import app.views.StyledRun;

import static java.lang.Math.max;
import static java.lang.Math.min;

/**
 * A View that draws its text wrapped word by word and scales the text down so it fits
 * the available bounds. Subscript and superscript spans are taken into account when
 * measuring and drawing.
 */
public class ScalableTextView extends View {

    public float minFontSize = 5.0f, maxFontSize = 50.0f;
    public CharSequence text;
    public int textColor;
    public TextPaint textPaint, measurePaint;
    public int align, gravity;
    public float lineHeight, topOffset;
    public boolean singleLine = false;
    public float lineSpacingMultiplier = 1f;

    public final Rect contentRect, gravityRect;
    public final Paint.FontMetrics fontMetrics, measureMetrics;

    public static final HashSet<Character> WORD_BREAKS = new HashSet<>(
            Arrays.asList('\u0020', '\n', '-', '\u2014', ',', '\u30FB', '\u00B7', '\u3001') );

    /** text split into words at WORD_BREAKS **/
    public final ArrayList<TextWord> words;

    /** text ranges of the laid-out lines **/
    public final ArrayList<TextWord> lines;

    /** flag to see whether text needs to be split into words [must set false when text changes] **/
    public boolean wordsSplit;

    /** flag for whether or not measurePaint has measured the widths of [all] words yet [must set
      * false to re-set font size] **/
    public boolean widthsMeasured;

    /** flag for whether or not spans have been examined yet, [must set false when a Span could
      * potentially overwrite or invalidate spans] **/
    public boolean spansProcessed;

    /** indicator for whether or not there are any superscripts or subscripts **/
    public boolean hasSuperscript, hasSubscript;

    /** style runs built from the text's spans [spansProcessed must be set false to re-run] **/
    public ArrayList<StyledRun> spanRuns;

    /** helper paint for measuring and drawing spans **/
    public TextPaint spanPaint;

    /** width of an em dash, added between words separated by a space **/
    public float dashWidth;

    /** width of all text **/
    public int layoutWidth;

    /** height of all text **/
    public int layoutHeight;

    public ScalableTextView(Context context) {
        super(context);
        fontMetrics = new Paint.FontMetrics();
        measureMetrics = new Paint.FontMetrics();
        align = 2;
        gravity = Gravity.CENTER;
        words = new ArrayList<>(10);
        lines = new ArrayList<>(4);
        wordsSplit = widthsMeasured = spansProcessed = hasSuperscript = hasSubscript = false;
        spanRuns = null;
        spanPaint = null;
        contentRect = new Rect();
        gravityRect = new Rect();
        initPaints(null);
    }

    public ScalableTextView(Context context, AttributeSet attrs) {
        super(context , attrs);
        fontMetrics = new Paint.FontMetrics();
        measureMetrics = new Paint.FontMetrics();
        align = 2;
        gravity = Gravity.CENTER;
        words = new ArrayList<>(10);
        lines = new ArrayList<>(4);
        wordsSplit = widthsMeasured = spansProcessed = hasSuperscript = hasSubscript = false;
        spanRuns = null;
        spanPaint = null;
        contentRect = new Rect();
        gravityRect = new Rect();

        TypedArray styledAttributes =
                context.obtainStyledAttributes(attrs, BoundedLinearLayoutAttrs.SCALABLE_TEXT_VIEW);
        Typeface tf = null;

        text = styledAttributes.getString(6);
        maxFontSize = styledAttributes.getDimensionPixelSize(3, 50);
        minFontSize = styledAttributes.getDimensionPixelSize(4, 5);
        gravity = styledAttributes.getInt(1, Gravity.CENTER);
        lineSpacingMultiplier =
                styledAttributes.getFloat(8, 1.0f);
        singleLine = styledAttributes.getBoolean(5, false);
        align = styledAttributes.getInt(2, 2);
        textColor = styledAttributes.getColor(0, 0xFFFF0000);

        // set up font override, if applicable
        final int textFontId = styledAttributes.getResourceId(7, 0);
        if (textFontId != 0 && !context.isRestricted())
            tf = ResourceFontLoader.loadFont(context, textFontId, new TypedValue(), Typeface.NORMAL, null, false);

        styledAttributes.recycle();

        if (minFontSize <= 0)
            minFontSize = 1;

        if (maxFontSize < minFontSize)
            maxFontSize = minFontSize;

        initPaints(tf);
    }

    public final void initPaints(Typeface tf) {
        measurePaint = new TextPaint();
        measurePaint.setTextSize(maxFontSize);
        measurePaint.setAntiAlias(true);
        measurePaint.getFontMetrics(measureMetrics);

        textPaint = new TextPaint();
        textPaint.setTextSize(maxFontSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        if (tf != null) {
            measurePaint.setTypeface(tf);
            textPaint.setTypeface(tf);
            measurePaint.getFontMetrics(measureMetrics);
        }
    }

    /** @return the width of the passed word, taking into account Spans if present **/
    public final float measureWord(TextWord word, CharSequence text, TextPaint paint) {
        if (text == null)
            return 0f;

        // if there are no spans or no scripts, measure as normal
        if (!(hasSuperscript || hasSubscript) || spanRuns == null || spanPaint == null)
            return paint.measureText( text, word.start, word.end );

        // measure with spans
        int sBegin = word.start, wordEnd = word.end;
        float size = 0f, supSize = 0f, subSize = 0f, curSize;

        for (StyledRun current : spanRuns) {
            int sr = current.start, er = current.end;

            if (sr >= wordEnd)
                break; // all the relevant styled runs have been examined

            // Runs are only assumed sorted by start. Runs that end before the word, or that don't
            // change metrics, add no width here.
            if (!current.metricAffecting || er <= sBegin) // check styled run is relevant
                continue;

            if (sr > sBegin) { // add any preceding unstyled characters
                curSize = paint.measureText( text, sBegin, sr );
                size += curSize;
                // Plain text moves both script pens to the main pen. Subscripts and superscripts
                // then advance from the same start, so a stacked pair is counted by the wider of
                // the two, not by their sum.
                supSize = size;
                subSize = size;
                sBegin = current.start;
            }

            // check for a subscript or superscript in this run
            int blockKind = 0;
            for (CharacterStyle span : current.styles) {
                if (span instanceof SubscriptSpan) {
                    blockKind = 1;
                    break;
                } else if (span instanceof SuperscriptSpan) {
                    blockKind = 2;
                    break;
                }
            }

            if (blockKind != 0) {
                spanPaint.set(paint);
                // Scripts are measured at 0.8 of the size, which matches the script size used in
                // onDraw.
                spanPaint.setTextSize(paint.getTextSize() * 0.8f);
                int end = Math.min( wordEnd, er );

                if (blockKind == 1) { // SubscriptSpan: subscripts advance their own offset
                    subSize += spanPaint.measureText( text, sBegin, end );

                    if (subSize > size)
                        size = subSize;
                } else { // SuperscriptSpan: superscripts advance their own offset
                    supSize += spanPaint.measureText( text, sBegin, end );

                    if (supSize > size)
                        size = supSize;
                }

                sBegin = end;
            }
        }

        // add any remaining unstyled characters
        if (sBegin < wordEnd)
            size += paint.measureText( text, sBegin, wordEnd );

        return size;
    }

    /**
     * Counts the lines that {@link #words} take when wrapped at the given width.
     *
     * @param maxWidth maximum width each line can be, in pixels
     * @return the number of lines in the text
     */
    public final int countLines(float maxWidth) {
        int lines = 0;
        float lineLength = 0;

        for (TextWord word : words) {
            // if this is not a zero-length line...
            if (lineLength > 0) {
                // check to see whether the word will fit
                // if the word follows a space, add the width of the gap
                float newLL = lineLength + word.width + (word.afterSpace ? dashWidth : 0);

                if (newLL > maxWidth) {
                    // it won't fit, so set the new line to start with
                    // this word and end with this word
                    lines++;
                    lineLength = word.width;
                } else {
                    lineLength = newLL;
                }
            } else {
                // it's zero length, so this is the first word on the line
                lineLength = word.width;
            }

            // if this line terminates with a line-break, start a new line
            if (word.lineBreak) {
                // by incrementing lines and setting length to zero
                lines++;
                lineLength = 0;
            }
        }

        // if a line has been started, it needs to be ended
        if (lineLength > 0) {
            lines++;
        }

        // return the number of lines required
        return lines;
    }

    public final float computeLineHeight(Paint.FontMetrics fontMetrics) {
        if (hasSubscript || hasSuperscript) {
            float top, bottom;

            // The subscript baseline drops by 0.4 ascent and the superscript baseline rises by 0.5
            // ascent, both at 0.8 scale. The line keeps whichever extent is larger.
            bottom = !hasSubscript ? fontMetrics.bottom :
                    Math.max(fontMetrics.bottom, fontMetrics.bottom * 0.8f - fontMetrics.ascent * 0.4f);
            top = !hasSuperscript ? fontMetrics.top :
                    Math.min(fontMetrics.top, fontMetrics.top * 0.8f + fontMetrics.ascent * 0.5f);
            return bottom - top;
        } else
            return fontMetrics.bottom - fontMetrics.top;
    }

    public int getAlign() {
        return align;
    }

    public int getGravity() {
        return gravity;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final ArrayList<TextWord> lines = this.lines;
        final int nLines = lines.size();

        // The layout fields are set by onMeasure, so nothing is drawn before a measure pass
        // produces lines.
        if (text == null || nLines <= 0 || layoutWidth <= 0 || layoutHeight <= 0)
            return;

        // spanRun is carried across lines, so the search through the runs continues instead of
        // restarting from the first run on each line.
        int spanRun = 0;
        boolean spanned = spanRuns != null && spanRuns.size() > 0 && spanPaint != null;
        final int ld = getLayoutDirection();
        final boolean rtl = (ld == LAYOUT_DIRECTION_RTL);

        contentRect.left = getPaddingLeft();
        contentRect.top = getPaddingTop();
        contentRect.right = getWidth() - getPaddingRight();
        contentRect.bottom = getHeight() - getPaddingBottom();
        Gravity.apply(gravity, layoutWidth, layoutHeight, contentRect, gravityRect, ld);

        float drawLeft, y = gravityRect.top - topOffset;

        for (TextWord line : lines) {
            int begin = line.start;
            int end = line.end;

            if (begin >= end)
                continue;

            // align: 1 = end side, 2 = centered, anything else = start side;
            // spanned text in rtl is drawn leftwards from the given position
            if (align == 1) {
                // In rtl, spanned pieces are drawn leftward from drawLeft, so the anchor is the
                // line's right edge. Plain text keeps its left edge.
                drawLeft = rtl ? gravityRect.left + (spanned ? line.width : 0) :
                        gravityRect.right - line.width;
            } else if (align == 2) {
                drawLeft = (rtl && spanned ? gravityRect.right + gravityRect.left + line.width :
                        gravityRect.right + gravityRect.left - line.width) / 2.0f;
            } else {
                drawLeft = rtl ? gravityRect.right - (spanned ? 0 : line.width) : gravityRect.left;
            }

            if (spanned) {
                // off is the main pen position; subscripts and superscripts each keep their own
                float off = drawLeft;
                float offSup = off, offSub = off;
                TextPaint paint = textPaint;
                StyledRun current;
                int wi = begin;

                while (wi < end) {
                    // Running out of runs sets spanRun to -1, which switches the following lines
                    // to plain drawing.
                    if (spanRun < 0 || spanRun >= spanRuns.size()) {
                        spanRun = -1;
                        break;
                    }

                    current = spanRuns.get(spanRun);

                    if (wi >= current.end) {
                        // move on to the first run that ends after the current position
                        spanRun++;

                        while (spanRun < spanRuns.size() && spanRuns.get(spanRun).end <= wi)
                            spanRun++;

                        if (spanRun >= spanRuns.size()) {
                            spanRun = -1;
                            break;
                        }

                        current = spanRuns.get(spanRun);
                    }

                    int sr = current.start;
                    int er = current.end;

                    if (sr >= end)
                        break;

                    int pieceEnd;

                    if (sr > wi) {
                        // draw the unstyled characters before the run
                        float beforeWidth = paint.measureText(text, wi, sr);

                        if (rtl)
                            off -= beforeWidth;

                        canvas.drawText(text, wi, current.start, off, y, paint);

                        if (!rtl)
                            off += beforeWidth;

                        offSub = offSup = off;
                        pieceEnd = current.start;
                    } else {
                        // Empty runs are skipped so that they don't stall the loop.
                        if (er <= sr) {
                            spanRun++;
                            continue;
                        }

                        spanPaint.set(paint);
                        float sy = y;

                        int blockKind = 0;
                        boolean spanMetricAffected = false;
                        for (CharacterStyle span : current.styles) {
                            if (span instanceof SubscriptSpan) {
                                // y is shifted for the script baseline and restored after the run,
                                // so later pieces on the line stay on the main baseline.
                                y -= paint.ascent() * 0.4f;
                                spanPaint.setTextSize(paint.getTextSize() * 0.8f);
                                blockKind = 1;
                            } else if (span instanceof SuperscriptSpan) {
                                y += paint.ascent() * 0.5f;
                                spanPaint.setTextSize(paint.getTextSize() * 0.8f);
                                blockKind = 2;
                            } else {
                                span.updateDrawState(spanPaint);
                                continue;
                            }

                            spanMetricAffected = true;
                        }

                        pieceEnd = Math.min(end, er);

                        if (blockKind == 1) {
                            float fontWidth = spanPaint.measureText(text, wi, pieceEnd);

                            if (rtl) {
                                offSub -= fontWidth;

                                // The main pen follows the furthest script pen, so text after a
                                // script pair starts past both scripts.
                                if (offSub < off)
                                    off = offSub;
                            }

                            canvas.drawText(text, wi, pieceEnd, offSub, y, spanPaint);

                            if (!rtl) {
                                offSub += fontWidth;

                                if (offSub > off)
                                    off = offSub;
                            }
                        } else if (blockKind == 2) {
                            float jointWidth = spanPaint.measureText(text, wi, pieceEnd);

                            if (rtl) {
                                offSup -= jointWidth;

                                if (offSup < off)
                                    off = offSup;
                            }

                            canvas.drawText(text, wi, pieceEnd, offSup, y, spanPaint);

                            if (!rtl) {
                                offSup += jointWidth;

                                if (offSup > off)
                                    off = offSup;
                            }
                        } else {
                            float otherWidth = spanPaint.measureText(text, wi, pieceEnd);

                            if (rtl)
                                off -= otherWidth;

                            canvas.drawText(text, wi, pieceEnd, off, y, spanPaint);

                            if (!rtl)
                                off += otherWidth;

                            offSub = offSup = off;
                        }

                        if (spanMetricAffected)
                            y = sy;
                    }

                    wi = pieceEnd;
                }

                if (wi < end) {
                    if (rtl)
                        off -= paint.measureText(text, wi, end);

                    canvas.drawText(text, wi, end, off, y, paint);
                }

                // once no runs are left, the remaining lines are drawn plainly
                spanned = spanRun >= 0;
            } else
                canvas.drawText(text, begin, end, drawLeft, y, textPaint);

            y += lineHeight;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        int pb = getPaddingBottom();
        int padding = pl + pr;
        int vpadding = pt + pb;
        int maxWidthPx = MeasureSpec.getSize(widthMeasureSpec) - padding;
        int maxHeightPx = MeasureSpec.getSize(heightMeasureSpec) - vpadding;
        int widthMode = MeasureSpec.getMode( widthMeasureSpec );
        int heightMode = MeasureSpec.getMode( heightMeasureSpec );
        layoutWidth = layoutHeight = 0;
        lineHeight = topOffset = 0.0f;

        // parse spans if relevant
        if (!spansProcessed && text instanceof Spanned) {
            Spanned t = (Spanned)text;
            int sStart, sEnd, currentStart = 0, currentEnd = 0;
            boolean sorted = true, overlapping = false;
            spansProcessed = true;
            hasSuperscript = hasSubscript = false;
            StyledRun rn;

            if (spanRuns != null)
                spanRuns.clear();

            // collect all character styles of the text
            CharacterStyle[] spans = t.getSpans(0, t.length(), CharacterStyle.class);

            if (spans != null && spans.length != 0) {
                if (spanRuns == null)
                    spanRuns = new ArrayList<>( spans.length + 2 );

                // first pass: collect spans, checking if they're sorted or overlapping
                for (CharacterStyle span : spans) {
                    sStart = t.getSpanStart( span );
                    sEnd = t.getSpanEnd( span );
                    rn = new StyledRun( sStart, sEnd );
                    rn.styles = new CharacterStyle[]{span};
                    rn.metricAffecting = span instanceof MetricAffectingSpan;
                    spanRuns.add( rn );

                    if (span instanceof SubscriptSpan)
                        hasSubscript = true;
                    else if (span instanceof SuperscriptSpan)
                        hasSuperscript = true;

                    // Sortedness and overlap are only tracked while the order holds. After an
                    // out-of-order start, overlap is checked again after sorting.
                    if (sorted) {
                        if (sStart < currentStart)
                            sorted = false;
                        else if (sStart < currentEnd)
                            overlapping = true;
                    }

                    currentStart = sStart;
                    currentEnd = sEnd;
                }

                // sort spans if it needs sorting
                if (!sorted) {
                    Collections.sort(spanRuns);

                    // set overlap detection if needed and possible
                    if (!overlapping)
                        for (int i = spanRuns.size() - 1; i > 0; i--) {
                            if (spanRuns.get( i ).start < spanRuns.get( i - 1 ).end) {
                                overlapping = true;
                                break;
                            }
                        }
                }

                // if there is overlap, the spans must be merged
                if (overlapping && spanRuns != null && spanRuns.size() != 0) {
                    Stack<SpanStackEntry> spanStack = new Stack<>();

                    // add a span at the very end so the stack is cleared entirely
                    spanRuns.add( new StyledRun( Integer.MAX_VALUE, Integer.MAX_VALUE ) );

                    ArrayList<StyledRun> mergedRuns = new ArrayList<>( spanRuns.size() * 2 );

                    for (StyledRun run : spanRuns) {
                        // emit merged runs for the stacked spans up to the start of this run
                        for (int i = spanStack.size() - 1; i >= 0 && run.start != spanStack.get( 0 ).start; ) {
                            SpanStackEntry top = spanStack.get( i );
                            int sBegin = top.start;
                            int sMax = Math.min( run.start, top.end );
                            StyledRun nRun = new StyledRun( sBegin, sMax );
                            mergedRuns.add( nRun );
                            nRun.styles = new CharacterStyle[i + 1];
                            int newTop = i;

                            for (int li = i; li >= 0; li--) {
                                SpanStackEntry leaf = spanStack.get( li );
                                nRun.styles[li] = leaf.style;
                                nRun.metricAffecting |= leaf.metricAffecting;
                                leaf.start = sMax;

                                if (leaf.end <= sMax)
                                    newTop = li - 1;
                            }

                            spanStack.setSize( newTop + 1 );
                            i = newTop;
                        }

                        // push span to stack
                        spanStack.add( new SpanStackEntry( run ) );
                        int pos = spanStack.size() - 2;

                        // re-sort stack if needed
                        while (pos >= 0 && spanStack.get( pos ).end < run.end) {
                            Collections.swap( spanStack, pos, pos + 1 );
                            pos--;
                        }
                    }

                    spanRuns = mergedRuns;
                }

                if (spanPaint == null)
                    spanPaint = new TextPaint();
            }
        }

        // account for multipliers in wrap parameters
        float wrapW = Float.POSITIVE_INFINITY, wrapH = Float.POSITIVE_INFINITY;

        // The line-spacing multiplier scales the wrap width, not the line height.
        if (widthMode != MeasureSpec.UNSPECIFIED)
            wrapW = maxWidthPx * lineSpacingMultiplier;

        if (heightMode != MeasureSpec.UNSPECIFIED)
            wrapH = maxHeightPx;

        lines.clear();

        // The negated tests also let a NaN width or height through to wrapping.
        if (text != null && !(wrapW <= 0) && !(wrapH <= 0)) {
            if (!wordsSplit) {
                int i, n = text.length();
                words.clear();

                if (singleLine) {
                    words.add( new TextWord( 0, n, false, false ) );
                    wordsSplit = true;
                } else {
                    boolean hyphen = false;
                    int prevSp = 0;

                    for (i = 0; i < n; i++) {
                        char c = text.charAt(i);

                        // skip right through the letters, only deal with word breaks
                        if (WORD_BREAKS.contains( c )) {
                            // Spaces and newlines are dropped from the word. Other break
                            // characters, such as hyphens and commas, stay at the end of the word
                            // before them.
                            boolean sp = (c == ' ');
                            boolean overallsp = sp || (c == '\n');
                            int r = overallsp ? i : i + 1;

                            // break if we're breaking over a non-nothing sequence
                            if (r > prevSp)
                                words.add( new TextWord( prevSp, r, hyphen, c == '\n' ) );

                            prevSp = i + 1;
                            // The next word records whether it follows a space, so dashWidth can
                            // be added as the gap in countLines and during wrapping.
                            hyphen = sp;
                        }
                    }

                    // if there's anything left at the end, add it
                    if (prevSp < n)
                        words.add( new TextWord( prevSp, n, hyphen, false ) );

                    wordsSplit = true;
                }
            }

            if (!widthsMeasured) {
                // measure all words
                for (TextWord word : words)
                    word.width = measureWord( word, text, measurePaint );

                dashWidth = measurePaint.measureText( " " ); // gap between space-separated words
                widthsMeasured = true;
            }

            // set text line properties
            if (words.size() != 0) {
                float addedLength, fitableLineHeight = 0.0f;

                // A single word is always one line, whatever its width, and it is scaled down
                // below.
                if (words.size() == 1) {
                    TextWord onlyWord = words.get(0);
                    TextWord only = new TextWord( onlyWord.start, onlyWord.end, onlyWord.afterSpace, onlyWord.lineBreak );
                    only.width = onlyWord.width;
                    lines.add( only );
                } else {
                    float lw = 0.0f;

                    for (TextWord word : words) {
                        if (word.width > lw)
                            lw = word.width;
                    }

                    // A word wider than the wrap width can't be broken, so the width grows to fit
                    // it and the height limit grows by the same ratio, keeping the scale
                    // consistent. For example, a 300px word with a 200px limit gives a ratio of
                    // 1.5.
                    if (lw > wrapW) {
                        wrapH *= lw / wrapW;
                        wrapW = lw;
                    }

                    // reduce the font-size if the lines can't be contained in the available height
                    int lineCount = countLines( wrapW );
                    float h, ns = (float) lineCount;
                    fitableLineHeight = computeLineHeight(measureMetrics);
                    h = ns * fitableLineHeight + (ns - 1.0f) * measureMetrics.leading;

                    if (h > wrapH) {
                        float nws = 0.0f;
                        int fsAdjust = (int) minFontSize;
                        int fsLimit = (int) maxFontSize;

                        // binary search for the largest font size whose wrapped lines still fit
                        while (fsAdjust < fsLimit) {
                            // Widths are measured at maxFontSize, so testing size s is the same as
                            // widening the wrap box by maxFontSize / s. For example, with max 50
                            // and s 25, a 200px box is tested as 400px.
                            int secondIndex = (fsAdjust + fsLimit) / 2;
                            float multiplier = maxFontSize / (float) secondIndex;
                            float rWrapW = wrapW * multiplier;

                            lineCount = countLines( rWrapW );
                            ns = (float) lineCount;

                            float wh = ns * fitableLineHeight + (ns - 1.0f) * measureMetrics.leading;
                            float rWrapH = wrapH * multiplier;

                            if (wh > rWrapH)
                                fsLimit = secondIndex;
                            else {
                                fsAdjust = secondIndex + 1;
                                nws = rWrapW;
                            }
                        }

                        // nws stays 0 when no size in the range fits, and then wrapping falls back
                        // to the width scaled for minFontSize.
                        if (nws == 0)
                            wrapW = (wrapW * maxFontSize) / minFontSize;
                        else
                            wrapW = nws;
                    }

                    // populate the meat of the lines list
                    float lineLength = 0;
                    int lineStart = 0, lineEnd = 0;

                    for (TextWord word : words) {
                        // if this is not a zero-length line...
                        if (lineLength > 0) {
                            addedLength = word.width + (word.afterSpace ? dashWidth : 0);

                            // This is a compound assignment, so lineLength already includes the
                            // new word when the comparison happens.
                            if ((lineLength += addedLength) > wrapW) {
                                if (lineEnd > lineStart)
                                    lines.add(new TextWord(lineStart, lineEnd, false, false));

                                lineStart = word.start;
                                lineLength = word.width;
                            }

                            lineEnd = word.end;
                        } else {
                            // it's zero length, so this is the first word on the line
                            lineStart = word.start;
                            lineEnd = word.end;
                            lineLength = word.width;
                        }

                        // if this line terminates with a line-break, start a new line
                        if (word.lineBreak) {
                            lines.add(new TextWord(lineStart, lineEnd, false, false));
                            // After a break, lineStart is set to lineEnd, so the final check adds
                            // no empty trailing line.
                            lineStart = lineEnd;
                            lineLength = 0;
                        }
                    }

                    // if a line has been started, it needs to be ended
                    if (lineEnd > lineStart)
                        lines.add(new TextWord(lineStart, lineEnd, false, false));
                }
            }
        }

        final Paint.FontMetrics fontMetrics = this.fontMetrics;
        final int linesLength = lines.size();

        // find the line with the GREATEST WIDTH so it can be used for scale-to-fit
        float maxLW = 0.0f;
        int measureIndex = 0;

        if (linesLength > 0 && (maxWidthPx > 0 || widthMode == MeasureSpec.UNSPECIFIED) && (maxHeightPx > 0 || heightMode == MeasureSpec.UNSPECIFIED)) {
            float fontSize = maxFontSize;

            // Determine the line height from the measuring font
            float fitHeight = computeLineHeight(measureMetrics);
            lineHeight = fitHeight + measureMetrics.leading;
            // Superscripts raise the top of the first line, so the baseline offset uses the same
            // extent as computeLineHeight.
            topOffset = hasSuperscript ? Math.min( measureMetrics.top, measureMetrics.top * 0.8f + measureMetrics.ascent * 0.5f ) : measureMetrics.top;

            float nl = (float) linesLength, nlsl = (float) (linesLength - 1);
            float h = nl * fitHeight + nlsl * measureMetrics.leading, lw;

            // Scaling by the height ratio assumes line height grows linearly with font size. The
            // cast rounds down to a whole pixel size.
            if (heightMode != MeasureSpec.UNSPECIFIED && h > maxHeightPx) // apply height constraints if present
                fontSize = (int) (fontSize * maxHeightPx / h);

            for (int i = 0; i < linesLength; i++) {
                TextWord word = lines.get(i);
                word.width = measureWord( word, text, measurePaint );

                if (word.width > maxLW) {
                    maxLW = word.width;
                    measureIndex = i;
                }
            }

            lw = maxLW;

            // Line widths were measured at maxFontSize, so this ratio gives the size at which the
            // widest line fits.
            if (widthMode != MeasureSpec.UNSPECIFIED && lw > maxWidthPx)
                fontSize = (int) min( fontSize, maxFontSize * maxWidthPx / lw );

            // keep the font size at or above the minimum
            float textSize = max( fontSize, min( minFontSize, maxFontSize ) );
            textPaint.setTextSize(textSize);

            // if the text was shrunk, measure it again with the drawing paint
            if( textSize < maxFontSize ) {
                // Widths don't scale exactly linearly, so the widest line is checked again with
                // the real paint. If it still overflows, the size drops one more pixel.
                if ( textSize > min(minFontSize, maxFontSize) && measureWord( lines.get(measureIndex), text, textPaint ) > maxWidthPx ) {
                    textPaint.setTextSize( max( min( minFontSize, maxFontSize ), textSize - 1.0f ) );
                }

                textPaint.getFontMetrics( fontMetrics );
                fitHeight = computeLineHeight(fontMetrics);
                lineHeight = fitHeight + fontMetrics.leading;
                topOffset = hasSuperscript ? Math.min( fontMetrics.top, fontMetrics.top * 0.8f + fontMetrics.ascent * 0.5f ) : fontMetrics.top;
                h = nl * fitHeight + nlsl * fontMetrics.leading;

                lw = 0.0f;

                for (TextWord word : lines) {
                    word.width = measureWord( word, text, textPaint );

                    if (word.width > lw)
                        lw = word.width;
                }
            }

            layoutWidth = (int) lw;
            layoutHeight = (int) h;
        }

        setMeasuredDimension(
                View.resolveSizeAndState(max(layoutWidth + padding, getSuggestedMinimumWidth()), widthMeasureSpec, 0),
                View.resolveSizeAndState(max(layoutHeight + vpadding, getSuggestedMinimumHeight()), heightMeasureSpec, 0));
    }

    /** sets the alignment of each line: 1 for the end side, 2 for centered, anything else for the start side **/
    public void setAlign( int align ) {
        // Only a changed value redraws. Alignment doesn't change the measured size, so no layout
        // is requested.
        if (this.align == align)
            return;

        this.align = align;
        invalidate();
    }

    /** sets the text's placement within the view **/
    public void setGravity( int gravity ) {
        if (this.gravity == gravity)
            return;

        this.gravity = gravity;
        invalidate();
    }

    /**
     * set max font size
     *
     * @param size font size, in pixels
     */
    public void setMaxFontSize(float size) {
        if (size <= 0 || size == maxFontSize) {
            // Zero, negative and unchanged sizes are ignored, so maxFontSize stays positive and
            // the measuring metrics are left as they are.
            return;
        }

        // word widths depend on the font size, so they must be measured again
        maxFontSize = size;
        widthsMeasured = false;
        measurePaint.setTextSize(size);
        measurePaint.getFontMetrics(measureMetrics);

        requestLayout();
        invalidate();
    }

    /**
     * set min font size
     *
     * @param size font size, in pixels
     */
    public void setMinFontSize(float size) {
        if (minFontSize == size || size <= 0) {
            return;
        }

        minFontSize = size;
        // widthsMeasured is reset here, but word widths are measured with measurePaint at
        // maxFontSize.
        widthsMeasured = false;
        requestLayout();
        invalidate();
    }

    public void setText(int resId) {
        setText(getContext().getResources().getText(resId));
    }

    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setTypeface(Typeface tf) {
        if (textPaint.getTypeface() != tf) {
            textPaint.setTypeface(tf);
            measurePaint.setTypeface( tf );
            // word widths and metrics depend on the font, so they must be measured again
            measurePaint.getFontMetrics(measureMetrics);
            widthsMeasured = false;
            invalidate();
            requestLayout();
        }
    }

    /**
     * set text to display
     *
     * @param text text to display
     */
    public void setText(CharSequence text) {
        // This compares references, so setting an equal but different CharSequence still resets
        // all cached layout state.
        if (this.text == text)
            return;

        this.text = text;

        // the text changed, so words, widths and spans must be processed again
        wordsSplit = widthsMeasured = spansProcessed = false;

        if (spanRuns != null)
            spanRuns.clear();

        hasSubscript = hasSuperscript = false;

        invalidate();
        requestLayout();
    }
}
