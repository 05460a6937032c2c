package com.sellelia.postmaker.model;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its centre in 3D, each axis from its start angle to its end angle in degrees,
 * and projects it back onto the screen in perspective.
 */
public class Rotate3dAnimation extends Animation {

    /**
     * Distance in pixels between the eye and the view, the one Android's Camera uses by default.
     */
    private static final float DEPTH = 576f;

    private final float fromXDegrees, toXDegrees, fromYDegrees, toYDegrees, fromZDegrees, toZDegrees;
    private float centerX, centerY;

    public Rotate3dAnimation(float fromXDegrees, float toXDegrees, float fromYDegrees, float toYDegrees, float fromZDegrees, float toZDegrees) {
        this.fromXDegrees = fromXDegrees;
        this.toXDegrees = toXDegrees;
        this.fromYDegrees = fromYDegrees;
        this.toYDegrees = toYDegrees;
        this.fromZDegrees = fromZDegrees;
        this.toZDegrees = toZDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double x = Math.toRadians(fromXDegrees + (toXDegrees - fromXDegrees) * interpolatedTime);
        double y = Math.toRadians(fromYDegrees + (toYDegrees - fromYDegrees) * interpolatedTime);
        double z = Math.toRadians(fromZDegrees + (toZDegrees - fromZDegrees) * interpolatedTime);
        float cx = (float) Math.cos(x), sx = (float) Math.sin(x);
        float cy = (float) Math.cos(y), sy = (float) Math.sin(y);
        float cz = (float) Math.cos(z), sz = (float) Math.sin(z);
        // The first two columns of the rotation about Z, then Y, then X (the view lies at depth 0);
        // its third row is the depth a point reaches, which the last row turns into perspective.
        Matrix matrix = t.getMatrix();
        matrix.setValues(new float[]{
                cy * cz, -cy * sz, 0,
                cx * sz + sx * sy * cz, cx * cz - sx * sy * sz, 0,
                (sx * sz - cx * sy * cz) / DEPTH, (sx * cz + cx * sy * sz) / DEPTH, 1});
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
