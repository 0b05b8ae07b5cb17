/*
 * Holds the pieces that callers join into request addresses: a host part, a host suffix and the
 * path segments. Each piece is repeated under several names, so different screens read their own
 * field while holding the same value.
 */
package black.orange.background.changer.corner.util;

/**
 * Address parts of the content server. The callers join them with "." and "/" and add no scheme,
 * so the scheme sits in the host part and the port in the suffix: "http://127.0.0" + "." +
 * "1:8765" gives "http://127.0.0.1:8765", the stand-in content server on this machine
 * (stubs/java/contentserver/ContentServer).
 *
 * Requests built from these parts:
 * <ul>
 * <li>promoted apps (HomeActivity, ExitActivity), POST: /promo/home/apps and /promo/exit/apps</li>
 * <li>background categories: /content/videochanger/API/background_categories</li>
 * <li>background list of a category: the category's link, e.g.
 * /content/videochanger/API/background_list/Nature</li>
 * <li>background video: /content/videochanger/Videos/&lt;category&gt;/&lt;file&gt;</li>
 * <li>sticker categories: /content/videochanger/API/sticker_categories</li>
 * <li>sticker pack: /content/videochanger/Stickers/&lt;pack&gt;.zip</li>
 * </ul>
 * The fields are not final, so javac does not copy the values into the callers.
 */
public class ApiConfig {
    /** Port of the content server. */
    public static final int PORT = 8765;

    // Host, split before the last "." of the address: HomeActivity, ExitActivity
    public static String baseHost = "http://127.0.0";
    // BackgroundSelectActivity
    public static String hostPrefix = "http://127.0.0";
    // InsertBackgroundActivity
    public static String host = "http://127.0.0";
    // StickerClickListener
    public static String hostName = "http://127.0.0";

    // Rest of the host with the port: HomeActivity, ExitActivity, BackgroundSelectActivity
    public static String hostSuffix = "1:" + PORT;
    // InsertBackgroundActivity
    public static String domain = "1:" + PORT;
    // StickerClickListener
    public static String domainName = "1:" + PORT;

    // Promoted apps: apiPath/homePath/homeEndpoint and apiPath/exitPath/exitEndpoint
    public static String apiPath = "promo";
    /**
     * These are plain mutable statics, so any one can be reassigned at run time. Each screen reads
     * only its own alias, though, so a change must be made to every alias of the same piece.
     */
    public static String homePath = "home";
    /**
     * homePath and exitPath differ while both endpoints are "apps", so the two promoted-app
     * requests differ only in their middle segment.
     */
    public static String homeEndpoint = "apps";
    public static String exitPath = "exit";
    public static String exitEndpoint = "apps";

    // Content folder (the Retrofit base URL): BackgroundSelectActivity, StickerClickListener
    public static String basePath = "content";
    // The same folder for InsertBackgroundActivity
    public static String rootFolder = "content";

    // The app's folder under it: BackgroundSelectActivity
    public static String appPath = "videochanger";
    // StickerClickListener
    public static String apiRoot = "videochanger";
    // InsertBackgroundActivity
    public static String apiFolder = "videochanger";

    // Endpoints under <app folder>/API/
    public static String categoryEndpoint = "background_categories";
    /**
     * The last segment under API/ for the sticker category request, alongside categoryEndpoint for
     * backgrounds.
     */
    public static String stickerCategoryPath = "sticker_categories";
}
