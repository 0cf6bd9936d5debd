/*
 * Draws a ring chart of counted sections, leaving a gap of sweepAngle degrees centred at the
 * bottom. layoutSections turns each count into a start angle, stored with setWidth, and an end
 * angle, stored with setHeight. onDraw then strokes one arc per section and a count label with a
 * leader line. Callers must set the total count before the section list, because setTotalCount
 * replaces the list with an empty one, and must then call layoutSections.
 */
package com.ixvevel.np.shared.ui.fragment.home.election;

import app.dimensions.Dimensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import election.ElectionSectionSpacer;

import java.util.ArrayList;

import app.logging2.RemoteLogger;

public class CustomPieView extends View {

    private ArrayList<? extends Dimensions> sections;
    private int totalCount;
    /**
     * innerRatio sets the ring's stroke width and outerRatio its inset, each as a fraction of the
     * view width.
     */
    private double innerRatio = 0.12;
    private double outerRatio = 0.08;
    private float textSize = 30.0f;
    private int textColor;
    /**
     * The empty gap in degrees, centred on 90, which points straight down on the Android canvas.
     */
    private float sweepAngle = 90;

    public CustomPieView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public void setGeometry(double innerRatio, double outerRatio,
                            float sweepAngle) {
        this.innerRatio = innerRatio;
        this.outerRatio = outerRatio;
        this.sweepAngle = sweepAngle;
    }

    public void layoutSections() {
        ArrayList<Dimensions> modelList = new ArrayList<Dimensions>();
        // numSections holds the last index, not the count, which is why the loop uses <=.
        int numSections = sections.size() - 1;
        float angle = 90 + sweepAngle / 2;
        float spacerSweep = 0.4f;
        // Example: 3 sections with sweepAngle 90 leave 360 - 90 - 2 * 0.4 = 269.2 degrees, shared
        // by count and starting at 135 degrees.
        float totalSweep = 360 - sweepAngle - numSections * spacerSweep;
        ElectionSectionSpacer spacer = new ElectionSectionSpacer();

        for (int i = 0; i <= numSections; i++) {
            Dimensions section = sections.get(i);
            // Because totalSweep is a float, each share is computed in float. A count of 30 out of
            // a totalCount of 100 takes 0.3 of the arc. A non-numeric count throws
            // NumberFormatException.
            float sweep = (totalSweep * Integer.parseInt(section.getCount())) / totalCount;
            Dimensions updated = section.setWidth(angle);
            angle += sweep;
            updated.setHeight(angle);
            spacer.setStartAngle(angle);
            // No gap is added after the last section.
            if (i != numSections)
                angle += spacerSweep;
            spacer.setEndAngle(angle);
            modelList.add(section);
            modelList.add(spacer);
        }
        // The list now alternates section and spacer entries. onDraw skips any entry whose count
        // is empty or not positive.
        sections = modelList;
        invalidate();
    }

    public void setLabelStyle(float textSize, int color) {
        this.textSize = textSize;
        this.textColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (sections == null || sections.size() == 0)
            return;

        int width = getWidth();

        float widthR = (float) (width * innerRatio);
        // The ring sits inset by the outer ratio plus 60 px inside a square sized from the width
        // alone. For example, width 1000 with 0.08 gives a 140 px inset and a 720 px box.
        float left = (float) (width * outerRatio) + 60;
        float top = left;
        RectF rect = new RectF(left, top, left + width - left * 2, width - top);

        float diameter = rect.right - rect.left;
        // With widthR 120 in that example, the radius is 360 + 60 - 5 = 415, which is 5 px inside
        // the stroke's outer edge. Labels go 25 px further out.
        float radius = diameter / 2 + widthR / 2 - 5;
        float labelRadius = radius + 25;

        Paint sectionPaint = new Paint();
        sectionPaint.setStyle(Paint.Style.STROKE);
        sectionPaint.setStrokeWidth(widthR);
        sectionPaint.setAntiAlias(true);

        Paint labelPaint = new Paint();
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(textColor);

        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(textColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        for (Dimensions section : sections) {
            //Get color for section
            //Draw section
            if (TextUtils.isEmpty(section.getCount()) || Integer.parseInt(section.getCount()) <= 0)
                continue;
            sectionPaint.setColor(section.getMode());
            canvas.drawArc(rect, section.getWidth(),
                    section.getScale(), false,
                    sectionPaint);
            // Active sections get an arc but no label or leader line.
            if (section.isActive()) {
                continue;
            }
            float width2 = labelPaint.measureText(section.getCount()) / 2;
            // The label sits at the midpoint of the start and end angles, measured from the view
            // centre at width / 2.
            float angle = (section.getWidth() + section.getHeight()) / 2;
            float ref = width / 2;

            float x = (float) (labelRadius * Math.cos(angle * Math.PI / 180)) + ref;
            float y = (float) (labelRadius * Math.sin(angle * Math.PI / 180)) + ref;
            float x1;
            // Moves the centred label half its text width to the right when x exceeds y, and to
            // the left otherwise.
            if (x > y)
                x1 = x + width2;
            else
                x1 = x - width2;

            canvas.drawText(section.getCount(), x1, y, labelPaint);
            // The leader line runs along the same angle from the ring radius out to the label
            // radius.
            float fromX = (float) (radius * Math.cos(angle * Math.PI / 180)) + ref;
            float fromY = (float) (radius * Math.sin(angle * Math.PI / 180)) + ref;
            float toX = (float) (labelRadius * Math.cos(angle * Math.PI / 180)) + ref;
            float toY = (float) (labelRadius * Math.sin(angle * Math.PI / 180)) + ref;
            canvas.drawLine(fromX, fromY, toX, toY, linePaint);
            RemoteLogger.debug("CUSTOM_PIE", section.getCount() + " " + toX + " " + toY + " " + x1 + " " + y);
        }
    }

    /**
     * Must be called after setTotalCount, which would otherwise replace this list with an empty
     * one.
     */
    public void setChartSectionList(ArrayList<? extends Dimensions> list) {
        this.sections = list;
    }

    /**
     * Also resets sections to an empty list, so the section list has to be set again afterwards.
     */
    public void setTotalCount(int count) {
        this.totalCount = count;
        this.sections = new ArrayList<>();
    }
}
