package com.garratro.billet.clientv2.events;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Stadium plan read from the raw JSON maps: either a picture asset ("bitmap" type) or a canvas of
 * size.x by size.y, with the sectors drawn on it as polygons.
 */
@Keep
public class DemoSectors {

    public String type;
    public String bitmap;
    public Size size;
    public double basePrice;
    public List<Sector> sectors;

    @Keep
    public static class Size {
        public int x;
        public int y;
    }

    @Keep
    public static class Point {
        public float x;
        public float y;
    }

    @Keep
    public static class Sector {
        public long id;
        public String name;
        public String color;
        public double priceChange;
        public boolean selectable;
        public List<Point> points;

        /**
         * Ray casting over the polygon's edges: a point is inside when a ray from it crosses the
         * outline an odd number of times.
         */
        public boolean isInside(int x, int y) {
            boolean inside = false;
            for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
                Point a = points.get(i);
                Point b = points.get(j);
                if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                    inside = !inside;
                }
            }
            return inside;
        }
    }
}
