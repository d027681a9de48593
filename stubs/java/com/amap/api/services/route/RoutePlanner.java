// Not an SDK class: the AMap stand-in's route computation. Every leg is a straight line split into steps (haversine
// lengths, durations from a speed per mode, instructions from the compass heading and the turn between legs).
// Drive plans: the direct line plus, for multi-plan modes, two dog-leg plans bending to either side, driven faster.
// Transit plans: walk-bus-walk, walk-subway-walk and bus then subway (with line names and stops derived from the
// points and the place table), or beyond 150 km a train between the nearest railway stations of the table.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RoutePlanner {
    private static final double WALK = 1.2, RIDE = 4.2, BUS = 20 / 3.6, SUBWAY = 35 / 3.6, TRAIN = 250 / 3.6;
    private static final String[] COMPASS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private RoutePlanner() {
    }

    static double distance(LatLonPoint a, LatLonPoint b) {
        return PlaceTable.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    private static LatLonPoint between(LatLonPoint a, LatLonPoint b, double t) {
        return new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
    }

    private static double bearing(LatLonPoint a, LatLonPoint b) {
        double dx = (b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        double dy = b.getLatitude() - a.getLatitude();
        return (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
    }

    private static String compass(double bearing) {
        return COMPASS[(int) Math.round(bearing / 45) % 8];
    }

    private static String length(double m) {
        return m < 1000 ? Math.round(m) + "米" : new DecimalFormat("0.#").format(m / 1000) + "公里";
    }

    /** The straight line a→b cut into up to {@code max} pieces of about a kilometre: n+1 points. */
    private static List<LatLonPoint> cut(LatLonPoint a, LatLonPoint b, int max) {
        int n = (int) Math.max(1, Math.min(max, Math.ceil(distance(a, b) / 1000)));
        List<LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            points.add(between(a, b, (double) i / n));
        }
        return points;
    }

    // ---- walk and ride ----

    private static List<WalkStep> walkSteps(LatLonPoint a, LatLonPoint b, String arriveAt) {
        List<WalkStep> steps = new ArrayList<>();
        List<LatLonPoint> p = cut(a, b, 5);
        String dir = compass(bearing(a, b));
        for (int i = 0; i + 1 < p.size(); i++) {
            boolean last = i + 2 == p.size();
            steps.add(new WalkStep("向" + dir + "步行" + length(distance(p.get(i), p.get(i + 1))) + (last ? "，到达" + arriveAt : ""),
                    p.subList(i, i + 2)));
        }
        return steps;
    }

    static List<WalkPath> walk(LatLonPoint a, LatLonPoint b) {
        WalkPath path = new WalkPath();
        path.setSteps(walkSteps(a, b, "终点"));
        path.setDistance((float) distance(a, b));
        path.setDuration(Math.round(distance(a, b) / WALK));
        return Collections.singletonList(path);
    }

    static List<RidePath> ride(LatLonPoint a, LatLonPoint b) {
        List<RideStep> steps = new ArrayList<>();
        List<LatLonPoint> p = cut(a, b, 5);
        String dir = compass(bearing(a, b));
        for (int i = 0; i + 1 < p.size(); i++) {
            boolean last = i + 2 == p.size();
            steps.add(new RideStep("向" + dir + "骑行" + length(distance(p.get(i), p.get(i + 1))) + (last ? "，到达终点" : ""),
                    p.subList(i, i + 2)));
        }
        RidePath path = new RidePath();
        path.setSteps(steps);
        path.setDistance((float) distance(a, b));
        path.setDuration(Math.round(distance(a, b) / RIDE));
        return Collections.singletonList(path);
    }

    // ---- drive ----

    static List<DrivePath> drive(LatLonPoint a, LatLonPoint b, int plans) {
        double[] bends = {0, 0.12, -0.2};
        double[] speedUp = {1.0, 1.15, 1.3};
        double d = distance(a, b);
        double base = (d < 20000 ? 30 : 60) / 3.6;
        List<DrivePath> out = new ArrayList<>();
        for (int k = 0; k < plans; k++) {
            List<LatLonPoint> corners = new ArrayList<>();
            corners.add(a);
            if (bends[k] != 0 && d > 0) {
                // A point off the midpoint, square to the line, by a share of its length.
                LatLonPoint mid = between(a, b, 0.5);
                double side = Math.toRadians(bearing(a, b) + 90);
                double off = d * bends[k];
                corners.add(new LatLonPoint(mid.getLatitude() + off * Math.cos(side) / 111320,
                        mid.getLongitude() + off * Math.sin(side) / (111320 * Math.cos(Math.toRadians(mid.getLatitude())))));
            }
            corners.add(b);
            double speed = base * speedUp[k];
            List<DriveStep> steps = new ArrayList<>();
            double total = 0;
            for (int leg = 0; leg + 1 < corners.size(); leg++) {
                LatLonPoint from = corners.get(leg), to = corners.get(leg + 1);
                String dir = compass(bearing(from, to));
                String turn = leg == 0 ? "" : turn(bearing(corners.get(leg - 1), from), bearing(from, to));
                List<LatLonPoint> p = cut(from, to, 3);
                for (int i = 0; i + 1 < p.size(); i++) {
                    double len = distance(p.get(i), p.get(i + 1));
                    total += len;
                    boolean last = leg + 2 == corners.size() && i + 2 == p.size();
                    String text = (i == 0 && leg > 0 ? turn + "，" : "") + "向" + dir + "行驶" + length(len) + (last ? "，到达目的地" : "");
                    steps.add(new DriveStep(text, p.subList(i, i + 2)));
                }
            }
            DrivePath path = new DrivePath();
            path.setSteps(steps);
            path.setDistance((float) total);
            path.setDuration(Math.round(total / speed));
            path.setTotalTrafficlights((int) Math.round(Math.min(total, 20000) / 800 / speedUp[k] / speedUp[k]));
            out.add(path);
        }
        return out;
    }

    private static String turn(double before, double after) {
        double delta = ((after - before) % 360 + 540) % 360 - 180;
        return Math.abs(delta) < 20 ? "直行" : delta < 0 ? "左转" : "右转";
    }

    // ---- transit ----

    static List<BusPath> bus(LatLonPoint a, LatLonPoint b) {
        double d = distance(a, b);
        List<BusPath> out = new ArrayList<>();
        if (d <= 800) {
            out.add(new Transit(a).finish(b));
            return out;
        }
        if (d > 150000) {
            PlaceTable.Place dep = nearestStation(a), arr = nearestStation(b);
            if (dep != arr) {
                Transit t = new Transit(a);
                t.reach(new LatLonPoint(dep.lat, dep.lng));
                t.train(dep, arr);
                t.reach(b);
                out.add(t.finish(b));
            }
            return out;
        }
        double busWalk = Math.min(400, d * 0.1) / d, subwayWalk = Math.min(700, d * 0.15) / d;
        Transit byBus = new Transit(a);
        byBus.line(between(a, b, busWalk), between(a, b, 1 - busWalk), false);
        out.add(byBus.finish(b));
        Transit bySubway = new Transit(a);
        bySubway.line(between(a, b, subwayWalk), between(a, b, 1 - subwayWalk), true);
        out.add(bySubway.finish(b));
        if (d > 3000) {
            Transit mixed = new Transit(a);
            mixed.line(between(a, b, busWalk), between(a, b, 0.4), false);
            mixed.line(between(a, b, 0.4), between(a, b, 1 - subwayWalk), true);
            out.add(mixed.finish(b));
        }
        return out;
    }

    private static PlaceTable.Place nearestStation(LatLonPoint p) {
        PlaceTable.Place best = null;
        for (PlaceTable.Place place : PlaceTable.PLACES) {
            if (place.type.contains("火车站") && (best == null
                    || distance(p, new LatLonPoint(place.lat, place.lng)) < distance(p, new LatLonPoint(best.lat, best.lng)))) {
                best = place;
            }
        }
        return best;
    }

    /** A stop named after the nearest place of the table, with the side it lies on when not right at it. */
    private static String stopName(LatLonPoint p) {
        PlaceTable.Place near = PlaceTable.nearestPlace(p.getLatitude(), p.getLongitude(), null);
        LatLonPoint at = new LatLonPoint(near.lat, near.lng);
        return distance(at, p) <= 300 ? near.name + "站" : near.name + compass(bearing(at, p)) + "站";
    }

    /** Builds one transit plan step by step from the start point. */
    private static final class Transit {
        private final List<BusStep> steps = new ArrayList<>();
        private LatLonPoint at;
        private double walked, rode, seconds, cost;

        Transit(LatLonPoint start) {
            at = start;
        }

        private RouteBusWalkItem walkTo(LatLonPoint p, String arriveAt) {
            double len = distance(at, p);
            if (len < 1) {
                return null;
            }
            RouteBusWalkItem walk = new RouteBusWalkItem();
            walk.setSteps(walkSteps(at, p, arriveAt));
            walk.setDistance((float) len);
            walk.setDuration(Math.round(len / WALK));
            walked += len;
            seconds += len / WALK;
            at = p;
            return walk;
        }

        void line(LatLonPoint board, LatLonPoint alight, boolean subway) {
            BusStationItem from = new BusStationItem(stopName(board));
            BusStationItem to = new BusStationItem(stopName(alight));
            RouteBusWalkItem walk = walkTo(board, from.getBusStationName());
            double len = distance(board, alight);
            long hash = Math.abs(Math.round(board.getLatitude() * 1000) * 7919 + Math.round(board.getLongitude() * 1000) * 104729
                    + Math.round(alight.getLatitude() * 1000) * 31 + Math.round(alight.getLongitude() * 1000));
            String name = subway ? "地铁" + (hash % 10 + 1) + "号线" : (hash % 899 + 1) + "路";
            int stops = (int) Math.max(1, Math.round(len / (subway ? 1500 : 800)));
            double time = len / (subway ? SUBWAY : BUS) + (subway ? 180 : 300) + stops * 30;
            RouteBusLineItem item = new RouteBusLineItem(name + "(" + from.getBusStationName() + "--" + to.getBusStationName() + ")",
                    from, to, stops, cut(board, alight, 20));
            steps.add(new BusStep(walk, Collections.singletonList(item), null));
            rode += len;
            seconds += time;
            // Fares are computed locally: a flat 2 per bus ride, and a distance scale for subway
            // rides (15 km falls in the over-12-to-22 band and costs 5). The SDK takes the cost
            // from the plans its route service returns.
            cost += subway ? subwayFare(len) : 2;
            at = alight;
        }

        /** Gets to p: on foot within 1.5 km, else by bus. */
        void reach(LatLonPoint p) {
            double len = distance(at, p);
            if (len > 1500) {
                double t = 300 / len;
                line(between(at, p, t), between(at, p, 1 - t), false);
            }
        }

        void train(PlaceTable.Place dep, PlaceTable.Place arr) {
            LatLonPoint from = new LatLonPoint(dep.lat, dep.lng), to = new LatLonPoint(arr.lat, arr.lng);
            RouteBusWalkItem walk = walkTo(from, dep.name);
            double len = distance(from, to);
            long time = Math.round(len / TRAIN + 1800);
            String trip = "G" + (Math.round(len / 1000) % 900 + 100);
            steps.add(new BusStep(walk, new ArrayList<>(), new RouteRailwayItem(trip, new RailwayStationItem(dep.name),
                    new RailwayStationItem(arr.name))));
            rode += len;
            seconds += time;
            // The train fare is 0.46 per km rounded up to the next half unit. For 301 km, 138.46
            // doubles to 276.92, ceils to 277 and halves to 138.5.
            cost += Math.ceil(len / 1000 * 0.46 * 2) / 2;
            at = to;
        }

        BusPath finish(LatLonPoint end) {
            RouteBusWalkItem walk = walkTo(end, "终点");
            if (walk != null) {
                steps.add(new BusStep(walk, new ArrayList<>(), null));
            }
            BusPath path = new BusPath();
            path.setSteps(steps);
            path.setWalkDistance((float) walked);
            path.setBusDistance((float) rode);
            path.setDistance((float) (walked + rode));
            path.setDuration(Math.round(seconds));
            path.setCost((float) cost);
            // The night flag is fixed to false for every plan. The SDK reports it per plan from
            // its service.
            path.setNightBus(false);
            return path;
        }

        private static double subwayFare(double meters) {
            double km = meters / 1000;
            return km <= 6 ? 3 : km <= 12 ? 4 : km <= 22 ? 5 : km <= 32 ? 6 : 6 + Math.ceil((km - 32) / 20);
        }
    }
}
