/*
 * Snaps indoor position fixes onto a per-floor graph of nodes and edges read from a building text
 * file, so that later relative updates follow corridors. match is the entry point: it loads the
 * building's graph once setMapReady has been called, then handles each fix by its type. A "wf" fix
 * is matched to nearby edges or to a node. Once three matched states are held, it is placed by
 * searching short graph routes from the oldest held state's candidate edges and keeping routes
 * that pass near the newer states. A "dr" fix is shifted by the offset between the latest "wf" fix
 * and its matched point, then projected onto the anchor segment recorded for that fix; the
 * singleton's fields carry this state between calls, so fixes must arrive in order.
 */
package com.baidu.location.indoor;

import com.baidu.location.LocationResult;
import com.baidu.location.util.PathUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.Vector;

/**
 * Holds the graph data and the match history shared across calls; the constructor is private, so
 * the only way in is getInstance.
 */
public final class IndoorMapMatcher {

    /**
     * Fixed-size history of the three most recent matched states, oldest at the head.
     * applyCorrection checks routes against it, and sumDistances scores routes over every state it
     * holds.
     */
    private static class StateWindow {
        // reserve MatchState for map match
        private final ArrayDeque<MatchState> window = new ArrayDeque<>();

        private void push(MatchState baseState) {
            // At capacity the oldest state is dropped before appending, so the window never holds
            // more than three entries. Example: states A, B, C followed by push D leaves B, C, D.
            if (window.size() >= 3) {
                window.removeFirst(); // remove the oldest state
            }
            window.addLast(baseState);
        }

        private void reset() {
            window.clear();
        }

        /**
         * Holding exactly three states switches matchLocation from single-fix matching to
         * route-based matching.
         */
        private boolean isFull() {
            return window.size() == 3;
        }

        private void removeOldest() {
            if (window.size() > 0)
                window.removeFirst();
        }

        /**
         * Used by applyCorrection to require that every state after the oldest lies along a route.
         */
        private int size2() { return window.size();}
    }

    /**
     * Matched snapshot of one "wf" fix. Every writer stores the fix's y in baseX and its x in
     * baseY (the constructor call in matchLocation and the reset in findCandidates), and
     * crossesPath and minProjectedDistance swap them back. matchedX and matchedY hold the snapped
     * point in normal x, y order.
     */
    private static class MatchState {
        private double baseX;  // the planar x coordinate of the initial anchor point
        private double baseY;  // the planar y coordinate of the initial anchor point

        private double matchedX; // x coordinate matched
        private double matchedY; // y coordinate matched
        /**
         * startPoint and endPoint bound the anchor segment that later "dr" fixes are projected
         * onto; when either is null, applyCorrection applies only the shift.
         */
        private MapPoint startPoint;
        private MapPoint endPoint;
        /**
         * Edges that matched the fix, keyed by "lowId_highId"; the oldest state's map is where
         * every route search starts.
         */
        private HashMap<String, EdgeCandidate> candidates = null;
        /**
         * With hasSegment false, "dr" fixes get the perpendicular foot on the anchor line,
         * whatever useEndpoint holds. With both flags set, a fix is walked from startPoint toward
         * endPoint; with hasSegment alone, it is carried past endPoint.
         */
        private boolean hasSegment = false;
        /**
         * useEndpoint also makes crossesPath accept the state outright and makes
         * minProjectedDistance measure to the matched point.
         */
        private boolean useEndpoint = false;

        private MatchState(double orgX, double orgY) {
            baseX = orgX;
            baseY = orgY;
        }

        private HashMap<String, EdgeCandidate> getCandidates() {
            return candidates;
        }

        private void setCandidates(HashMap<String, EdgeCandidate> candidates1) {
            candidates = candidates1;
        }
    }

    /**
     * Breadth-first search node used by searchPaths; the parent chain rebuilds the path back to
     * the start, and depth counts hops from it.
     */
    private static class SearchNode {
        private final SearchNode parent;
        private final int nodeId;
        private final int depth;

        private SearchNode(SearchNode parent, int nodeId, int depth) {
            this.parent = parent;
            this.nodeId = nodeId;
            this.depth = depth;
        }
    }

    /**
     * Per floor name, node id to coordinates. loadFloorFile adds entries and does not clear
     * earlier ones; a repeated floor name replaces its entry.
     */
    private HashMap<String, HashMap<Integer, MapPoint>> floorNodes = null;
    /**
     * Per floor, an undirected adjacency map: each edge is stored under both of its nodes, and
     * neighbour ids are kept sorted ascending.
     */
    private HashMap<String, HashMap<Integer, Vector<Integer>>> floorEdges = null;
    /**
     * Per floor, rings of node ids with the first node not repeated at the end; isLoopClosed tests
     * outer rings first, then inner ones.
     */
    private HashMap<String, ArrayList<ArrayList<Integer>>> outerLoops = null;
    private HashMap<String, ArrayList<ArrayList<Integer>>> innerLoops = null;
    /**
     * Both lists are created only by a "wf" fix, so one must be processed before any "dr" fix gets
     * past the map checks. drTrack receives a new LocationResult built from each "dr" fix before
     * correction, and drBuffer receives the corrected fix objects themselves.
     */
    private ArrayList<LocationResult> drTrack = null;
    private ArrayList<LocationResult> drBuffer = null;
    private StateWindow stateWindow = null;
    private String currentFloor = null;
    private String lastFloor = null;
    /**
     * Whether "dr" fixes are currently corrected. It is set when a "wf" fix is matched to the
     * graph, and cleared on a floor change, inside a ring, or after a weak match.
     */
    private boolean anchored = false;
    /**
     * Stays true until the first "wf" fix; until then matchLocation skips the building-change
     * check.
     */
    private boolean firstFrame = true;
    /**
     * mapReady is set through setMapReady to allow loading, and mapLoaded means the building file
     * has been parsed. Both are cleared together when the building id changes or the file fails to
     * load.
     */
    private boolean mapReady = false;
    private boolean mapLoaded = false;
    /**
     * State of the latest "wf" fix, replaced on each one. "dr" corrections read its base point,
     * matched point and anchor segment. It is set to null when the fix falls inside a ring.
     */
    private MatchState anchorState = null;
    /**
     * Cleared at the start of every matchLocation call and set by findCandidates when it snaps the
     * fix onto a node, which skips the other matching paths for that fix.
     */
    private boolean anchorFixed = false;
    private String lastBuildingId = null;
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile IndoorMapMatcher instance = null;

    private IndoorMapMatcher() {
        floorNodes = new HashMap<>();
        floorEdges = new HashMap<>();
        outerLoops = new HashMap<>();
        innerLoops = new HashMap<>();
        stateWindow = new StateWindow();
    }

    /**
     * Double-checked creation: the unlocked read avoids the lock once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static IndoorMapMatcher getInstance() {
        if (instance == null) {
            synchronized (IndoorMapMatcher.class) {
                if (instance == null) {
                    instance = new IndoorMapMatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Lets the next matchLocation call read the building file; until then every call returns false
     * before any matching.
     */
    void setMapReady() {
        mapReady = true;
    }

    /**
     * Parses the building file line by line into the per-floor maps. A line containing "Floor"
     * starts a floor; every other line is a comma-separated record whose first field is its type:
     * 0 node, 1 edges, 2 outer ring, 3 inner ring. Any exception, including a record before the
     * first floor line or a non-numeric field, is printed and gives false, and floors parsed
     * before the failure stay in the maps.
     */
    private boolean loadFloorFile(String fileName) {
        File fileDir = new File(fileName);
        try {
            BufferedReader br = new BufferedReader(new FileReader(fileDir));
            String line = "";
            HashMap<Integer, MapPoint> f_nodes = null;
            HashMap<Integer, Vector<Integer>> f_edges = null;
            ArrayList<ArrayList<Integer>> f_outerLoops = null;
            ArrayList<ArrayList<Integer>> f_innerLoops = null;
            while ((line = br.readLine()) != null) {
                if (line.contains("Floor")) {
                    f_nodes = new HashMap<>();
                    f_edges = new HashMap<>();
                    f_outerLoops = new ArrayList<>();
                    f_innerLoops = new ArrayList<>();
                    // The floor name is the text after the first colon, so "Floor:F1" starts floor
                    // "F1".
                    String floorName = line.split(":")[1];
                    floorNodes.put(floorName, f_nodes);
                    floorEdges.put(floorName, f_edges);
                    outerLoops.put(floorName, f_outerLoops);
                    innerLoops.put(floorName, f_innerLoops);
                    continue;
                }
                String[] datas = line.split(",");
                // Node record: field 2 is the id, field 4 the x and field 3 the y, so
                // "0,a,7,3.5,1.2" gives node 7 at x 1.2, y 3.5. A repeated id overwrites the
                // earlier node.
                if (datas[0].equals("0")) {
                    int id = Integer.valueOf(datas[2]);
                    MapPoint f_node = new MapPoint();
                    f_node.x = Double.valueOf(datas[4]);
                    f_node.y = Double.valueOf(datas[3]);
                    f_node.id = id;
                    f_nodes.put(id, f_node);
                }
                // Edge record: each field after the type is "from-to", so "1,4-5,5-6" links 4 with
                // 5 and 5 with 6. Both directions are stored, duplicates are skipped and lists are
                // re-sorted. findCandidates can then visit each edge once by its sorted pair, and
                // node-continuation code can rely on ascending neighbour order.
                if (datas[0].equals("1")) {
                    for (int i = 1; i < datas.length; i++) {
                        String[] f_temp = datas[i].split("-");
                        if (f_edges.keySet().contains(Integer.valueOf(f_temp[0]))) {
                            Vector<Integer> edges = f_edges.get(Integer.valueOf(f_temp[0]));
                            if (!edges.contains(Integer.valueOf(f_temp[1]))) {
                                edges.add(Integer.valueOf(f_temp[1]));
                                Collections.sort(edges);
                            }
                        } else {
                            Vector<Integer> edges = new Vector<>();
                            int nodeID = Integer.valueOf(f_temp[0]);
                            edges.add(Integer.valueOf(f_temp[1]));
                            f_edges.put(nodeID, edges);
                        }

                        if (f_edges.keySet().contains(Integer.valueOf(f_temp[1]))) {
                            Vector<Integer> edges = f_edges.get(Integer.valueOf(f_temp[1]));
                            if (!edges.contains(Integer.valueOf(f_temp[0]))) {
                                edges.add(Integer.valueOf(f_temp[0]));
                                Collections.sort(edges);
                            }
                        } else {
                            Vector<Integer> edges = new Vector<>();
                            int nodeID = Integer.valueOf(f_temp[1]);
                            edges.add(Integer.valueOf(f_temp[0]));
                            f_edges.put(nodeID, edges);
                        }

                    }
                }
                // Ring record: field 1 lists the ring's node ids joined by "-", as in "2,1-2-3-4";
                // any further fields are ignored.
                if (datas[0].equals("2")) {
                    String[] f_temp = datas[1].split("-");
                    ArrayList<Integer> outer = new ArrayList<>();
                    for (int j = 0; j < f_temp.length; j++) {
                        outer.add(Integer.valueOf(f_temp[j]));
                    }
                    f_outerLoops.add(outer);
                }
                if (datas[0].equals("3")) {
                    String[] f_temp = datas[1].split("-");
                    ArrayList<Integer> inner = new ArrayList<>();
                    for (int j = 0; j < f_temp.length; j++) {
                        inner.add(Integer.valueOf(f_temp[j]));
                    }
                    f_innerLoops.add(inner);
                }
            }
            br.close();
            f_nodes = floorNodes.get(currentFloor);
            f_edges = floorEdges.get(currentFloor);

            return true;
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The point is inside a ring when the signed angles it subtends between consecutive ring
     * nodes add up to 360 degrees in magnitude; outside a ring they cancel out. Example: square
     * (0,0),(2,0),(2,2),(0,2) with point (1,1) gives four 90-degree angles, summing to 360. The
     * tolerance is 0.1 degree. Rings are stored without repeating the first node, so the closing
     * pair is added separately. A point exactly on a node yields NaN, which fails the test.
     */
    boolean isLoopClosed(LocationResult location) {
        // Rings are looked up on currentFloor, so matchLocation must set it first; a floor with no
        // ring entries gives false.
        ArrayList<ArrayList<Integer>> outers = outerLoops.get(currentFloor);
        ArrayList<ArrayList<Integer>> inners = innerLoops.get(currentFloor);
        MapPoint point = new MapPoint();
        point.x = location.getX();
        point.y = location.getY();

        boolean closed = false;

        // Outer rings are tested first, and the loop stops at the first one that encloses the
        // point.
        for (int i = 0; outers != null && i < outers.size(); i++) {
            ArrayList<Integer> ring = outers.get(i);
            double sumAngle = 0;
            for (int j = 0; j < ring.size() - 1; j++) {
                sumAngle += angleAt(point, floorNodes.get(currentFloor).get(ring.get(j)), floorNodes.get(currentFloor).get(ring.get(j + 1)));
            }
            double temp = angleAt(point, floorNodes.get(currentFloor).get(ring.get(ring.size() - 1)), floorNodes.get(currentFloor).get(ring.get(0)));
            sumAngle += temp;
            // Taking the magnitude accepts either winding order, since a clockwise ring sums to
            // -360.
            double diff = Math.abs(Math.abs(sumAngle) - 360);
            if (diff < 0.1) {
                closed = true;
                break;
            }
        }

        // Inner rings are tested only when no outer ring matched. Either kind gives true, so the
        // caller treats both the same way.
        if (!closed) {
            for (int i = 0; inners != null&& i < inners.size(); i++) {
                ArrayList<Integer> ring = inners.get(i);
                double sumAngle = 0;
                for (int j = 0; j < ring.size() - 1; j++) {
                    sumAngle += angleAt(point, floorNodes.get(currentFloor).get(ring.get(j)), floorNodes.get(currentFloor).get(ring.get(j + 1)));
                }
                double temp = angleAt(point, floorNodes.get(currentFloor).get(ring.get(ring.size() - 1)), floorNodes.get(currentFloor).get(ring.get(0)));
                sumAngle += temp;
                double diff = Math.abs(Math.abs(sumAngle) - 360);
                if (diff < 0.1) {
                    return true;
                }
            }
        }
        return closed;
    }

    /**
     * Signed angle at a from ray ab to ray ac, in -180..180 degrees. A zero-length ray gives NaN.
     */
    private double angleAt(MapPoint a, MapPoint b, MapPoint c) {
        MapPoint v1 = new MapPoint();
        MapPoint v2 = new MapPoint();
        v1.x = b.x - a.x;
        v1.y = b.y - a.y;
        v2.x = c.x - a.x;
        v2.y = c.y - a.y;

        // Cosine of the angle as the dot product over both lengths; acos then gives 0 to 180
        // degrees with no sign.
        double cosDegree = (v1.x * v2.x + v1.y * v2.y) / (v1.length() * v2.length());

        // in degrees, as the loop test compares the sum with 360
        double angle = Math.toDegrees(Math.acos(cosDegree));
        // The sign of the 2D cross product v1 x v2 sets the direction, with counter-clockwise from
        // ab to ac positive. Example: a=(0,0), b=(1,0), c=(0,1) gives cross 1 and +90.
        return v1.x * v2.y - v1.y * v2.x < 0 ? -angle : angle;
    }

    /**
     * Returns the point on the line through p1 and p2 that is as far from p1 as p is, on p2's side
     * of p1. Example: p1=(0,0), p2=(4,0), p=(0,3) gives distance 3 and roots x=3 and x=-3; (3,0)
     * is kept because it lies toward p2. A negative discriminant returns Double.MAX_VALUE in both
     * coordinates, which applyCorrection checks as a failure marker.
     */
    private MapPoint projectOntoLine(MapPoint p, MapPoint p1, MapPoint p2) {
        MapPoint pro = new MapPoint();
        double x1, y1, x2, y2, x3, y3;

        // p:target point
        x3 = p.x;
        y3 = p.y;

        //p1,p2:line point
        x1 = p1.x;
        y1 = p1.y;
        x2 = p2.x;
        y2 = p2.y;

        // distance to projecting point
        MapPoint coord = new MapPoint();
        double dist = Math.sqrt((x3 - x1) * (x3 - x1) + (y3 - y1) * (y3 - y1));

        //try to judge the two points on line whether are vertical lines
        double k = (y1 - y2) / (x1 - x2);
        // Slopes steeper than 200 are handled as a vertical line: x stays at p1's, and y moves up
        // or down by the distance, whichever points toward p2. A vertical pair gives an infinite
        // slope and also lands here.
        if (Math.abs(k) > 200) {
            pro.x = x1;
            pro.y = (x1 - x1) * (x2 - x1) + (y1 + dist - y1) * (y2 - y1) > 0 ? y1 + dist : y1 - dist;
            return pro;
        } else {
            //two points' segment
            double k1 = (y2 - y1) / (x2 - x1);
            // Intercept of the line y = k1*x + k2 through both points.
            double k2 = (x1 * y2 - x2 * y1) / (x1 - x2);

            //Simultaneous equations
            double a = 1 + k1 * k1;
            // Substituting y into (x-x1)^2 + (y-y1)^2 = dist^2 gives a*x^2 + b*x + c = 0, with
            // these coefficients.
            double b = 2 * k1 * (k2 - y1) - 2 * x1;
            double c = x1 * x1 + (k2 - y1) * (k2 - y1) - dist * dist;
            double delta = b * b - 4 * a * c;
            if (delta < 0) {
                coord.x = Double.MAX_VALUE;
                coord.y = Double.MAX_VALUE;
                return coord;
            }
            double xx = (-1 * b + Math.sqrt(b * b - 4 * a * c)) / (2 * a);
            double yy;
            double value;
            yy = k1 * xx + k2;
            coord.x = xx;
            coord.y = yy;
            xx = (-1 * b - Math.sqrt(b * b - 4 * a * c)) / (2 * a);
            yy = k1 * xx + k2;
            // Dot product of p2-p1 with the first root minus p1: a positive value means that root
            // is on p2's side; otherwise the second root is returned.
            value = (x2 - x1) * (coord.x - x1) + (y2 - y1) * (coord.y - y1);
            if (value > 0)
                return coord;
            else {
                coord.x = xx;
                coord.y = yy;
            }
            return coord;
        }
    }

    /**
     * Returns the foot of the perpendicular from p onto the infinite line through p1 and p2, not
     * clamped to the segment. Example: p1=(0,0), p2=(2,2), p=(2,0) gives k=1, x=(2+0+0)/2=1 and
     * y=1.
     */
    private MapPoint perpendicularFoot(MapPoint p, MapPoint p1, MapPoint p2) {
        MapPoint pro = new MapPoint();
        double x1, y1, x2, y2, x3, y3;

        // p:target point
        x3 = p.x;
        y3 = p.y;

        x1 = p1.x;
        y1 = p1.y;

        x2 = p2.x;
        y2 = p2.y;
        double k = (y1 - y2) / (x1 - x2);
        // Slopes above 20000 count as vertical, so the foot keeps p1's x and p's y. For a
        // horizontal line (k=0), the formula below reduces to (p.x, p1.y).
        if (Math.abs(k) > 20000) {
            pro.x = x1;
            pro.y = y3;
            return pro;
        } else {

            k = (y1 - y2) / (x1 - x2);
            pro.x = (x3 + k * (y3 - y1) + k * k * x1) / (k * k + 1);
            pro.y = (pro.x - x1) * k + y1;
            return pro;

        }
    }

    /**
     * Like projectOntoLine but centred on p2: returns the point on the line through p1 and p2
     * beyond p2, away from p1, at the distance of p from p2. Example: p1=(0,0), p2=(4,0), p=(4,2)
     * gives radius 2 and roots 6 and 2; (6,0) is kept. applyCorrection uses it to carry a "dr" fix
     * past the end of the anchor segment, and a negative discriminant returns the Double.MAX_VALUE
     * marker.
     */
    private MapPoint circleLineIntersection(MapPoint p, MapPoint p1, MapPoint p2) {
        MapPoint pro = new MapPoint();
        double x1, y1, x2, y2, x3, y3;

        // p:target point
        x3 = p.x;
        y3 = p.y;

        //p1,p2:line point
        x1 = p1.x;
        y1 = p1.y;
        x2 = p2.x;
        y2 = p2.y;
        // radius to projecting point
        MapPoint coord = new MapPoint();
        double r = Math.sqrt((x3 - x2) * (x3 - x2) + (y3 - y2) * (y3 - y2));

        //try to judge the two points on line whether are vertical lines
        double k = (y1 - y2) / (x1 - x2);
        // The vertical cut-off here is a slope of 10, looser than in projectOntoLine; y moves from
        // p2 by the radius in the p1-to-p2 direction.
        if (Math.abs(k) > 10) {
            pro.x = x2;
            pro.y = (x2 - x2) * (x2 - x1) + (y2 + r - y2) * (y2 - y1) > 0 ? y2 + r : y2 - r;
            return pro;
        } else {
            //two points' segment
            double k1 = (y2 - y1) / (x2 - x1);
            double k2 = (x1 * y2 - x2 * y1) / (x1 - x2);

            //Simultaneous equations
            double a = 1 + k1 * k1;
            double b = 2 * k1 * (k2 - y2) - 2 * x2;
            double c = x2 * x2 + (k2 - y2) * (k2 - y2) - r * r;
            double delta = b * b - 4 * a * c;
            if (delta < 0) {
                coord.x = Double.MAX_VALUE;
                coord.y = Double.MAX_VALUE;
                return coord;
            }
            double xx = (-1 * b + Math.sqrt(b * b - 4 * a * c)) / (2 * a);
            double yy;
            double value;
            yy = k1 * xx + k2;
            coord.x = xx;
            coord.y = yy;
            xx = (-1 * b - Math.sqrt(b * b - 4 * a * c)) / (2 * a);
            yy = k1 * xx + k2;
            // Positive when the first root lies beyond p2 as seen from p1; otherwise the second
            // root is used.
            value = (x2 - x1) * (coord.x - x2) + (y2 - y1) * (coord.y - y2);
            if (value > 0)
                return coord;
            else {
                coord.x = xx;
                coord.y = yy;
            }
            return coord;
        }
    }

    /**
     * True when the angle p1-p0-p2 is at least 90 degrees, meaning the dot product of p1-p0 and
     * p2-p0 is zero or negative. For p0 on the line, this means p0 lies on the closed segment:
     * p0=(1,0) between (0,0) and (2,0) gives -1, true, while p0=(3,0) gives 3, false. Callers pass
     * a perpendicular foot as p0 to ask whether it falls inside the segment.
     */
    private boolean isBehind(MapPoint p0, MapPoint p1, MapPoint p2) {
        // target point
        double x0, y0;
        x0 = p0.x;
        y0 = p0.y;

        // line point
        double x1, y1, x2, y2;
        x1 = p1.x;
        y1 = p1.y;
        x2 = p2.x;
        y2 = p2.y;

        // judge
        double r = (x1 - x0) * (x2 - x0) + (y1 - y0) * (y2 - y0);
        return r <= 0;
    }

    /**
     * Runs one fix through map matching, changing its coordinates and type in place, and returns
     * false when no graph is available for its building and floor. The order matters: building and
     * floor are tracked first and the file is loaded if needed. Then a "wf" fix resets the anchor
     * and is matched, while a "dr" fix is corrected against the current anchor.
     */
    private boolean matchLocation(LocationResult location) {
        anchorFixed = false;

        // The building check runs only after the first "wf" fix. A new building id drops the
        // loaded graph and asks IndoorMapLoader for the new one, so matching pauses until
        // setMapReady is called again.
        if (!firstFrame) {
            if (!location.getBuildingId().equals(lastBuildingId)) {
                mapReady = false;
                mapLoaded = false;
                IndoorMapLoader.getInstance().load(location.getBuildingId());
            }
            lastBuildingId = location.getBuildingId();
        }

        currentFloor = location.getFloor();

        // Only a "wf" fix can end the first-frame phase and trigger the first load request.
        if (location.getLocationType().equals("wf")) {
            if (firstFrame) {
                lastBuildingId = location.getBuildingId();
                IndoorMapLoader.getInstance().load(location.getBuildingId());
            }
            firstFrame = false;
        }

        // The path is <data dir>/indoorinfo/<building id>/<building id>.txt. A failed parse clears
        // both flags and resets the loader, so loading is retried only after readiness is
        // signalled again.
        if (!mapLoaded) {
            if (mapReady) {
                String fileName = PathUtils.getDataDir() + File.separator + "indoorinfo" + File.separator + location.getBuildingId() +
                        File.separator + location.getBuildingId() + ".txt";
                if (!loadFloorFile(fileName)) {
                    mapLoaded = false;
                    mapReady = false;
                    IndoorMapLoader.getInstance().reset();
                    return false;
                } else {
                    mapLoaded = true;
                }
            } else {
                return false;
            }
        }

        // With no nodes for this floor there is nothing to match against; the fix is left
        // untouched, and false stops match from relabelling it.
        if (floorNodes.get(currentFloor) == null) {
            return false;
        }

        if (location.getLocationType().equals("wf")) {
            // Computed before lastFloor is overwritten, so the very first "wf" fix never counts as
            // a floor change.
            boolean floorChanged = lastFloor != null && !currentFloor.equals(lastFloor);
            lastFloor = currentFloor;
            // This argument order stores the fix's y in baseX and its x in baseY. The matched
            // point starts as the raw x, y, so an unmatched fix still anchors later "dr" fixes
            // with a zero offset.
            anchorState = new MatchState(location.getY(), location.getX());
            anchorState.matchedX = anchorState.baseY;
            anchorState.matchedY = anchorState.baseX;
            drTrack = new ArrayList<>();
            drBuffer = new ArrayList<>();

            // Inside a ring the whole match history is dropped, and "dr" correction stops until a
            // later fix is matched again; returning true lets match relabel the fix.
            if (isLoopClosed(location)) {
                stateWindow.reset();
                anchorState = null;
                anchored = false;
                return true;
            }

            // A floor change also drops the history, but this fix's new anchorState is kept;
            // matching resumes with the next "wf" fix.
            if (floorChanged) {
                stateWindow.reset();
                if (anchored)
                    anchored = false;
                lastFloor = currentFloor;
                return true;
            }

            // findCandidates may itself snap the fix onto a node, push the state and set
            // anchorFixed, in which case both branches below skip their own matching.
            HashMap<String, EdgeCandidate> candidates = findCandidates(location);
            if (candidates.size() > 0) {

                // With three states held, applyCorrection places the fix by route search and the
                // state is appended, which evicts the oldest one.
                if (stateWindow.isFull()) {
                    anchorState.setCandidates(candidates);
                    if (!anchorFixed) {
                        applyCorrection(location);
                        anchored = true;
                        stateWindow.push(anchorState);
                    }
                } else {
                    // With fewer than three states, the single most likely edge is taken. Example:
                    // distances 0.00005 and 0.00015 give weights of about 19608 and 6623, so
                    // probabilities are 0.75 and 0.25 and the first edge wins; a lone candidate
                    // has probability 1.
                    if (!anchorFixed) {
                        double probability = -1;
                        EdgeCandidate match = null;
                        for (HashMap.Entry<String, EdgeCandidate> entry : candidates.entrySet()) {
                            EdgeCandidate candidate = entry.getValue();
                            double value = candidate.probability;
                            if (value > probability) {
                                match = candidate;
                                probability = value;
                            }
                        }
                        // Only a winner above 0.5 is used. The fix moves to that edge's
                        // perpendicular foot and the edge becomes the anchor segment; hasSegment
                        // false means "dr" fixes then take the perpendicular foot on it.
                        if (match != null && probability > 0.5) {
                            location.setX(match.projection.x);
                            location.setY(match.projection.y);
                            anchorState.matchedX = match.projection.x;
                            anchorState.matchedY = match.projection.y;
                            anchored = true;
                            location.setLocationType("wf2");
                            anchorState.hasSegment = false;
                            anchorState.startPoint = new MapPoint();
                            anchorState.startPoint.x = match.start.x;
                            anchorState.startPoint.y = match.start.y;
                            anchorState.endPoint = new MapPoint();
                            anchorState.endPoint.x = match.end.x;
                            anchorState.endPoint.y = match.end.y;
                            if (!stateWindow.isFull()) {
                                anchorState.setCandidates(candidates);
                                stateWindow.push(anchorState);
                            }
                        } else {
                            // if the probability is low, all anchor points are removed and start a location again
                            stateWindow.reset();
                            anchored = false;
                        }
                    }
                }
            }
        } else if (location.getLocationType().equals("dr")) {
            // A new LocationResult built from the raw fix is kept before correction; only while
            // anchored is the fix itself corrected and added to drBuffer.
            LocationResult dr = new LocationResult(location);
            drTrack.add(dr);
            if (anchored) {
                applyCorrection(location);
                drBuffer.add(location);
            }
        }
        return true;
    }

    /**
     * Adjusts a fix against the match history. For a "wf" fix, called only with a full window, it
     * links the oldest state's candidate edges to the current ones by graph routes and places the
     * fix at the end of the best route. For a "dr" fix, it applies the anchor offset and projects
     * onto the anchor segment. Other types are left unchanged.
     */
    private void applyCorrection(LocationResult location) {
        if (!location.getLocationType().equals("dr")) {
            ArrayList<ArrayList<MapPoint>> stateRecovery = new ArrayList<>();
            if (location.getLocationType().equals("wf")) {
                // Routes start from the oldest state in the window, so each route spans the whole
                // history being checked.
                MatchState current = stateWindow.window.getFirst();

                HashMap<String, EdgeCandidate> currentCandidates = anchorState.getCandidates();
                HashMap<String, EdgeCandidate> historyCandidates = current.getCandidates();

                // Every pair of an oldest-state candidate and a current candidate is tried; with 2
                // and 3 candidates that is 6 route searches. findRoute also writes edge ids into
                // both candidates' projection points, and later code reads them back.
                for (HashMap.Entry<String, EdgeCandidate> entry : currentCandidates.entrySet()) {
                    EdgeCandidate current_match = entry.getValue();
                    for (HashMap.Entry<String, EdgeCandidate> entry1 : historyCandidates.entrySet()) {
                        EdgeCandidate history_match = entry1.getValue();
                        ArrayList<MapPoint> route = findRoute(history_match, current_match);
                        if (route != null && route.size() > 0) {
                            stateRecovery.add(route);
                        }
                    }
                }

                // With no connecting route, the fix keeps its raw position, and that position
                // becomes the matched point.
                if (stateRecovery.size() == 0) {
                    anchorState.matchedX = location.getX();
                    anchorState.matchedY = location.getY();
                    location.setLocationType("wf2");
                }else{
                    // A route is kept only if every state after the oldest lies along it. States
                    // are counted from the second one up to the first that fails, so with three
                    // states both must pass and cross must reach 2. The i-- step re-reads the
                    // index after a removal.
                    for(int i = 0;i < stateRecovery.size();i++) {
                        ArrayList<MapPoint> route = stateRecovery.get(i);
                        int cross = 0;
                        int j = 0;
                        for(MatchState m : stateWindow.window)
                        {
                            if(j == 0)
                            {
                                j++;
                                continue;
                            }
                            if(crossesPath(m,route)) {
                                cross++;
                                continue;
                            }
                            else
                                break;
                        }
                        if(cross < stateWindow.size2()-1)
                        {
                            stateRecovery.remove(i);
                            i--;
                        }
                    }

                    if(stateRecovery.size() == 0)
                    {
                        anchorState.matchedX = location.getX();
                        anchorState.matchedY = location.getY();
                        location.setLocationType("wf2");

                    }else{
                        MapPoint endPoint = new MapPoint();
                        // With one route, the fix moves to its last point, which is the current
                        // candidate's projection, and the route's last leg becomes the anchor
                        // segment. The second-to-last point is a graph node or, for a same-edge
                        // route, the older projection. hasSegment true makes "dr" fixes extend
                        // past endPoint.
                        if (stateRecovery.size() == 1) {
                            endPoint = stateRecovery.get(0).get(stateRecovery.get(0).size() - 1);
                            location.setX(endPoint.x);
                            location.setY(endPoint.y);
                            anchorState.matchedX = endPoint.x;
                            anchorState.matchedY = endPoint.y;
                            location.setLocationType("wf2");
                            anchorState.hasSegment = true;
                            anchorState.startPoint = new MapPoint();
                            anchorState.startPoint.x = stateRecovery.get(0).get(stateRecovery.get(0).size() -2).x;
                            anchorState.startPoint.y = stateRecovery.get(0).get(stateRecovery.get(0).size() -2).y;
                            anchorState.startPoint.id = stateRecovery.get(0).get(stateRecovery.get(0).size() -2).id;

                            anchorState.endPoint = new MapPoint();
                            anchorState.endPoint.x = stateRecovery.get(0).get(stateRecovery.get(0).size() -1).x;
                            anchorState.endPoint.y = stateRecovery.get(0).get(stateRecovery.get(0).size() -1).y;
                            anchorState.endPoint.edgeStart = stateRecovery.get(0).get(stateRecovery.get(0).size() -1).edgeStart;
                            anchorState.endPoint.edgeEnd = stateRecovery.get(0).get(stateRecovery.get(0).size() -1).edgeEnd;
                            anchorState.endPoint.id = stateRecovery.get(0).get(stateRecovery.get(0).size() -1).id;

                        } else if(stateRecovery.size() >= 2){
                            int index = 0;
                            ArrayList<Double> distanceList = new ArrayList<>();
                            for (int i = 0; i < stateRecovery.size(); i++) {
                                distanceList.add(sumDistances(location, stateRecovery.get(i)));
                            }
                            double min = Double.MAX_VALUE;
                            for (int i = 0; i < distanceList.size(); i++) {
                                if (distanceList.get(i) < min) {
                                    min = distanceList.get(i);
                                    index = i;
                                }
                            }
                            endPoint = stateRecovery.get(index).get(stateRecovery.get(index).size() - 1);

                            location.setX(endPoint.x);
                            location.setY(endPoint.y);
                            anchorState.matchedX = endPoint.x;
                            anchorState.matchedY = endPoint.y;
                            anchorState.hasSegment = true;
                            anchorState.startPoint = new MapPoint();
                            anchorState.startPoint.x = stateRecovery.get(index).get(stateRecovery.get(index).size() -2).x;
                            anchorState.startPoint.y = stateRecovery.get(index).get(stateRecovery.get(index).size() -2).y;
                            anchorState.startPoint.id = stateRecovery.get(index).get(stateRecovery.get(index).size() -2).id;

                            anchorState.endPoint = new MapPoint();
                            anchorState.endPoint.x = stateRecovery.get(index).get(stateRecovery.get(index).size() -1).x;
                            anchorState.endPoint.y = stateRecovery.get(index).get(stateRecovery.get(index).size() -1).y;
                            anchorState.endPoint.edgeStart = stateRecovery.get(index).get(stateRecovery.get(index).size() -1).edgeStart;
                            anchorState.endPoint.edgeEnd = stateRecovery.get(index).get(stateRecovery.get(index).size() -1).edgeEnd;
                            anchorState.endPoint.id = stateRecovery.get(index).get(stateRecovery.get(index).size() -1).id;
                            location.setLocationType("wf2");

                        }


                    }

                }
            }
        } else {
            // get information from last corrected point
            double lastY = anchorState.matchedY;
            double lastX = anchorState.matchedX;
            // The "dr" fix is shifted by matched minus base of the latest "wf" fix, with baseX
            // holding y and baseY holding x. Example: base x=10, y=20, matched (12, 21) and raw
            // (11, 25) give x=11+12-10=13 and y=21+25-20=26.
            double baseX = anchorState.baseX;
            double baseY = anchorState.baseY;
            // modify the coordinates according to the matched state
            location.setY(lastY + location.getY() - baseX);
            location.setX(location.getX() + lastX - baseY);

            MapPoint point = new MapPoint();
            point.x = location.getX();
            point.y = location.getY();
            MapPoint r;

            // Without an anchor segment, only the shift applies.
            if (anchorState.startPoint != null && anchorState.endPoint != null) {
                // hasSegment false: the fix drops perpendicularly onto the infinite anchor line,
                // whatever useEndpoint holds.
                if (!anchorState.hasSegment) {
                    r = perpendicularFoot(point, anchorState.startPoint, anchorState.endPoint);
                } else if (anchorState.useEndpoint) {
                    r = projectOntoLine(point, anchorState.startPoint, anchorState.endPoint);
                    if (r.x == Double.MAX_VALUE && r.y == Double.MAX_VALUE) {
                        r = perpendicularFoot(point, anchorState.startPoint, anchorState.endPoint);
                        location.setY(r.y);
                        location.setX(r.x);
                        location.setLocationType("dr2");
                        return;
                    }
                    location.setY(r.y);
                    location.setX(r.x);
                    location.setLocationType("dr2");
                    return;
                } else {
                    //change last point
                    r = circleLineIntersection(point, anchorState.startPoint, anchorState.endPoint);
                    // A failed intersection falls back to the perpendicular foot on the anchor
                    // line.
                    if (r.x == Double.MAX_VALUE && r.y == Double.MAX_VALUE) {
                        r = perpendicularFoot(point, anchorState.startPoint, anchorState.endPoint);
                        location.setY(r.y);
                        location.setX(r.x);
                        location.setLocationType("dr2");
                        return;
                    }

                    // endPoint carries the ids of the edge it lies on, with Integer.MAX_VALUE
                    // meaning none. If the extended position has left that edge, the fix is moved
                    // onto the next edge beyond the node it passed.
                    if (anchorState.endPoint.edgeStart != Integer.MAX_VALUE) {
                        int startNodeID = anchorState.endPoint.edgeStart;
                        int endNodeID = anchorState.endPoint.edgeEnd;
                        MapPoint start = floorNodes.get(currentFloor).get(startNodeID);
                        MapPoint end = floorNodes.get(currentFloor).get(endNodeID);
                        if (!isBehind(r, start, end)) {
                            MapPoint node = new MapPoint();
                            int nodeID1 = 0;
                            // startPoint has no node id here, so the node ahead is found by
                            // comparing the edge start node's distances to startPoint and
                            // endPoint. Farther from startPoint makes the start node the one
                            // ahead, nearer makes it the end node, and equal distances keep the
                            // extended position.
                            if (anchorState.startPoint.id == Integer.MAX_VALUE) {
                                MapPoint nodeA = new MapPoint();
                                nodeA.x = anchorState.startPoint.x;
                                nodeA.y = anchorState.startPoint.y;
                                MapPoint nodeB = new MapPoint();
                                nodeB.x = anchorState.endPoint.x;
                                nodeB.y = anchorState.endPoint.y;
                                if (start.distanceTo(nodeA) > start.distanceTo(nodeB)) {
                                    node.id = start.id;
                                    node.x = start.x;
                                    node.y = start.y;
                                    nodeID1 = end.id;
                                }
                                if (start.distanceTo(nodeA) < start.distanceTo(nodeB)) {
                                    node.id = end.id;
                                    node.x = end.x;
                                    node.y = end.y;
                                    nodeID1 = start.id;
                                }
                                if (start.distanceTo(nodeA) == start.distanceTo(nodeB)) {
                                    location.setY(r.y);
                                    location.setX(r.x);
                                    location.setLocationType("dr2");
                                    return;
                                }
                            } else {
                                // startPoint is a graph node, so the node ahead is whichever edge
                                // end is not startPoint; nodeID1 records the one behind.
                                if (start.id == anchorState.startPoint.id) {
                                    node.x = end.x;
                                    node.y = end.y;
                                    node.id = end.id;
                                    nodeID1 = start.id;
                                } else {
                                    node.x = start.x;
                                    node.y = start.y;
                                    node.id = start.id;
                                    nodeID1 = end.id;
                                }
                            }

                            // Only a node with exactly two neighbours is passed through: the fix
                            // goes onto the neighbour that is not behind, at its distance from the
                            // node. Nodes with other degrees keep the extended position.
                            Vector<Integer> nodeList = floorEdges.get(currentFloor).get(node.id);
                            MapPoint node1 = new MapPoint();
                            if (nodeList.size() == 2) {
                                if (nodeList.get(0) != nodeID1) {
                                    node1.x = floorNodes.get(currentFloor).get(nodeList.get(0)).x;
                                    node1.y = floorNodes.get(currentFloor).get(nodeList.get(0)).y;
                                } else {
                                    node1.x = floorNodes.get(currentFloor).get(nodeList.get(1)).x;
                                    node1.y = floorNodes.get(currentFloor).get(nodeList.get(1)).y;
                                }
                                r = projectOntoLine(point, node, node1);
                                // A failed projection falls back to the perpendicular foot on the
                                // original anchor line.
                                if (r.x == Double.MAX_VALUE && r.y == Double.MAX_VALUE) {
                                    r = perpendicularFoot(point, anchorState.startPoint, anchorState.endPoint);
                                    location.setY(r.y);
                                    location.setX(r.x);
                                    location.setLocationType("dr2");
                                    return;
                                }
                            }
                        }
                    }
                }
                location.setY(r.y);
                location.setX(r.x);
            }
            // Reached by every "dr" fix whose correction did not return early, including fixes
            // with no anchor segment.
            location.setLocationType("dr2");
        }
    }

    /**
     * Tests whether a window state's raw position lies alongside a route. Routes with fewer than
     * two points give false at once. Otherwise it is true when the state's perpendicular foot
     * lands within the start candidate's edge, the end candidate's edge or any leg of the route,
     * and true for any state with useEndpoint set.
     */
    private boolean crossesPath(MatchState p, ArrayList<MapPoint> route) {
        MapPoint point = new MapPoint();
        point.x = p.baseY;
        point.y = p.baseX;
        if (route.size() < 2) return false;

        MapPoint startPoint = route.get(0);
        MapPoint endPoint = route.get(route.size() - 1);

        // findRoute wrote edge ids onto the route's two end points; Integer.MAX_VALUE marks a
        // point without one.
        if (startPoint.edgeStart != Integer.MAX_VALUE && startPoint.edgeEnd != Integer.MAX_VALUE) {
            MapPoint start = floorNodes.get(currentFloor).get(startPoint.edgeStart);
            MapPoint end = floorNodes.get(currentFloor).get(startPoint.edgeEnd);
            MapPoint r = perpendicularFoot(point, start, end);
            if (isBehind(r, start, end))
                return true;
        }

        if (endPoint.edgeStart != Integer.MAX_VALUE && endPoint.edgeEnd != Integer.MAX_VALUE) {
            MapPoint start = floorNodes.get(currentFloor).get(endPoint.edgeStart);
            MapPoint end = floorNodes.get(currentFloor).get(endPoint.edgeEnd);
            MapPoint r = perpendicularFoot(point, start, end);
            if (isBehind(r, start, end))
                return true;
        }
        boolean flag = false;

        // Each leg is tested on its own line, and the foot must fall within that leg.
        for (int i = 0; i < route.size() - 1; i++) {
            MapPoint vertex = route.get(i);
            MapPoint next_vertex = route.get(i + 1);

            MapPoint taget = perpendicularFoot(point, vertex, next_vertex);

            if (isBehind(taget, vertex, next_vertex)) {
                flag = true;
                break;
            }
        }
        if (p.useEndpoint)
            return true;
        return flag;
    }

    /**
     * Breadth-first search over the floor's edges from startID toward endID, limited to 4 hops,
     * building [start, nodes from startID to endID, end]. visited is the caller's set and is
     * filled during the search, so pre-seeded ids block any path through them. Returns an empty
     * list when endID is not reached.
     */
    private ArrayList<MapPoint> searchPaths(String floor, int startID, int endID, MapPoint start, MapPoint end, Set<Integer> visited) {
        HashMap<Integer, Vector<Integer>> nodeEdges = floorEdges.get(floor);

        ArrayList<SearchNode> ends = new ArrayList<>();
        //Queue is not thread safe
        Queue<SearchNode> queue = new LinkedList<>();

        queue.add(new SearchNode(null, startID, 0));
        // Depth counts hops from startID: nodes at depth 4 are checked against endID but not
        // expanded, so node paths hold at most 5 nodes.
        int MAX_DEEPTH = 4;
        while (!queue.isEmpty()) {
            SearchNode cur = queue.poll();
            // A node can be queued more than once, but the visited check on removal means it is
            // expanded only once.
            if (visited.contains(cur.nodeId) || cur.depth > MAX_DEEPTH) continue;
            // endID is never marked visited, so it can be reached again through other parents, and
            // each arrival is recorded.
            if (cur.nodeId == endID) {
                ends.add(cur);
                continue;
            }

            visited.add(cur.nodeId);

            if (cur.depth < MAX_DEEPTH) {
                Vector<Integer> edges = nodeEdges.get(cur.nodeId);
                for (int i = 0; edges != null && i < edges.size(); i++) {
                    queue.offer(new SearchNode(cur, edges.get(i), cur.depth + 1));
                }
            }
        }

        ArrayList<MapPoint> nodePaths = new ArrayList<>();
        // Each recorded arrival rebuilds its node chain. A path passing the length check replaces
        // the previous one, so the latest arrival, which has no fewer hops than earlier ones, is
        // the one returned.
        for (int i = 0; i < ends.size(); i++) {
            ArrayList<MapPoint> path = new ArrayList<>();
            SearchNode node = ends.get(i);
            while (node != null) {
                path.add(floorNodes.get(currentFloor).get(node.nodeId));
                node = node.parent;
            }

            // The chain runs from endID back to startID, so it is reversed before use.
            ArrayList<MapPoint> reversePath = new ArrayList<MapPoint>();
            for (int j = path.size() - 1; j >= 0; j--) {
                reversePath.add(path.get(j));
            }

            double distance = pathLengthBetween(start, end, path);
            if (distance < Float.MAX_VALUE) {
                nodePaths.clear();
                nodePaths.add(start);
                nodePaths.addAll(reversePath);
                nodePaths.add(end);
            }

        }
        return nodePaths;
    }

    /**
     * Sums the lengths between consecutive points of path, then adds the distances from start to
     * the path's first point and to its last point. path must hold at least one point.
     */
    private double pathLengthBetween(MapPoint start, MapPoint end, ArrayList<MapPoint> path) {
        double sum = 0;
        for (int i = 0; path.size() >= 2 && i < path.size() - 1; i++) {
            sum += path.get(i).distanceTo(path.get(i + 1));
        }
        sum += start.distanceTo(path.get(0));
        sum += start.distanceTo(path.get(path.size() - 1));
        return sum;
    }

    /**
     * Total length of the polyline; fewer than two points gives Double.MAX_VALUE, which findRoute
     * treats as no path. Example: (0,0), (3,0), (3,4) gives 3+4=7.
     */
    private double polylineLength(List<MapPoint> path) {
        if (path.size() < 2)
            return Double.MAX_VALUE;

        double sum = 0;
        for (int i = 0; i < path.size() - 1; i++) {
            sum += path.get(i).distanceTo(path.get(i + 1));
        }
        return sum;
    }

    /**
     * Distance from a window state's raw position to a route, for scoring in sumDistances. It
     * first tries the start candidate's edge, then the end candidate's edge, returning the
     * distance to the first foot that falls inside. Next, a useEndpoint state measures to its
     * matched point; otherwise the result is the shortest distance to any leg whose foot falls
     * inside. No match returns Double.MAX_VALUE, which pushes the route's score above any other.
     */
    private double minProjectedDistance(MatchState p, ArrayList<MapPoint> route) {
        MapPoint point = new MapPoint();
        point.x = p.baseY;
        point.y = p.baseX;
        double min = Double.MAX_VALUE;
        if (route.size() < 2) return min;
        MapPoint startPoint = route.get(0);
        MapPoint endPoint = route.get(route.size() - 1);

        if (startPoint.edgeStart != Integer.MAX_VALUE && startPoint.edgeEnd != Integer.MAX_VALUE) {
            MapPoint start = floorNodes.get(currentFloor).get(startPoint.edgeStart);
            MapPoint end = floorNodes.get(currentFloor).get(startPoint.edgeEnd);
            MapPoint r = perpendicularFoot(point, start, end);
            if (isBehind(r, start, end)) {
                return point.distanceTo(r);
            }
        }

        if (endPoint.edgeStart != Integer.MAX_VALUE && endPoint.edgeEnd != Integer.MAX_VALUE) {
            MapPoint start = floorNodes.get(currentFloor).get(endPoint.edgeStart);
            MapPoint end = floorNodes.get(currentFloor).get(endPoint.edgeEnd);
            MapPoint r = perpendicularFoot(point, start, end);
            if (isBehind(r, start, end)) {
                return point.distanceTo(r);
            }
        }
        if (p.useEndpoint) {
            MapPoint vertex = new MapPoint();
            vertex.x = p.matchedX;
            vertex.y = p.matchedY;
            return point.distanceTo(vertex);
        }
        min = Double.MAX_VALUE;
        for (int i = 0; i < route.size() - 1; i++) {
            MapPoint vertex = route.get(i);
            MapPoint next_vertex = route.get(i + 1);
            MapPoint target = perpendicularFoot(point, vertex, next_vertex);

            if (isBehind(target, vertex, next_vertex)) {
                double distance = point.distanceTo(target);
                min = distance < min ? distance : min;
            }
        }

        return min;
    }

    /**
     * Builds a point route from one candidate edge's projection to another's. Both projections
     * first get their edge ids written, which crossesPath, minProjectedDistance and the anchor
     * segment rely on. The same edge gives a two-point route; otherwise four searches join each
     * end of the first edge with each end of the second, and the shortest non-empty result is
     * kept. An empty list means no join was found within the search depth.
     */
    private ArrayList<MapPoint> findRoute(EdgeCandidate start, EdgeCandidate end) {
        ArrayList<MapPoint> route = new ArrayList<>();
        start.projection.edgeStart = start.getStartId();
        start.projection.edgeEnd = start.getEndId();
        end.projection.edgeStart = end.getStartId();
        end.projection.edgeEnd = end.getEndId();
        double min = Double.MAX_VALUE;
        if (start.getStartId() == end.getStartId() && start.getEndId() == end.getEndId()) {
            route.add(start.projection);
            route.add(end.projection);
        } else {
            // Blocking the far end of both edges stops a search from reaching its target through
            // the other side of either edge. Here, path_0 runs from the first edge's start to the
            // second edge's start and may not pass through either edge's end node.
            Set<Integer> visitedSet = new HashSet<>();
            visitedSet.add(start.getEndId());
            visitedSet.add(end.getEndId());

            ArrayList<MapPoint> path_0 = searchPaths(currentFloor, start.getStartId(), end.getStartId(), start.projection, end.projection, visitedSet);
            double length_0 = polylineLength(path_0);
            if (length_0 < Double.MAX_VALUE) {
                min = length_0;
                route = path_0;
            }

            visitedSet.clear();
            visitedSet.add(start.getStartId());
            visitedSet.add(end.getEndId());
            ArrayList<MapPoint> path_1 = searchPaths(currentFloor, start.getEndId(), end.getStartId(), start.projection, end.projection, visitedSet);
            double length_1 = polylineLength(path_1);
            // Only a strictly shorter route replaces the kept one, so among equal lengths the
            // earlier combination wins.
            if (length_1 < min) {
                min = length_1;
                route = path_1;
            }

            visitedSet.clear();
            visitedSet.add(start.getEndId());
            visitedSet.add(end.getStartId());
            ArrayList<MapPoint> path_2 = searchPaths(currentFloor, start.getStartId(), end.getEndId(), start.projection, end.projection, visitedSet);
            double length_2 = polylineLength(path_2);
            if (length_2 < min) {
                min = length_2;
                route = path_2;
            }
            visitedSet.clear();
            visitedSet.add(start.getStartId());
            visitedSet.add(end.getStartId());
            ArrayList<MapPoint> path_3 = searchPaths(currentFloor, start.getEndId(), end.getEndId(), start.projection, end.projection, visitedSet);
            double length_3 = polylineLength(path_3);
            if (length_3 < min) {
                route = path_3;
            }
        }
        return route;
    }

    /**
     * Scores a route, lower being better: the distance from the fix to the route's last point plus
     * each window state's distance to the route from minProjectedDistance. Any state off the route
     * adds Double.MAX_VALUE.
     */
    private double sumDistances(LocationResult clocation, ArrayList<MapPoint> route) {
        double sum = 0;
        MapPoint end = route.get(route.size()-1);
        MapPoint point = new MapPoint();
        point.x = clocation.getX();
        point.y = clocation.getY();
        sum += end.distanceTo(point);

        for (MatchState s : stateWindow.window) {
            double distance = minProjectedDistance(s, route);
            sum += distance;
        }
        return sum;
    }

    /**
     * Finds edges near the fix and may snap the fix onto a graph node. Edges whose perpendicular
     * foot lies on the segment within 0.0002 become candidates, weighted by inverse distance, and
     * weak ones are dropped. If no remaining candidate is at least as close as the nearest node
     * within 5E-4 on each axis, the candidates are replaced by one edge at that node, and both the
     * fix and anchorState are set to it.
     */
    private HashMap<String, EdgeCandidate> findCandidates(LocationResult location) {
        HashMap<String, EdgeCandidate> candidateSet = new HashMap<>();
        double x = location.getX();
        double y = location.getY();
        MapPoint point = new MapPoint();
        point.x = x;
        point.y = y;
        HashMap<Integer, Vector<Integer>> f_edges = floorEdges.get(currentFloor);
        if (f_edges != null) {
            // Edges are stored under both of their nodes, so a sorted "low_high" key makes each
            // edge handled once: 3-7 and 7-3 both give "3_7".
            HashMap<String, Integer> nodePair = new HashMap<>();
            for (HashMap.Entry<Integer, Vector<Integer>> entry : f_edges.entrySet()) {
                int nodeA = entry.getKey();
                MapPoint a = floorNodes.get(currentFloor).get(nodeA);

                Vector<Integer> nodes = entry.getValue();

                for (int i = 0; i < nodes.size(); i++) {
                    int nodeB = nodes.get(i);
                    int min = nodeA < nodeB ? nodeA : nodeB;
                    int max = nodeA > nodeB ? nodeA : nodeB;
                    String pair = String.valueOf(min) + "_" + String.valueOf(max);
                    if (!nodePair.containsKey(pair)) {
                        nodePair.put(pair, 1);
                    } else {
                        continue;
                    }

                    MapPoint b = floorNodes.get(currentFloor).get(nodeB);
                    MapPoint r = perpendicularFoot(point, a, b);

                    // The foot must lie on the segment itself and within 0.0002 of the fix; both
                    // bounds are in the graph's coordinate units.
                    if (isBehind(r, a, b)) {
                        EdgeCandidate current = new EdgeCandidate();
                        current.projection = r;
                        current.distance = point.distanceTo(r);
                        current.start = a;
                        current.end = b;
                        if (current.distance < 0.0002) {
                            candidateSet.put(pair, current);
                        }
                    }
                }
            }
        }

        // Each candidate's probability is its 1/(d+1E-6) over the sum of these, where 1E-6 keeps a
        // zero distance finite. Example: d=0.00001 and 0.00019 give weights of about 90909 and
        // 5236, so probabilities are 0.95 and 0.05, and the second is removed below 0.1. Removal
        // happens after the loop, so the probabilities already assigned stay as computed.
        if (candidateSet.size() > 0) {
            // weight each candidate by its inverse distance
            double total = 0;
            for (HashMap.Entry<String, EdgeCandidate> entry : candidateSet.entrySet()) {
                EdgeCandidate candidate = entry.getValue();
                double value = candidate.distance;
                total += 1 / (value + 1E-6);
            }
            ArrayList<String> errors = new ArrayList<>();
            for (HashMap.Entry<String, EdgeCandidate> entry : candidateSet.entrySet()) {
                EdgeCandidate candidate = entry.getValue();
                String uni = entry.getKey();
                if (candidateSet.size() == 1) {
                    candidate.probability = 1;
                } else {
                    double value = 1 / (1E-6 + candidate.distance);
                    candidate.probability = value / total;
                }
                if (candidate.probability < 0.1) {
                    errors.add(uni);
                }
            }
            for (int i = 0; i < errors.size(); i++) {
                candidateSet.remove(errors.get(i));
            }
        }

        if (candidateSet.size() >= 0) {
            MapPoint nearest = null;
            int node = 0;
            // Only nodes within 5E-4 of the fix on both axes are measured; min starts at 999999,
            // so the first such node sets it.
            double min = 999999.0f;
            for (HashMap.Entry<Integer, MapPoint> entry : floorNodes.get(currentFloor).entrySet()) {
                int ID = entry.getKey();
                MapPoint p = entry.getValue();
                if (Math.abs(p.x - point.x) > 5E-4)
                    continue;
                if (Math.abs(p.y - point.y) > 5E-4)
                    continue;
                double distance = p.distanceTo(point);
                if (min > distance) {
                    min = distance;
                    nearest = p;
                    node = ID;
                }
            }
            // flag stays true when no candidate is as close as the nearest node, including when no
            // candidate remains; the fix is then snapped to that node.
            boolean flag = true;
            for (HashMap.Entry<String, EdgeCandidate> entry : candidateSet.entrySet()) {
                double distance = entry.getValue().distance;
                if (distance > min) {
                    continue;
                }
                flag = false;
                break;
            }
            if (flag) {
                candidateSet.clear();
                // Only a node that has edges can be snapped to. Its candidate edge runs to its
                // first, lowest-id neighbour, with distance 0.
                Vector<Integer> nodeList = floorEdges.get(currentFloor).get(node);
                if (nodeList != null) {
                    int nodeID = nodeList.get(0);
                    EdgeCandidate r = new EdgeCandidate();
                    r.projection = nearest;
                    r.distance = 0;
                    r.start = floorNodes.get(currentFloor).get(node);
                    r.end = floorNodes.get(currentFloor).get(nodeID);
                    candidateSet.put(String.valueOf(node) + "_" + String.valueOf(nodeID), r);
                    // The base is reset to this fix's raw position (y in baseX, x in baseY), the
                    // fix moves onto the node, and anchorFixed tells matchLocation that placement
                    // is done.
                    anchorState.baseY = location.getX();
                    anchorState.baseX = location.getY();
                    location.setX(nearest.x);
                    location.setY(nearest.y);
                    location.setLocationType("wf2");
                    anchorFixed = true;

                    // Default anchor: from the neighbour to the node, with the node as the matched
                    // point. useEndpoint with hasSegment false means "dr" fixes get the
                    // perpendicular foot on this edge's line.
                    anchorState.startPoint = new MapPoint();
                    anchorState.startPoint.x = r.end.x;
                    anchorState.startPoint.y = r.end.y;

                    anchorState.endPoint = new MapPoint();
                    anchorState.endPoint.x = nearest.x;
                    anchorState.endPoint.y = nearest.y;
                    anchorState.matchedX = nearest.x;
                    anchorState.matchedY = nearest.y;

                    anchorState.setCandidates(candidateSet);
                    anchorState.useEndpoint = true;
                    anchorState.hasSegment = false;
                    // With a full window, if the newest state's end point lies on an edge touching
                    // this node, the fix is taken to have arrived along that edge. For a node with
                    // exactly two neighbours, the anchor then runs from the node to the neighbour
                    // not arrived from, so "dr" fixes continue onto that edge. edgeStart set to
                    // Integer.MAX_VALUE marks the new end point as lying on no known edge.
                    if (stateWindow.isFull()) {
                        MatchState history = stateWindow.window.getLast();
                        if (history.endPoint != null && (history.endPoint.edgeStart == node || history.endPoint.edgeEnd == node)) {
                            r.start = floorNodes.get(currentFloor).get(node);

                            anchorState.hasSegment = true;
                            int otherNode = 0;
                            if (history.endPoint.edgeStart == node) {
                                otherNode = history.endPoint.edgeEnd;
                            }
                            if (history.endPoint.edgeEnd == node) {
                                otherNode = history.endPoint.edgeStart;
                            }
                            r.end = floorNodes.get(currentFloor).get(otherNode);

                            Vector<Integer> nodeList1 = floorEdges.get(currentFloor).get(node);
                            MapPoint endPoint = new MapPoint();
                            if (nodeList1.size() == 2) {
                                if (nodeList1.get(0) != otherNode) {
                                    endPoint.x = floorNodes.get(currentFloor).get(nodeList1.get(0)).x;
                                    endPoint.y = floorNodes.get(currentFloor).get(nodeList1.get(0)).y;
                                } else {
                                    endPoint.x = floorNodes.get(currentFloor).get(nodeList1.get(1)).x;
                                    endPoint.y = floorNodes.get(currentFloor).get(nodeList1.get(1)).y;
                                }
                            }
                            anchorState.endPoint = endPoint;
                            anchorState.startPoint = nearest;
                            anchorState.endPoint.edgeStart = Integer.MAX_VALUE;
                            anchorState.useEndpoint = true;
                        }
                        // The oldest state is removed before the push, leaving three states with
                        // this fix as the newest.
                        stateWindow.removeOldest();
                        stateWindow.push(anchorState);
                    } else {

                        stateWindow.push(anchorState);

                    }
                }
            }
        }
        return candidateSet;
    }

    /**
     * Public entry point: matches one fix in place and returns whether it was processed. On
     * success, a type still reading "wf" or "dr" is relabelled "wf2" or "dr2", so every processed
     * fix of those types leaves with the second form. Any exception is printed and gives false,
     * and changes already made to the fix are kept.
     */
    public boolean match(LocationResult location) {
        try {
            boolean flag = matchLocation(location);

            if (flag) {
                if (location.getLocationType().equals("wf"))
                    location.setLocationType("wf2");
                if (location.getLocationType().equals("dr"))
                    location.setLocationType("dr2");
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
