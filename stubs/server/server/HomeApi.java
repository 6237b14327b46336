/*
 * Replacement for the app's servers: the news host (its own plain {status, data} answer, not the envelope) and the
 * app download for the forced update. Home page goods come from ShopApi, images from the core.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.ApiServer.ApiError;
import server.ApiServer.Raw;

class HomeApi {

    /** The app's package as the build leaves it (aapt.sh): this app, unsigned. */
    static final Path APP_PACKAGE = Paths.get("target/app.ap_");

    static void register(ApiServer s) {
        // HeathApiCenter: GET News?CurrentPage=&PageSize=; status 0 with the page, else the news service's status
        s.file("News", r -> {
            JsonObject news = s.data.getAsJsonObject("news");
            JsonObject out = new JsonObject();
            int status = news.get("status").getAsInt();
            int page = r.i("CurrentPage", 1);
            int size = r.i("PageSize", 10);
            out.addProperty("status", status);
            JsonArray data = new JsonArray();
            JsonArray items = news.getAsJsonArray("items");
            for (int i = Math.max(0, (page - 1) * size); status == 0 && i < items.size() && i < page * size; i++) {
                data.add(items.get(i));
            }
            out.add("data", data);
            return new Raw("application/json", ApiServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });
        // VersionBean.AppDownloadUrl: counted in the state, so a retry shows as a second download
        s.file("files/app/shg.apk", r -> {
            s.data.addProperty("appDownloads", s.data.has("appDownloads") ? s.data.get("appDownloads").getAsInt() + 1 : 1);
            if (!Files.exists(APP_PACKAGE)) throw new ApiError(404, "no app package");
            try {
                return new Raw("application/vnd.android.package-archive", Files.readAllBytes(APP_PACKAGE));
            } catch (java.io.IOException e) {
                throw new ApiError(500, e.toString());
            }
        });
    }
}
