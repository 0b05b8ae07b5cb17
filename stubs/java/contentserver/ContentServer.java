/* Stand-in for the app's content server (promoted apps, background categories and videos, sticker
 * packs), which can't be had. It serves a data folder (stubs/server-data) on 127.0.0.1 with the
 * JDK's HTTP server and answers the requests the app builds from ApiConfig:
 *
 *   POST /promo/home/apps, POST /promo/exit/apps   (form field packagename)
 *        -> {"data":[{"AppName","PkgName","AppIcon"}...]} from apps.json, AppIcon made a full URL
 *   GET  /promo/icons/<file>                        -> icons/<file>
 *   GET  /content/videochanger/API/background_categories
 *        -> {"success":"1","posts":[{"category","link"}...]}, one per folder of Videos/;
 *           link is "videochanger/API/background_list/<category>" (relative to .../content/)
 *   GET  /content/videochanger/API/background_list/<category>
 *        -> {"success":"1","posts":[{"background":"http://<host>/content/videochanger/Videos/<category>/<file>"}...]}
 *   GET  /content/videochanger/Videos/<category>/<file>  -> Videos/<category>/<file>
 *   GET  /content/videochanger/API/sticker_categories
 *        -> {"success":"1","sticker":[{"category":"<pack>","stickers":"http://<host>/content/videochanger/Stickers/<pack>.zip"}...]},
 *           one per Stickers/*.zip
 *   GET  /content/videochanger/Stickers/<pack>.zip  -> Stickers/<pack>.zip
 *
 * Listings are built from the folder's files on every request, sorted by name. Full URLs use the
 * request's Host header, so they point back at whatever port the server was started on.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContentServer {
    public static final int DEFAULT_PORT = 8765;

    public static final String APPS_PREFIX = "/promo/";
    public static final String HOME_APPS = "/promo/home/apps";
    public static final String EXIT_APPS = "/promo/exit/apps";
    public static final String ICONS = "/promo/icons/";
    public static final String CONTENT = "/content/";
    public static final String APP_FOLDER = "videochanger";
    public static final String API = CONTENT + APP_FOLDER + "/API/";
    public static final String BACKGROUND_CATEGORIES = API + "background_categories";
    public static final String BACKGROUND_LIST = API + "background_list/";
    public static final String STICKER_CATEGORIES = API + "sticker_categories";
    public static final String VIDEOS = CONTENT + APP_FOLDER + "/Videos/";
    public static final String STICKERS = CONTENT + APP_FOLDER + "/Stickers/";

    public final File dataDir;
    public final HttpServer server;

    private ContentServer(File dataDir, HttpServer server) {
        this.dataDir = dataDir;
        this.server = server;
    }

    /** The data folder: stubs/server-data below the working directory. */
    public static File defaultDataDir() {
        return new File("stubs/server-data").getAbsoluteFile();
    }

    /** Serves the data folder on 127.0.0.1:port. */
    public static ContentServer start(int port) throws IOException {
        File dataDir = defaultDataDir();
        if (!new File(dataDir, "apps.json").isFile()) {
            throw new IOException("No content server data in " + dataDir.getAbsolutePath());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        ContentServer contentServer = new ContentServer(dataDir, server);
        server.createContext(APPS_PREFIX, contentServer::handleApps);
        server.createContext(CONTENT, contentServer::handleContent);
        server.setExecutor(executor);
        server.start();
        return contentServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // ---- /promo/

    private void handleApps(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals(HOME_APPS) || path.equals(EXIT_APPS)) {
                if (!ex.getRequestMethod().equals("POST")) {
                    send(ex, 405, "text/plain", bytes("POST only"));
                    return;
                }
                String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                if (formField(form, "packagename") == null) {
                    send(ex, 400, "text/plain", bytes("missing packagename"));
                    return;
                }
                JsonObject apps = JsonParser.parseString(new String(
                        Files.readAllBytes(new File(dataDir, "apps.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonArray data = new JsonArray();
                for (JsonElement e : apps.getAsJsonArray("data")) {
                    JsonObject app = e.getAsJsonObject().deepCopy();
                    String icon = app.get("AppIcon").getAsString();
                    if (!icon.contains("://")) {
                        app.addProperty("AppIcon", base(ex) + APPS_PREFIX + icon);
                    }
                    data.add(app);
                }
                JsonObject reply = new JsonObject();
                reply.add("data", data);
                sendJson(ex, reply);
            } else if (path.startsWith(ICONS)) {
                sendFile(ex, new File(dataDir, "icons"), path.substring(ICONS.length()));
            } else {
                send(ex, 404, "text/plain", bytes("not found"));
            }
        } finally {
            ex.close();
        }
    }

    // ---- /content/

    private void handleContent(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!ex.getRequestMethod().equals("GET")) {
                send(ex, 405, "text/plain", bytes("GET only"));
            } else if (path.equals(BACKGROUND_CATEGORIES)) {
                JsonArray posts = new JsonArray();
                for (File folder : sorted(new File(dataDir, "Videos"), true)) {
                    JsonObject post = new JsonObject();
                    post.addProperty("category", folder.getName());
                    // relative to the Retrofit base URL .../content/
                    post.addProperty("link", BACKGROUND_LIST.substring(CONTENT.length()) + encode(folder.getName()));
                    posts.add(post);
                }
                sendJson(ex, listing("posts", posts));
            } else if (path.startsWith(BACKGROUND_LIST)) {
                String category = path.substring(BACKGROUND_LIST.length());
                File folder = inside(new File(dataDir, "Videos"), category);
                if (category.isEmpty() || category.contains("/") || folder == null || !folder.isDirectory()) {
                    send(ex, 404, "text/plain", bytes("no category " + category));
                    return;
                }
                JsonArray posts = new JsonArray();
                for (File video : sorted(folder, false)) {
                    JsonObject post = new JsonObject();
                    post.addProperty("background", base(ex) + VIDEOS + encode(category) + "/" + encode(video.getName()));
                    posts.add(post);
                }
                sendJson(ex, listing("posts", posts));
            } else if (path.startsWith(VIDEOS)) {
                sendFile(ex, new File(dataDir, "Videos"), path.substring(VIDEOS.length()));
            } else if (path.equals(STICKER_CATEGORIES)) {
                JsonArray sticker = new JsonArray();
                for (File zip : sorted(new File(dataDir, "Stickers"), false)) {
                    String name = zip.getName();
                    if (!name.endsWith(".zip")) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("category", name.substring(0, name.length() - ".zip".length()));
                    item.addProperty("stickers", base(ex) + STICKERS + encode(name));
                    sticker.add(item);
                }
                sendJson(ex, listing("sticker", sticker));
            } else if (path.startsWith(STICKERS)) {
                sendFile(ex, new File(dataDir, "Stickers"), path.substring(STICKERS.length()));
            } else {
                send(ex, 404, "text/plain", bytes("not found"));
            }
        } finally {
            ex.close();
        }
    }

    // ---- helpers

    private static JsonObject listing(String key, JsonArray items) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "1");
        reply.add(key, items);
        return reply;
    }

    /** "http://host:port" as the client addressed this server. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + port();
        }
        return "http://" + host;
    }

    /** Folders (or plain files) of dir, hidden ones left out, sorted by name. */
    private static List<File> sorted(File dir, boolean folders) {
        File[] files = dir.listFiles();
        List<File> result = new ArrayList<>();
        if (files == null) {
            return result;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (!f.getName().startsWith(".") && (folders ? f.isDirectory() : f.isFile())) {
                result.add(f);
            }
        }
        return result;
    }

    /** root/relative, or null when it would leave root. */
    private static File inside(File root, String relative) throws IOException {
        File file = new File(root, relative);
        String rootPath = root.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(rootPath) ? file : null;
    }

    private static void sendFile(HttpExchange ex, File root, String relative) throws IOException {
        File file = inside(root, relative);
        if (relative.isEmpty() || file == null || !file.isFile()) {
            send(ex, 404, "text/plain", bytes("no file " + relative));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".zip") ? "application/zip"
                : name.endsWith(".png") ? "image/png"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", bytes(new Gson().toJson(reply)));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String encode(String segment) {
        return URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
