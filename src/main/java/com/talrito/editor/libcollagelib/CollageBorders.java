/*
 * Turns closed loops of grid points into movable divider lines and drags the selected one.
 * buildBorders walks each consecutive edge of every loop: an existing CollageLine that reports the
 * edge through crossesEdges takes it, otherwise a new line starts. It records offsets to the
 * neighbouring points, then weights each corner by the slope of another line sharing it.
 * moveSelectedBorder clamps a drag by margin, moves the selected line's corners in the shared
 * pointGrid and shifts the line, then rebuilds every line's offsets. buildBorders must run before
 * any move; refreshBorderPoints copies grid positions back into line vertices.
 */
package com.talrito.editor.libcollagelib;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

public class CollageBorders {

    /**
     * Weight given to a corner that no other border shares.
     */
    int defaultSpacing = 0;

    /**
     * Threshold below which a clamped delta or a weight counts as zero.
     */
    float epsilon = 0.001f;

    /**
     * Held by reference from the constructor and edited in place by moveSelectedBorder; indexed by
     * list then position, matching the Point(i, j) corner references.
     */
    ArrayList<ArrayList<PointF>> pointGrid = new ArrayList<>();

    public ArrayList<CollageLine> borders = new ArrayList<>();

    /**
     * Smallest gap kept between the dragged border and the limiting corners on either side.
     */
    public float margin = 175;

    /**
     * -1 means none; it must hold a valid index before moveSelectedBorder or the clamp methods
     * run, since they index borders with it.
     */
    public int selectedBorder = -1;

    float width, height;

    public boolean interactive;

    public CollageBorders(ArrayList<ArrayList<PointF>> grid, float w, float h, boolean isInteractive)
    {
        pointGrid = grid;
        width = w;
        height = h;
        interactive = isInteractive;
    }

    /**
     * Returns the slope of the first other border, in list order, having a corner at grid
     * reference p, or defaultSpacing (0) when none does; moveSelectedBorder uses it to slide a
     * corner along that neighbour.
     */
    float findNeighborWeight(int i, Point p)
    {
        for(int j = 0; j < borders.size(); j++)
        {
            if(j == i) continue;
            CollageLine other = borders.get(j);

            for(int k = 0; k < other.cornerPoints.size(); k++)
            {
                if(other.cornerPoints.get(k).x == p.x && other.cornerPoints.get(k).y == p.y)
                {
                    return other.slope;
                }
            }

        }

        return defaultSpacing;
    }

    /**
     * Appends one weight per corner, so distances lines up index by index with cornerPoints.
     */
    void computeEdgeRatios()
    {
        for(int i = 0; i < borders.size(); i++)
        {
            CollageLine l = borders.get(i);
            for(int j = 0; j < l.cornerPoints.size(); j++)
            {
                l.distances.add(findNeighborWeight(i,l.cornerPoints.get(j)));
            }
        }
    }

    public void buildBorders() {
        // Lists need at least two points for the wrap below: with 4 points, j = 3 gives q at 0,
        // prev at 2 and next at 1 (5 wraps to 1).
        int segments = 2;

        if(borders == null) borders = new ArrayList<>();
        else borders.clear();

        for (int i = 0; i < pointGrid.size(); i++) // go through the parallel point lists
        {
            for (int j = 0; j < pointGrid.get(i).size(); j++) // go through the points on the list
            {
                PointF p; // standard cbcw information:
                int pb, pbb; // forward and back
                pb = j-1; if(pb < 0) {pb = pointGrid.get(i).size()-1;}
                pbb = j + segments; if(pbb == pointGrid.get(i).size()) {pbb = 0;}if(pbb == pointGrid.get(i).size()+1) {pbb = 1;}

                PointF prev = pointGrid.get(i).get(pb);
                PointF next = pointGrid.get(i).get(pbb);
                int qIndex = j+1; if(qIndex > pointGrid.get(i).size()-1) qIndex = 0;

                p = pointGrid.get(i).get(j);
                PointF q = pointGrid.get(i).get(qIndex);

                Point p_pt = new Point(i, j);
                Point q_pt = new Point(i, qIndex);
                Point c_w_pt = new Point(i,pb);
                Point c_cw_pt = new Point(i,pbb);

                // The first list always starts new borders; later lists offer each edge to
                // existing borders first, so an edge matched by crossesEdges joins that border
                // instead of becoming a duplicate line.
                boolean shared = false;
                if(i != 0) {
                    for (int k = 0; k < borders.size(); k++) // look for an existing border that shares this edge
                    {
                        if(borders.get(k).crossesEdges(p,q))
                        {
                            borders.get(k).addEdge(p, q, p_pt, q_pt); // turn into an edge if this edge has a pair
                            // Offsets point from p back to prev and from q on to next; the
                            // matching pair of edgeCorners names those same neighbours so the
                            // offsets can be rebuilt after a move.
                            borders.get(k).edgePoints.add(new PointF(-p.x + prev.x, -p.y + prev.y));
                            borders.get(k).edgePoints.add(new PointF(-q.x + next.x, -q.y + next.y));
                            borders.get(k).edgeCorners.add(c_w_pt);
                            borders.get(k).edgeCorners.add(c_cw_pt);
                            shared = true;
                            break;
                        }
                    }
                }

                if(!shared){
                    CollageLine l = new CollageLine(p, q, p_pt, q_pt); // make a new line with this edge

                    l.edgePoints.add(new PointF(-p.x + prev.x, -p.y + prev.y));
                    l.edgePoints.add(new PointF(-q.x + next.x, -q.y + next.y));
                    l.edgeCorners.add(c_w_pt);
                    l.edgeCorners.add(c_cw_pt);

                    borders.add(l);
                }
            }
        }
        // Weights are computed only once every border exists, since a corner's neighbour may come
        // from a later list.
        computeEdgeRatios();

        for(int i = 0; i < borders.size(); i++)
        {
            borders.get(i).markCornerTouches(width,height);
            borders.get(i).computeExtremes();
            // The flag passed to updateCenter alternates with index parity.
            borders.get(i).updateCenter((i % 2) == 1);
        }
    }

    /**
     * Limits dx to the room up to the corner at minPosXIndex (positive side) or maxNegXIndex
     * (negative side), less margin. E.g. posMax 400, margin 175: dx 100 passes, dx 300 becomes
     * 225; with negMax 250, dx -100 becomes -75.
     */
    float clampHorizontalDelta(float dx) {
        CollageLine line = borders.get(selectedBorder);
        Point posCorner = line.edgeCorners.get(line.minPosXIndex);
        Point negCorner = line.edgeCorners.get(line.maxNegXIndex);
        float posMax = line.distanceToPoint(pointGrid.get(posCorner.x).get(posCorner.y));
        float negMax = line.distanceToPoint(pointGrid.get(negCorner.x).get(negCorner.y));
        if (dx >= 0 && dx < posMax - margin) {
            return dx;
        } else if (dx < 0 && -dx < negMax - margin) {
            return dx;
        }
        if (dx >= 0) {
            return posMax - margin;
        } else if (dx < 0) {
            return -negMax + margin;
        }
        return 0;
    }

    /**
     * Vertical counterpart of clampHorizontalDelta, using minPosYIndex and maxNegYIndex.
     */
    float clampVerticalDelta(float dy) {
        CollageLine line = borders.get(selectedBorder);
        Point posCorner = line.edgeCorners.get(line.minPosYIndex);
        Point negCorner = line.edgeCorners.get(line.maxNegYIndex);
        float posMax = line.distanceToPoint(pointGrid.get(posCorner.x).get(posCorner.y));
        float negMax = line.distanceToPoint(pointGrid.get(negCorner.x).get(negCorner.y));
        if (dy >= 0 && dy < posMax - margin) {
            return dy;
        } else if (dy < 0 && -dy < negMax - margin) {
            return dy;
        }
        if (dy >= 0) {
            return posMax - margin;
        } else if (dy < 0) {
            return -negMax + margin;
        }
        return 0;
    }

    public void moveSelectedBorder(float dx, float dy)
    {
        if (borders == null || borders.get(selectedBorder) == null || borders.get(selectedBorder).cornerPoints == null) {
            return;
        }
        for (int i = 0; i < borders.get(selectedBorder).cornerPoints.size(); i++) // go through the points on the list
        {
            Point p = borders.get(selectedBorder).cornerPoints.get(i);

            // A border steeper than 45 degrees is dragged sideways and a flatter one up or down;
            // the other drag component is dropped.
            boolean steepSlope = (borders.get(selectedBorder).slope > 1f || borders.get(selectedBorder).slope < -1f);
            float clampedDx = clampHorizontalDelta(dx);
            float clampedDy = clampVerticalDelta(dy);
            if (steepSlope && Math.abs(clampedDx) > epsilon) {
                // The neighbour's weight keeps the corner on the neighbouring border: y follows by
                // dx times the slope, and an infinite slope leaves y unchanged.
                float ratio = borders.get(selectedBorder).distances.get(i);
                pointGrid.get(p.x).get(p.y).x += clampedDx;
                if (!Float.isInfinite(ratio)) {
                    pointGrid.get(p.x).get(p.y).y += clampedDx * ratio;
                }
                // Every corner point in the grid moves, but the line itself is shifted once, using
                // the first corner's weight.
                if (i == 0) {
                    borders.get(selectedBorder).shiftX(clampedDx);
                    if (!Float.isInfinite(ratio)) {
                        borders.get(selectedBorder).shiftY(clampedDx * ratio);
                    }
                }
            } else if (!steepSlope && Math.abs(clampedDy) > epsilon) {
                float ratio = borders.get(selectedBorder).distances.get(i);
                pointGrid.get(p.x).get(p.y).y += clampedDy;
                // A zero weight leaves x as it is instead of dividing by zero.
                if (Math.abs(ratio) > epsilon) pointGrid.get(p.x).get(p.y).x += clampedDy / ratio;
                if (i == 0) {
                    borders.get(selectedBorder).shiftY(clampedDy);
                    if (Math.abs(ratio) > epsilon) borders.get(selectedBorder).shiftX(clampedDy / ratio);
                }
            }
        }

        // All borders are refreshed, not just the selected one, because their offsets are read
        // from grid points that the move may have changed.
        for(int i = 0; i < borders.size(); i++) // re-compute edgePoints for all lines
        {
            CollageLine l = borders.get(i);
            l.edgePoints.clear();
            // edgeCorners and vertices are read in pairs, so vertices needs at least as many
            // entries as edgeCorners.
            for (int j = 0; j < l.edgeCorners.size(); j += 2) {
                PointF p0 = pointGrid.get(l.edgeCorners.get(j).x).get(l.edgeCorners.get(j).y);
                PointF q0 = pointGrid.get(l.edgeCorners.get(j + 1).x).get(l.edgeCorners.get(j + 1).y);
                PointF p1 = l.vertices.get(j);
                PointF q1 = l.vertices.get(j + 1);
                l.edgePoints.add(new PointF(-p1.x + p0.x, -p1.y + p0.y));
                l.edgePoints.add(new PointF(-q1.x + q0.x, -q1.y + q0.y));
            }
            borders.get(i).computeExtremes();
            borders.get(i).updateCenter((i % 2) == 1);
        }
    }

    /**
     * Updates each vertex in place from its corner's grid point, then rebuilds the line from the
     * first two vertices.
     */
    public void refreshBorderPoints() {
        for (int i = 0; i < borders.size(); i++) {
            CollageLine l = borders.get(i);
            for (int j = 0; j < l.cornerPoints.size(); j++) {
                Point p = l.cornerPoints.get(j);
                PointF pPointF = pointGrid.get(p.x).get(p.y);
                l.vertices.get(j).set(pPointF.x, pPointF.y);
            }
            l.computeLine(l.vertices.get(0), l.vertices.get(1));
        }
    }
}
