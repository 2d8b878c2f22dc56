// Stand-in for the app's backend API (not part of the app): serves what the app's Retrofit interfaces
// declare, plus the media upload PUT and media files, from in-memory state seeded by backend-seed.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** One seeded account; all state in {@link #state()}, changed only by the requests received. */
public final class Backend {
    private static final Set<String> ID_ROUTES = Set.of("groups", "group_posts", "cohort_posts", "comments", "devices");
    private static final List<String> DAILY = List.of("weight", "nutrition_plan_followed", "adequate_sleep",
            "training_completed", "cardio_completed", "adequate_water_intake", "step_target_completed");
    private static final List<String> WEEKLY = List.of("waist", "satiety", "energy", "digestion", "sleep_quality", "libido", "mood");
    private static final Set<String> NUMERIC = Set.of("weight", "waist", "satiety", "energy", "digestion", "sleep_quality", "libido", "mood");
    private static final int PER_PAGE = 12;

    private final String apiCredentials;
    private final MockWebServer server = new MockWebServer();
    private final JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean maintenance;
    private volatile java.util.concurrent.CountDownLatch fileGate;
    /** Every request received, as "METHOD /path?query", for tests to read. */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    private String root;
    private int seq = 1000;

    /** @param apiCredentials the app's Server.apiCredentials, expected as "Basic " + it on login, reset and video calls */
    public Backend(String apiCredentials) {
        this.apiCredentials = apiCredentials;
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/standin/backend-seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String k : List.of("tokens", "checkins", "exercise_notes", "blobs", "last_visits", "media")) db.add(k, new JsonObject());
        for (String k : List.of("key_lifts", "photos", "training_logs", "posts", "comments", "activities", "reports", "devices", "password_resets")) {
            db.add(k, new JsonArray());
        }
        JsonObject course = db.getAsJsonObject("course");
        course.addProperty("start_date", LocalDate.now().minusDays(course.get("starts_days_ago").getAsInt()).toString());
        for (JsonObject call : list(db.getAsJsonArray("coaching_calls"))) {
            call.addProperty("date", LocalDate.now().minusDays(call.get("days_ago").getAsInt()).toString());
            call.addProperty("audio_blob", storeFile("coaching-call-" + call.get("id") + ".wav", "audio/wav", wav(call.get("audio_seconds").getAsInt()), null));
        }
        JsonObject media = db.getAsJsonObject("media");
        for (JsonObject item : list(plan().getAsJsonArray("exercise_items"))) {
            media.addProperty("thumb:" + item.get("id"), storeFile("thumb-" + item.get("id") + ".png", "image/png", png(), null));
            String vimeo = str(item, "vimeo_video");
            if (vimeo != null) media.addProperty("vimeo:" + vimeo, storeFile("playlist.m3u8", "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8), null));
        }
    }

    /** Starts on a free port of 127.0.0.1 and returns the API base URL, e.g. "http://127.0.0.1:PORT/api/v1/". */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                java.util.concurrent.CountDownLatch gate = fileGate;
                if (gate != null && String.valueOf(request.getPath()).contains("/active_storage/")) gate.await();
                if (latencyMs > 0) Thread.sleep(latencyMs);
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        root = "http://127.0.0.1:" + server.getPort() + "/";
        return root + "api/v1/";
    }

    /** How long each answer waits before it is given, as on a slow network. */
    public volatile long latencyMs;

    /** While on, downloads and uploads of media files wait (e.g. to see what shows before a picture arrives). */
    public void holdFiles(boolean on) {
        java.util.concurrent.CountDownLatch gate = fileGate;
        fileGate = on ? new java.util.concurrent.CountDownLatch(1) : null;
        if (gate != null) gate.countDown();
    }

    /** Base URL under which the video hosts' thumbnails are served, e.g. "http://127.0.0.1:PORT/previews/". */
    public String previewsUrl() {
        return root + "previews/";
    }

    /** Stores a media file as if uploaded (for tests to seed posts with media) and returns its key; blurHash may be null. */
    public synchronized String putFile(String name, String type, byte[] bytes, String blurHash) {
        String key = storeFile(name, type, bytes, null);
        db.getAsJsonObject("blobs").getAsJsonObject(key).addProperty("blur_hash", blurHash);
        return key;
    }

    public void shutdown() throws IOException {
        holdFiles(false);
        server.shutdown();
    }

    /** While on, every API call answers 503. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** The live in-memory state (seed plus everything stored since), for tests to read. */
    public synchronized JsonObject state() {
        return db;
    }

    private synchronized MockResponse handle(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        List<String> seg = url.pathSegments();
        try {
            requests.add(req.getMethod() + " " + url.encodedPath() + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery()));
            if (seg.size() >= 4 && seg.get(0).equals("rails") && seg.get(1).equals("active_storage")) return media(req, seg);
            if (seg.size() >= 2 && seg.get(0).equals("previews") && req.getMethod().equals("GET")) return preview(url);
            if (seg.size() < 3 || !seg.get(0).equals("api") || !seg.get(1).equals("v1")) throw new Fail(404, "not found");
            if (maintenance) throw new Fail(503, "down for maintenance");
            return api(req, url, seg.subList(2, seg.size()));
        } catch (Fail f) {
            return json(f.code, o("error", f.getMessage()));
        } catch (Exception e) { // malformed JSON, numbers or dates in what the app sent
            return json(422, o("error", e.toString()));
        }
    }

    /**
     * Video thumbnails as the hosts named under /previews/ serve them: Vimeo's oEmbed-like JSON
     * (vimeo.com/api/v2/video/ID.json, naming a thumbnail here; 404 for a video not in the seed), else the picture.
     */
    private MockResponse preview(HttpUrl url) {
        if (url.encodedPath().endsWith(".json")) {
            String id = url.pathSegments().get(url.pathSize() - 1).replace(".json", "");
            if (!db.getAsJsonObject("media").has("vimeo:" + id)) throw new Fail(404, "no such video");
            JsonArray a = new JsonArray();
            // Vimeo's v2 video JSON has many fields per video; only thumbnail_large is given here.
            a.add(o("thumbnail_large", root + "previews/i.vimeocdn.com/video/" + id + ".png"));
            return json(200, a);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png()));
    }

    private MockResponse media(RecordedRequest req, List<String> seg) {
        String key = seg.get(3);
        JsonObject blob = db.getAsJsonObject("blobs").getAsJsonObject(key);
        if (blob == null) throw new Fail(404, "no such blob");
        // The upload URL ends in the blob key itself, where Rails Active Storage puts an encoded,
        // signed token.
        if (seg.get(2).equals("disk") && req.getMethod().equals("PUT")) {
            byte[] bytes = req.getBody().readByteArray();
            if (blob.get("uploaded").getAsBoolean()) throw new Fail(409, "already uploaded");
            if (bytes.length != blob.get("byte_size").getAsLong() || !md5(bytes).equals(str(blob, "checksum"))) {
                throw new Fail(422, "byte_size or checksum does not match the upload");
            }
            files.put(key, bytes);
            blob.addProperty("uploaded", true);
            return new MockResponse().setResponseCode(204);
        }
        if (!seg.get(2).equals("blobs") || !req.getMethod().equals("GET") || !files.containsKey(key)) throw new Fail(404, "not found");
        // Files are served straight from the blobs path with a 200; Rails Active Storage answers
        // that path with a redirect to the storage service.
        return new MockResponse().setHeader("Content-Type", str(blob, "content_type")).setBody(new Buffer().write(files.get(key)));
    }

    private MockResponse api(RecordedRequest req, HttpUrl url, List<String> seg) throws IOException {
        List<String> shape = new ArrayList<>(seg);
        if (shape.size() > 1 && ID_ROUTES.contains(shape.get(0))) shape.set(1, "*");
        String route = req.getMethod() + " " + String.join("/", shape);
        String id = seg.size() > 1 ? seg.get(1) : null;
        switch (route) {
            case "POST login": return login(req);
            case "POST password/reset": {
                basic(req);
                db.getAsJsonArray("password_resets").add(o("email", need(body(req), "email"), "requested_at", now()));
                return noContent();
            }
            case "GET video/vimeo": {
                basic(req);
                String key = str(db.getAsJsonObject("media"), "vimeo:" + need(url, "id"));
                if (key == null) throw new Fail(404, "no such video");
                return json(200, o("status", 200, "play", o("hls", o("link", blobUrl(key),
                        "link_expiration_time", OffsetDateTime.now().plusHours(1).truncatedTo(ChronoUnit.SECONDS)))));
            }
            default: break;
        }
        JsonObject user = bearer(req);
        String uid = str(user, "id");
        String t = now();
        switch (route) {
            case "POST logout":
                db.getAsJsonObject("tokens").remove(req.getHeader("Authorization").substring(7));
                return noContent();
            case "GET user/dashboard": return dashboardResponse(user, LocalDate.parse(need(url, "date")));
            case "POST checkin": return checkIn(user, needObj(body(req), "checkin"));
            case "POST key_lift": return keyLift(user, needObj(body(req), "lift"));
            case "POST photo": return photo(user, multipart(req));
            case "GET training_plan": return trainingPlan();
            case "POST training_plan/exercise_notes": return exerciseNotes(body(req));
            case "POST training_log": return trainingLog(body(req));
            case "GET training_log": {
                LocalDate from = date(url.queryParameter("from_date")), to = date(url.queryParameter("to_date"));
                return json(200, logs(list(db.getAsJsonArray("training_logs")).stream()
                        .filter(l -> inRange(date(str(l, "date")), from, to))
                        .sorted(Comparator.comparing(l -> str(l, "date"))).collect(Collectors.toList()), false));
            }
            case "GET weekly_progress": return paged(weeks(instant(url.queryParameter("since"))), url.queryParameter("page"), null, w -> w, null);
            case "GET curriculum": return curriculum(url);
            case "GET cohort": {
                JsonObject cohort = cohortOf(uid);
                return cohort == null ? noContent() : json(200, o("data", cohortData(cohort), "included", users(cohort)));
            }
            case "POST cohort/last_visit": {
                JsonObject cohort = cohortOf(uid);
                if (cohort == null) throw new Fail(404, "no cohort");
                db.getAsJsonObject("last_visits").addProperty("cohort", visit(url));
                return json(200, o("data", cohortData(cohort), "included", users(cohort)));
            }
            case "GET cohort/feed":
                if (cohortOf(uid) == null) throw new Fail(404, "no cohort");
                return feed(null, instant(url.queryParameter("since")), url.queryParameter("page"), uid);
            case "GET groups": {
                JsonArray data = new JsonArray(), inc = new JsonArray();
                for (JsonObject g : list(db.getAsJsonArray("groups"))) {
                    if (isMember(g, uid)) {
                        data.add(groupData(g));
                        users(g).forEach(u -> { if (!inc.contains(u)) inc.add(u); });
                    }
                }
                return json(200, o("data", data, "included", inc));
            }
            case "GET groups/*/feed":
                group(uid, id);
                return feed(id, instant(url.queryParameter("since")), url.queryParameter("page"), uid);
            case "POST groups/*/last_visit":
                group(uid, id);
                db.getAsJsonObject("last_visits").addProperty("group:" + id, visit(url));
                return feed(id, null, null, uid);
            case "GET activities": {
                Instant since = instant(url.queryParameter("since"));
                List<JsonObject> items = list(db.getAsJsonArray("activities")).stream().filter(a -> after(a, since))
                        .sorted(Comparator.comparing((JsonObject a) -> str(a, "created_at")).reversed()).collect(Collectors.toList());
                return paged(items, url.queryParameter("page"), db.getAsJsonObject("last_visits").get("activities"),
                        a -> data(str(a, "id"), "activity", a, null), null);
            }
            case "POST activities/last_visit":
                db.getAsJsonObject("last_visits").addProperty("activities", visit(url));
                return noContent();
            case "POST posts": return createPost(user, body(req));
            case "POST comments": return createComment(user, body(req));
            case "POST media/upload": {
                JsonObject blob = needObj(body(req), "blob");
                String type = need(blob, "content_type"), checksum = need(blob, "checksum"), key = token(12);
                if (!type.contains("image") && !type.contains("video")) throw new Fail(422, "only images and videos can be uploaded");
                long size = Long.parseLong(need(blob, "byte_size"));
                if (size <= 0) throw new Fail(422, "byte_size must be positive");
                db.getAsJsonObject("blobs").add(key, o("key", key, "filename", need(blob, "filename"), "content_type", type,
                        "byte_size", size, "checksum", checksum, "owner_id", uid, "uploaded", false));
                return json(200, o("content_type", type, "signed_id", key, "direct_upload", o("url", root + "rails/active_storage/disk/" + key,
                        "headers", o("Content-Type", type, "Content-MD5", checksum))));
            }
            case "POST cohort_posts/*/like": case "DELETE cohort_posts/*/like": case "POST group_posts/*/like": case "DELETE group_posts/*/like": {
                JsonObject p = entry(id, route.contains("group_posts"), uid);
                JsonArray likes = p.getAsJsonArray("liked_by");
                likes.remove(new JsonPrimitive(uid));
                if (req.getMethod().equals("POST")) likes.add(uid);
                p.addProperty("updated_at", t);
                return noContent();
            }
            case "DELETE cohort_posts/*": case "DELETE group_posts/*": {
                JsonObject p = entry(id, route.contains("group_posts"), uid);
                if (!uid.equals(str(p, "author_id"))) throw new Fail(403, "only the author can delete a post");
                p.addProperty("deleted_at", t);
                p.addProperty("updated_at", t);
                return noContent();
            }
            case "DELETE comments/*": {
                JsonObject c = comment(id);
                JsonObject p = entry(str(c, "entry_id"), null, uid);
                if (!uid.equals(str(c, "author_id"))) throw new Fail(403, "only the author can delete a comment");
                c.addProperty("deleted_at", t);
                c.addProperty("updated_at", t);
                p.addProperty("updated_at", t);
                return noContent();
            }
            case "POST report": {
                JsonObject report = o("reporter_id", uid, "created_at", t);
                String v;
                if ((v = url.queryParameter("user_id")) != null) report.addProperty("user_id", str(user(v), "id"));
                if ((v = url.queryParameter("comment_id")) != null) report.addProperty("comment_id", str(comment(v), "id"));
                if ((v = url.queryParameter("cohort_post_id")) != null) report.addProperty("cohort_post_id", str(entry(v, false, uid), "entry_id"));
                if ((v = url.queryParameter("group_post_id")) != null) report.addProperty("group_post_id", str(entry(v, true, uid), "entry_id"));
                if (report.size() == 2) throw new Fail(422, "user_id, comment_id, cohort_post_id or group_post_id is required");
                db.getAsJsonArray("reports").add(report);
                return noContent();
            }
            case "POST devices": {
                JsonObject in = needObj(body(req), "device");
                String token = need(in, "fcm_token");
                JsonObject known = device(x -> token.equals(str(x, "fcm_token")));
                // The same account registering its token again gets its device back; another's is refused.
                if (known != null && uid.equals(str(known, "user_id"))) return json(200, o("data", deviceData(known)));
                if (known != null) throw new Fail(406, "device already registered");
                JsonObject d = o("id", seq++, "fcm_token", token, "platform", Objects.requireNonNullElse(str(in, "platform"), "android"),
                        "created_at", t, "updated_at", t, "user_id", uid);
                db.getAsJsonArray("devices").add(d);
                return json(200, o("data", deviceData(d)));
            }
            case "PATCH devices/*": {
                JsonObject d = device(x -> id.equals(str(x, "id")) && uid.equals(str(x, "user_id")));
                if (d == null) throw new Fail(404, "no such device");
                JsonObject in = needObj(body(req), "device");
                String token = need(in, "fcm_token");
                if (device(x -> x != d && token.equals(str(x, "fcm_token"))) != null) throw new Fail(406, "device already registered");
                d.addProperty("fcm_token", token);
                if (str(in, "platform") != null) d.addProperty("platform", str(in, "platform"));
                d.addProperty("updated_at", t);
                return json(200, o("data", deviceData(d)));
            }
            case "DELETE devices/*":
                if (!removeIf(db.getAsJsonArray("devices"), d -> id.equals(str(d, "id")) && uid.equals(str(d, "user_id")))) {
                    throw new Fail(404, "no such device");
                }
                return noContent();
            default: throw new Fail(404, "no route " + route);
        }
    }

    // ---- auth

    private MockResponse login(RecordedRequest req) {
        basic(req);
        JsonObject b = body(req), account = db.getAsJsonObject("account");
        String name = need(b, "username"), password = need(b, "password");
        if (!name.equalsIgnoreCase(str(account, "email")) || !password.equals(str(account, "password"))) {
            throw new Fail(401, "invalid email or password");
        }
        String token = token(32);
        db.getAsJsonObject("tokens").addProperty(token, str(account, "id"));
        return json(200, o("access_token", token, "token_type", "Bearer", "scope", "public", "created_at", Instant.now().getEpochSecond()));
    }

    private void basic(RecordedRequest req) {
        if (!("Basic " + apiCredentials).equals(req.getHeader("Authorization"))) throw new Fail(401, "bad client credentials");
    }

    private JsonObject bearer(RecordedRequest req) {
        String h = req.getHeader("Authorization");
        String uid = h != null && h.startsWith("Bearer ") ? str(db.getAsJsonObject("tokens"), h.substring(7)) : null;
        if (uid == null) throw new Fail(401, "missing or unknown bearer token");
        return user(uid);
    }

    // ---- check-ins, key lifts, photos and the dashboard built from them

    private MockResponse checkIn(JsonObject user, JsonObject in) {
        LocalDate date = LocalDate.parse(need(in, "date"));
        JsonObject stored = db.getAsJsonObject("checkins").getAsJsonObject(date.toString());
        JsonObject next = stored == null ? o("date", date) : stored.deepCopy();
        boolean answered = false;
        for (String f : Stream.concat(DAILY.stream(), WEEKLY.stream()).collect(Collectors.toList())) {
            JsonElement v = in.get(f);
            if (v == null) continue;
            answered = true;
            if (v.isJsonNull()) {
                next.remove(f);
            } else if (!v.isJsonPrimitive() || (NUMERIC.contains(f) ? !v.getAsJsonPrimitive().isNumber() : !v.getAsJsonPrimitive().isBoolean())) {
                throw new Fail(422, f + (NUMERIC.contains(f) ? " must be a number" : " must be true or false"));
            } else {
                next.add(f, v);
            }
        }
        if (!answered) throw new Fail(422, "a check-in needs at least one answer");
        next.addProperty("updated_at", now());
        db.getAsJsonObject("checkins").add(date.toString(), next);
        return dashboardResponse(user, date);
    }

    private MockResponse keyLift(JsonObject user, JsonObject in) {
        LocalDate date = LocalDate.parse(need(in, "date"));
        int slot = Integer.parseInt(need(in, "slot_id"));
        if (list(plan().getAsJsonArray("slots")).stream().noneMatch(s -> s.get("id").getAsInt() == slot && s.get("key_lift").getAsBoolean())) {
            throw new Fail(422, "slot_id is not a key lift of the training plan");
        }
        JsonElement reps = in.get("reps"), weight = in.get("weight");
        if ((reps == null || reps.isJsonNull()) && (weight == null || weight.isJsonNull())) throw new Fail(422, "reps or weight is required");
        removeIf(db.getAsJsonArray("key_lifts"), l -> str(l, "date").equals(date.toString()) && l.get("slot_id").getAsInt() == slot);
        db.getAsJsonArray("key_lifts").add(o("date", date, "slot_id", slot, "reps", reps, "weight", weight, "updated_at", now()));
        return dashboardResponse(user, date);
    }

    private MockResponse photo(JsonObject user, Map<String, byte[]> parts) throws IOException {
        LocalDate date = LocalDate.parse(text(parts, "photo[date]"));
        String type = text(parts, "photo[type]");
        if (!List.of("front", "back", "side").contains(type)) throw new Fail(422, "photo[type] must be front, back or side");
        byte[] image = parts.get("photo[image]");
        removeIf(db.getAsJsonArray("photos"), p -> str(p, "date").equals(date.toString()) && str(p, "type").equals(type));
        if (image != null) { // a request without the file clears that photo
            BufferedImage read;
            try {
                read = ImageIO.read(new ByteArrayInputStream(image));
            } catch (IOException e) { // stored all the same, without its size
                read = null;
            }
            String mime = Objects.requireNonNullElse(URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image)), "image/jpeg");
            db.getAsJsonArray("photos").add(o("date", date, "type", type, "blob", storeFile(type + "-" + date + ".jpg", mime, image, str(user, "id")),
                    "width", read == null ? null : read.getWidth(), "height", read == null ? null : read.getHeight(), "updated_at", now()));
        }
        return dashboardResponse(user, date);
    }

    private MockResponse dashboardResponse(JsonObject user, LocalDate date) {
        return json(200, o("data", data(str(user, "id"), "user", dashboard(user, date), null)));
    }

    private JsonObject dashboard(JsonObject user, LocalDate d) {
        JsonObject course = db.getAsJsonObject("course");
        LocalDate start = LocalDate.parse(str(course, "start_date")), monday = d.with(DayOfWeek.MONDAY);
        List<JsonObject> phases = list(course.getAsJsonArray("phases"));
        int total = phases.stream().mapToInt(p -> p.get("weeks").getAsInt()).sum();
        int week = Math.max(1, Math.min(total, (int) Math.floorDiv(ChronoUnit.DAYS.between(start, d), 7) + 1));
        JsonArray periods = new JsonArray();
        JsonObject journey = null;
        LocalDate from = start;
        for (int i = 0, weeks = 0; i < phases.size(); i++) {
            int len = phases.get(i).get("weeks").getAsInt();
            periods.add(o("id", i + 1, "start_date", from, "end_date", from.plusWeeks(len).minusDays(1)));
            if (journey == null && week <= weeks + len) {
                journey = o("phases_count", phases.size(), "current_phase_number", i + 1, "current_phase_name", str(phases.get(i), "name"), "current_week_number", week);
            }
            from = from.plusWeeks(len);
            weeks += len;
        }
        boolean metric = "metric".equals(str(user, "preferred_unit"));
        String kg = metric ? "kg" : "lbs", cm = metric ? "cm" : "in";
        TreeMap<LocalDate, Double> weights = series("weight"), waists = series("waist");
        JsonArray graphs = new JsonArray(), graphs3m = new JsonArray(), averages = new JsonArray(), keyLifts = new JsonArray();
        graphs.add(graph("Weight", "weight", kg, null, weights, start, d, false));
        graphs.add(graph("Waist", "waist", cm, null, waists, start, d, false));
        graphs3m.add(graph("Weight", "weight", kg, null, weights, d.minusMonths(3), d, true));
        graphs3m.add(graph("Waist", "waist", cm, null, waists, d.minusMonths(3), d, true));
        averages.add(o("type", "weight", "this_week", weekMean(weights, monday), "last_week", weekMean(weights, monday.minusWeeks(1))));
        averages.add(o("type", "waist", "this_week", weekMean(waists, monday), "last_week", weekMean(waists, monday.minusWeeks(1))));
        for (JsonObject slot : list(plan().getAsJsonArray("slots"))) {
            if (!slot.get("key_lift").getAsBoolean()) continue;
            int sid = slot.get("id").getAsInt();
            String title = str(byId(plan().getAsJsonArray("exercise_items"), slot.get("exercise_id").getAsString()), "title");
            TreeMap<LocalDate, Double> w = new TreeMap<>(), r = new TreeMap<>(), value = new TreeMap<>();
            JsonObject latest = null;
            for (JsonObject l : list(db.getAsJsonArray("key_lifts"))) {
                if (l.get("slot_id").getAsInt() != sid) continue;
                LocalDate ld = LocalDate.parse(str(l, "date"));
                Double lw = num(l, "weight"), lr = num(l, "reps");
                if (lw != null) w.put(ld, lw);
                if (lr != null) r.put(ld, lr);
                value.put(ld, (lw == null ? 1 : lw) * (lr == null ? 1 : lr));
                if (!ld.isBefore(monday) && !ld.isAfter(d) && (latest == null || str(l, "date").compareTo(str(latest, "date")) > 0)) latest = l;
            }
            keyLifts.add(o("title", title, "slot_id", sid, "reps", latest == null ? null : latest.get("reps"), "weight", latest == null ? null : latest.get("weight")));
            graphs.add(graph(title, "key_lift", kg, sid, value, start, d, false));
            graphs3m.add(graph(title, "key_lift", kg, sid, value, d.minusMonths(3), d, true));
            Double repsNow = weekMean(r, monday), repsBefore = weekMean(r, monday.minusWeeks(1));
            averages.add(o("type", "key_lift", "key_lift_slot_id", sid, "this_week_weight", weekMean(w, monday), "last_week_weight", weekMean(w, monday.minusWeeks(1)),
                    "this_week_reps", repsNow == null ? null : Math.round(repsNow), "last_week_reps", repsBefore == null ? null : Math.round(repsBefore)));
        }
        TreeMap<LocalDate, Double> workouts = new TreeMap<>();
        for (JsonObject l : list(db.getAsJsonArray("training_logs"))) workouts.merge(LocalDate.parse(str(l, "date")), 1.0, Double::sum);
        graphs.add(graph("Workouts", "training", "workouts", null, workouts, start, d, false));
        graphs3m.add(graph("Workouts", "training", "workouts", null, workouts, d.minusMonths(3), d, true));
        JsonObject photos = new JsonObject();
        for (JsonObject p : list(db.getAsJsonArray("photos"))) {
            LocalDate pd = LocalDate.parse(str(p, "date"));
            JsonObject seen = photos.getAsJsonObject(str(p, "type"));
            if (pd.isBefore(monday) || pd.isAfter(d) || (seen != null && str(seen, "date").compareTo(pd.toString()) > 0)) continue;
            String url = blobUrl(str(p, "blob"));
            photos.add(str(p, "type"), o("image_url", url, "large_thumbnail_url", url, "small_thumbnail_url", url,
                    "width", p.get("width"), "height", p.get("height"), "date", pd));
        }
        boolean previousWeekChecked = db.getAsJsonObject("checkins").entrySet().stream().anyMatch(e ->
                inRange(LocalDate.parse(e.getKey()), monday.minusWeeks(1), monday.minusDays(1)) && WEEKLY.stream().anyMatch(e.getValue().getAsJsonObject()::has));
        LocalDate end = start.plusWeeks(total).minusDays(1);
        JsonObject checkIn = db.getAsJsonObject("checkins").getAsJsonObject(d.toString());
        return o("snapshot_date", d, "previous_week_checked", previousWeekChecked,
                "course", o("name", str(course, "name"), "start_date", start, "periods", periods),
                "email", str(user, "email"), "first_name", str(user, "first_name"), "last_name", str(user, "last_name"),
                "training_plan_id", plan().getAsJsonObject("plan").get("id"), "preferred_unit", str(user, "preferred_unit"),
                "state", str(user, "state"), "status", user.has("status") ? str(user, "status") : d.isBefore(start) ? "future_course" : d.isAfter(end) ? "no_active_course" : "active_course",
                "profile", user.get("profile"), "journey", journey, "key_lifts", keyLifts, "macros", user.get("macros"), "photos", photos,
                "checkin", checkIn == null ? null : checkIn.deepCopy(), "graphs", graphs, "graphs3m", graphs3m,
                "last_known_metrics", o("weight", last(weights, d), "waist", last(waists, d)), "metrics_averages", averages);
    }

    private TreeMap<LocalDate, Double> series(String field) {
        TreeMap<LocalDate, Double> s = new TreeMap<>();
        db.getAsJsonObject("checkins").entrySet().forEach(e -> {
            Double v = num(e.getValue().getAsJsonObject(), field);
            if (v != null) s.put(LocalDate.parse(e.getKey()), v);
        });
        return s;
    }

    /**
     * Values dated as the app's graphs lay out their points: on the 3-month scale a month's mean on its 15th,
     * else a week's mean on its Monday for waist and key lifts, and each day's value for the rest.
     */
    private static JsonObject graph(String title, String type, String units, Integer slot, TreeMap<LocalDate, Double> s, LocalDate from, LocalDate to, boolean monthly) {
        JsonArray values = new JsonArray(), trend = new JsonArray();
        if (from.isAfter(to)) from = to; // a course not started yet: nothing before today to show
        Function<LocalDate, LocalDate> point = monthly ? k -> k.withDayOfMonth(15)
                : type.equals("waist") || type.equals("key_lift") ? k -> k.with(DayOfWeek.MONDAY) : k -> k;
        TreeMap<LocalDate, List<Double>> periods = new TreeMap<>();
        s.subMap(from, true, to, true).forEach((k, v) -> periods.computeIfAbsent(point.apply(k), p -> new ArrayList<>()).add(v));
        TreeMap<LocalDate, Double> points = new TreeMap<>();
        periods.forEach((k, v) -> points.put(k, mean(v)));
        points.forEach((k, v) -> {
            values.add(o("date", k, "value", v));
            trend.add(o("date", k, "value", mean(points.subMap(k.minusDays(6), true, k, true).values())));
        });
        long days = ChronoUnit.DAYS.between(from, to) + 1;
        return o("title", title, "type", type, "units", units, "previous_period_average", mean(s.subMap(from.minusDays(days), true, from, false).values()),
                "keylift_slot_id", slot, "values", values, "trend", trend);
    }

    private static Double weekMean(TreeMap<LocalDate, Double> s, LocalDate monday) {
        return mean(s.subMap(monday, true, monday.plusDays(6), true).values());
    }

    private static Double mean(java.util.Collection<Double> values) {
        return values.isEmpty() ? null : Math.round(values.stream().mapToDouble(v -> v).average().orElse(0) * 100) / 100.0;
    }

    private static JsonObject last(TreeMap<LocalDate, Double> s, LocalDate d) {
        Map.Entry<LocalDate, Double> e = s.floorEntry(d);
        return e == null ? null : o("date", e.getKey(), "value", e.getValue());
    }

    /** Course weeks up to this one, newest first; with since, only weeks holding a check-in changed after it. */
    private List<JsonObject> weeks(Instant since) {
        JsonObject course = db.getAsJsonObject("course");
        LocalDate start = LocalDate.parse(str(course, "start_date"));
        int total = list(course.getAsJsonArray("phases")).stream().mapToInt(p -> p.get("weeks").getAsInt()).sum();
        int current = Math.min(total, (int) Math.floorDiv(ChronoUnit.DAYS.between(start, LocalDate.now()), 7) + 1);
        List<JsonObject> out = new ArrayList<>();
        for (int w = current; w >= 1; w--) {
            LocalDate from = start.plusWeeks(w - 1), to = from.plusDays(6);
            List<JsonObject> days = db.getAsJsonObject("checkins").entrySet().stream()
                    .filter(e -> inRange(LocalDate.parse(e.getKey()), from, to)).map(e -> e.getValue().getAsJsonObject())
                    .sorted(Comparator.comparing(c -> str(c, "date"))).collect(Collectors.toList());
            if (since != null && days.stream().noneMatch(c -> Instant.parse(str(c, "updated_at")).isAfter(since))) continue;
            JsonArray daily = new JsonArray();
            JsonObject weekly = new JsonObject();
            List<Double> weights = new ArrayList<>(), adherence = new ArrayList<>();
            for (JsonObject c : days) {
                if (DAILY.stream().anyMatch(c::has)) daily.add(pick(c, DAILY));
                if (WEEKLY.stream().anyMatch(c::has)) weekly = pick(c, WEEKLY);
                if (c.has("weight")) weights.add(c.get("weight").getAsDouble());
                List<Boolean> answers = DAILY.stream().filter(f -> !NUMERIC.contains(f) && c.has(f)).map(f -> c.get(f).getAsBoolean()).collect(Collectors.toList());
                if (!answers.isEmpty()) adherence.add(100.0 * answers.stream().filter(b -> b).count() / answers.size());
            }
            out.add(o("week", w, "start_date", from, "end_date", to, "adherence", adherence.isEmpty() ? 0 : Math.round(mean(adherence)),
                    "avg_weight", weights.isEmpty() ? null : mean(weights), "weekly_checkin", weekly, "daily_checkins", daily));
        }
        return out;
    }

    private static JsonObject pick(JsonObject c, List<String> fields) {
        JsonObject out = o("date", c.get("date"), "updated_at", c.get("updated_at"));
        fields.stream().filter(c::has).forEach(f -> out.add(f, c.get(f)));
        return out;
    }

    // ---- training plan, exercise notes, training logs, curriculum

    private JsonObject plan() {
        return db.getAsJsonObject("training_plan");
    }

    private MockResponse trainingPlan() {
        JsonArray inc = new JsonArray();
        for (JsonObject item : list(plan().getAsJsonArray("exercise_items"))) {
            JsonObject shown = item.deepCopy();
            shown.addProperty("thumbnail_url", blobUrl(str(db.getAsJsonObject("media"), "thumb:" + item.get("id"))));
            inc.add(data(str(item, "id"), "exercise_item", shown, null));
        }
        for (String[] k : new String[][] {{"exercise_steps", "exercise_step"}, {"workouts", "training_workout"}, {"slots", "training_slot"}}) {
            list(plan().getAsJsonArray(k[0])).forEach(x -> inc.add(data(str(x, "id"), k[1], x, null)));
        }
        db.getAsJsonObject("exercise_notes").entrySet().forEach(e -> inc.add(data(str(e.getValue().getAsJsonObject(), "id"), "exercise_note", e.getValue(), null)));
        JsonObject p = plan().getAsJsonObject("plan");
        return json(200, o("data", data(str(p, "id"), "training_plan", p, null), "included", inc));
    }

    private MockResponse exerciseNotes(JsonObject b) {
        JsonArray in = b.has("exercise_notes") && b.get("exercise_notes").isJsonArray() ? b.getAsJsonArray("exercise_notes") : new JsonArray();
        if (in.isEmpty()) throw new Fail(422, "exercise_notes is required");
        JsonArray out = new JsonArray();
        for (JsonObject n : list(in)) {
            String item = need(n, "exercise_id");
            if (byId(plan().getAsJsonArray("exercise_items"), item) == null) throw new Fail(422, "no exercise " + item);
            JsonObject note = db.getAsJsonObject("exercise_notes").getAsJsonObject(item);
            if (note == null) db.getAsJsonObject("exercise_notes").add(item, note = o("id", seq++, "item_id", Integer.parseInt(item)));
            note.add("note", n.has("note") ? n.get("note") : JsonNull.INSTANCE);
            out.add(data(str(note, "id"), "exercise_note", note, null));
        }
        return json(200, o("data", out));
    }

    private MockResponse trainingLog(JsonObject b) {
        JsonObject in = needObj(b, "training_log");
        LocalDate date = LocalDate.parse(need(in, "date"));
        String workout = need(in, "workout_id");
        if (byId(plan().getAsJsonArray("workouts"), workout) == null) throw new Fail(422, "no workout " + workout);
        JsonObject log = str(in, "id") == null ? null : byId(db.getAsJsonArray("training_logs"), str(in, "id"));
        if (log == null && str(in, "id") != null) throw new Fail(404, "no training log " + str(in, "id"));
        if (log == null) db.getAsJsonArray("training_logs").add(log = o("id", seq++, "sets", new JsonArray()));
        log.addProperty("date", date.toString());
        log.addProperty("workout_id", Integer.parseInt(workout));
        for (JsonObject s : list(in.getAsJsonArray("log_sets_attributes"))) {
            JsonObject set = str(s, "id") == null ? null : byId(log.getAsJsonArray("sets"), str(s, "id"));
            if (set == null && str(s, "id") != null) throw new Fail(404, "no log set " + str(s, "id"));
            JsonObject slot = byId(plan().getAsJsonArray("slots"), need(s, "slot_id"));
            if (slot == null || !str(slot, "exercise_id").equals(need(s, "exercise_id"))) throw new Fail(422, "slot_id and exercise_id do not match the plan");
            if (set == null) log.getAsJsonArray("sets").add(set = o("id", seq++, "records", new JsonArray()));
            set.add("slot_id", slot.get("id"));
            set.add("exercise_id", slot.get("exercise_id"));
            int position = 0;
            for (JsonObject r : list(s.getAsJsonArray("log_records_attributes"))) {
                JsonObject rec = str(r, "id") == null ? null : byId(set.getAsJsonArray("records"), str(r, "id"));
                if (rec == null && str(r, "id") != null) throw new Fail(404, "no log record " + str(r, "id"));
                if (rec == null) set.getAsJsonArray("records").add(rec = o("id", seq++));
                rec.add("position", r.has("position") ? r.get("position") : new JsonPrimitive(++position));
                rec.add("reps", r.has("reps") ? r.get("reps") : JsonNull.INSTANCE);
                rec.add("weight", r.has("weight") ? r.get("weight") : JsonNull.INSTANCE);
            }
        }
        JsonElement deleted = b.has("deleted_log_record_ids") ? b.get("deleted_log_record_ids") : in.get("deleted_log_record_ids");
        if (deleted != null && deleted.isJsonArray()) {
            for (JsonObject set : list(log.getAsJsonArray("sets"))) removeIf(set.getAsJsonArray("records"), r -> deleted.getAsJsonArray().contains(r.get("id")));
        }
        log.addProperty("updated_at", now());
        return json(200, logs(List.of(log), true));
    }

    private static JsonObject logs(List<JsonObject> logs, boolean single) {
        JsonArray data = new JsonArray(), inc = new JsonArray();
        for (JsonObject log : logs) {
            JsonArray setRefs = new JsonArray();
            for (JsonObject set : list(log.getAsJsonArray("sets"))) {
                JsonArray recRefs = new JsonArray();
                for (JsonObject r : list(set.getAsJsonArray("records"))) {
                    recRefs.add(o("id", str(r, "id"), "type", "training_log_record"));
                    inc.add(data(str(r, "id"), "training_log_record", r, null));
                }
                setRefs.add(o("id", str(set, "id"), "type", "training_log_set"));
                inc.add(data(str(set, "id"), "training_log_set", o("id", set.get("id"), "exercise_id", set.get("exercise_id"), "slot_id", set.get("slot_id")),
                        o("log_records", o("data", recRefs))));
            }
            data.add(data(str(log, "id"), "training_log", o("id", log.get("id"), "date", log.get("date"), "workout_id", log.get("workout_id")),
                    o("log_sets", o("data", setRefs))));
        }
        return o("data", single ? data.get(0) : data, "included", inc);
    }

    private MockResponse curriculum(HttpUrl url) {
        LocalDate max = Objects.requireNonNullElse(date(url.queryParameter("max_date")), LocalDate.now());
        boolean audioOnly = "true".equals(url.queryParameter("audio_only")), latest = "true".equals(url.queryParameter("latest"));
        List<JsonObject> days = list(db.getAsJsonArray("coaching_calls")).stream()
                .filter(c -> !date(str(c, "date")).isAfter(max) && !date(str(c, "date")).isAfter(LocalDate.now()) && (!audioOnly || c.has("audio_blob")))
                .sorted(Comparator.comparing((JsonObject c) -> str(c, "date")).reversed()).limit(latest ? 1 : Long.MAX_VALUE).collect(Collectors.toList());
        JsonArray data = new JsonArray(), inc = new JsonArray();
        for (JsonObject c : days) {
            String article = str(c, "article_id");
            data.add(data(str(c, "id"), "curriculum_day", o("id", c.get("id"), "date", c.get("date")), o("article", o("data", o("id", article, "type", "article")))));
            inc.add(data(article, "article", o("id", c.get("article_id"), "title", c.get("title"), "audio_url", blobUrl(str(c, "audio_blob")),
                    "audio_hls_url", blobUrl(str(c, "audio_blob")), "audio_duration", c.get("audio_seconds"), "audio_transcode_status", "completed"), null));
        }
        return json(200, o("data", data, "included", inc));
    }

    // ---- cohort, groups, feeds, comments, activities

    private JsonObject user(String id) {
        JsonObject account = db.getAsJsonObject("account");
        JsonObject u = id.equals(str(account, "id")) ? account : byId(db.getAsJsonArray("members"), id);
        if (u == null) throw new Fail(404, "no user " + id);
        return u;
    }

    private static boolean isMember(JsonObject community, String uid) {
        return community.getAsJsonArray("member_ids").contains(new JsonPrimitive(uid));
    }

    private JsonObject cohortOf(String uid) {
        JsonObject cohort = db.getAsJsonObject("cohort");
        return isMember(cohort, uid) ? cohort : null;
    }

    private JsonObject group(String uid, String id) {
        JsonObject g = byId(db.getAsJsonArray("groups"), id);
        if (g == null || !isMember(g, uid)) throw new Fail(404, "no group " + id);
        return g;
    }

    private JsonArray users(JsonObject community) {
        JsonArray out = new JsonArray();
        for (JsonElement id : community.getAsJsonArray("member_ids")) {
            JsonObject u = user(id.getAsString());
            out.add(data(id.getAsString(), "user", o("id", id, "first_name", u.get("first_name"), "last_name", u.get("last_name"),
                    "avatar_url", u.get("avatar_url"), "state", u.get("state")), null));
        }
        return out;
    }

    private JsonObject cohortData(JsonObject c) {
        return data(str(c, "id"), "cohort", o("name", c.get("name"), "created_at", c.get("created_at"), "updated_at", c.get("updated_at"),
                "last_visit", db.getAsJsonObject("last_visits").get("cohort")),
                o("members", refs("user", c.getAsJsonArray("member_ids")), "coach", o("data", o("id", str(c, "coach_id"), "type", "user"))));
    }

    private JsonObject groupData(JsonObject g) {
        String lastActivity = Stream.concat(list(db.getAsJsonArray("posts")).stream().filter(p -> str(g, "id").equals(str(p, "group_id"))),
                list(db.getAsJsonArray("comments")).stream().filter(c -> str(g, "id").equals(str(c, "group_id"))))
                .map(x -> str(x, "updated_at")).max(Comparator.naturalOrder()).orElse(str(g, "updated_at"));
        return data(str(g, "id"), "group", o("title", g.get("title"), "description", g.get("description"), "created_at", g.get("created_at"),
                "updated_at", g.get("updated_at"), "last_activity_at", lastActivity, "last_visit", db.getAsJsonObject("last_visits").get("group:" + str(g, "id"))),
                o("members", refs("user", g.getAsJsonArray("member_ids")), "owner", o("data", o("id", str(g, "owner_id"), "type", "user"))));
    }

    private MockResponse feed(String groupId, Instant since, String page, String uid) {
        List<JsonObject> entries = list(db.getAsJsonArray("posts")).stream()
                .filter(p -> Objects.equals(groupId, str(p, "group_id")) && (since == null || Instant.parse(str(p, "updated_at")).isAfter(since)))
                .sorted(Comparator.comparing((JsonObject p) -> str(p, "created_at")).reversed()).collect(Collectors.toList());
        JsonObject community = groupId == null ? db.getAsJsonObject("cohort") : group(uid, groupId);
        return paged(entries, page, db.getAsJsonObject("last_visits").get(groupId == null ? "cohort" : "group:" + groupId), p -> entryData(p, uid), shown -> {
            JsonArray inc = new JsonArray();
            for (JsonObject p : shown) {
                addPost(inc, p);
                comments(str(p, "entry_id")).forEach(c -> inc.add(commentData(c)));
            }
            users(community).forEach(inc::add);
            return inc;
        });
    }

    /** A feed entry (cohort_post or group_post) found by its id, visible to uid and not deleted; group null means either kind. */
    private JsonObject entry(String entryId, Boolean group, String uid) {
        JsonObject p = list(db.getAsJsonArray("posts")).stream().filter(x -> entryId.equals(str(x, "entry_id"))).findFirst().orElse(null);
        if (p == null || str(p, "deleted_at") != null || (group != null && group != (str(p, "group_id") != null))) throw new Fail(404, "no post " + entryId);
        if (str(p, "group_id") != null) group(uid, str(p, "group_id"));
        else if (cohortOf(uid) == null) throw new Fail(404, "no post " + entryId);
        return p;
    }

    private JsonObject comment(String id) {
        JsonObject c = byId(db.getAsJsonArray("comments"), id);
        if (c == null || str(c, "deleted_at") != null) throw new Fail(404, "no comment " + id);
        return c;
    }

    private List<JsonObject> comments(String entryId) {
        return list(db.getAsJsonArray("comments")).stream().filter(c -> entryId.equals(str(c, "entry_id"))).collect(Collectors.toList());
    }

    private JsonObject entryData(JsonObject p, String uid) {
        List<JsonObject> all = comments(str(p, "entry_id")), live = all.stream().filter(c -> str(c, "deleted_at") == null).collect(Collectors.toList());
        JsonArray likes = p.getAsJsonArray("liked_by");
        return data(str(p, "entry_id"), str(p, "group_id") == null ? "cohort_post" : "group_post", o("id", str(p, "entry_id"),
                "comments_count", live.stream().filter(c -> str(c, "parent_id") == null).count(), "all_comments_count", live.size(),
                "likes_count", likes.size(), "created_at", p.get("created_at"), "updated_at", p.get("updated_at"), "deleted_at", p.get("deleted_at"),
                "mentioned_user_ids", mentions(str(p, "body")), "liked", likes.contains(new JsonPrimitive(uid)),
                "others_responded", live.stream().anyMatch(c -> !str(c, "author_id").equals(str(p, "author_id")))),
                o("post", o("data", o("id", str(p, "post_id"), "type", "post")), "comments", refs("comment", ids(all))));
    }

    private void addPost(JsonArray inc, JsonObject p) {
        String image = str(p, "image"), video = str(p, "video");
        inc.add(data(str(p, "post_id"), "post", o("id", str(p, "post_id"), "link", p.get("link"), "body", p.get("body"), "broadcast", false,
                "deleted_at", p.get("deleted_at"), "created_at", p.get("created_at"), "updated_at", p.get("updated_at"), "author_id", p.get("author_id"),
                "transcoding_status", video == null ? null : "completed", "video_url", video == null ? null : blobUrl(video)),
                image == null ? null : o("image", o("data", o("id", image, "type", "image")))));
        if (image != null) inc.add(data(image, "image", o("id", image, "blur_hash", db.getAsJsonObject("blobs").getAsJsonObject(image).get("blur_hash"),
                "large_thumbnail_url", blobUrl(image)), null));
    }

    private JsonObject commentData(JsonObject c) {
        List<JsonObject> replies = list(db.getAsJsonArray("comments")).stream().filter(r -> str(c, "id").equals(str(r, "parent_id"))).collect(Collectors.toList());
        List<JsonObject> live = replies.stream().filter(r -> str(r, "deleted_at") == null).collect(Collectors.toList());
        return data(str(c, "id"), "comment", o("id", str(c, "id"), "body", c.get("body"), "comments_count", live.size(), "deleted_at", c.get("deleted_at"),
                "created_at", c.get("created_at"), "updated_at", c.get("updated_at"), "mentioned_user_ids", mentions(str(c, "body")),
                "author_id", c.get("author_id"), "others_responded", live.stream().anyMatch(r -> !str(r, "author_id").equals(str(c, "author_id")))),
                o("comments", refs("comment", ids(replies))));
    }

    private MockResponse createPost(JsonObject user, JsonObject b) {
        JsonObject in = needObj(b, "post");
        String uid = str(user, "id"), text = str(in, "body"), groupId = str(b, "group_id");
        String image = in.has("image_attributes") && in.get("image_attributes").isJsonObject() ? str(in.getAsJsonObject("image_attributes"), "image") : null;
        String video = str(in, "video");
        if (text == null || (text.isBlank() && image == null && video == null)) throw new Fail(422, "post body is required");
        if (groupId != null) group(uid, groupId);
        else if (cohortOf(uid) == null) throw new Fail(422, "no cohort to post in");
        checkBlob(image, "image");
        checkBlob(video, "video");
        String t = now();
        JsonObject p = o("entry_id", String.valueOf(seq++), "post_id", String.valueOf(seq++), "group_id", groupId, "author_id", uid, "body", text,
                "link", in.get("link"), "image", image, "video", video, "created_at", t, "updated_at", t, "deleted_at", null, "liked_by", new JsonArray());
        db.getAsJsonArray("posts").add(p);
        activity(user, "posted", p, null);
        JsonArray inc = new JsonArray();
        addPost(inc, p);
        return json(200, o("data", entryData(p, uid), "included", inc));
    }

    private MockResponse createComment(JsonObject user, JsonObject b) {
        String uid = str(user, "id"), text = need(needObj(b, "comment"), "body");
        String parentId = str(b, "comment_id"), cohortPost = str(b, "cohort_post_id"), groupPost = str(b, "group_post_id");
        JsonObject parent = parentId == null ? null : comment(parentId);
        String entryId = parent != null ? str(parent, "entry_id") : cohortPost != null ? cohortPost : groupPost;
        if (entryId == null) throw new Fail(422, "cohort_post_id, group_post_id or comment_id is required");
        JsonObject p = entry(entryId, parent != null ? null : groupPost != null, uid);
        String t = now();
        JsonObject c = o("id", String.valueOf(seq++), "entry_id", entryId, "group_id", p.get("group_id"), "parent_id", parentId, "author_id", uid,
                "body", text, "created_at", t, "updated_at", t, "deleted_at", null);
        db.getAsJsonArray("comments").add(c);
        p.addProperty("updated_at", t);
        if (parent != null) parent.addProperty("updated_at", t);
        activity(user, parent != null ? "replied" : "commented", p, c);
        return json(200, o("data", commentData(c)));
    }

    private void activity(JsonObject author, String what, JsonObject p, JsonObject comment) {
        String groupId = str(p, "group_id");
        JsonObject where = groupId == null ? db.getAsJsonObject("cohort") : byId(db.getAsJsonArray("groups"), groupId);
        String first = str(author, "first_name"), last = str(author, "last_name");
        db.getAsJsonArray("activities").add(o("id", String.valueOf(seq++), "title", first + " " + last + " " + what + " in " + str(where, groupId == null ? "name" : "title"),
                "body", str(comment == null ? p : comment, "body"), "redacted", false, "author_avatar_url", author.get("avatar_url"),
                "cohort_id", groupId == null ? str(where, "id") : null, "group_id", groupId,
                "cohort_post_id", groupId == null ? str(p, "entry_id") : null, "group_post_id", groupId == null ? null : str(p, "entry_id"),
                "comment_id", comment == null ? null : str(comment, "id"), "author_id", str(author, "id"),
                "author_initials", first.substring(0, 1) + last.substring(0, 1), "created_at", now()));
    }

    /** Ids of cohort members named as "@FirstName" in a text. */
    private JsonArray mentions(String text) {
        JsonArray out = new JsonArray();
        for (JsonElement id : db.getAsJsonObject("cohort").getAsJsonArray("member_ids")) {
            if (text != null && text.contains("@" + str(user(id.getAsString()), "first_name"))) out.add(id);
        }
        return out;
    }

    private void checkBlob(String signedId, String kind) {
        if (signedId == null) return;
        JsonObject blob = db.getAsJsonObject("blobs").getAsJsonObject(signedId);
        if (blob == null || !blob.get("uploaded").getAsBoolean() || !str(blob, "content_type").contains(kind)) {
            throw new Fail(422, kind + " " + signedId + " is not an uploaded " + kind);
        }
    }

    private JsonObject device(Predicate<JsonObject> match) {
        return list(db.getAsJsonArray("devices")).stream().filter(match).findFirst().orElse(null);
    }

    private static JsonObject deviceData(JsonObject d) {
        JsonObject attrs = d.deepCopy();
        attrs.remove("user_id");
        return data(str(d, "id"), "device", attrs, null);
    }

    // ---- media files

    private String storeFile(String name, String type, byte[] bytes, String owner) {
        String key = token(12);
        db.getAsJsonObject("blobs").add(key, o("key", key, "filename", name, "content_type", type, "byte_size", bytes.length,
                "checksum", md5(bytes), "owner_id", owner, "uploaded", true));
        files.put(key, bytes);
        return key;
    }

    private String blobUrl(String key) {
        // Puts the raw blob key in the path, where Rails would put the blob's signed id.
        return HttpUrl.get(root).newBuilder().addPathSegments("rails/active_storage/blobs").addPathSegment(key)
                .addPathSegment(str(db.getAsJsonObject("blobs").getAsJsonObject(key), "filename")).build().toString();
    }

    private static byte[] wav(int seconds) {
        int rate = 8000, n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return b.array();
    }

    private static byte[] png() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, 0x3355aa);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, byte[]> multipart(RecordedRequest req) throws IOException {
        MediaType type = MediaType.parse(String.valueOf(req.getHeader("Content-Type")));
        if (type == null || type.parameter("boundary") == null) throw new Fail(422, "a multipart body is required");
        Map<String, byte[]> parts = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(req.getBody(), type.parameter("boundary"))) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                Matcher m = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (m.find()) parts.put(m.group(1), part.body().readByteArray());
            }
        }
        return parts;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        if (!parts.containsKey(name)) throw new Fail(422, name + " is required");
        return new String(parts.get(name), StandardCharsets.UTF_8).trim();
    }

    // ---- JSON and HTTP helpers

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse paged(List<JsonObject> items, String page, JsonElement lastVisit, Function<JsonObject, JsonElement> toData,
                               Function<List<JsonObject>, JsonArray> included) {
        int p = page == null ? 1 : Integer.parseInt(page), pages = Math.max(1, (items.size() + PER_PAGE - 1) / PER_PAGE);
        if (p < 1) throw new Fail(422, "page must be 1 or more");
        List<JsonObject> shown = items.stream().skip((long) (p - 1) * PER_PAGE).limit(PER_PAGE).collect(Collectors.toList());
        JsonArray data = new JsonArray();
        shown.forEach(x -> data.add(toData.apply(x)));
        JsonObject res = o("data", data, "pagination", o("previous_page", p > 1 ? p - 1 : null, "current_page", p, "next_page", p < pages ? p + 1 : null,
                "total_entries", items.size(), "total_pages", pages, "per_page", PER_PAGE), "current_timestamp", now(), "last_visit", lastVisit);
        if (included != null) res.add("included", included.apply(shown));
        return json(200, res);
    }

    private static JsonObject body(RecordedRequest req) {
        JsonElement e = JsonParser.parseString(req.getBody().readUtf8());
        if (!e.isJsonObject()) throw new Fail(422, "a JSON object body is required");
        return e.getAsJsonObject();
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject data(String id, String type, JsonElement attributes, JsonObject relationships) {
        JsonObject d = o("id", id, "type", type, "attributes", attributes);
        if (relationships != null) d.add("relationships", relationships);
        return d;
    }

    private static JsonObject refs(String type, JsonArray ids) {
        JsonArray data = new JsonArray();
        ids.forEach(id -> data.add(o("id", id.getAsString(), "type", type)));
        return o("data", data);
    }

    private static JsonArray ids(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        records.forEach(r -> out.add(r.get("id")));
        return out;
    }

    private static List<JsonObject> list(JsonArray a) {
        return a == null ? List.of() : StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private static JsonObject byId(JsonArray a, String id) {
        return list(a).stream().filter(x -> id.equals(str(x, "id"))).findFirst().orElse(null);
    }

    private static boolean removeIf(JsonArray a, Predicate<JsonObject> match) {
        boolean removed = false;
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            if (match.test(it.next().getAsJsonObject())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    private static String need(JsonObject o, String k) {
        String v = str(o, k);
        if (v == null || v.isBlank()) throw new Fail(422, k + " is required");
        return v;
    }

    private static String need(HttpUrl url, String k) {
        String v = url.queryParameter(k);
        if (v == null || v.isBlank()) throw new Fail(422, k + " is required");
        return v;
    }

    private static JsonObject needObj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonObject()) throw new Fail(422, k + " is required");
        return e.getAsJsonObject();
    }

    private static LocalDate date(String s) {
        return s == null ? null : LocalDate.parse(s);
    }

    private static boolean inRange(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    /** A query timestamp as the app sends it (OffsetDateTime.toString); a '+' decoded as a space is put back. */
    private static Instant instant(String s) {
        return s == null ? null : OffsetDateTime.parse(s.replace(' ', '+')).toInstant();
    }

    private static boolean after(JsonObject o, Instant since) {
        return since == null || Instant.parse(str(o, "created_at")).isAfter(since);
    }

    private static String visit(HttpUrl url) {
        Instant t = instant(url.queryParameter("timestamp"));
        return t == null ? now() : t.toString();
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(byte[] bytes) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
