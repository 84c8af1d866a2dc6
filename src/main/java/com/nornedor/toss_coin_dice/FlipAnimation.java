/*
 * Rotates a view around the X axis in 3D. Each frame linearly interpolates the angle, renders that
 * rotation through a Camera into the transformation matrix, and then shifts the matrix so the turn
 * happens about the pivot. The Camera is created in initialize, which the framework calls before
 * applyTransformation.
 */
package com.nornedor.toss_coin_dice;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view around the X axis about a pivot point.
 */
public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float pivotX;
    private final float pivotY;
    private final float toDegrees;
    private Camera camera;

    public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear interpolation of the angle: from 0 to 180 at interpolatedTime 0.5 gives 90
        // degrees.
        float degrees = ((toDegrees - fromDegrees) * interpolatedTime) + fromDegrees;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The pre-translate moves the pivot to the origin before the rotation, and the
        // post-translate moves it back, so the view turns about (pivotX, pivotY).
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
