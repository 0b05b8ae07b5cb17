/*
 * Base geometry for an on-screen sticker: a local box of getWidth() by getHeight() that matrix
 * places on the view, with optional horizontal and vertical flips. getBoundPoints and getCenter
 * give local points that mapCenter and contains push through matrix. The public arrays and bounds
 * are scratch buffers reused by every call, so each call overwrites the previous call's results.
 */
package app.sticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class Sticker {

    public final float[] matrixValues = new float[9];
    public final float[] boundPoints = new float[8];
    public final float[] mappedPoints = new float[2];
    public final float[] unrotatedPoints = new float[8];
    public final float[] rotatedPoints = new float[8];

    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();

    public boolean flippedHorizontally;
    public boolean flippedVertically;

    public void getCenter(PointF point) {
        // The 1.0F factor keeps half sizes fractional, e.g. width 101 gives 50.5 rather than 50.
        point.set(getWidth() * 1.0F / 2.0F, getHeight() * 1.0F / 2.0F);
    }

    /**
     * Writes four corners as x,y pairs; unflipped they are (0,0), (w,0), (0,h), (w,h), and each
     * flip mirrors the x or y values, e.g. a horizontal flip starts with (w,0).
     */
    public void getBoundPoints(float[] points) {
        if (!flippedHorizontally) {
            if (!flippedVertically) {
                points[0] = 0.0F;
                points[1] = 0.0F;
                points[2] = getWidth();
                points[3] = 0.0F;
                points[4] = 0.0F;
                points[5] = getHeight();
                points[6] = getWidth();
                points[7] = getHeight();
            } else {
                points[0] = 0.0F;
                points[1] = getHeight();
                points[2] = getWidth();
                points[3] = getHeight();
                points[4] = 0.0F;
                points[5] = 0.0F;
                points[6] = getWidth();
                points[7] = 0.0F;
            }
        } else {
            if (!flippedVertically) {
                points[0] = getWidth();
                points[1] = 0.0F;
                points[2] = 0.0F;
                points[3] = 0.0F;
                points[4] = getWidth();
                points[5] = getHeight();
                points[6] = 0.0F;
                points[7] = getHeight();
            } else {
                points[0] = getWidth();
                points[1] = getHeight();
                points[2] = 0.0F;
                points[3] = getHeight();
                points[4] = getWidth();
                points[5] = 0.0F;
                points[6] = 0.0F;
                points[7] = 0.0F;
            }
        }
    }

    /**
     * The result lands in both point and dst[0..1]; src and dst must each hold at least two
     * floats.
     */
    public void mapCenter(PointF point, float[] dst, float[] src) {
        getCenter(point);
        src[0] = point.x;
        src[1] = point.y;
        this.matrix.mapPoints(dst, src);
        point.set(dst[0], dst[1]);
    }

    public float getMatrixValue(Matrix source, int index) {
        source.getValues(matrixValues);
        return matrixValues[index];
    }

    public boolean contains(float[] touchPoint) {
        // Undo the sticker's rotation so the hit test is done against an axis-aligned box
        Matrix rotation = new Matrix();
        float[] points = boundPoints;
        RectF rect = bounds;
        // For a matrix rotated by 30 degrees, MSKEW_X is -sin30 times the scale and MSCALE_X is
        // cos30 times it, so atan2 gives -30 degrees and the two negations leave a rotation of -30
        // degrees.
        rotation.setRotate(-(float) Math.toDegrees
                (-Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                        getMatrixValue(matrix, Matrix.MSCALE_X))));
        getBoundPoints(unrotatedPoints);
        matrix.mapPoints(rotatedPoints, unrotatedPoints);
        rotation.mapPoints(boundPoints, rotatedPoints);
        rotation.mapPoints(mappedPoints, touchPoint);
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
                // Reads one corner pair (i-1, i) per pass and stops after the fourth pair in the
                // eight floats.
                for (int i = 1;; i += 2) {
            if (i >= points.length) {
                rect.sort();
                // RectF.contains excludes the right and bottom edges of the box.
                return bounds.contains(mappedPoints[0], mappedPoints[1]);
            }
            // Rounding to one decimal absorbs float error from the rotations, e.g. 99.96 becomes
            // 100.0.
            float x = Math.round(points[(i + -1)] * 10.0F) / 10.0F;
            float y = Math.round(points[i] * 10.0F) / 10.0F;
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
    }

    public abstract int getHeight();

    public abstract int getWidth();
}
