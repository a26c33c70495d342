package com.video.newqu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own back-end (app.videoshare.example, not reachable here): a JDK
 * HttpServer on port 80 and the socket upload receiver on port 2348 ({@link UploadReceiver}),
 * over a small in-memory store seeded from videoshare_seed.json. Every answer is computed from the
 * store and the request. Tests call {@link #start()} / {@link #stop()}; start() always begins
 * with a fresh store.
 *
 * HTTP: form POST to http://app.videoshare.example/api/index/ACTION, answer
 * {"code":1,"msg":"...","data":...}; code 0 with a msg for an error (unknown user or video ...).
 * "page" starts at 1. A video in a list ("lists") has video_id, user_id, nickname, logo, cover,
 * path, desp, type, status (0 review, 1 passed, 2 refused), is_private ("0"/"1"), is_interest
 * (1 = liked by user_id), collect_times, comment_times, share_times, play_times, add_time.
 * Public = passed and not private.
 *   discover      user_id, page, page_size   data [{topic_id, topic, videos:[{id, cover}]}] topics paged
 *   follow_list   user_id, page, page_size   data {lists}: public videos of the users user_id follows
 *   hot_list      user_id, page, page_size   data {lists}: public videos, most liked/shared/played first
 *   report_video  user_id, video_id          msg 举报成功
 *   report_user   user_id, accuse_user_id    msg 举报成功
 *   follow_video  user_id, video_id          like / unlike a public video: msg 收藏成功 or 取消收藏成功,
 *                                            data {video_id, is_interest, collect_times}
 *   user_videos   user_id, author_id, page, page_size   data {lists}: the author's videos, private
 *                                            and unreviewed ones only when user_id is the author
 *   delete_video  user_id, video_id          owner only: msg 删除视屏成功, data {video_id}
 *   public_video  user_id, video_id          owner only: msg 公开成功, data {video_id}
 *   like_list     user_id, page, page_size   data {lists}: videos user_id liked, last liked first
 *   login         account, password          data {id, nickname, logo, status}
 *   check_update  (version_code)             data {version_code, version, desp, download (/apk/NAME)}
 *   topic_list    page, page_size            data [{topic_id, topic: "#NAME#"}]
 *   video_info    user_id, video_id          data {video}
 *   comment_list  video_id, page, page_size  data {lists:[{comment_id, user_id, comment, add_time}]},
 *                                            newest first
 *   add_comment   user_id, video_id, comment msg 评论成功, data {comment_id, comment_times}
 *   topic_videos  user_id, topic, page, page_size   data {lists}: public videos with #topic# in desp
 *   share         user_id, video_id          data {video_id, share_times} (raised by one)
 * GET /apk/NAME serves the apk of the seed, GET /file/NAME an uploaded file.
 */
public class AppServer {

    private static final String TAG = AppServer.class.getSimpleName();
    public static final String HOST = "http://app.videoshare.example";
    private static final String RUNNING = "videoshare.server";
    /** actions that need a known user_id; the others take one optionally */
    private static final Set<String> USER_ACTIONS = new HashSet<>(Arrays.asList("follow_list", "report_video",
            "report_user", "follow_video", "delete_video", "public_video", "like_list", "add_comment"));
    private static final Set<String> OPEN_ACTIONS = new HashSet<>(Arrays.asList("discover", "hot_list", "user_videos",
            "login", "check_update", "topic_list", "video_info", "comment_list", "topic_videos", "share"));
    private static final Set<String> VIDEO_ACTIONS = new HashSet<>(Arrays.asList("report_video", "follow_video",
            "delete_video", "public_video", "video_info", "comment_list", "add_comment", "share"));
    private static JsonObject mStore;
    private static int mNextId;
    private static File mUploadDir;
    private static HttpServer mHttpServer;
    private static ExecutorService mExecutor;
    private static UploadReceiver mUploadReceiver;

    public static synchronized void start() throws IOException {
        stop();
        Object old = System.getProperties().get(RUNNING);
        if (old instanceof Closeable) {
            // a server started from another class loader (another Robolectric sandbox)
            ((Closeable) old).close();
        }
        InputStream in = AppServer.class.getResourceAsStream("/videoshare_seed.json");
        mStore = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        in.close();
        mNextId = 1000;
        mUploadDir = Files.createTempDirectory("videoshare").toFile();
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "videoshare-http");
            thread.setDaemon(true);
            return thread;
        });
        // The address the app's host name resolves to (stubs/hosts), so runs side by side can use
        // other loopback addresses through -Dhosts.file
        InetAddress address = InetAddress.getByName("app.videoshare.example");
        mHttpServer = HttpServer.create(new InetSocketAddress(address, 80), 0);
        mHttpServer.setExecutor(mExecutor);
        mHttpServer.createContext("/", AppServer::handle);
        mHttpServer.start();
        mUploadReceiver = new UploadReceiver(address, 2348);
        System.getProperties().put(RUNNING, (Closeable) AppServer::stop);
    }

    public static synchronized void stop() {
        if (mHttpServer != null) {
            mHttpServer.stop(0);
            mExecutor.shutdownNow();
            mUploadReceiver.close();
            mHttpServer = null;
            System.getProperties().remove(RUNNING);
        }
    }

    /** Runs an action on the store in-process, as the HTTP handler does; for tests. */
    public static synchronized JsonObject api(String action, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return answer(action, params);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = HttpURLConnection.HTTP_OK;
        String type = "application/json; charset=UTF-8";
        try {
            if (path.startsWith("/api/index/")) {
                Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
                params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8")));
                JsonObject answer;
                synchronized (AppServer.class) {
                    answer = answer(path.substring("/api/index/".length()), params);
                }
                body = answer.toString().getBytes("UTF-8");
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                InputStream in = null;
                if (path.startsWith("/apk/")) {
                    in = AppServer.class.getResourceAsStream("/apk/" + name);
                } else if (path.startsWith("/file/") && new File(mUploadDir, name).isFile()) {
                    in = new FileInputStream(new File(mUploadDir, name));
                }
                if (in == null) {
                    status = HttpURLConnection.HTTP_NOT_FOUND;
                    body = new byte[0];
                } else {
                    body = readAll(in);
                    in.close();
                    type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                }
            }
        } catch (Exception e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            body = e.toString().getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private static JsonObject answer(String action, Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        JsonObject user = find("users", "id", userId);
        JsonObject video = find("videos", "video_id", p.get("video_id"));
        if (!USER_ACTIONS.contains(action) && !OPEN_ACTIONS.contains(action)) {
            return error("未知接口");
        }
        if (user == null && (USER_ACTIONS.contains(action) || !userId.isEmpty())) {
            return error("用户不存在");
        }
        if (VIDEO_ACTIONS.contains(action) && (video == null || (!isPublic(video) && !owns(userId, video)
                && !action.equals("delete_video") && !action.equals("public_video")))) {
            return error(video == null ? "视频不存在" : "私密视频无法操作");
        }
        int page = Math.max(1, toInt(p.get("page"), 1));
        int pageSize = Math.max(1, toInt(p.get("page_size"), 10));
        List<JsonObject> videos = new ArrayList<>();
        switch (action) {
            case "discover": {
                JsonArray data = new JsonArray();
                for (JsonObject topic : page(all("topics"), page, pageSize)) {
                    JsonObject item = topic.deepCopy();
                    JsonArray list = new JsonArray();
                    for (JsonObject v : topicVideos(topic.get("topic").getAsString())) {
                        JsonObject small = new JsonObject();
                        small.addProperty("id", v.get("video_id").getAsString());
                        small.addProperty("cover", str(v, "cover"));
                        list.add(small);
                    }
                    item.add("videos", list);
                    data.add(item);
                }
                return ok("获取成功", data);
            }
            case "follow_list": {
                Set<String> followed = new HashSet<>();
                for (JsonObject f : all("follows")) {
                    if (f.get("user_id").getAsString().equals(userId)) {
                        followed.add(f.get("follow_id").getAsString());
                    }
                }
                for (JsonObject v : newestFirst()) {
                    if (followed.contains(v.get("user_id").getAsString()) && isPublic(v)) {
                        videos.add(v);
                    }
                }
                return lists(videos, page, pageSize, userId);
            }
            case "hot_list": {
                for (JsonObject v : newestFirst()) {
                    if (isPublic(v)) {
                        videos.add(v);
                    }
                }
                videos.sort(Comparator.comparingInt((JsonObject v) -> -(count("likes", v) * 10 + toInt(str(v, "share_times"), 0) * 5
                        + toInt(str(v, "play_times"), 0))));
                return lists(videos, page, pageSize, userId);
            }
            case "report_video":
            case "report_user": {
                String target = action.equals("report_video") ? video.get("video_id").getAsString() : p.get("accuse_user_id");
                if (action.equals("report_user") && find("users", "id", target) == null) {
                    return error("用户不存在");
                }
                JsonObject report = new JsonObject();
                report.addProperty("user_id", userId);
                report.addProperty(action.equals("report_video") ? "video_id" : "accuse_user_id", target);
                report.addProperty("add_time", now());
                mStore.getAsJsonArray("reports").add(report);
                return ok("举报成功", null);
            }
            case "follow_video": {
                JsonObject like = findLike(userId, video);
                boolean liked = like == null;
                if (!liked) {
                    mStore.getAsJsonArray("likes").remove(like);
                } else {
                    like = new JsonObject();
                    like.addProperty("user_id", userId);
                    like.addProperty("video_id", video.get("video_id").getAsString());
                    mStore.getAsJsonArray("likes").add(like);
                }
                JsonObject data = new JsonObject();
                data.addProperty("video_id", video.get("video_id").getAsString());
                data.addProperty("is_interest", liked ? 1 : 0);
                data.addProperty("collect_times", String.valueOf(count("likes", video)));
                return ok(liked ? "收藏成功" : "取消收藏成功", data);
            }
            case "user_videos": {
                String authorId = p.getOrDefault("author_id", "");
                if (find("users", "id", authorId) == null) {
                    return error("用户不存在");
                }
                for (JsonObject v : newestFirst()) {
                    if (v.get("user_id").getAsString().equals(authorId) && (isPublic(v) || authorId.equals(userId))) {
                        videos.add(v);
                    }
                }
                return lists(videos, page, pageSize, userId);
            }
            case "delete_video":
            case "public_video": {
                if (!owns(userId, video)) {
                    return error("只能操作自己的视频");
                }
                JsonObject data = new JsonObject();
                data.addProperty("video_id", video.get("video_id").getAsString());
                if (action.equals("public_video")) {
                    video.addProperty("is_private", "0");
                    return ok("公开成功", data);
                }
                mStore.getAsJsonArray("videos").remove(video);
                removeWhere("likes", "video_id", video.get("video_id").getAsString());
                removeWhere("comments", "video_id", video.get("video_id").getAsString());
                return ok("删除视屏成功", data);
            }
            case "like_list": {
                List<JsonObject> likes = all("likes");
                for (int i = likes.size() - 1; i >= 0; i--) {
                    JsonObject v = find("videos", "video_id", likes.get(i).get("video_id").getAsString());
                    if (likes.get(i).get("user_id").getAsString().equals(userId) && v != null) {
                        videos.add(v);
                    }
                }
                return lists(videos, page, pageSize, userId);
            }
            case "login": {
                JsonObject account = find("users", "account", p.get("account"));
                if (account == null || !account.get("password").getAsString().equals(p.get("password"))) {
                    return error("账号或密码错误");
                }
                JsonObject data = new JsonObject();
                for (String key : new String[]{"id", "nickname", "logo", "status"}) {
                    data.addProperty(key, str(account, key));
                }
                return ok("登录成功", data);
            }
            case "check_update": {
                JsonObject version = mStore.getAsJsonObject("version");
                JsonObject data = new JsonObject();
                data.addProperty("version_code", str(version, "version_code"));
                data.addProperty("version", str(version, "version"));
                data.addProperty("desp", str(version, "desp"));
                data.addProperty("download", HOST + "/apk/" + str(version, "apk"));
                return ok("获取成功", data);
            }
            case "topic_list": {
                JsonArray data = new JsonArray();
                for (JsonObject topic : page(all("topics"), page, pageSize)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("topic_id", str(topic, "topic_id"));
                    item.addProperty("topic", "#" + str(topic, "topic") + "#");
                    data.add(item);
                }
                return ok("获取成功", data);
            }
            case "video_info":
                return ok("获取成功", view(video, userId));
            case "comment_list": {
                JsonArray list = new JsonArray();
                List<JsonObject> comments = all("comments");
                comments.removeIf(c -> !c.get("video_id").equals(video.get("video_id")));
                comments.sort(Comparator.comparingLong((JsonObject c) -> -c.get("add_time").getAsLong()));
                for (JsonObject c : page(comments, page, pageSize)) {
                    list.add(c.deepCopy());
                }
                JsonObject data = new JsonObject();
                data.add("lists", list);
                return ok("获取成功", data);
            }
            case "add_comment": {
                String text = p.getOrDefault("comment", "").trim();
                if (text.isEmpty()) {
                    return error("评论内容不能为空");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("comment_id", String.valueOf(++mNextId));
                comment.addProperty("video_id", video.get("video_id").getAsString());
                comment.addProperty("user_id", userId);
                comment.addProperty("comment", text);
                comment.addProperty("add_time", now());
                mStore.getAsJsonArray("comments").add(comment);
                JsonObject data = new JsonObject();
                data.addProperty("comment_id", comment.get("comment_id").getAsString());
                data.addProperty("comment_times", String.valueOf(count("comments", video)));
                return ok("评论成功", data);
            }
            case "topic_videos":
                return lists(topicVideos(p.getOrDefault("topic", "").replace("#", "")), page, pageSize, userId);
            case "share": {
                video.addProperty("share_times", toInt(str(video, "share_times"), 0) + 1);
                JsonObject data = new JsonObject();
                data.addProperty("video_id", video.get("video_id").getAsString());
                data.addProperty("share_times", str(video, "share_times"));
                return ok("分享成功", data);
            }
            default:
                return error("未知接口");
        }
    }

    /** Stores an uploaded file; a video is added to the uploader's works. Returns the answer data. */
    static synchronized JsonObject addUpload(File file, JsonObject header) throws IOException {
        String name = header.get("name").getAsString();
        String stored = (++mNextId) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.move(file.toPath(), new File(mUploadDir, stored).toPath());
        JsonObject data = new JsonObject();
        data.addProperty("file", HOST + "/file/" + stored);
        if (name.toLowerCase().matches(".*\\.(mp4|3gp|mov|avi|mkv)$")) {
            JsonObject video = new JsonObject();
            video.addProperty("video_id", String.valueOf(mNextId));
            video.addProperty("user_id", header.get("user_id").getAsString());
            video.addProperty("desp", URLDecoder.decode(str(header, "desp"), "UTF-8"));
            video.addProperty("path", HOST + "/file/" + stored);
            video.addProperty("frame", str(header, "frame"));
            video.addProperty("type", String.valueOf(mNextId % 3 + 1));
            video.addProperty("status", "1");
            video.addProperty("is_private", "1".equals(str(header, "is_private")) ? "1" : "0");
            video.addProperty("share_times", 0);
            video.addProperty("play_times", 0);
            video.addProperty("add_time", now());
            mStore.getAsJsonArray("videos").add(video);
            data.addProperty("video_id", String.valueOf(mNextId));
        }
        return data;
    }

    static synchronized boolean isUser(String userId) {
        return find("users", "id", userId) != null;
    }

    private static JsonObject lists(List<JsonObject> videos, int page, int pageSize, String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject v : page(videos, page, pageSize)) {
            list.add(view(v, userId));
        }
        JsonObject data = new JsonObject();
        data.add("lists", list);
        return ok("获取成功", data);
    }

    private static JsonObject view(JsonObject video, String userId) {
        JsonObject item = video.deepCopy();
        JsonObject author = find("users", "id", video.get("user_id").getAsString());
        item.addProperty("nickname", author == null ? "" : str(author, "nickname"));
        item.addProperty("logo", author == null ? "" : str(author, "logo"));
        item.addProperty("cover", str(video, "cover"));
        item.addProperty("path", str(video, "path"));
        item.addProperty("is_interest", findLike(userId, video) != null ? 1 : 0);
        item.addProperty("collect_times", String.valueOf(count("likes", video)));
        item.addProperty("comment_times", String.valueOf(count("comments", video)));
        for (String key : new String[]{"share_times", "play_times", "add_time"}) {
            item.addProperty(key, str(video, key));
        }
        return item;
    }

    private static List<JsonObject> topicVideos(String topic) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : newestFirst()) {
            if (isPublic(v) && !topic.isEmpty() && str(v, "desp").contains("#" + topic + "#")) {
                videos.add(v);
            }
        }
        return videos;
    }

    private static List<JsonObject> newestFirst() {
        List<JsonObject> videos = all("videos");
        videos.sort(Comparator.comparingLong((JsonObject v) -> -v.get("add_time").getAsLong()));
        return videos;
    }

    private static boolean isPublic(JsonObject video) {
        return "1".equals(str(video, "status")) && "0".equals(str(video, "is_private"));
    }

    private static boolean owns(String userId, JsonObject video) {
        return video.get("user_id").getAsString().equals(userId);
    }

    private static JsonObject findLike(String userId, JsonObject video) {
        for (JsonObject like : all("likes")) {
            if (like.get("user_id").getAsString().equals(userId) && like.get("video_id").equals(video.get("video_id"))) {
                return like;
            }
        }
        return null;
    }

    /** rows of a likes or comments table that belong to the video */
    private static int count(String table, JsonObject video) {
        int count = 0;
        for (JsonObject row : all(table)) {
            count += row.get("video_id").equals(video.get("video_id")) ? 1 : 0;
        }
        return count;
    }

    private static List<JsonObject> all(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : mStore.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    private static JsonObject find(String table, String key, String value) {
        for (JsonObject row : all(table)) {
            if (value != null && row.has(key) && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static void removeWhere(String table, String key, String value) {
        for (JsonObject row : all(table)) {
            if (row.get(key).getAsString().equals(value)) {
                mStore.getAsJsonArray(table).remove(row);
            }
        }
    }

    private static <T> List<T> page(List<T> rows, int page, int pageSize) {
        int from = Math.min(rows.size(), (page - 1) * pageSize);
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    static JsonObject error(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static int toInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return def;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
