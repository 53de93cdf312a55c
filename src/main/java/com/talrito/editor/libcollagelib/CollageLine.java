package com.talrito.editor.libcollagelib;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Holds a dividing line of a collage as the line Ax + By + C = 0, together with the segments lying
 * on it and their grid corner points.
 */
public class CollageLine {

    private float offsetX = 0f;
    private float offsetY = 0f;
    public boolean touchesEdge;

    /**
     * Adds the given amount to the x offset.
     */
    void shiftX(float deltaX) {
        offsetX += deltaX;
    }

    /**
     * Adds the given amount to the y offset.
     */
    void shiftY(float deltaY) {
        offsetY += deltaY;
    }

    /**
     * A and B form a normal to p1 to p2, and C puts both points on the line. For example, (0,0) to
     * (10,0) gives A = 0, B = 10 and C = 0. The slope is infinite or NaN when p1.x == p2.x.
     */
    void computeLine(PointF p1, PointF p2) {
        A = p1.y - p2.y;
        B = p2.x - p1.x;
        C = (p1.x - p2.x) * p1.y + p1.x * (p2.y - p1.y);
        slope = (p2.y - p1.y) / (p2.x - p1.x);
        if (Math.abs(A) > epsilon) {

        } else if (Math.abs(B) > epsilon) {

        } else {

        }
    }

    /**
     * Distance from (x, y) to the line, always non-negative.
     */
    float absoluteDistance(float x, float y) {
        return (float) ((Math.abs(A * x + B * y + C)) / Math.sqrt(A * A + B * B));
    }

    /**
     * Finds the smallest positive and the largest negative x and y among the edge points.
     */
    void computeExtremes() {
        // The sentinels 1E06 / -1E06 remain in place when no point lies on that side of an axis.
        // Points exactly at 0 are skipped on both sides, and an index from the previous run is
        // kept in that case.
        float minPos = 1E06f;
        int minPosX = this.minPosXIndex;
        float maxNeg = -1E06f;
        int maxNegX = this.maxNegXIndex;
        float minPosY = 1E06f;
        int minPosYInd = this.minPosYIndex;

        float maxNegY = -1E06f;
        int maxNegYInd = this.maxNegYIndex;
        int index = 0;
        for (PointF pt : edgePoints) {


            if (pt.x > 0 && pt.x < minPos) {
                minPos = pt.x;
                minPosX = index;
            }
            if (pt.x < 0 && pt.x > maxNeg) {
                maxNeg = pt.x;
                maxNegX = index;
            }
            if (pt.y > 0 && pt.y < minPosY) {
                minPosY = pt.y;
                minPosYInd = index;
            }
            if (pt.y < 0 && pt.y > maxNegY) {
                maxNegY = pt.y;
                maxNegYInd = index;
            }
            index++;

        }
        this.maxCorner.set(minPos, minPosY);
        this.minCorner.set(maxNeg, maxNegY);
        this.maxNegXIndex = maxNegX;
        this.maxNegYIndex = maxNegYInd;
        this.minPosXIndex = minPosX;
        this.minPosYIndex = minPosYInd;
    }

    public CollageLine(PointF p1, PointF p2, Point c1, Point c2) {
        computeLine(p1, p2);
        vertices.add(p1);
        vertices.add(p2);
        cornerPoints.add(c1);
        cornerPoints.add(c2);

        direction.set(p2.x - p1.x, p2.y - p1.y);

    }

    void addEdge(PointF p1, PointF p2, Point c1, Point c2) {
        vertices.add(p1);
        vertices.add(p2);
        cornerPoints.add(c1);
        cornerPoints.add(c2);
    }

    /**
     * The point is on the segment when it lies within epsilon of the line through a and b, and its
     * projection onto that line falls between a and b.
     */
    boolean isPointOnSegment(PointF p, PointF a, PointF b, float epsilon) {
        // Distance from p to the line through a and b
        if ((float) (Math.abs((b.y - a.y) * p.x - (b.x - a.x) * p.y + b.x * a.y - b.y * a.x)
                / Math.sqrt(Math.pow(b.y - a.y, 2) + Math.pow(b.x - a.x, 2))) > epsilon) {
            return false;
        }

        // Check if it's within the segment: the projection of p - a onto b - a lies between 0
        // and the squared length of b - a
        float dotProduct = (p.x - a.x) * (b.x - a.x) + (p.y - a.y) * (b.y - a.y);
        if (dotProduct < 0) {
            return false;
        }

        float squaredLength = (b.x - a.x) * (b.x - a.x) + (b.y - a.y) * (b.y - a.y);
        return !(dotProduct > squaredLength);
    }

    boolean bothOnLine(PointF p1, PointF p2) {
        return isOnLine(p1) && isOnLine(p2);
    }

    boolean isOnLine(PointF point) {

        // Uses the raw value of Ax + By + C without dividing by the length of (A, B), so the 1.5
        // tolerance scales with the segment length.
        return Math.abs(A * point.x + B * point.y + C) <= tolerance;


    }

    /**
     * Uses exact float comparisons, so a vertex only counts when it lies exactly on a corner.
     */
    void markCornerTouches(float rw, float rh) {

        for (PointF p : this.vertices) {// any vertex on a corner of the rw x rh rectangle
            if (p.x == 0f && p.y == 0f || (p.x == 0f && p.y == rh)
                    || p.x == rw && p.y == 0f || p.x == rw && p.y == rh) {
                touchesEdge = true;
                break;
            }

        }

    }


    float distanceToPoint(PointF point) {
        return absoluteDistance(point.x, point.y);
    }

    public boolean isWithinCenter(float x, float y, float centerR) {
        return (x - center.x) * (x - center.x) + (y - center.y) * (y - center.y) < centerR * centerR;

    }

    // Line equation coefficients
    float A;
    float B;
    float C;
    public float slope;
    float epsilon = 1e-6f;

    public PointF center = new PointF();

    PointF direction = new PointF();

    // Midpoint of the first or the last stored segment
    void updateCenter(boolean fromEnd) {

        int ind1 = 0;
        int ind2 = 1;
        if (fromEnd) {
            ind1 = this.vertices.size() - 2;
            ind2 = this.vertices.size() - 1;
        }
        PointF pt1 = vertices.get(ind1);
        PointF pt2 = vertices.get(ind2);
        this.center.set((pt1.x + pt2.x) / 2f, (pt1.y + pt2.y) / 2f);
    }


    ArrayList<PointF> vertices = new ArrayList<>();
    ArrayList<Point> cornerPoints = new ArrayList<>();
    ArrayList<Float> distances = new ArrayList<>();
    ArrayList<PointF> edgePoints = new ArrayList<>();
    ArrayList<Point> edgeCorners = new ArrayList<>();

    float tolerance = 1.5f;

    int minPosXIndex;
    int maxNegXIndex;
    int maxNegYIndex;
    int minPosYIndex;
    PointF maxCorner = new PointF();
    PointF minCorner = new PointF();


    /**
     * Vertices are read in pairs, so their count must be even. Note that v1 is the point under
     * test, checked against the segment from v2 to a and from v2 to b.
     */
    boolean crossesEdges(PointF a, PointF b) {
        if (bothOnLine(a, b)) {
            PointF v1 = null;
            PointF v2 = null;
            for (int i = 0; i < vertices.size(); i += 2) {
                v1 = vertices.get(i);
                v2 = vertices.get(i + 1);
                if (isPointOnSegment(v1, v2, a, .1f) || isPointOnSegment(v1, v2, b, .1f)) {
                    return true;
                }
            }
        }
        return false;
    }

}
