// Stand-in for the CircleView library, which no registry here serves: a circle filled with the layout's
// fillColor attribute and its title text in the middle.
package com.github.pavlospt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View
{
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String titleText = "";
    
    public CircleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor(attrs.getAttributeValue(null, "fillColor")));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }
    
    public void setTitleText(String title)
    {
        titleText = title;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.drawCircle(x, y, Math.min(x, y), circlePaint);
        canvas.drawText(titleText, x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
