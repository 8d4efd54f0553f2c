/*
 * Records each touch stroke as its own Path, paired by index with the colour that was current when
 * the stroke began, and redraws every stored stroke on each frame. All state is static, so every
 * board instance and outside code share the same lists. pathList and colorList must grow and
 * shrink together, or onDraw's index loop would run out of range.
 */
package com.nt.pictionary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The drawing board. Every touch stroke is kept as a path with the colour it was drawn in; the
 * state is static so that DrawingScreen's tools can change the colour and clear the board.
 */
public class DrawDisplay extends View {
    public static Paint paint = new Paint();
    public static Path path = new Path();
    public static ArrayList<Path> pathList = new ArrayList<>();
    public static ArrayList<Integer> colorList = new ArrayList<>();
    public static int currentColor = Color.WHITE;

    public DrawDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(12f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new Path on each touch-down keeps earlier strokes from being joined to the new
                // one.
                path = new Path();
                path.moveTo(x, y);
                pathList.add(path);
                // The colour is fixed at touch-down; changing currentColor later does not recolour
                // strokes already drawn.
                colorList.add(currentColor);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pathList.size(); i++) {
            paint.setColor(colorList.get(i));
            canvas.drawPath(pathList.get(i), paint);
        }
        paint.setColor(currentColor);
    }
}
