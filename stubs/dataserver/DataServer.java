// Stand-in for the servers the app reads over http (www.dsat.gov.mo feeds, bus web service and map-service queries,
// the webmap.gis.gov.mo lat/lon converter, the www.transit.example push API, images and clips), answering from data.txt.
package dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.LongSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One small http server for every host the app calls. The app reaches it as its http proxy
 * (http.proxyHost=127.0.0.1, http.proxyPort=port()), so requests arrive with absolute URIs and are
 * dispatched on host + path; a request in origin form is dispatched on its Host header.
 */
public class DataServer {
    static final String DSAT = "www.dsat.gov.mo", W = "http://" + DSAT, XML = "text/xml; charset=utf-8",
            JSON = "application/json; charset=utf-8";
    static final long TOKEN_LIFE = 30 * 60_000L;
    static final double WALK_METERS = 300;

    /** Time source of the answers (free spaces, arrivals, token expiry); tests may replace it. */
    public volatile LongSupplier clock = System::currentTimeMillis;
    private final HttpServer http;
    private final Map<String, List<String[]>> data = new HashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> clients = new ConcurrentHashMap<>();

    record Reply(int code, String type, byte[] body) {
        Reply(int code, String type, String body) {
            this(code, type, body.getBytes(UTF_8));
        }
    }

    record Leg(String[] route, int from, int to) {
    }

    private DataServer(int port) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(DataServer.class.getResourceAsStream("data.txt"), UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    String[] f = line.split("\\|", -1);
                    data.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "data-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server on 127.0.0.1 at port (0: a free one). */
    public static DataServer start(int port) throws IOException {
        return new DataServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points this JVM's http clients (OkHttp, HttpURLConnection, the image loader) at the server. */
    public DataServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    /** Replaces the records of one kind by this one, a data.txt line split at '|' (tests change what the server answers). */
    public void put(String... record) {
        data.put(record[0], new ArrayList<>(Collections.singletonList(record)));
    }

    /** The settings saveClient stored for a device token, or null. */
    public Map<String, String> client(String deviceToken) {
        return clients.get(deviceToken);
    }

    public static void main(String[] args) throws IOException {
        DataServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Data server on 127.0.0.1:" + server.port() + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Map<String, String> params = form(uri.getRawQuery());
            params.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            reply = answer(host.toLowerCase(Locale.ROOT), uri.getPath().toLowerCase(Locale.ROOT), String.valueOf(uri.getRawQuery()), params);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply answer(String host, String path, String query, Map<String, String> p) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        switch (host + path) {
            case DSAT + "/iphone/car_park_xml_add_maintance.ashx": return xml(parkCounts());
            case DSAT + "/iphone/car_park_detail_xml_zone.ashx": return xml(parkDetails());
            case DSAT + "/iphone/cam_stream_xml.ashx": return xml(cameras());
            case DSAT + "/iphone/taxi_station_xml.ashx": return xml(taxiStands());
            case DSAT + "/iphone/route_xml.ashx": return xml(routeList());
            case DSAT + "/iphone/bus_stop_xml.ashx": return xml(arrivals());
            case DSAT + "/iphone/message_rss.aspx": return xml(rss("message", p.get("category"), lang(p.get("lang"))));
            case DSAT + "/iphone/banner_json.aspx": return json(banners());
            case DSAT + "/iphone/version.txt":
                String[] v = rows("version").get(0);
                return json(map("Data", map("Android_Version", Integer.valueOf(v[1]), "Android_Link", v[2], "Android_ForceUpdate", v[3])));
            case DSAT + "/iphone/link.ashx":
                StringBuilder links = new StringBuilder("<Link>").append(tag("link", true, "title", rows("link").get(0)[1]));
                rows("url").forEach(u -> links.append(tag(u[1], true, "title", u[2])));
                return xml(links.append("</Link>").toString());
            case DSAT + "/bres/ebip_revamp/proxy/proxy.ashx": return mapQuery(query, p.get("where"));
            case "www.transit.example/mobile_register_new/api.aspx": return pushApi(p);
        }
        if (host.equals(DSAT) && path.matches("/iphone/emergency_rss_(tc|pt|en)\\.aspx")) {
            return xml(rss("emergency", null, lang(path.substring(22, 24))));
        }
        if (host.equals(DSAT) && path.startsWith("/bresws/busenquiryservices.asmx/")) {
            return busService(name, p);
        }
        if (host.equals("webmap.gis.gov.mo") && path.startsWith("/mgis_webservice/dwr/jsonp/instanceqry/latlon_to_xy/")) {
            String[] latLon = path.substring(path.indexOf("latlon_to_xy/") + 13).split("/");
            double lat = Double.parseDouble(latLon[0]), lon = Double.parseDouble(latLon[1]);
            double[] xy = toGrid(lat, lon);
            return json(map("reply", String.format(Locale.ROOT, "%.3f,%.3f", xy[0], xy[1])));
        }
        if (host.equals(DSAT) && path.matches("/iphone/sound/(cn|pt|en)/\\d+\\.mp3") && row("park", name.replace(".mp3", "")) != null) {
            return new Reply(200, "audio/mpeg", silentMp3());
        }
        if (host.equals(DSAT) && path.startsWith("/iphone/cam/") && path.endsWith(".m3u8") && row("cam", name.replace(".m3u8", "")) != null) {
            long seq = clock.getAsLong() / 10_000;
            return new Reply(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:" + seq
                    + "\n#EXTINF:10.0,\n" + name.replace(".m3u8", "_" + seq + ".ts") + "\n");
        }
        if ((host.equals(DSAT) || host.equals("www.transit-office.example")) && name.matches(".+\\.(jpg|png)") && knownImage(path, name)) {
            return new Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", image(path, name.endsWith(".png") ? "png" : "jpg"));
        }
        for (String[] f : rows("page")) {
            if (host.equals(DSAT) && path.equals(f[1].toLowerCase(Locale.ROOT))) {
                int l = lang(p.get("lang"));
                return new Reply(200, "text/html; charset=utf-8", "<html><head><title>" + esc(f[2 + l]) + "</title></head><body><h1>"
                        + esc(f[2 + l]) + "</h1><p>" + esc(f[5 + l]) + "</p></body></html>");
            }
        }
        return new Reply(404, "text/plain", "Not found: " + host + path);
    }

    // ---- car parks, cameras, taxi stands, routes, arrivals, feeds

    private String parkCounts() {
        long now = clock.getAsLong();
        StringBuilder b = new StringBuilder("<CarPark>");
        for (String[] f : rows("park")) {
            b.append(tag("Car_park_info", true, "ID", f[1], "name", f[13], "CP_PName", f[14], "CP_EName", f[15],
                    "Car_CNT", free(f[5], now, f[1], 0), "MB_CNT", free(f[6], now, f[1], 1), "Time", format("MM/dd/yyyy hh:mm:ss aa", now, null),
                    "maintenance", f[7], "updatetime_cn", f[8], "updatetime_pt", f[8], "updatetime_en", f[8]));
        }
        return b.append("</CarPark>").toString();
    }

    /** Free spaces: a slow wave over the hour around half the spaces, its phase set by the park id. */
    private static String free(String spaces, long now, String id, int kind) {
        int n = Integer.parseInt(spaces);
        return String.valueOf(Math.round(n * (0.5 + 0.45 * Math.sin(2 * Math.PI * now / 3_600_000.0 + Integer.parseInt(id) + kind))));
    }

    private String parkDetails() {
        StringBuilder b = new StringBuilder("<CarPark>");
        String[] langs = {"C", "P", "E"}, hour = {"小時", "hora", "hour"};
        for (String[] f : rows("park")) {
            String[] zone = row("zone", f[2]);
            List<String> a = new ArrayList<>(List.of("CP_ID", f[1], "ContactNo", f[9], "height", f[10],
                    "X_coords", lat(f[3], f[4]), "Y_coords", lon(f[3], f[4]), "DSCC_X", f[3], "DSCC_Y", f[4]));
            for (int l = 0; l < 3; l++) {
                String s = langs[l];
                int car = Integer.parseInt(f[11]);
                a.addAll(List.of("Name" + s, f[13 + l], "Location" + s, f[16 + l], "CarParkEntry" + s, f[16 + l],
                        "Lcar_price_" + s, "MOP " + car + "/" + hour[l], "Hcar_price_" + s, "MOP " + 2 * car + "/" + hour[l],
                        "moto_price_" + s, "MOP " + f[12] + "/" + hour[l], "remark_price_" + s, "",
                        "zone_" + s, zone[2 + l], "subdistrict_" + s, f[19 + l]));
            }
            b.append(tag("Car_park_info", true, a.toArray(new String[0])));
        }
        return b.append("</CarPark>").toString();
    }

    private String cameras() {
        StringBuilder b = new StringBuilder("<Cam>");
        String[] langs = {"tc", "sc", "pt", "en"};
        for (String[] f : rows("cam")) {
            String[] area = row("area", f[2]);
            List<String> a = new ArrayList<>(List.of("ID", f[1], "X", lon(f[3], f[4]), "Y", lat(f[3], f[4]), "DSCC_X", f[3], "DSCC_Y", f[4],
                    "cam_url", W + "/iphone/cam/" + f[1] + "." + f[5], "cam_order", f[6], "cam_display_flag", f[8], "cam_refresh_time", f[7]));
            for (int l = 0; l < 4; l++) {
                a.addAll(List.of("cam_area_" + langs[l], area[2 + l], "cam_name_" + langs[l], f[9 + l], "cam_location_" + langs[l], f[13 + l]));
            }
            b.append(tag("Cam_info", true, a.toArray(new String[0])));
        }
        return b.append("</Cam>").toString();
    }

    private String taxiStands() {
        StringBuilder b = new StringBuilder("<Taxi_station>");
        for (String[] f : rows("taxi")) {
            b.append(tag("Taxi_station_info", true, "taxi_sid", f[1], "DSCC_X", f[2], "DSCC_Y", f[3], "sorting", f[4],
                    "typeC", f[5], "typeP", f[6], "typeE", f[7], "NameC", f[8], "NameP", f[9], "NameE", f[10],
                    "locationC", f[11], "locationP", f[12], "locationE", f[13], "RemarkC", f[14], "RemarkP", f[15], "RemarkE", f[16]));
        }
        return b.append("</Taxi_station>").toString();
    }

    /** The route list; its master date is the latest route update. */
    private String routeList() {
        long master = rows("route").stream().mapToLong(r -> parse("MM/dd/yyyy hh:mm:ss a", r[4], null)).max().orElse(0);
        StringBuilder b = new StringBuilder("<Route>").append(tag("Master_Date", true, "title", format("yyyy/MM/dd HH:mm:ss", master, null)));
        for (String[] r : rows("route")) {
            b.append(tag("Route_info", true, "UpdateDate", r[4], "bus_company", r[2], "RouteNo", r[1]));
        }
        return b.append("</Route>").toString();
    }

    /** Next bus of each route at each stop it serves: every route runs every 10 minutes, 2 minutes a stop apart. */
    private String arrivals() {
        long now = clock.getAsLong();
        StringBuilder b = new StringBuilder();
        List<String[]> stops = rows("stop");
        for (int i = 0; i < stops.size(); i++) {
            String[] s = stops.get(i);
            for (String[] r : rows("route")) {
                List<String> st = stopsOf(r);
                int k = st.indexOf(s[1]);
                if (k < 0) {
                    continue;
                }
                int min = (int) (10 - (now / 60_000 + Integer.parseInt(r[1]) - 2L * k) % 10 + 10) % 10, left = (min + 1) / 2;
                String[] last = row("stop", st.get(st.size() - 1));
                b.append(tag("BusStop_info", true, "id", String.valueOf(i + 1), "RouteNo", r[1], "BusStopNum", s[2],
                        "RemainingMin", String.valueOf(min), "RemainingStop_C", left + "站", "RemainingStop_P", left + " paragens", "RemainingStop_E", left + " stops",
                        "Direction_C", "往" + last[6], "Direction_P", "para " + last[7], "Direction_E", "to " + last[8],
                        "BusStopName_C", s[6], "BusStopName_P", s[7], "BusStopName_E", s[8], "busno_remark_C", "", "busno_remark_P", "", "busno_remark_E", "",
                        "busstop_remark_C", "", "busstop_remark_P", "", "busstop_remark_E", "", "X", lon(s[3], s[4]), "Y", lat(s[3], s[4]),
                        "UpdateDateTime", format("yyyy-MM-dd HH:mm:ss", now, null)));
            }
        }
        // the app reads the first grandchild of the root, so no text may stand between the elements
        return "<BusStop title=\"" + format("HH:mm", now, null) + "\"><Arrivals title=\"Bus arrivals\">" + b + "</Arrivals></BusStop>";
    }

    /** An RSS channel of the emergency or message rows of one language (and one category for messages). */
    private String rss(String kind, String category, int l) {
        StringBuilder b = new StringBuilder("<rss version=\"2.0\"><channel><title>DSAT</title>");
        for (String[] f : rows(kind)) {
            boolean message = kind.equals("message");
            if (message && !f[2].equals(category)) {
                continue;
            }
            int o = message ? 4 : 3;
            String date = format("EEE, dd MMM yyyy HH:mm:ss 'GMT'", parse("yyyy-MM-dd HH:mm:ss", f[o - 1], "GMT"), "GMT");
            b.append("<item>").append(text("title", f[o + l])).append(text("description", f[o + 3 + l])).append(text("pubDate", date));
            if (message) {
                b.append(text("link", W + "/dsat/content.aspx?id=" + f[1])).append(text("category", f[2]));
            }
            b.append("<image>").append(text("url", "../images/" + kind + "/" + f[1] + ".jpg")).append(text("title", f[o + l])).append("</image></item>");
        }
        return b.append("</channel></rss>").toString();
    }

    private List<Object> banners() {
        List<Object> list = new ArrayList<>();
        for (String[] f : rows("banner")) {
            Map<String, Object> m = new LinkedHashMap<>();
            String[] langs = {"tc", "pt", "en"};
            for (int l = 0; l < 3; l++) {
                m.put("caption_" + langs[l], f[2 + l]);
                m.put("imageUrl_" + langs[l], W + "/iphone/banner/" + f[1] + "_" + langs[l] + ".jpg");
                m.put("link_" + langs[l], f[5]);
            }
            m.put("isWeb", f[6]);
            list.add(m);
        }
        return list;
    }

    // ---- bus web service

    private Reply busService(String op, Map<String, String> p) {
        long now = clock.getAsLong();
        if (op.equals("gettoken")) {
            String token = UUID.randomUUID().toString();
            tokens.put(token, now);
            return xml("<RESPONSE>" + text("TOKEN", token) + "</RESPONSE>");
        }
        Long issued = tokens.get(String.valueOf(p.get("TOKEN")));
        if (issued == null || now - issued > TOKEN_LIFE) {
            return new Reply(500, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?><ERROR>Invalid TOKEN</ERROR>");
        }
        StringBuilder b = new StringBuilder("<RESPONSE>");
        switch (op) {
            case "getbusstoplist":
                for (String[] d : rows("district")) {
                    b.append(menuItem("--", d[2], d[3], d[4]));
                    rows("subdistrict").stream().filter(s -> s[2].equals(d[1])).forEach(s -> b.append(menuItem(s[1], s[3], s[4], s[5])));
                }
                for (String[] s : rows("stop")) {
                    b.append("<STOP>").append(text("sid", s[1])).append(text("alias", s[2])).append(text("name", s[6]))
                            .append(text("name_por", s[7])).append(text("name_en", s[8])).append(text("subdistrict_id", s[5])).append("</STOP>");
                }
                break;
            case "findbusstoplistwithinbuffer":
                double x = Double.parseDouble(p.get("X")), y = Double.parseDouble(p.get("Y")), meter = Double.parseDouble(p.get("METER"));
                rows("stop").stream().filter(s -> dist(s, x, y) <= meter).sorted(Comparator.comparingDouble(s -> dist(s, x, y)))
                        .forEach(s -> b.append("<STOP>").append(text("sid", s[1])).append(text("pole_id", s[1] + "_1")).append(text("X", s[3]))
                                .append(text("Y", s[4])).append(text("alias", s[2])).append(text("name", s[6])).append(text("name_por", s[7]))
                                .append(text("name_en", s[8])).append("</STOP>"));
                break;
            case "searchroutebybusstop":
                for (String[] r : rows("route")) {
                    List<String> st = stopsOf(r);
                    if (st.contains(p.get("StopID"))) {
                        String[] c = row("company", r[2]), first = row("stop", st.get(0)), last = row("stop", st.get(st.size() - 1));
                        b.append(tag("ROUTE", true, "rno", r[1], "rid", r[1], "rid_return", "", "name", first[6] + " > " + last[6],
                                "name_por", first[7] + " > " + last[7], "name_en", first[8] + " > " + last[8], "REMARKS", st.size() + "個站",
                                "REMARKS_POR", st.size() + " paragens", "REMARKS_EN", st.size() + " stops", "company_name", c[2],
                                "company_name_por", c[3], "company_name_en", c[4], "logo", W + "/bres/images/company_" + r[2] + ".png"));
                    }
                }
                break;
            case "searchroutebypointtopoint":
                journeys(p.get("FromStopID"), p.get("ToStopID"), "true".equalsIgnoreCase(p.get("IncludeInterchange")) ? 3 : 1,
                        Integer.parseInt(p.getOrDefault("ReturnRecordCount", "10")), b);
                break;
            default:
                return new Reply(404, "text/plain", "Unknown operation " + op);
        }
        return xml(b.append("</RESPONSE>").toString());
    }

    private static String menuItem(String id, String tc, String pt, String en) {
        return "<MENU_ITEM>" + text("MENU_ID", id) + text("MENU_TC", tc) + text("MENU_POR", pt) + text("MENU_EN", en) + "</MENU_ITEM>";
    }

    /**
     * The journeys from one stop to another on up to maxLegs routes (changing where two routes share a stop),
     * walking at either end to or from a stop within WALK_METERS; fewest legs, walks and stops first.
     */
    private void journeys(String from, String to, int maxLegs, int count, StringBuilder b) {
        String[] a = row("stop", from), z = row("stop", to);
        if (a == null || z == null) {
            return;
        }
        List<String> targets = rows("stop").stream().filter(s -> dist(s, z) <= WALK_METERS).map(s -> s[1]).collect(Collectors.toList());
        List<List<Leg>> found = new ArrayList<>();
        rows("stop").stream().filter(s -> dist(s, a) <= WALK_METERS).forEach(s -> search(s[1], targets, new ArrayList<>(), maxLegs, found));
        found.sort(Comparator.<List<Leg>>comparingInt(List::size).thenComparingInt(j -> walks(j, from, to))
                .thenComparingInt(j -> j.stream().mapToInt(l -> l.to() - l.from()).sum()));
        for (List<Leg> j : found.subList(0, Math.min(count, found.size()))) {
            b.append("<RESULT>").append(tag("STOPCOUNT", true, "value", String.valueOf(j.stream().mapToInt(l -> l.to() - l.from()).sum())));
            for (int k = 0; k < j.size(); k++) {
                Leg leg = j.get(k);
                List<String> st = stopsOf(leg.route());
                String[] c = row("company", leg.route()[2]);
                String fare = leg.route()[3], on = st.get(leg.from()), off = st.get(leg.to());
                int min = 3 * (leg.to() - leg.from());
                boolean walkOn = k == 0 && !on.equals(from), walkOff = k == j.size() - 1 && !off.equals(to);
                b.append(tag("ROUTE", false, "seq", String.valueOf(k + 1), "rno", leg.route()[1], "rid", leg.route()[1],
                        "company_name", c[2], "company_name_por", c[3], "company_name_en", c[4], "logo", W + "/bres/images/company_" + c[1] + ".png",
                        "REMARKS", "約" + min + "分鐘", "REMARKS_POR", "cerca de " + min + " minutos", "REMARKS_EN", "about " + min + " minutes"));
                b.append("<START>").append(tag("WALK", true, "value", walkOn ? "Yes" : "No")).append(stop(walkOn ? from : on, fare)).append("</START>");
                b.append("<END>").append(tag("WALK", true, "value", walkOff ? "Yes" : "No")).append(stop(walkOff ? to : off, fare)).append("</END>");
                b.append(tag("ROUTINE", false, "route_seq_from", String.valueOf(leg.from() + 1), "route_seq_to", String.valueOf(leg.to() + 1)));
                for (int i = leg.from(); i <= leg.to(); i++) {
                    b.append(stop(st.get(i), fare));
                }
                b.append("</ROUTINE></ROUTE>");
            }
            b.append("</RESULT>");
        }
    }

    private void search(String at, List<String> targets, List<Leg> legs, int maxLegs, List<List<Leg>> found) {
        for (String[] r : rows("route")) {
            List<String> st = stopsOf(r);
            int i = st.indexOf(at);
            if (i < 0 || legs.stream().anyMatch(l -> l.route() == r)) {
                continue;
            }
            for (int k = i + 1; k < st.size(); k++) {
                List<Leg> next = new ArrayList<>(legs);
                next.add(new Leg(r, i, k));
                if (targets.contains(st.get(k))) {
                    found.add(next);
                } else if (next.size() < maxLegs) {
                    search(st.get(k), targets, next, maxLegs, found);
                }
            }
        }
    }

    private int walks(List<Leg> j, String from, String to) {
        Leg first = j.get(0), last = j.get(j.size() - 1);
        return (stopsOf(first.route()).get(first.from()).equals(from) ? 0 : 1) + (stopsOf(last.route()).get(last.to()).equals(to) ? 0 : 1);
    }

    private String stop(String sid, String fare) {
        String[] s = row("stop", sid), sub = row("subdistrict", s[5]), d = row("district", sub[2]);
        String half = String.format(Locale.ROOT, "%.2f", Double.parseDouble(fare) / 2);
        return tag("STOP", true, "sid", s[1], "pole_id", s[1] + "_1", "dist", d[2], "dist_por", d[3], "dist_en", d[4],
                "subdist", sub[3], "subdist_por", sub[4], "subdist_en", sub[5], "name", s[6], "name_por", s[7], "name_en", s[8],
                "fare", fare, "fare_adult", fare, "fare_coinage", fare, "fare_disable", half, "fare_senior", half, "fare_student", half,
                "photo", W + "/bres/bus_stop_img/" + s[2] + "_1.jpg");
    }

    // ---- map-service queries (bus-stop and route layers) and the push API

    /**
     * Bus-stop layer: a row per stop and route (SEQ = its place on the route) and one per stop alone; route layer: a line
     * per stretch between two stops, SEQ halfway between theirs, so "SEQ >= from AND SEQ <= to" picks the stretches ridden.
     */
    private Reply mapQuery(String query, String where) {
        // Only the where parameter filters, and the answer is always JSON. An ArcGIS query's
        // outFields, returnGeometry, geometry filter, output spatial reference and f parameter are
        // ignored, so every attribute and geometry comes back.
        boolean routes = query.contains("EBIP_BUS_ROUTE/MapServer/0/query");
        if (!routes && !query.contains("EBIP_BUS_STOP/MapServer/0/query")) {
            return new Reply(404, "text/plain", "Unknown map service");
        }
        Predicate<Map<String, Object>> test;
        try {
            test = Where.parse(where);
        } catch (RuntimeException e) {
            return json(map("error", map("code", 400, "message", "Unable to complete operation.", "details", List.of("Invalid where clause: " + where))));
        }
        List<Object> features = new ArrayList<>();
        for (String[] r : rows("route")) {
            List<String> st = stopsOf(r);
            for (int k = routes ? 1 : 0; k < st.size(); k++) {
                String[] s = row("stop", st.get(k)), prev = row("stop", st.get(Math.max(k - 1, 0)));
                Map<String, Object> attributes = routes ? map("ROUTE_ID", r[1], "ROUTE_NO", r[1], "SEQ", k + 0.5) : stopAttributes(s, r[1], k + 1);
                Object geometry = routes ? map("paths", List.of(List.of(xy(prev), xy(s)))) : map("x", xy(s).get(0), "y", xy(s).get(1));
                if (test.test(attributes)) {
                    features.add(map("attributes", attributes, "geometry", geometry));
                }
            }
        }
        for (String[] s : routes ? List.<String[]>of() : rows("stop")) {
            Map<String, Object> attributes = stopAttributes(s, null, null);
            if (test.test(attributes)) {
                features.add(map("attributes", attributes, "geometry", map("x", xy(s).get(0), "y", xy(s).get(1))));
            }
        }
        // Unlike an ArcGIS query response, this has only geometryType and features, with no
        // spatialReference, fields or objectIdFieldName members.
        return json(map("geometryType", routes ? "esriGeometryPolyline" : "esriGeometryPoint", "features", features));
    }

    /** A stop's row in the bus-stop layer: one per route it serves, and one (IGNORE_ROUTE_DETAIL = 1) for the stop alone. */
    private Map<String, Object> stopAttributes(String[] s, String route, Integer seq) {
        String serving = rows("route").stream().filter(r -> stopsOf(r).contains(s[1])).map(r -> r[1]).collect(Collectors.joining(", "));
        return map("STOP_ID", s[1] + "_1", "ALIAS", s[2] + "_1", "STOP_ALIAS", s[2], "STOP_GROUP_ID", s[1], "SUBDISTRICT_ID", s[5], "STOP_ADDRESS_TC", s[6],
                "STOP_ADDRESS_POR", s[7], "STOP_ADDRESS_EN", s[8], "ROUTE_ID", route, "ROUTE_NO", route, "SEQ", seq,
                "ROUTES_IN_USE_DISPLAY", serving, "IGNORE_ROUTE_DETAIL", route == null ? 1 : 0);
    }

    private Reply pushApi(Map<String, String> p) {
        switch (String.valueOf(p.get("p"))) {
            case "/service/client/getAllMessageCategory":
                List<Object> list = rows("category").stream().filter(c -> c[2].equals("1")).map(c -> map("id", Integer.valueOf(c[1]),
                        "app_id", 1, "status", 1, "create_date", c[3], "name", c[4], "name_pt", c[5], "name_en", c[6], "name_sc", c[7])).collect(Collectors.toList());
                return json(map("action", true, "messageCategoryList", list));
            case "/service/client/saveClient":
                String token = p.getOrDefault("device_token", "");
                if (token.isEmpty()) {
                    return json(map("action", false, "message", "device_token is required"));
                }
                Map<String, String> client = clients.computeIfAbsent(token, k -> new ConcurrentHashMap<>());
                p.forEach((k, v) -> {
                    if (!k.equals("p")) {
                        client.put(k, v);
                    }
                });
                return json(map("action", true, "client", client));
            default:
                return json(map("action", false, "message", "Unknown service " + p.get("p")));
        }
    }

    /**
     * A map-service where-clause as a test of a feature's attributes: OR, AND, parentheses, =, <>, !=, <, <=, >, >=
     * and IN (...); values quoted, numeric or bare words, compared as numbers when both sides are numbers.
     */
    static final class Where {
        private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|[<>!]=|<>|[=<>(),]|[^\\s=<>!(),']+)\\s*");
        private final List<String> t = new ArrayList<>();
        private int i;

        static Predicate<Map<String, Object>> parse(String where) {
            Where w = new Where();
            Matcher m = TOKEN.matcher(where);
            for (int at = 0; at < where.length(); at = m.end()) {
                if (!m.region(at, where.length()).lookingAt()) {
                    throw new IllegalArgumentException(where);
                }
                w.t.add(m.group(1));
            }
            Predicate<Map<String, Object>> p = w.or();
            if (w.i != w.t.size()) {
                throw new IllegalArgumentException(where);
            }
            return p;
        }

        private Predicate<Map<String, Object>> or() {
            Predicate<Map<String, Object>> p = and();
            while (accept("OR")) {
                p = p.or(and());
            }
            return p;
        }

        private Predicate<Map<String, Object>> and() {
            Predicate<Map<String, Object>> p = factor();
            while (accept("AND")) {
                p = p.and(factor());
            }
            return p;
        }

        private Predicate<Map<String, Object>> factor() {
            if (accept("(")) {
                Predicate<Map<String, Object>> p = or();
                expect(")");
                return p;
            }
            String field = t.get(i++).toUpperCase(Locale.ROOT);
            if (accept("IN")) {
                expect("(");
                List<String> values = new ArrayList<>();
                do {
                    values.add(value());
                } while (accept(","));
                expect(")");
                return a -> values.stream().anyMatch(v -> Integer.valueOf(0).equals(compare(a.get(field), v)));
            }
            String op = t.get(i++), v = value();
            // Only these comparisons and IN are known here. A clause with LIKE, IS NULL or
            // BETWEEN, which an ArcGIS map service accepts, throws, and mapQuery answers it with
            // the invalid where clause error.
            if (!List.of("=", "<>", "!=", "<", "<=", ">", ">=").contains(op)) {
                throw new IllegalArgumentException(op);
            }
            return a -> {
                Integer c = compare(a.get(field), v);
                return c != null && (op.equals("=") ? c == 0 : op.equals("<") ? c < 0 : op.equals("<=") ? c <= 0
                        : op.equals(">") ? c > 0 : op.equals(">=") ? c >= 0 : c != 0);
            };
        }

        private boolean accept(String s) {
            if (i < t.size() && t.get(i).equalsIgnoreCase(s)) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(String s) {
            if (!accept(s)) {
                throw new IllegalArgumentException("expected " + s);
            }
        }

        private String value() {
            String v = t.get(i++);
            return v.startsWith("'") ? v.substring(1, v.length() - 1).replace("''", "'") : v.equalsIgnoreCase("NULL") ? null : v;
        }

        private static Integer compare(Object a, String v) {
            if (a == null || v == null) {
                return null;
            }
            try {
                return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(v));
            } catch (NumberFormatException e) {
                return a.toString().compareTo(v);
            }
        }
    }

    // ---- data, placeholders and formats

    private List<String[]> rows(String kind) {
        return data.getOrDefault(kind, List.of());
    }

    private String[] row(String kind, String id) {
        return rows(kind).stream().filter(f -> f[1].equalsIgnoreCase(String.valueOf(id))).findFirst().orElse(null);
    }

    private static List<String> stopsOf(String[] route) {
        return Arrays.asList(route[5].split(" "));
    }

    private static List<Double> xy(String[] stop) {
        return List.of(Double.valueOf(stop[3]), Double.valueOf(stop[4]));
    }

    private static double dist(String[] stop, double x, double y) {
        return Math.hypot(Double.parseDouble(stop[3]) - x, Double.parseDouble(stop[4]) - y);
    }

    private static double dist(String[] stop, String[] other) {
        return dist(stop, Double.parseDouble(other[3]), Double.parseDouble(other[4]));
    }

    private static String lon(String x, String y) {
        return String.format(Locale.ROOT, "%.6f", toDegrees(Double.parseDouble(x), Double.parseDouble(y))[1]);
    }

    private static String lat(String x, String y) {
        return String.format(Locale.ROOT, "%.6f", toDegrees(Double.parseDouble(x), Double.parseDouble(y))[0]);
    }

    // The app's map grid (its Macau_Grid WKT): Transverse Mercator on the International 1924 spheroid, Snyder's series.
    private static final double A = 6378388, E2 = (2 - 1 / 297.0) / 297, EP2 = E2 / (1 - E2), K0 = 1, LON0 = 113.5364694, LAT0 = 22.21239722,
            FALSE_EN = 20000;

    /** Grid x, y of a point in degrees. */
    private static double[] toGrid(double lat, double lon) {
        double phi = Math.toRadians(lat), n = A / Math.sqrt(1 - E2 * Math.pow(Math.sin(phi), 2)), t = Math.pow(Math.tan(phi), 2);
        double c = EP2 * Math.pow(Math.cos(phi), 2), u = Math.toRadians(lon - LON0) * Math.cos(phi);
        return new double[] {FALSE_EN + K0 * n * (u + (1 - t + c) * Math.pow(u, 3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * EP2) * Math.pow(u, 5) / 120),
                FALSE_EN + K0 * (arc(phi) - arc(Math.toRadians(LAT0)) + n * Math.tan(phi) * (u * u / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(u, 4) / 24))};
    }

    /** Latitude and longitude in degrees of a grid point: its footpoint latitude, then the inverse series. */
    private static double[] toDegrees(double x, double y) {
        double e1 = (1 - Math.sqrt(1 - E2)) / (1 + Math.sqrt(1 - E2));
        double mu = (arc(Math.toRadians(LAT0)) + (y - FALSE_EN) / K0) / (A * (1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * Math.pow(E2, 3) / 256));
        double phi = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + 151 * Math.pow(e1, 3) / 96 * Math.sin(6 * mu) + 1097 * Math.pow(e1, 4) / 512 * Math.sin(8 * mu);
        double s = Math.sin(phi), c = EP2 * Math.pow(Math.cos(phi), 2), t = Math.pow(Math.tan(phi), 2), n = A / Math.sqrt(1 - E2 * s * s);
        double r = A * (1 - E2) / Math.pow(1 - E2 * s * s, 1.5), d = (x - FALSE_EN) / (n * K0);
        return new double[] {Math.toDegrees(phi - n * Math.tan(phi) / r * (d * d / 2 - (5 + 3 * t + 10 * c - 4 * c * c - 9 * EP2) * Math.pow(d, 4) / 24
                + (61 + 90 * t + 298 * c + 45 * t * t - 252 * EP2 - 3 * c * c) * Math.pow(d, 6) / 720)),
                LON0 + Math.toDegrees((d - (1 + 2 * t + c) * Math.pow(d, 3) / 6
                        + (5 - 2 * c + 28 * t - 3 * c * c + 8 * EP2 + 24 * t * t) * Math.pow(d, 5) / 120) / Math.cos(phi))};
    }

    /** Length of the meridian from the equator to latitude phi (radians). */
    private static double arc(double phi) {
        double e4 = E2 * E2, e6 = e4 * E2;
        return A * ((1 - E2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi - (3 * E2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
                + (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi) - 35 * e6 / 3072 * Math.sin(6 * phi));
    }

    /** tc (also sc and anything else) 0, pt 1, en 2: the offset of a text in a tc|pt|en triple. */
    private static int lang(String lang) {
        return "pt".equals(lang) ? 1 : "en".equals(lang) ? 2 : 0;
    }

    /** Route images, stop photos and camera images exist for the data's routes, poles and cameras; other images for any name. */
    private boolean knownImage(String path, String name) {
        String id = name.substring(0, name.lastIndexOf('.'));
        if (path.startsWith("/bus/images/busroute/")) {
            return id.startsWith("busroute_") && row("route", id.substring(9)) != null;
        } else if (path.startsWith("/bres/bus_stop_img/")) {
            return rows("stop").stream().anyMatch(s -> (s[2] + "_1").equalsIgnoreCase(id));
        }
        return !path.startsWith("/iphone/cam/") || row("cam", id) != null;
    }

    /** A small solid image, its colour taken from the path. */
    private static byte[] image(String path, String format) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** About a second of silence: MPEG-1 layer III frames (32 kbit/s, 44.1 kHz, mono) with empty side info. */
    private static byte[] silentMp3() {
        byte[] mp3 = new byte[38 * 104];
        for (int i = 0; i < mp3.length; i += 104) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x10;
            mp3[i + 3] = (byte) 0xC4;
        }
        return mp3;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return m;
    }

    private static String format(String pattern, long time, String zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zone));
        return f.format(new Date(time));
    }

    private static long parse(String pattern, String text, String zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zone));
        try {
            return f.parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    private static Reply xml(String body) {
        return new Reply(200, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + body);
    }

    private static Reply json(Object o) {
        return new Reply(200, JSON, toJson(o));
    }

    private static String tag(String name, boolean empty, String... attributes) {
        StringBuilder b = new StringBuilder("<").append(name);
        for (int i = 0; i < attributes.length; i += 2) {
            b.append(' ').append(attributes[i]).append("=\"").append(esc(attributes[i + 1])).append('"');
        }
        return b.append(empty ? "/>" : ">").toString();
    }

    private static String text(String name, String value) {
        return "<" + name + ">" + esc(value) + "</" + name + ">";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String toJson(Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            return String.valueOf(o);
        } else if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(toJson(k) + ":" + toJson(v)));
            return j.toString();
        } else if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(toJson(v)));
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char ch : o.toString().toCharArray()) {
            b.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
        }
        return b.append('"').toString();
    }
}
