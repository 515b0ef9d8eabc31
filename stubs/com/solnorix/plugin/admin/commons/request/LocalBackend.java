/*
 * A small stand-in for the admin app's backend servers (channels UC, TRAFFIC_RECORD, CRMOP, FIS,
 * LOANOSS), answering from stubs/local-backend.json (class path resource /local-backend.json).
 * Every answer is computed from the request's parameters: filtering, haversine distance, sorting,
 * paging, lookup by id, and the servers' error codes where the input calls for them. Times in the
 * data are relative to now, so the filters work on any date. State (call times) lives in memory.
 * Plain Java and Gson only, so it runs on a plain JVM as well as under Robolectric.
 */
package com.solnorix.plugin.admin.commons.request;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Built once per process by getInstance, which parses the resource into Data with Gson and turns
 * each driver's positive callMinAgo into an absolute lastCallTime, otherwise 0. handle joins
 * channel and path into one key, route picks the handler for that key, and the handler's tree of
 * LinkedHashMaps, lists and JsonObjects becomes the JSON text of the Reply. A Failure thrown from
 * any handler or parameter helper becomes an error Reply carrying its code, while other exceptions
 * leave handle. handle is synchronized, so the call-time handler's writes to lastCallTime never
 * interleave with the list and detail reads of it.
 */
public final class LocalBackend {

    /** The answer to one request, or null when no server answers that channel and path (a network failure). */
    public static final class Reply {
        public final String errorCode;    // null on success
        public final String errorMessage; // null on success
        public final String content;      // the payload as JSON text on success, null on error

        private Reply(String errorCode, String errorMessage, String content) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.content = content;
        }

        @Override
        public String toString() {
            return errorCode == null ? "Reply{" + content + "}" : "Reply{error " + errorCode + " " + errorMessage + "}";
        }
    }

    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final String BAD_PARAM = "25830400";
    private static final String NOT_FOUND = "25830404";
    private static LocalBackend instance;

    private final Gson gson = new Gson();
    private final Data data;

    public static synchronized LocalBackend getInstance() {
        if (instance == null) {
            instance = new LocalBackend();
        }
        return instance;
    }

    private LocalBackend() {
        InputStream in = LocalBackend.class.getResourceAsStream("/local-backend.json");
        if (in == null) {
            throw new IllegalStateException("class path resource /local-backend.json is missing");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read /local-backend.json", e);
        }
        long now = System.currentTimeMillis();
        for (Driver d : data.drivers) {
            d.lastCallTime = d.callMinAgo > 0 ? now - d.callMinAgo * MINUTE : 0;
        }
    }

    /** The answer to one request, or null when no server answers that channel and path (a network failure). */
    public synchronized Reply handle(String channel, String path, Map<String, Object> params) {
        Map<String, Object> p = params == null ? Collections.<String, Object>emptyMap() : params;
        Function<Map<String, Object>, Object> route = route(channel + " " + path);
        if (route == null) {
            return null;
        }
        try {
            return new Reply(null, null, gson.toJson(route.apply(p)));
        } catch (Failure f) {
            return new Reply(f.code, f.getMessage(), null);
        }
    }

    private Function<Map<String, Object>, Object> route(String key) {
        switch (key) {
            case "CRMOP /mobile/action/menu": return this::actionMenu;
            case "CRMOP /mobile/driver/location-enums": return p -> locationEnums();
            case "CRMOP /mobile/driver/list-by-action": return this::listByAction;
            case "CRMOP /mobile/driver/list-by-keyword": return this::listByKeyword;
            case "CRMOP /mobile/driver/list-by-address": return this::listByAddress;
            case "CRMOP /mobile/driver/detail": return this::detail;
            case "CRMOP /mobile/driver/call-time": return this::callTime;
            case "UC /mobile/user/alliance/get-auth-info": return this::authInfo;
            case "TRAFFIC_RECORD /mobile/query-recall-userinifo": return this::etcUsage;
            case "FIS /insurance/manage/user/record/list.do": return this::insurance;
            case "LOANOSS /loan/oss/query-user-status": return p -> lookup(data.financeStatus, p.get("uid"));
            case "LOANOSS /loan/oss/query-user-tag-data": return p -> lookup(data.financeDetail, p.get("uid"));
            default: return null;
        }
    }

    // ---- CRMOP -------------------------------------------------------------------------------

    private Object actionMenu(Map<String, Object> p) {
        Long userType = longParam(p, "userType");
        List<Object> out = new ArrayList<>();
        for (Action a : data.actions) {
            if (userType != null && a.userTypes != null && !a.userTypes.contains(userType.intValue())) {
                continue;
            }
            List<Object> categories = new ArrayList<>();
            for (Category c : a.categories) {
                List<Object> tags = new ArrayList<>();
                for (int id : c.tags) {
                    tags.add(tagJson(tag(id)));
                }
                categories.add(obj("id", c.id, "name", c.name, "tags", tags));
            }
            out.add(obj("id", a.id, "name", a.name, "desc", a.desc, "number", a.number, "enable", a.enable,
                    "categories", categories));
        }
        return out;
    }

    private Object locationEnums() {
        return obj("distanceLevel", levelsJson(data.distanceLevels), "locTimeLevel", levelsJson(data.locTimeLevels));
    }

    private Object listByAction(Map<String, Object> p) {
        Long actionId = longParam(p, "actionId");
        Action action = null;
        for (Action a : data.actions) {
            if (actionId != null && a.id == actionId) {
                action = a;
            }
        }
        if (action == null) {
            throw new Failure("25835004", "该行动不存在");
        }
        if (!action.enable) {
            throw new Failure("25835003", "该行动已停用");
        }
        Set<Integer> tagIds = new HashSet<>();
        Object rawTags = p.get("tagIds");
        if (rawTags != null) {
            for (String s : String.valueOf(rawTags).split(",")) {
                if (!s.trim().isEmpty()) {
                    tagIds.add(intOf(s.trim(), "tagIds"));
                }
            }
        }
        Level distance = level(data.distanceLevels, longParam(p, "distanceLevel"));
        Level locTime = level(data.locTimeLevels, longParam(p, "locTimeLevel"));
        double[] point = point(p, "latitude", "longitude");
        long now = System.currentTimeMillis();
        List<Driver> hits = new ArrayList<>();
        for (Driver d : data.drivers) {
            if (!d.hasLocation() || !d.actions.contains(action.id) || !d.tags.containsAll(tagIds)) {
                continue;
            }
            if (distance != null && distance.km != null && point != null
                    && d.distanceFrom(point) > distance.km * 1000) {
                continue;
            }
            if (locTime != null && locTime.minutes != null && d.uploadMinAgo > locTime.minutes) {
                continue;
            }
            hits.add(d);
        }
        if ("locTime".equals(p.get("orderBy"))) {
            hits.sort(Comparator.comparingLong((Driver d) -> d.uploadMinAgo).thenComparingLong(d -> d.id));
        } else {
            sortByDistance(hits, point);
        }
        int ps = (int) Math.min(100, Math.max(1, orDefault(longParam(p, "ps"), data.actionPageSize)));
        int pn = (int) Math.max(1, orDefault(longParam(p, "pn"), 1));
        List<Object> page = new ArrayList<>();
        for (Driver d : page(hits, pn, ps)) {
            List<Object> platform = new ArrayList<>();
            List<Object> business = new ArrayList<>();
            for (int id : d.tags) {
                Tag t = tag(id);
                ("business".equals(t.tagType) ? business : platform).add(tagJson(t));
            }
            page.add(obj("userId", d.id, "realName", d.name, "mobile", d.mobile, "headFigureUrl", d.headPic,
                    "plateNum", d.plate, "plateNumberType", d.plateType,
                    "truckType", d.truck == null ? null : d.truck.type, "driverType", d.driverType,
                    "lat", d.lat, "lng", d.lng, "address", d.address, "distance", distance(d, point),
                    "lastUploadTime", now - d.uploadMinAgo * MINUTE, "lastCallTime", d.lastCallTime,
                    "enabled", d.enabled, "platformTags", platform, "businessTags", business));
        }
        return obj("ps", ps, "pn", pn, "tc", hits.size(), "next", (long) pn * ps < hits.size(), "datas", page);
    }

    private Object listByKeyword(Map<String, Object> p) {
        Object raw = p.get("keyword");
        String keyword = raw == null ? "" : String.valueOf(raw).trim().toUpperCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new Failure(BAD_PARAM, "请输入姓名、手机号或车牌号");
        }
        List<Driver> hits = new ArrayList<>();
        for (Driver d : data.drivers) {
            if (d.name.contains(keyword) || d.mobile.contains(keyword)
                    || (d.plate != null && d.plate.toUpperCase(Locale.ROOT).contains(keyword))) {
                hits.add(d);
            }
        }
        return labelPage(hits, point(p, "latitude", "longitude"), p);
    }

    private Object listByAddress(Map<String, Object> p) {
        double[] address = point(p, "addrLat", "addrLng");
        if (address == null) {
            throw new Failure(BAD_PARAM, "地址坐标不能为空");
        }
        List<Driver> hits = new ArrayList<>();
        for (Driver d : data.drivers) {
            if (d.hasLocation()) {
                hits.add(d);
            }
        }
        sortByDistance(hits, address);
        return labelPage(hits, address, p);
    }

    private Object detail(Map<String, Object> p) {
        Driver d = driverById(longParam(p, "driverId"));
        long now = System.currentTimeMillis();
        Object truck = d.truck == null ? null : obj("id", d.truck.id, "plateNumber", d.plate,
                "plateNumberType", d.plateType, "type", d.truck.type, "tonnage", d.truck.tonnage, "length", d.truck.length);
        List<Object> lines = new ArrayList<>();
        for (long[] line : d.lines) {
            lines.add(obj("departureId", line[0], "destinationId", line[1]));
        }
        Object location = obj("lat", d.lat, "lng", d.lng, "address", d.address,
                "uploadTime", d.hasLocation() ? now - d.uploadMinAgo * MINUTE : 0);
        return obj("id", d.id, "realName", d.name, "headPic", d.headPic, "plateNumber", d.plate,
                "mobile", d.mobile, "unitMobile", d.mobile, "isAuthed", d.authed, "driverType", d.driverType,
                "lastLoginTime", d.loginMinAgo > 0 ? now - d.loginMinAgo * MINUTE : 0, "lastCallTime", d.lastCallTime,
                "loginCountOfRecent3M", d.logins, "truckInfo", truck, "subscriptionLines", lines,
                "locationInfo", location, "etcTags", d.etcTags);
    }

    private Object callTime(Map<String, Object> p) {
        Object mobile = p.get("unitMobile");
        if (mobile == null || String.valueOf(mobile).trim().isEmpty()) {
            throw new Failure(BAD_PARAM, "手机号不能为空");
        }
        for (Driver d : data.drivers) {
            if (d.mobile.equals(String.valueOf(mobile).trim())) {
                d.lastCallTime = System.currentTimeMillis();
                return d.lastCallTime;
            }
        }
        throw new Failure(NOT_FOUND, "该手机号没有对应的司机");
    }

    // ---- UC, TRAFFIC_RECORD, FIS, LOANOSS ------------------------------------------------------

    private Object authInfo(Map<String, Object> p) {
        Long employee = longParam(p, "allianceUserId");
        LocalDate today = LocalDate.now();
        LocalDate day = today;
        Object rawDay = p.get("applyAuthDay");
        if (rawDay != null && !String.valueOf(rawDay).trim().isEmpty()) {
            String[] parts = String.valueOf(rawDay).trim().split("-");
            try {
                day = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } catch (RuntimeException e) {
                throw new Failure(BAD_PARAM, "日期格式错误: " + rawDay);
            }
        }
        Object character = p.get("userCharacter");
        long daysAgo = ChronoUnit.DAYS.between(day, today);
        long dayStart = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long now = System.currentTimeMillis();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Auth a : data.authApplications) {
            if (employee != null && a.employee == employee && a.day == daysAgo
                    && (character == null || "DRIVER".equals(character))) {
                // epoch millis on that day; today's minute-of-day is scaled into the part of the day gone by
                long time = daysAgo == 0 ? dayStart + a.minute * Math.max(0, now - dayStart) / (24 * 60)
                        : dayStart + a.minute * MINUTE;
                hits.add(obj("realname", a.realname, "mobile", a.mobile, "icNo", a.icNo, "figureUrl", a.figureUrl,
                        "plateNumber", a.plateNumber, "plateNumberType", a.plateNumberType,
                        "authStatus", a.authStatus, "authDesc", a.authDesc, "applyAuthTime", time));
            }
        }
        hits.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("applyAuthTime")).reversed());
        return hits;
    }

    private Object etcUsage(Map<String, Object> p) {
        Long id = idOf(p.get("uid"));
        JsonObject usage = id == null ? null : data.etcUsage.get(String.valueOf(id));
        if (usage == null) {
            return null;
        }
        JsonObject out = usage.deepCopy();
        out.addProperty("userId", String.valueOf(id));
        for (String key : Arrays.asList("provinceList", "depositInfo")) {
            if (out.get(key) instanceof JsonArray) {
                out.addProperty(key, gson.toJson(out.get(key)));
            }
        }
        if (out.get("cancelList") instanceof JsonArray) {
            List<String> names = new ArrayList<>();
            for (JsonElement e : out.getAsJsonArray("cancelList")) {
                names.add(e.getAsString());
            }
            out.addProperty("cancelList", String.join(",", names));
        }
        return out;
    }

    private Object insurance(Map<String, Object> p) {
        Long id = idOf(p.get("userId"));
        List<Policy> policies = id == null ? null : data.insurance.get(String.valueOf(id));
        long now = System.currentTimeMillis();
        BigDecimal total = new BigDecimal("0.0");
        List<Object> annual = new ArrayList<>();
        Map<String, Map<String, Object>> byProduct = new LinkedHashMap<>();
        for (Policy r : policies == null ? Collections.<Policy>emptyList() : policies) {
            String status = r.renewed ? "RENEWED" : r.endInDays < 0 ? "OVERDUE" : r.endInDays <= 30 ? "WILL_OVERDUE" : "VALID";
            annual.add(obj("recordId", r.recordId, "productName", r.productName, "terminalTime", now + r.endInDays * DAY,
                    "status", status, "canRenew", status.equals("OVERDUE") || status.equals("WILL_OVERDUE")));
            BigDecimal premium = new BigDecimal(r.premium);
            total = total.add(premium);
            Map<String, Object> agg = byProduct.computeIfAbsent(r.productCode, k -> obj("productCode", k,
                    "productName", r.productName, "publicPremiumSum", BigDecimal.ZERO, "count", 0));
            agg.put("publicPremiumSum", ((BigDecimal) agg.get("publicPremiumSum")).add(premium));
            agg.put("count", (Integer) agg.get("count") + 1);
        }
        for (Map<String, Object> agg : byProduct.values()) {
            agg.put("publicPremiumSum", ((BigDecimal) agg.get("publicPremiumSum")).toPlainString());
        }
        return obj("totalPublicPremium", total.toPlainString(), "userAnnualRecords", annual,
                "userRecordAggregations", new ArrayList<>(byProduct.values()));
    }

    private Object lookup(Map<String, JsonObject> table, Object uid) {
        Long id = idOf(uid);
        return id == null ? null : table.get(String.valueOf(id));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private Object labelPage(List<Driver> hits, double[] point, Map<String, Object> p) {
        int pn = (int) Math.max(1, orDefault(longParam(p, "pn"), 1));
        int ps = (int) Math.min(100, Math.max(1, orDefault(longParam(p, "ps"), 20)));
        long now = System.currentTimeMillis();
        List<Object> page = new ArrayList<>();
        for (Driver d : page(hits, pn, ps)) {
            List<Object> labels = new ArrayList<>();
            for (String type : d.labels) {
                for (Label l : data.labels) {
                    if (l.type.equals(type)) {
                        labels.add(obj("type", l.type, "name", l.name, "desc", l.desc));
                    }
                }
            }
            Object activeDay = obj("name", "activeDay", "label", "活跃天数", "value", d.activeDays,
                    "desc", "近30天活跃" + d.activeDays + "天");
            page.add(obj("userId", d.id, "virtualId", d.virtualId, "realName", d.name, "mobile", d.mobile,
                    "headFigureUrl", d.headPic, "plateNumber", d.plate, "plateNumberType", d.plateType,
                    "driverType", d.driverType, "lat", d.lat, "lng", d.lng, "address", d.address,
                    "distance", distance(d, point),
                    "lastUploadTime", d.hasLocation() ? now - d.uploadMinAgo * MINUTE : 0,
                    "authStatus", d.authed, "enabled", d.enabled, "unregistered", d.unregistered,
                    "activeDay", activeDay, "visitTotal", d.visits,
                    "lastVisitTime", d.visits > 0 ? now - d.visitMinAgo * MINUTE : 0,
                    "visitStatus", d.visitStatus, "descLabels", labels));
        }
        return obj("pn", pn, "ps", ps, "tc", hits.size(), "datas", page);
    }

    private static <T> List<T> page(List<T> all, int pn, int ps) {
        long from = (long) (pn - 1) * ps;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + ps));
    }

    private static void sortByDistance(List<Driver> drivers, double[] point) {
        if (point != null) {
            drivers.sort(Comparator.comparingDouble((Driver d) -> d.distanceFrom(point)).thenComparingLong(d -> d.id));
        }
    }

    /** Metres from the point, 0 when the driver has no location or no point was given. */
    private static float distance(Driver d, double[] point) {
        return d.hasLocation() && point != null ? (float) Math.rint(d.distanceFrom(point)) : 0f;
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The point named by the two keys, or null when either is missing or both are 0 (no location). */
    private static double[] point(Map<String, Object> p, String latKey, String lngKey) {
        Double lat = doubleParam(p, latKey);
        Double lng = doubleParam(p, lngKey);
        return lat == null || lng == null || (lat == 0 && lng == 0) ? null : new double[]{lat, lng};
    }

    /** The level with that lv; null (no bound) for an unknown or absent level. */
    private static Level level(List<Level> levels, Long lv) {
        for (Level l : levels) {
            if (lv != null && l.lv == lv) {
                return l;
            }
        }
        return null;
    }

    private static List<Object> levelsJson(List<Level> levels) {
        List<Object> out = new ArrayList<>();
        for (Level l : levels) {
            out.add(obj("lv", l.lv, "desc", l.desc));
        }
        return out;
    }

    private Tag tag(int id) {
        for (Tag t : data.tags) {
            if (t.id == id) {
                return t;
            }
        }
        throw new IllegalStateException("local-backend.json names unknown tag " + id);
    }

    private static Object tagJson(Tag t) {
        return obj("id", t.id, "name", t.name, "tagType", t.tagType, "show", true);
    }

    private Driver driverById(Long id) {
        for (Driver d : data.drivers) {
            if (id != null && d.id == id) {
                return d;
            }
        }
        throw new Failure(NOT_FOUND, "司机不存在");
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static long orDefault(Long value, long fallback) {
        return value == null ? fallback : value;
    }

    private static Long longParam(Map<String, Object> p, String key) {
        return param(p, key, Number::longValue, Long::parseLong);
    }

    private static Double doubleParam(Map<String, Object> p, String key) {
        return param(p, key, Number::doubleValue, Double::parseDouble);
    }

    /** A number parameter, null when absent or blank; text that is no number is a bad parameter. */
    private static <T> T param(Map<String, Object> p, String key, Function<Number, T> fromNumber, Function<String, T> parse) {
        Object v = p.get(key);
        if (v instanceof Number) {
            return fromNumber.apply((Number) v);
        }
        String s = v == null ? "" : String.valueOf(v).trim();
        if (s.isEmpty()) {
            return null;
        }
        try {
            return parse.apply(s);
        } catch (NumberFormatException e) {
            throw new Failure(BAD_PARAM, "参数错误: " + key);
        }
    }

    private static int intOf(String s, String key) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Failure(BAD_PARAM, "参数错误: " + key);
        }
    }

    /** A driver id given as a number, as text, or as "<domain>_<id>" (e.g. "1_1001"). */
    private static Long idOf(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        String s = v == null ? "" : String.valueOf(v).trim();
        s = s.substring(s.indexOf('_') + 1);
        try {
            return s.isEmpty() ? null : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- the data file's shape -------------------------------------------------------------------

    private static final class Data {
        int actionPageSize = 10;
        List<Level> distanceLevels = new ArrayList<>();
        List<Level> locTimeLevels = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Label> labels = new ArrayList<>();
        List<Action> actions = new ArrayList<>();
        List<Driver> drivers = new ArrayList<>();
        List<Auth> authApplications = new ArrayList<>();
        Map<String, JsonObject> etcUsage = new LinkedHashMap<>();
        Map<String, List<Policy>> insurance = new LinkedHashMap<>();
        Map<String, JsonObject> financeStatus = new LinkedHashMap<>();
        Map<String, JsonObject> financeDetail = new LinkedHashMap<>();
    }

    /** A filter level; km or minutes is its bound, null for no bound. */
    private static final class Level {
        int lv;
        String desc;
        Double km;
        Long minutes;
    }

    private static final class Tag {
        int id;
        String name;
        String tagType;
    }

    private static final class Label {
        String type;
        String name;
        String desc;
    }

    private static final class Action {
        int id;
        String name;
        String desc;
        String number;
        boolean enable;
        List<Integer> userTypes;
        List<Category> categories = new ArrayList<>();
    }

    private static final class Category {
        int id;
        String name;
        List<Integer> tags = new ArrayList<>();
    }

    private static final class Truck {
        long id;
        String type;
        String length;
        String tonnage;
    }

    private static final class Driver {
        long id;
        long virtualId;
        String name;
        String mobile;
        String plate;
        int plateType;
        String headPic;
        Truck truck;
        int driverType;
        boolean authed;
        boolean enabled = true;
        boolean unregistered;
        double lat;
        double lng;
        String address;
        long uploadMinAgo;
        long callMinAgo;
        long loginMinAgo;
        long visitMinAgo;
        int logins;
        int activeDays;
        int visits;
        int visitStatus;
        String etcTags;
        List<String> labels = new ArrayList<>();
        List<Integer> actions = new ArrayList<>();
        List<Integer> tags = new ArrayList<>();
        List<long[]> lines = new ArrayList<>();
        transient long lastCallTime;

        boolean hasLocation() {
            return lat != 0 && lng != 0; // as the app reads it: 0 means no location
        }

        double distanceFrom(double[] point) {
            return haversine(point[0], point[1], lat, lng);
        }
    }

    private static final class Auth {
        long employee;
        long day;
        long minute;
        String realname;
        String mobile;
        String icNo;
        String figureUrl;
        String plateNumber;
        int plateNumberType;
        int authStatus;
        String authDesc;
    }

    private static final class Policy {
        String recordId;
        String productCode;
        String productName;
        String premium;
        long endInDays;
        boolean renewed;
    }
}
