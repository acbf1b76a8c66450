// Stand-in for the app's API server: the in-memory state and the answer of every api/... call.
// The catalogue (cities, regions, cinemas, halls, films, VIP plans) comes from stubserver/data.json;
// shows, seat maps, users, orders and feedback are worked out here. Billing answers unpaid: only the
// test-only calls of ApiServer mark an order paid.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

final class Backend {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_ID = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIME_ID = DateTimeFormatter.ofPattern("HHmm");
    private static final DateTimeFormatter ORDER_ID = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final String FREE = "N";
    private static final String SOLD = "Y";

    /** One answer: status 200 with data, or another status with a message. */
    static final class Reply {
        final int status;
        final String message;
        final JsonElement data;

        private Reply(int status, String message, JsonElement data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }

        static Reply ok(JsonElement data) {
            return new Reply(200, "success", data);
        }

        static Reply fail(int status, String message) {
            return new Reply(status, message, null);
        }
    }

    /** A rejected request: carries the reply to send. */
    private static final class Rejected extends RuntimeException {
        final Reply reply;

        Rejected(int status, String message) {
            super(message, null, false, false);
            reply = Reply.fail(status, message);
        }
    }

    private static final class Seat {
        String seatId;
        int row;
        int column;
        String seatNo;
    }

    private static final class Hall {
        String hallName;
        String version;
        double extraPrice;
        int maxSeats;
        final List<Seat> seats = new ArrayList<>();
        final Map<String, Seat> byId = new HashMap<>();
    }

    private static final class Show {
        String showId;
        JsonObject cinema;
        JsonObject film;
        Hall hall;
        LocalDateTime start;
        LocalDateTime stopSell;
        double salePrice;
        double netPrice;
    }

    private static final class User {
        long pkId;
        String idcode;
        String token;
        String mobile;
        String nickName;
        long createTime;     // seconds
        long expireTime;     // seconds, 0 = not VIP
        boolean forever;
    }

    private static final class MovieOrder {
        long orderNo;
        User user;
        String showId;
        JsonObject cinema;
        JsonObject film;
        String hallName;
        long showTime;
        List<Seat> seats;
        String mobile;
        boolean acceptChangeSeat;
        double amount;
        long createTime;
        long payLimitTime;
        long payTime;
        long ticketTime;
        String status = "WAIT_PAY";
        String paychannel = "";
        String transactionNo = "";
        JsonArray tickets = new JsonArray();
        JsonObject payParams;
    }

    private static final class VipOrder {
        String tid;
        User user;
        JsonObject plan;
        String payChannel;
        double amount;
        long createTime;
        long payTime;
        boolean paid;
    }

    private final String baseUrl;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    private JsonObject data;
    private final Map<String, JsonObject> cities = new LinkedHashMap<>();
    private final Map<String, JsonObject> cinemas = new LinkedHashMap<>();
    private final Map<String, JsonObject> films = new LinkedHashMap<>();
    private final Map<String, Integer> order = new HashMap<>();
    private final List<Hall> halls = new ArrayList<>();
    private final Map<String, JsonObject> plans = new LinkedHashMap<>();

    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Set<String>> takenSeats = new HashMap<>();
    private final Map<Long, MovieOrder> movieOrders = new LinkedHashMap<>();
    private final Map<String, VipOrder> vipOrders = new LinkedHashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> deviceReports = new ArrayList<>();
    final List<Integer> errorCodes = new ArrayList<>();
    private long lastId;
    private long lastUserId;
    private long lastMovieOrderNo;
    private String lastVipOrderTid;

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /** Drops all users, orders and records and reloads the catalogue from data.json. */
    synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/data.json is not on the class path");
            }
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubserver/data.json", e);
        }
        cities.clear();
        cinemas.clear();
        films.clear();
        order.clear();
        halls.clear();
        plans.clear();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            cities.put(str(e.getAsJsonObject(), "cityCode"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("cinemas")) {
            JsonObject cinema = e.getAsJsonObject();
            order.put(str(cinema, "cinemaId"), cinemas.size());
            cinemas.put(str(cinema, "cinemaId"), cinema);
        }
        for (JsonElement e : data.getAsJsonArray("films")) {
            JsonObject film = e.getAsJsonObject();
            order.put(str(film, "filmId"), films.size());
            films.put(str(film, "filmId"), film);
        }
        for (JsonElement e : data.getAsJsonArray("halls")) {
            halls.add(readHall(e.getAsJsonObject()));
        }
        for (JsonElement e : data.getAsJsonArray("vipPlans")) {
            plans.put(str(e.getAsJsonObject(), "pid"), e.getAsJsonObject());
        }
        usersByDevice.clear();
        usersByToken.clear();
        smsCodes.clear();
        takenSeats.clear();
        movieOrders.clear();
        vipOrders.clear();
        feedbacks.clear();
        deviceReports.clear();
        errorCodes.clear();
        lastUserId = 0;
        lastMovieOrderNo = 0;
        lastVipOrderTid = null;
    }

    /** A layout row is a string: 'O' is a seat, any other character a position without one. */
    private static Hall readHall(JsonObject o) {
        Hall hall = new Hall();
        hall.hallName = str(o, "hallName");
        hall.version = str(o, "version");
        hall.extraPrice = o.get("extraPrice").getAsDouble();
        hall.maxSeats = o.get("maxSeats").getAsInt();
        JsonArray layout = o.getAsJsonArray("layout");
        for (int r = 0; r < layout.size(); r++) {
            String line = layout.get(r).getAsString();
            int number = 0;
            for (int c = 0; c < line.length(); c++) {
                if (line.charAt(c) != 'O') {
                    continue;
                }
                number++;
                Seat seat = new Seat();
                seat.row = r + 1;
                seat.column = c + 1;
                seat.seatId = str(o, "hallId") + "-" + seat.row + "-" + seat.column;
                seat.seatNo = seat.row + "排" + number + "座";
                hall.seats.add(seat);
                hall.byId.put(seat.seatId, seat);
            }
        }
        return hall;
    }

    /** Answers one api call; path has no leading slash, e.g. "api/film/list". */
    synchronized Reply call(String path, JsonObject body, String token) {
        cancelExpiredOrders();
        try {
            switch (path) {
                case "api/config":
                    // a session the server does not know is refused, as for the user's own data
                    if (token != null) requireUser(token);
                    return Reply.ok(data.getAsJsonObject("config"));
                case "api/feedback": return feedback(body, token);
                case "api/error/report": return errorReport(body);
                case "api/film/list": return filmList(body);
                case "api/film/schedules": return filmSchedules(body);
                case "api/city/list": return cityList(body);
                case "api/cinema/list": return cinemaList(body);
                case "api/cinema/films": return cinemaFilms(body);
                case "api/cinema/shows": return cinemaShows(body);
                case "api/show/seats": return seats(body);
                case "api/sms/send": return sendSms(body);
                case "api/login/mobile": return loginMobile(body);
                case "api/user/device":
                case "api/login/device": return userByDevice(body);
                case "api/user/info": return Reply.ok(userJson(requireUser(token)));
                case "api/device/report":
                case "api/device/upload": return deviceReport(path, body);
                case "api/order/submit": return submitOrder(body, token);
                case "api/order/payinfo": return payInfo(body, token);
                case "api/order/movie": return movieOrders(token);
                case "api/vip/list": return vipList();
                case "api/pay/request": return payRequest(body, token);
                case "api/pay/query": return payQuery(body);
                case "api/order/vip": return vipOrders(token);
                default: return null;
            }
        } catch (Rejected e) {
            return e.reply;
        }
    }

    // ---- catalogue ---------------------------------------------------------------------------

    private Reply filmList(JsonObject body) {
        boolean coming = intOf(body, "type", 0) == 1;
        String keyword = str(body, "keyWord").isEmpty() ? str(body, "keyword") : str(body, "keyWord");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject film : sortedFilms()) {
            if (isComing(film) == coming && matches(keyword, film, "name", "englishName", "director", "leading_role")) {
                found.add(film);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject film : page(found, body)) {
            list.add(filmJson(film, false, false));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("filmList", list);
        return Reply.ok(result);
    }

    /** Showing films by likes, then coming films by release date. */
    private List<JsonObject> sortedFilms() {
        List<JsonObject> showing = new ArrayList<>();
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject film : films.values()) {
            (isComing(film) ? coming : showing).add(film);
        }
        showing.sort(Comparator.comparingInt((JsonObject f) -> f.get("like").getAsInt()).reversed());
        coming.sort(Comparator.comparingInt(f -> f.get("releaseDays").getAsInt()));
        showing.addAll(coming);
        return showing;
    }

    private Reply filmSchedules(JsonObject body) {
        JsonObject film = requireFilm(str(body, "filmId"));
        JsonObject city = requireCity(str(body, "cityCode"));
        Set<LocalDate> days = new TreeSet<>();
        for (JsonObject cinema : cinemas.values()) {
            if (str(cinema, "cityCode").equals(str(city, "cityCode"))) {
                days.addAll(showDays(cinema, film));
            }
        }
        JsonArray schedules = new JsonArray();
        for (LocalDate day : days) {
            JsonObject item = new JsonObject();
            item.addProperty("show_time", DAY.format(day));
            schedules.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("filmInfo", filmJson(film, true, true));
        result.add("schedules", schedules);
        return Reply.ok(result);
    }

    /** All cities, and the regions of the city asked for (or the default city), led by "全城". */
    private Reply cityList(JsonObject body) {
        JsonObject city = requireCity(str(body, "cityCode"));
        JsonArray cts = new JsonArray();
        for (JsonObject c : cities.values()) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"cityCode", "cityName", "cityPinYin", "initials"}) {
                item.addProperty(key, str(c, key));
            }
            item.addProperty("isHot", c.get("isHot").getAsBoolean());
            cts.add(item);
        }
        JsonArray regions = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("regionCode", "");
        all.addProperty("regionName", "全城");
        regions.add(all);
        for (JsonElement e : city.getAsJsonArray("regions")) {
            regions.add(e.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("list", regions);
        result.add("cts", cts);
        return Reply.ok(result);
    }

    private Reply cinemaList(JsonObject body) {
        JsonObject city = requireCity(str(body, "cityCode"));
        String region = str(body, "regionCode");
        String keyword = str(body, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject cinema : cinemas.values()) {
            if (str(cinema, "cityCode").equals(str(city, "cityCode"))
                    && (region.isEmpty() || region.equals(str(cinema, "regionCode")))
                    && matches(keyword, cinema, "cinemaName", "cinemaAddress")) {
                found.add(cinema);
            }
        }
        found.sort(Comparator.comparingDouble(c -> Double.parseDouble(str(c, "distanceText").replace("km", ""))));
        JsonArray list = new JsonArray();
        for (JsonObject cinema : page(found, body)) {
            list.add(cinemaJson(cinema));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("cinemaList", list);
        return Reply.ok(result);
    }

    /** The cinema and the films that have shows on sale there. */
    private Reply cinemaFilms(JsonObject body) {
        JsonObject cinema = requireCinema(str(body, "cinemaId"));
        JsonArray list = new JsonArray();
        for (JsonObject film : sortedFilms()) {
            if (!showDays(cinema, film).isEmpty()) {
                list.add(filmJson(film, true, false));
            }
        }
        JsonObject result = new JsonObject();
        result.add("cinemaInfo", cinemaJson(cinema));
        result.add("filmList", list);
        return Reply.ok(result);
    }

    /** The days with shows on sale of a film at a cinema, and the shows of the day asked for. */
    private Reply cinemaShows(JsonObject body) {
        JsonObject cinema = requireCinema(str(body, "cinemaId"));
        JsonObject film = requireFilm(str(body, "filmId"));
        JsonArray schedules = new JsonArray();
        for (LocalDate day : showDays(cinema, film)) {
            JsonObject item = new JsonObject();
            item.addProperty("show_time", DAY.format(day));
            schedules.add(item);
        }
        JsonArray showList = new JsonArray();
        LocalDate day = parseDay(str(body, "date"));
        if (day != null) {
            for (Show show : shows(cinema, film, day)) {
                if (onSale(show)) {
                    showList.add(showJson(show));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("schedules", schedules);
        result.add("showList", showList);
        return Reply.ok(result);
    }

    private Reply seats(JsonObject body) {
        Show show = requireShowOnSale(str(body, "showId"));
        Set<String> sold = soldSeats(show);
        JsonArray seats = new JsonArray();
        for (Seat seat : show.hall.seats) {
            JsonObject item = new JsonObject();
            item.addProperty("areaId", "1");
            item.addProperty("columnNo", String.valueOf(seat.column));
            item.addProperty("lovestatus", 0);
            item.addProperty("rowNo", String.valueOf(seat.row));
            item.addProperty("seatId", seat.seatId);
            item.addProperty("seatNo", seat.seatNo);
            item.addProperty("status", sold.contains(seat.seatId) ? SOLD : FREE);
            seats.add(item);
        }
        JsonObject area = new JsonObject();
        area.addProperty("areaId", "1");
        area.addProperty("netPrice", show.netPrice);
        area.addProperty("salePrice", show.salePrice);
        JsonArray areaPrices = new JsonArray();
        areaPrices.add(area);
        JsonObject seatsInfo = new JsonObject();
        seatsInfo.add("areaPrices", areaPrices);
        seatsInfo.addProperty("restrictions", show.hall.maxSeats);
        seatsInfo.add("seats", seats);
        JsonObject result = new JsonObject();
        result.add("filmInfo", filmJson(show.film, true, false));
        result.add("seatsInfo", seatsInfo);
        result.add("showInfo", showJson(show));
        return Reply.ok(result);
    }

    // ---- shows and seats ---------------------------------------------------------------------

    /**
     * The shows of a film at a cinema on a day: days from today on, for showDays days, not before
     * the film's release. Which show times and hall each one gets follows from the cinema's and
     * film's places in data.json, so the same show always has the same id.
     */
    private List<Show> shows(JsonObject cinema, JsonObject film, LocalDate day) {
        List<Show> result = new ArrayList<>();
        LocalDate today = LocalDate.now();
        if (day.isBefore(today) || !day.isBefore(today.plusDays(data.get("showDays").getAsInt()))
                || day.isBefore(publishDate(film))) {
            return result;
        }
        int c = order.get(str(cinema, "cinemaId"));
        int f = order.get(str(film, "filmId"));
        JsonArray times = data.getAsJsonArray("showTimes");
        for (int s = 0; s < times.size(); s++) {
            if ((s + c + f) % 3 == 0) {
                continue;
            }
            Show show = new Show();
            show.cinema = cinema;
            show.film = film;
            show.hall = halls.get((s + f) % halls.size());
            show.start = LocalDateTime.of(day, LocalTime.parse(times.get(s).getAsString()));
            show.stopSell = show.start.minusMinutes(data.get("stopSellMinutesBefore").getAsInt());
            show.showId = str(cinema, "cinemaId") + "-" + str(film, "filmId") + "-" + DAY_ID.format(day)
                    + "-" + TIME_ID.format(show.start);
            show.salePrice = round2(cinema.get("basePrice").getAsDouble() + show.hall.extraPrice);
            show.netPrice = round2(show.salePrice + 10);
            result.add(show);
        }
        return result;
    }

    private List<LocalDate> showDays(JsonObject cinema, JsonObject film) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < data.get("showDays").getAsInt(); i++) {
            for (Show show : shows(cinema, film, today.plusDays(i))) {
                if (onSale(show)) {
                    days.add(today.plusDays(i));
                    break;
                }
            }
        }
        return days;
    }

    private static boolean onSale(Show show) {
        return LocalDateTime.now().isBefore(show.stopSell);
    }

    /** Show ids read cinemaId-filmId-yyyyMMdd-HHmm. */
    private Show findShow(String showId) {
        String[] parts = showId.split("-");
        if (parts.length != 4 || !cinemas.containsKey(parts[0]) || !films.containsKey(parts[1])) {
            return null;
        }
        LocalDate day;
        try {
            day = LocalDate.parse(parts[2], DAY_ID);
        } catch (DateTimeParseException e) {
            return null;
        }
        for (Show show : shows(cinemas.get(parts[0]), films.get(parts[1]), day)) {
            if (show.showId.equals(showId)) {
                return show;
            }
        }
        return null;
    }

    private Show requireShowOnSale(String showId) {
        Show show = findShow(showId);
        if (show == null) {
            throw new Rejected(404, "场次不存在");
        }
        if (!onSale(show)) {
            throw new Rejected(400, "该场次已停止售票");
        }
        return show;
    }

    /** Seats sold before this server started (a fixed share per show) and seats held by orders. */
    private Set<String> soldSeats(Show show) {
        Set<String> sold = new HashSet<>();
        Random seeded = new Random(show.showId.hashCode());
        double ratio = data.get("presoldRatio").getAsDouble();
        for (Seat seat : show.hall.seats) {
            if (seeded.nextDouble() < ratio) {
                sold.add(seat.seatId);
            }
        }
        sold.addAll(takenSeats.getOrDefault(show.showId, Collections.emptySet()));
        return sold;
    }

    // ---- users -------------------------------------------------------------------------------

    private Reply userByDevice(JsonObject body) {
        String device = str(body, "device");
        if (device.isEmpty()) {
            throw new Rejected(400, "缺少设备标识");
        }
        return Reply.ok(userJson(deviceUser(device)));
    }

    private User deviceUser(String device) {
        User user = usersByDevice.get(device);
        if (user == null) {
            user = newUser();
            usersByDevice.put(device, user);
            System.out.println("New user " + user.idcode + " for device " + device);
        }
        return user;
    }

    private User newUser() {
        User user = new User();
        user.pkId = 1000 + ++lastUserId;
        user.idcode = String.valueOf(860000 + user.pkId);
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.nickName = "影迷" + user.idcode.substring(user.idcode.length() - 4);
        user.createTime = System.currentTimeMillis() / 1000;
        usersByToken.put(user.token, user);
        return user;
    }

    private User requireUser(String token) {
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            throw new Rejected(401, "登录已失效，请重新登录");
        }
        return user;
    }

    private Reply sendSms(JsonObject body) {
        String mobile = requireMobile(str(body, "mobile"));
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return Reply.ok(null);
    }

    /**
     * The code must be the last one sent to the mobile (it is used up). A mobile already bound to
     * a user signs in as that user; otherwise it is bound to the device's user.
     */
    private Reply loginMobile(JsonObject body) {
        String mobile = requireMobile(str(body, "mobile"));
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(str(body, "smsCode"))) {
            throw new Rejected(400, "验证码错误");
        }
        smsCodes.remove(mobile);
        String device = str(body, "device");
        User user = null;
        for (User u : usersByToken.values()) {
            if (mobile.equals(u.mobile)) {
                user = u;
            }
        }
        if (user == null) {
            user = device.isEmpty() ? newUser() : deviceUser(device);
            user.mobile = mobile;
        } else if (!device.isEmpty()) {
            usersByDevice.put(device, user);
        }
        return Reply.ok(userJson(user));
    }

    private static String requireMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Rejected(400, "请输入正确的手机号");
        }
        return mobile;
    }

    private Reply deviceReport(String path, JsonObject body) {
        JsonObject report = body.deepCopy();
        report.addProperty("path", path);
        deviceReports.add(report);
        return Reply.ok(null);
    }

    // ---- feedback and errors -----------------------------------------------------------------

    private Reply feedback(JsonObject body, String token) {
        String type = str(body, "type");
        String content = str(body, "content");
        if (content.isEmpty()) {
            throw new Rejected(400, "请填写反馈内容");
        }
        if (content.length() > 150) {
            throw new Rejected(400, "反馈内容不能超过150字");
        }
        User user = token == null ? null : usersByToken.get(token);
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("content", content);
        item.addProperty("userId", user == null ? "" : user.idcode);
        item.addProperty("time", SECOND.format(LocalDateTime.now()));
        feedbacks.add(item);
        System.out.println("Feedback [" + type + "]" + (user == null ? "" : " from " + user.idcode) + ": " + content);
        return Reply.ok(new JsonObject());
    }

    private Reply errorReport(JsonObject body) {
        int code = intOf(body, "code", 0);
        errorCodes.add(code);
        System.out.println("Error report: code " + code);
        return Reply.ok(null);
    }

    /** Stored records as plain maps of strings, for test code in other class loaders. */
    synchronized List<Map<String, String>> records(List<JsonObject> stored) {
        List<Map<String, String>> result = new ArrayList<>();
        for (JsonObject o : stored) {
            Map<String, String> item = new LinkedHashMap<>();
            for (String key : o.keySet()) {
                item.put(key, str(o, key));
            }
            result.add(item);
        }
        return result;
    }

    // ---- ticket orders -----------------------------------------------------------------------

    /** Unpaid orders past their pay limit are cancelled and their seats let go. */
    private void cancelExpiredOrders() {
        long now = System.currentTimeMillis();
        for (MovieOrder o : movieOrders.values()) {
            if ("WAIT_PAY".equals(o.status) && now > o.payLimitTime) {
                o.status = "CANCEL";
                releaseSeats(o);
            }
        }
    }

    private void releaseSeats(MovieOrder o) {
        Set<String> taken = takenSeats.get(o.showId);
        if (taken != null) {
            for (Seat seat : o.seats) {
                taken.remove(seat.seatId);
            }
        }
    }

    private Reply submitOrder(JsonObject body, String token) {
        User user = requireUser(token);
        Show show = requireShowOnSale(str(body, "showId"));
        if (!str(body, "cinemaId").isEmpty() && !str(body, "cinemaId").equals(str(show.cinema, "cinemaId"))) {
            throw new Rejected(400, "场次与影院不符");
        }
        if (!str(body, "filmId").isEmpty() && !str(body, "filmId").equals(str(show.film, "filmId"))) {
            throw new Rejected(400, "场次与影片不符");
        }
        Set<String> ids = new LinkedHashSet<>(strings(body, "seatIds"));
        if (ids.isEmpty()) {
            throw new Rejected(400, "请先选择座位");
        }
        if (ids.size() > show.hall.maxSeats) {
            throw new Rejected(400, "每单最多选择" + show.hall.maxSeats + "个座位");
        }
        Set<String> sold = soldSeats(show);
        List<Seat> seats = new ArrayList<>();
        for (String id : ids) {
            Seat seat = show.hall.byId.get(id);
            if (seat == null) {
                throw new Rejected(400, "座位不存在");
            }
            if (sold.contains(id)) {
                throw new Rejected(409, "座位已售出");
            }
            seats.add(seat);
        }
        String mobile = requireMobile(str(body, "mobile"));

        MovieOrder o = new MovieOrder();
        o.orderNo = nextId();
        o.user = user;
        o.showId = show.showId;
        o.cinema = show.cinema;
        o.film = show.film;
        o.hallName = show.hall.hallName;
        o.showTime = show.start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        o.seats = seats;
        o.mobile = mobile;
        o.acceptChangeSeat = bool(body, "acceptChangeSeat");
        o.amount = round2(show.salePrice * seats.size());
        o.createTime = System.currentTimeMillis();
        o.payLimitTime = o.createTime + data.get("payLimitMinutes").getAsLong() * 60_000L;
        o.payParams = wxParams(String.valueOf(o.orderNo), o.amount);
        movieOrders.put(o.orderNo, o);
        takenSeats.computeIfAbsent(show.showId, k -> new HashSet<>()).addAll(ids);
        lastMovieOrderNo = o.orderNo;
        return Reply.ok(orderBean(o));
    }

    private JsonObject orderBean(MovieOrder o) {
        JsonObject result = new JsonObject();
        result.addProperty("balance", money(o.amount, 2));
        result.add("params", o.payParams);
        result.addProperty("tid", String.valueOf(o.orderNo));
        return result;
    }

    private Reply payInfo(JsonObject body, String token) {
        User user = requireUser(token);
        MovieOrder o = findMovieOrder(str(body, "orderNo"));
        if (o == null || o.user != user) {
            throw new Rejected(404, "订单不存在");
        }
        if ("CANCEL".equals(o.status)) {
            throw new Rejected(400, "订单已超时取消");
        }
        if (!"WAIT_PAY".equals(o.status)) {
            throw new Rejected(400, "订单已支付");
        }
        return Reply.ok(orderBean(o));
    }

    private MovieOrder findMovieOrder(String orderNo) {
        try {
            return movieOrders.get(Long.parseLong(orderNo));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Reply movieOrders(String token) {
        User user = requireUser(token);
        List<MovieOrder> mine = new ArrayList<>();
        for (MovieOrder o : movieOrders.values()) {
            if (o.user == user) {
                mine.add(0, o);
            }
        }
        JsonArray list = new JsonArray();
        for (MovieOrder o : mine) {
            list.add(movieOrderJson(o));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return Reply.ok(result);
    }

    private JsonObject movieOrderJson(MovieOrder o) {
        List<String> ids = new ArrayList<>();
        List<String> nos = new ArrayList<>();
        for (Seat seat : o.seats) {
            ids.add(seat.seatId);
            nos.add(seat.seatNo);
        }
        JsonObject item = new JsonObject();
        item.addProperty("acceptChangeSeat", o.acceptChangeSeat ? 1 : 0);
        item.addProperty("cinemaAddress", str(o.cinema, "cinemaAddress"));
        item.addProperty("cinemaId", str(o.cinema, "cinemaId"));
        item.addProperty("cinemaName", str(o.cinema, "cinemaName"));
        item.addProperty("cinemaTel", str(o.cinema, "tel"));
        item.addProperty("cityName", str(cities.get(str(o.cinema, "cityCode")), "cityName"));
        item.addProperty("createTime", o.createTime);
        item.addProperty("filmId", str(o.film, "filmId"));
        item.addProperty("filmImg", posterUrl(o.film));
        item.addProperty("filmName", str(o.film, "name"));
        item.addProperty("hallName", o.hallName);
        item.addProperty("mobile", o.mobile);
        item.addProperty("orderNo", o.orderNo);
        item.addProperty("originalSeatNos", String.join(",", nos));
        item.addProperty("payLimitTime", o.payLimitTime);
        item.addProperty("payOrderAmount", o.amount);
        item.addProperty("payStatus", o.payTime > 0 ? 1 : 0);
        item.addProperty("payTime", o.payTime);
        item.addProperty("paychannel", o.paychannel);
        item.addProperty("platformOrderstatus", o.status);
        item.addProperty("seatIds", String.join(",", ids));
        item.addProperty("seatNos", String.join(",", nos));
        item.addProperty("showId", o.showId);
        item.addProperty("showTime", o.showTime);
        item.addProperty("ticketNum", o.seats.size());
        if (o.ticketTime > 0) {
            item.addProperty("ticketTime", o.ticketTime);
        }
        item.add("ticketsData", o.tickets.deepCopy());
        item.addProperty("transactionNo", o.transactionNo);
        item.addProperty("version", 1);
        return item;
    }

    /** Test-only: a waiting order is paid (WeChat) and its tickets issued, one QR code per seat. */
    synchronized void markMovieOrderIssued(long orderNo) {
        cancelExpiredOrders();
        MovieOrder o = movieOrders.get(orderNo);
        if (o == null) {
            throw new IllegalArgumentException("no ticket order " + orderNo);
        }
        if (!"WAIT_PAY".equals(o.status)) {
            throw new IllegalStateException("ticket order " + orderNo + " is " + o.status);
        }
        o.status = "ISSUED";
        o.payTime = System.currentTimeMillis();
        o.ticketTime = o.payTime;
        o.paychannel = "WEIXIN";
        o.transactionNo = "42000" + digits(23);
        for (int i = 0; i < o.seats.size(); i++) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("qrCodeUrl", baseUrl + "static/qrcode/" + o.orderNo + "-" + (i + 1) + ".png");
            ticket.addProperty("serialNumber", o.orderNo + String.format(Locale.ROOT, "%02d", i + 1));
            ticket.addProperty("verificationCode", digits(8));
            o.tickets.add(ticket);
        }
        System.out.println("Ticket order " + orderNo + " marked paid and issued");
    }

    /** What the QR code of ticket n (from 1) of an order holds, "serialNumber,verificationCode"; null if none. */
    synchronized String ticketQrText(long orderNo, int n) {
        MovieOrder o = movieOrders.get(orderNo);
        if (o == null || n < 1 || n > o.tickets.size()) {
            return null;
        }
        JsonObject ticket = o.tickets.get(n - 1).getAsJsonObject();
        return str(ticket, "serialNumber") + "," + str(ticket, "verificationCode");
    }

    synchronized long lastMovieOrderNo() {
        return lastMovieOrderNo;
    }

    // ---- VIP ---------------------------------------------------------------------------------

    private Reply vipList() {
        JsonArray list = new JsonArray();
        for (JsonObject plan : plans.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("activityType", plan.get("activityType").getAsInt());
            item.addProperty("title", str(plan, "title"));
            item.addProperty("trial", plan.get("trial").getAsInt());
            item.addProperty("price", plan.get("price").getAsDouble());
            item.addProperty("oldPrice", plan.get("oldPrice").getAsDouble());
            item.addProperty("isAlipay", plan.get("isAlipay").getAsBoolean());
            item.addProperty("isWeixin", plan.get("isWeixin").getAsBoolean());
            item.addProperty("remarks", str(plan, "remarks"));
            item.addProperty("buttonText", str(plan, "buttonText"));
            item.addProperty("isShowCycTips", plan.get("isShowCycTips").getAsBoolean());
            item.addProperty("pid", str(plan, "pid"));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("isNeedClick", data.get("isNeedClick").getAsBoolean());
        return Reply.ok(result);
    }

    private Reply payRequest(JsonObject body, String token) {
        User user = requireUser(token);
        JsonObject plan = plans.get(str(body, "pid"));
        if (plan == null) {
            throw new Rejected(404, "套餐不存在");
        }
        String channel = str(body, "payChannel");
        boolean weixin = "WEIXIN".equals(channel);
        if (!weixin && !"ALIPAY".equals(channel)) {
            throw new Rejected(400, "不支持的支付方式");
        }
        if (!plan.get(weixin ? "isWeixin" : "isAlipay").getAsBoolean()) {
            throw new Rejected(400, "该套餐暂不支持" + (weixin ? "微信" : "支付宝") + "支付");
        }
        VipOrder o = new VipOrder();
        o.tid = String.valueOf(nextId());
        o.user = user;
        o.plan = plan;
        o.payChannel = channel;
        o.amount = plan.get("price").getAsDouble();
        o.createTime = System.currentTimeMillis();
        vipOrders.put(o.tid, o);
        lastVipOrderTid = o.tid;
        JsonObject result = new JsonObject();
        result.add("params", weixin ? wxParams(o.tid, o.amount) : alipayParams(o.tid, o.amount, str(plan, "title")));
        result.addProperty("tid", o.tid);
        return Reply.ok(result);
    }

    /** 200 once the order is paid, otherwise "未支付". Ticket order numbers are answered too. */
    private Reply payQuery(JsonObject body) {
        String tid = str(body, "tid");
        VipOrder vip = vipOrders.get(tid);
        MovieOrder movie = vip == null ? findMovieOrder(tid) : null;
        if (vip == null && movie == null) {
            throw new Rejected(404, "订单不存在");
        }
        boolean paid = vip != null ? vip.paid : movie.payTime > 0;
        if (!paid) {
            throw new Rejected(400, "未支付");
        }
        JsonObject result = new JsonObject();
        result.addProperty("tid", tid);
        result.addProperty("paid", true);
        return Reply.ok(result);
    }

    /** Paid VIP orders, newest first; agreement is there while an auto-renewing plan runs. */
    private Reply vipOrders(String token) {
        User user = requireUser(token);
        List<JsonObject> records = new ArrayList<>();
        VipOrder renewing = null;
        for (VipOrder o : vipOrders.values()) {
            if (o.user != user || !o.paid) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("balance", o.amount);
            item.addProperty("orderid", o.tid);
            item.addProperty("remarks", str(o.plan, "title"));
            item.addProperty("createtime", SECOND.format(toLocal(o.payTime)));
            records.add(0, item);
            if (o.plan.get("isShowCycTips").getAsBoolean()) {
                renewing = o;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : records) {
            list.add(item);
        }
        JsonObject result = new JsonObject();
        if (renewing != null && user.expireTime * 1000 > System.currentTimeMillis()) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("balance", money(renewing.plan.get("price").getAsDouble(), 0));
            agreement.addProperty("nextDay", DAY.format(toLocal(user.expireTime * 1000)));
            agreement.addProperty("payChannel", renewing.payChannel);
            agreement.addProperty("topText", str(renewing.plan, "title") + "自动续费中");
            result.add("agreement", agreement);
        }
        result.add("list", list);
        return Reply.ok(result);
    }

    /** Test-only: the VIP order is paid and its user becomes VIP for the plan's days (or for ever). */
    synchronized void markVipOrderPaid(String tid) {
        VipOrder o = vipOrders.get(tid);
        if (o == null) {
            throw new IllegalArgumentException("no VIP order " + tid);
        }
        if (o.paid) {
            return;
        }
        o.paid = true;
        o.payTime = System.currentTimeMillis();
        User user = o.user;
        long now = o.payTime / 1000;
        if (o.plan.get("forever").getAsBoolean()) {
            user.forever = true;
            user.expireTime = now + 100L * 365 * 86400;
        } else {
            user.expireTime = Math.max(now, user.expireTime) + o.plan.get("days").getAsLong() * 86400;
        }
        System.out.println("VIP order " + tid + " marked paid; user " + user.idcode + " is VIP until "
                + SECOND.format(toLocal(user.expireTime * 1000)));
    }

    synchronized String lastVipOrderTid() {
        return lastVipOrderTid;
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- payment parameters (generated, nothing is charged) ----------------------------------

    private JsonObject wxParams(String tid, double amount) {
        JsonObject pay = data.getAsJsonObject("payment");
        JsonObject p = new JsonObject();
        p.addProperty("appid", str(pay, "wxAppId"));
        p.addProperty("partnerid", str(pay, "wxPartnerId"));
        p.addProperty("prepayid", "wx" + ORDER_ID.format(LocalDateTime.now()) + hex(16));
        p.addProperty("noncestr", hex(32));
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("packageX", "Sign=WXPay");
        p.addProperty("package", "Sign=WXPay");
        String signed = "appid=" + str(p, "appid") + "&noncestr=" + str(p, "noncestr") + "&package=Sign=WXPay"
                + "&partnerid=" + str(p, "partnerid") + "&prepayid=" + str(p, "prepayid")
                + "&timestamp=" + str(p, "timestamp") + "&key=" + tid + money(amount, 2);
        p.addProperty("sign", md5(signed).toUpperCase(Locale.ROOT));
        return p;
    }

    /**
     * The order string says sign_type=RSA2, but the sign appended here is the hex MD5 of that
     * string, URL-encoded. Alipay's RSA2 sign is a Base64 SHA256withRSA signature made with the
     * app's private key, so the Alipay client would reject this string.
     */
    private JsonObject alipayParams(String tid, double amount, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tid);
        biz.addProperty("total_amount", money(amount, 2));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String timestamp = SECOND.format(LocalDateTime.now());
        String order = "app_id=" + str(data.getAsJsonObject("payment"), "alipayAppId")
                + "&biz_content=" + encode(biz.toString()) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + encode(timestamp) + "&version=1.0";
        JsonObject p = new JsonObject();
        p.addProperty("params", order + "&sign=" + encode(md5(order)));
        return p;
    }

    // ---- JSON shapes -------------------------------------------------------------------------

    private JsonObject userJson(User user) {
        JsonObject item = new JsonObject();
        item.addProperty("activiteFlag", 0);
        item.addProperty("createTime", user.createTime);
        item.addProperty("expireTime", user.expireTime);
        item.addProperty("idcode", user.idcode);
        item.addProperty("isForever", user.forever);
        if (user.mobile != null) {
            item.addProperty("mobile", user.mobile);
        }
        item.addProperty("nickName", user.nickName);
        item.addProperty("pk_id", user.pkId);
        item.addProperty("token", user.token);
        return item;
    }

    /** full adds intro, language and area; likeText sends like as a string (FilmSchedules). */
    private JsonObject filmJson(JsonObject film, boolean full, boolean likeText) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"director", "filmCode", "filmId", "filmTypes", "grade", "leading_role", "name"}) {
            item.addProperty(key, str(film, key));
        }
        item.addProperty("duration", film.get("duration").getAsInt());
        if (likeText) {
            item.addProperty("like", str(film, "like"));
        } else {
            item.addProperty("like", film.get("like").getAsInt());
        }
        item.addProperty("pic", posterUrl(film));
        item.addProperty("publishDate", DAY.format(publishDate(film)));
        if (full) {
            item.addProperty("englishName", str(film, "englishName"));
            item.addProperty("intro", str(film, "intro"));
            item.addProperty("language", str(film, "language"));
            item.addProperty("movieArea", str(film, "movieArea"));
        }
        return item;
    }

    private JsonObject cinemaJson(JsonObject cinema) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"cinemaAddress", "cinemaId", "cinemaName", "distanceText", "latitude", "longitude", "tel"}) {
            item.addProperty(key, str(cinema, key));
        }
        item.addProperty("cityName", str(cities.get(str(cinema, "cityCode")), "cityName"));
        item.addProperty("downPrice", money(cinema.get("basePrice").getAsDouble(), 0));
        return item;
    }

    private JsonObject showJson(Show show) {
        JsonObject item = new JsonObject();
        item.addProperty("cinemaId", str(show.cinema, "cinemaId"));
        item.addProperty("downNetPrice", show.netPrice);
        item.addProperty("downSalePrice", show.salePrice);
        item.addProperty("duration", show.film.get("duration").getAsInt());
        item.addProperty("filmCode", str(show.film, "filmCode"));
        item.addProperty("filmId", str(show.film, "filmId"));
        item.addProperty("filmName", str(show.film, "name"));
        item.addProperty("hallName", show.hall.hallName);
        item.addProperty("language", str(show.film, "language").split("/")[0]);
        item.addProperty("planType", str(show.film, "planType"));
        item.addProperty("showId", show.showId);
        item.addProperty("showTime", MINUTE.format(show.start));
        item.addProperty("showVersionType", show.hall.version);
        item.addProperty("stopSellTime", MINUTE.format(show.stopSell));
        return item;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static boolean isComing(JsonObject film) {
        return film.get("releaseDays").getAsInt() > 0;
    }

    private static LocalDate publishDate(JsonObject film) {
        return LocalDate.now().plusDays(film.get("releaseDays").getAsInt());
    }

    private String posterUrl(JsonObject film) {
        return baseUrl + "static/poster/" + str(film, "filmId") + ".png";
    }

    /** A blank code means the default city; an unknown one is rejected. */
    private JsonObject requireCity(String cityCode) {
        JsonObject city = cities.get(cityCode.isEmpty() ? str(data, "defaultCity") : cityCode);
        if (city == null) {
            throw new Rejected(404, "暂未开通该城市");
        }
        return city;
    }

    private JsonObject requireCinema(String cinemaId) {
        JsonObject cinema = cinemas.get(cinemaId);
        if (cinema == null) {
            throw new Rejected(404, "影院不存在");
        }
        return cinema;
    }

    private JsonObject requireFilm(String filmId) {
        JsonObject film = films.get(filmId);
        if (film == null) {
            throw new Rejected(404, "影片不存在");
        }
        return film;
    }

    private static boolean matches(String keyword, JsonObject o, String... keys) {
        if (keyword.isEmpty()) {
            return true;
        }
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String key : keys) {
            if (str(o, key).toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** pageIndex counts from 1; pageSize defaults to 10. */
    private static <T> List<T> page(List<T> all, JsonObject body) {
        int index = Math.max(1, intOf(body, "pageIndex", 1));
        int size = intOf(body, "pageSize", 10);
        size = size < 1 ? 10 : Math.min(size, 100);
        int from = (int) Math.min((long) (index - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static LocalDate parseDay(String text) {
        try {
            return text.length() < 10 ? null : LocalDate.parse(text.substring(0, 10), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDateTime toLocal(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** Order numbers and VIP order ids: yyyyMMddHHmmss and a 3-digit sequence, always increasing. */
    private long nextId() {
        long id = Long.parseLong(ORDER_ID.format(LocalDateTime.now())) * 1000;
        lastId = Math.max(id, lastId + 1);
        return lastId;
    }

    private static double round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** scale 2 gives "59.80"; scale 0 drops trailing zeros ("29.9", "35"). */
    private static String money(double value, int scale) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
        return scale == 2 ? d.toPlainString() : d.stripTrailingZeros().toPlainString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        try {
            return new BigDecimal(str(o, key)).intValue();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        String value = str(o, key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** A JSON array of strings, or one comma-separated string. */
    private static List<String> strings(JsonObject o, String key) {
        List<String> result = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonNull() && !item.getAsString().trim().isEmpty()) {
                    result.add(item.getAsString().trim());
                }
            }
        } else {
            for (String item : str(o, key).split(",")) {
                if (!item.trim().isEmpty()) {
                    result.add(item.trim());
                }
            }
        }
        return result;
    }
}
