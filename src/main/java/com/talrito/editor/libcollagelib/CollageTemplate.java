package com.talrito.editor.libcollagelib;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * A collage template: its point grid, one closed list of points per cell, as CollageBorders
 * takes it.
 */
public class CollageTemplate {

    public ArrayList<ArrayList<PointF>> pointGrid;

    public CollageTemplate(ArrayList<ArrayList<PointF>> pointGrid) {
        // Keeps the caller's list itself, so later changes to it show here.
        this.pointGrid = pointGrid;
    }
}
