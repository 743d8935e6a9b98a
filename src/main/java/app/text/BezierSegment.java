/*
 * Holds one cubic Bezier segment as three points: two control points and the vertex they lead to.
 * The no-argument constructor makes three separate points at the origin. The other constructor
 * stores the caller's points themselves, so later changes to those points show up here.
 */
package app.text;

import android.graphics.PointF;

public final class BezierSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public BezierSegment() {
        // Each field gets its own new PointF, so changing one point never moves the others.
        PointF point = new PointF();
        this.controlPoint1 = point;
        point = new PointF();
        this.controlPoint2 = point;
        point = new PointF();
        this.vertex = point;
    }

    @Override
    public final String toString() {
        String string = "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f";
        float x = this.vertex.x;
        float y = this.vertex.y;
        float cp1x = this.controlPoint1.x;
        float cp1y = this.controlPoint1.y;
        float cp2x = this.controlPoint2.x;
        float cp2y = this.controlPoint2.y;
        Object[] objects = new Object[]{x, y, cp1x, cp1y, cp2x, cp2y};
        // Prints the vertex first and then the two control points, each to two decimals, e.g.
        // vertex (1, 2.5) prints "v=1.00,2.50". String.format here uses the default locale, so the
        // decimal mark can differ by device.
        String result = String.format(string, objects);
        return result;
    }

    public BezierSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
