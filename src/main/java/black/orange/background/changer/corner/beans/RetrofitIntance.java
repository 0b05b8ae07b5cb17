/*
 * Factory for Retrofit service proxies. Each call builds a new Retrofit on top of the one shared
 * OkHttpClient, using Gson for JSON bodies and a main-thread executor for callbacks.
 */
package black.orange.background.changer.corner.beans;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the content server. Callbacks run on the main thread, as they do
 * on a device, because the callers touch views and dialogs from them.
 */
public class RetrofitIntance {
    /**
     * One client serves every service, so all of them share its connection pool and dispatcher.
     */
    public static final OkHttpClient client = new OkHttpClient();

    /**
     * Retrofit needs a base URL that ends in "/", so one is added when missing; relative paths
     * given to the service are then resolved below the last folder of the base URL.
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build();
        return retrofit.create(serviceClass);
    }
}
