/*
 * Draws a screen band, row numbers and seat cells, and turns taps into check and uncheck calls.
 * Seat states are read from the SeatChecker once and kept in states until the checker or the grid
 * size changes. Checked seats are kept as cell indexes in selected. onMeasure asks for the height
 * the grid needs at the width it is given. updateGeometry runs before each draw and each tap and
 * recomputes the cell size and grid origin from the actual size, so drawing and hit testing agree.
 */
package com.ralvemex.xiximovie.ui.widgets.seatview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.ralvemex.xiximovie.utils.ToastUtils

/**
 * Seat map of a hall: the screen name on top, then a grid of rows by columns. Rows and columns
 * are numbered from 1, as the seat data numbers them. The SeatChecker says which seats exist and
 * which are sold; a tap on a free seat checks it (up to maxSelected), a tap on a checked seat
 * unchecks it. Cells are scaled to fit the view.
 */
class SeatTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Row and column arguments are numbered from 1. checked and unCheck are called after this view
     * has already updated its own selection. isValidSeat and isSold are asked only when the state
     * cache is rebuilt.
     */
    interface SeatChecker {
        fun isValidSeat(row: Int, column: Int): Boolean
        fun isSold(row: Int, column: Int): Boolean
        fun checked(row: Int, column: Int)
        fun unCheck(row: Int, column: Int)

        /**
         * Text lines drawn on a checked seat; null draws its row and column.
         */
        fun checkedSeatTxt(row: Int, column: Int): Array<String>?
    }

    companion object {
        private const val SEAT_NONE = 0
        private const val SEAT_FREE = 1
        private const val SEAT_SOLD = 2

        private const val COLOR_SOLD = 0xFFD5D5D5.toInt()
        private const val COLOR_FREE = 0xFFFFFFFF.toInt()
        private const val COLOR_FREE_BORDER = 0xFF9E9E9E.toInt()
        private const val COLOR_CHECKED = 0xFF1AAD5B.toInt()
        private const val COLOR_SCREEN = 0xFFE3E3E3.toInt()
        private const val COLOR_LABEL = 0xFF999999.toInt()
        private const val COLOR_SCREEN_TEXT = 0xFF666666.toInt()
    }

    private val density = resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Cells are at most 40 dp; the row labels take a 20 dp margin on each side; the screen band is
     * 28 dp tall, with a 16 dp gap before the grid.
     */
    private val maxCell = 40 * density
    private val labelWidth = 20 * density
    private val screenHeight = 28 * density
    private val screenGap = 16 * density

    private var rows = 0
    private var columns = 0
    private var screenName = ""
    /**
     * Int.MAX_VALUE means there is no limit; 0 refuses every check.
     */
    private var maxSelected = Int.MAX_VALUE
    private var seatChecker: SeatChecker? = null

    // Seat states by index (row - 1) * columns + (column - 1), read from the checker once per data.
    private var states: IntArray? = null
    /**
     * Holds 0-based cell indexes in the order they were tapped. Only free seats enter it. setData
     * clears it; setSeatChecker does not.
     */
    private val selected = LinkedHashSet<Int>()

    /**
     * Set by updateGeometry from the current size; 0 when there are no rows or columns.
     */
    private var cell = 0f
    private var gridLeft = 0f
    private var gridTop = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val seatRect = RectF()
    private val screenPath = Path()

    private var downX = 0f
    private var downY = 0f

    fun setScreenName(name: String) {
        screenName = name
        invalidate()
    }

    fun setMaxSelected(max: Int) {
        // Seats already checked stay checked even beyond a lower limit; the limit only refuses new
        // checks.
        maxSelected = max
    }

    fun setSeatChecker(checker: SeatChecker) {
        seatChecker = checker
        // Clearing the cache makes the next draw or tap ask the new checker.
        states = null
        invalidate()
    }

    /**
     * Sets the grid size; any checked seats are cleared.
     */
    fun setData(rows: Int, columns: Int) {
        this.rows = rows
        this.columns = columns
        states = null
        selected.clear()
        requestLayout()
        invalidate()
    }

    private fun seatStates(): IntArray {
        // Later changes in the checker's answers show only after setSeatChecker or setData clears
        // the cache.
        states?.let { return it }
        val checker = seatChecker
        // With no checker every cell stays SEAT_NONE, so no seat is drawn.
        val result = IntArray(rows * columns)
        if (checker != null) {
            for (row in 1..rows) {
                for (column in 1..columns) {
                    // An invalid seat takes precedence over a sold one, so a cell that is not a
                    // seat is never drawn, even if it is reported as sold.
                    result[(row - 1) * columns + column - 1] = when {
                        !checker.isValidSeat(row, column) -> SEAT_NONE
                        checker.isSold(row, column) -> SEAT_SOLD
                        else -> SEAT_FREE
                    }
                }
            }
        }
        states = result
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val extraWidth = paddingLeft + paddingRight + labelWidth * 2
        val width = resolveSize((extraWidth + columns * maxCell).toInt(), widthMeasureSpec)
        // Example: density 2 gives cells of at most 80 and labels of 40 on each side. With 10
        // columns the view asks for 880 px of width. If it is offered at most 720, it takes 720,
        // so cells are min(80, 640 / 10) = 64 and 8 rows need 88 + 512 = 600 px of height, with no
        // padding.
        val cellByWidth = if (columns > 0) minOf(maxCell, (width - extraWidth) / columns) else 0f
        val extraHeight = paddingTop + paddingBottom + screenHeight + screenGap
        val height = resolveSize((extraHeight + rows * cellByWidth).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun updateGeometry() {
        val availableWidth = width - paddingLeft - paddingRight - labelWidth * 2
        val availableHeight = height - paddingTop - paddingBottom - screenHeight - screenGap
        cell = if (rows > 0 && columns > 0) {
            // The tighter of the width and height limits wins, so a grid squeezed by a fixed
            // height still fits; maxOf stops negative space from giving a negative cell size.
            maxOf(0f, minOf(maxCell, availableWidth / columns, availableHeight / rows))
        } else {
            0f
        }
        // Centres the grid in the padded width, so the label margins are the space left over on
        // each side.
        gridLeft = paddingLeft + (width - paddingLeft - paddingRight - cell * columns) / 2
        gridTop = paddingTop + screenHeight + screenGap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateGeometry()
        drawScreen(canvas)
        // The screen band is still drawn when there is no grid to show.
        if (cell <= 0f) return
        val seats = seatStates()
        // Each seat is inset by 10% of the cell on every side, leaving gaps between seats; its
        // corners are rounded by 15% of the cell.
        val inset = cell * 0.1f
        val radius = cell * 0.15f
        textPaint.textSize = minOf(cell * 0.4f, 12 * density)
        textPaint.color = COLOR_LABEL
        for (row in 0 until rows) {
            val top = gridTop + row * cell
            // Row number left of the grid.
            canvas.drawText("${row + 1}", gridLeft - labelWidth / 2, baseline(top + cell / 2), textPaint)
        }
        for (row in 0 until rows) {
            for (column in 0 until columns) {
                val index = row * columns + column
                val state = seats[index]
                if (state == SEAT_NONE) continue
                val left = gridLeft + column * cell
                val top = gridTop + row * cell
                seatRect.set(left + inset, top + inset, left + cell - inset, top + cell - inset)
                when {
                    // Checked is tested first; a checked seat is always free in states, so this
                    // order only decides how it is drawn.
                    selected.contains(index) -> {
                        paint.style = Paint.Style.FILL
                        paint.color = COLOR_CHECKED
                        canvas.drawRoundRect(seatRect, radius, radius, paint)
                        drawCheckedText(canvas, row + 1, column + 1)
                    }
                    state == SEAT_SOLD -> {
                        paint.style = Paint.Style.FILL
                        paint.color = COLOR_SOLD
                        canvas.drawRoundRect(seatRect, radius, radius, paint)
                    }
                    else -> {
                        paint.style = Paint.Style.FILL
                        paint.color = COLOR_FREE
                        canvas.drawRoundRect(seatRect, radius, radius, paint)
                        paint.style = Paint.Style.STROKE
                        // The border is 1 dp wide.
                        paint.strokeWidth = density
                        paint.color = COLOR_FREE_BORDER
                        canvas.drawRoundRect(seatRect, radius, radius, paint)
                    }
                }
            }
        }
    }

    private fun drawScreen(canvas: Canvas) {
        val centerX = width / 2f
        // The screen band is a trapezoid. Its top edge is 60% of the width but at most 240 dp, and
        // its bottom edge is 80% of that, so it narrows toward the seats.
        val topWidth = minOf(width * 0.6f, 240 * density)
        val bottomWidth = topWidth * 0.8f
        val top = paddingTop.toFloat()
        screenPath.reset()
        screenPath.moveTo(centerX - topWidth / 2, top)
        screenPath.lineTo(centerX + topWidth / 2, top)
        screenPath.lineTo(centerX + bottomWidth / 2, top + screenHeight)
        screenPath.lineTo(centerX - bottomWidth / 2, top + screenHeight)
        screenPath.close()
        paint.style = Paint.Style.FILL
        paint.color = COLOR_SCREEN
        canvas.drawPath(screenPath, paint)
        textPaint.textSize = 12 * density
        textPaint.color = COLOR_SCREEN_TEXT
        // An empty name falls back to a fixed default label.
        val name = if (screenName.isEmpty()) "银幕" else screenName
        canvas.drawText(name, centerX, baseline(top + screenHeight / 2), textPaint)
    }

    private fun drawCheckedText(canvas: Canvas, row: Int, column: Int) {
        // When the checker gives no text, the seat shows its row and column on two lines.
        val lines = seatChecker?.checkedSeatTxt(row, column) ?: arrayOf("${row}排", "${column}座")
        if (lines.isEmpty()) return
        textPaint.color = COLOR_FREE
        textPaint.textSize = cell * 0.26f
        val lineHeight = textPaint.fontSpacing
        val centerX = gridLeft + (column - 1) * cell + cell / 2
        // The lines are centred as a block on the cell centre: with two lines and a line height of
        // 20 px, their centres sit 10 px above and 10 px below it.
        val firstCenter = gridTop + (row - 1) * cell + cell / 2 - lineHeight * (lines.size - 1) / 2
        lines.forEachIndexed { i, line ->
            canvas.drawText(line, centerX, baseline(firstCenter + i * lineHeight), textPaint)
        }
    }

    // Baseline that centres textPaint's text vertically on centerY.
    private fun baseline(centerY: Float): Float {
        val metrics = textPaint.fontMetrics
        // ascent is negative and descent positive, so for an ascent of -22 and a descent of 6 the
        // baseline lies 8 px below centerY.
        return centerY - (metrics.ascent + metrics.descent) / 2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a grid or a checker, touches get the default View handling.
        if (rows == 0 || columns == 0 || seatChecker == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // A tap means the release lies within the touch slop of the press on both axes;
                // drags select nothing.
                if (Math.abs(event.x - downX) < touchSlop && Math.abs(event.y - downY) < touchSlop) {
                    // performClick keeps click listeners and accessibility clicks working, and it
                    // runs before the seat is toggled.
                    performClick()
                    onSeatTapped(event.x, event.y)
                }
            }
        }
        // Returning true for every event keeps the gesture coming to this view, so the release
        // arrives here.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun onSeatTapped(x: Float, y: Float) {
        // Recomputed so that the tap uses the same geometry as a draw at the current size.
        updateGeometry()
        if (cell <= 0f || x < gridLeft || y < gridTop) return
        // Example: with gridLeft 100 and a cell of 64, a tap at x 250 gives 2.34, so column index
        // 2, reported to the checker as column 3. Taps in the inset gaps still count for that
        // cell.
        val column = ((x - gridLeft) / cell).toInt()
        val row = ((y - gridTop) / cell).toInt()
        // Taps to the right of or below the grid are ignored.
        if (row >= rows || column >= columns) return
        val index = row * columns + column
        // Only free seats react; a checked seat is still free in states, so tapping it again
        // reaches the uncheck branch.
        if (seatStates()[index] != SEAT_FREE) return
        val checker = seatChecker ?: return
        // Removing comes first, so a tap on a checked seat always unchecks it, even at the limit.
        if (selected.remove(index)) {
            checker.unCheck(row + 1, column + 1)
        } else if (selected.size >= maxSelected) {
            // At the limit ToastUtils.show gets a message with the limit, and the selection stays
            // unchanged.
            ToastUtils.show(context, "最多选择${maxSelected}个座位")
            return
        } else {
            selected.add(index)
            checker.checked(row + 1, column + 1)
        }
        invalidate()
    }
}
