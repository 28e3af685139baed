package com.dravolin.ibuzz.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every service family is reached under one base address: the
 * production server by default, or the value of the system property "ibuzz.server" read at class
 * init, or whatever setBaseUrl(String) sets later. Each family has its own path prefix under that
 * base. A token is sent as "Authorization: Bearer <token>", a user name and password as
 * "Authorization: Basic ...".
 */
public class ServiceGenerator {

    /** The production server, as the app's own code names it (SupportActivity). */
    public static final String PRODUCTION_URL = "https://api.portal.example/";

    private static final String LEAVE_PREFIX = "api/mobile/leave/";
    private static final String VISITOR_PREFIX = "api/mobile/visitor/";
    private static final String ASSIGNMENT_PREFIX = "api/mobile/assignment/";
    private static final String COURSE_ATTENDANCE_PREFIX = "api/mobile/course-attendance/";
    private static final String ATTENDANCE_PREFIX = "api/mobile/attendance/";
    private static final String QUIZZ_PREFIX = "api/mobile/quiz/";
    private static final String REPORT_CARD_PREFIX = "api/mobile/report-card/";

    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile String baseUrl = withSlash(System.getProperty("ibuzz.server", PRODUCTION_URL));

    private static final Gson gson = new GsonBuilder().setLenient().create();

    private static OkHttpClient sharedClient;

    private static String withSlash(String url) {
        if (url == null || url.trim().isEmpty()) {
            return PRODUCTION_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** Points every service (and the helpers built on this base) at another server. */
    public static void setBaseUrl(String url) {
        baseUrl = withSlash(url);
        com.dravolin.ibuzz.Urls.followServer();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static boolean isPointingProduction() {
        return PRODUCTION_URL.equals(baseUrl);
    }

    /**
     * An address that the code writes out in full: unchanged while the base is production's, else the
     * same path on the configured server.
     */
    public static String onServer(String fullUrl) {
        return isPointingProduction() ? fullUrl : url(fullUrl.replaceFirst("^[a-z]+://[^/]+/", ""));
    }

    /** The base address joined with a relative path, e.g. "api/mobile/feeds". */
    public static String url(String relativePath) {
        return baseUrl + (relativePath.startsWith("/") ? relativePath.substring(1) : relativePath);
    }

    /** The value of the Authorization header for a session token, or null for none. */
    public static String bearer(String token) {
        return token == null || token.isEmpty() ? null : "Bearer " + token;
    }

    static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sharedClient;
    }

    private static <S> S build(String prefix, Class<S> serviceClass, final String authorization) {
        OkHttpClient.Builder builder = client().newBuilder();
        if (authorization != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header("Authorization", authorization)
                            .header("Accept", "application/json")
                            .build();
                    return chain.proceed(request);
                }
            });
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + prefix)
                .client(builder.build())
                .addConverterFactory(new RawJsonBodyFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    public static <S> S createService(Class<S> serviceClass, String token) {
        return build("", serviceClass, bearer(token));
    }

    public static <S> S createService(Class<S> serviceClass, String userName, String password) {
        return build("", serviceClass, Credentials.basic(userName, password));
    }

    /** A service called before sign-in: no Authorization header. */
    public static <S> S createServiceForgot(Class<S> serviceClass) {
        return build("", serviceClass, null);
    }

    public static <S> S createAppService(App app, Class<S> serviceClass, String token) {
        return build(app.getPathPrefix(), serviceClass, bearer(token));
    }

    public static <S> S createAttendanceService(Class<S> serviceClass, String token) {
        return build(ATTENDANCE_PREFIX, serviceClass, bearer(token));
    }

    public static <S> S createLeaveService(Class<S> serviceClass, String token) {
        return build(LEAVE_PREFIX, serviceClass, bearer(token));
    }

    public static <S> S createVisitorService(Class<S> serviceClass, String token) {
        return build(VISITOR_PREFIX, serviceClass, bearer(token));
    }

    public static <S> S createAssignmentService(Class<S> serviceClass, String token) {
        return build(ASSIGNMENT_PREFIX, serviceClass, bearer(token));
    }

    public static <S> S createCourseAttendanceService(Class<S> serviceClass, String token) {
        return build(COURSE_ATTENDANCE_PREFIX, serviceClass, bearer(token));
    }

    public static <S> S createServiceQuizz(Class<S> serviceClass, String token) {
        return build(QUIZZ_PREFIX, serviceClass, bearer(token));
    }

    public static <S> S createReportCardService(Class<S> serviceClass, String token) {
        return build(REPORT_CARD_PREFIX, serviceClass, bearer(token));
    }

    /**
     * Request bodies that already are JSON: a String is sent as it is, org.json objects and arrays
     * as their text, and a Map as a JSON object (so org.json values inside it stay JSON).
     * Everything else goes to Gson.
     */
    static class RawJsonBodyFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            Class<?> raw = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType()
                    : (type instanceof Class ? (Class<?>) type : null);
            if (raw == null) {
                return null;
            }
            if (raw == String.class || JSONObject.class.isAssignableFrom(raw) || JSONArray.class.isAssignableFrom(raw)) {
                return new Converter<Object, RequestBody>() {
                    @Override
                    public RequestBody convert(Object value) {
                        return RequestBody.create(JSON, String.valueOf(value));
                    }
                };
            }
            if (Map.class.isAssignableFrom(raw)) {
                return new Converter<Map<?, ?>, RequestBody>() {
                    @Override
                    public RequestBody convert(Map<?, ?> value) {
                        JSONObject object = new JSONObject();
                        try {
                            for (Map.Entry<?, ?> entry : value.entrySet()) {
                                Object v = entry.getValue();
                                if (!(v == null || v instanceof JSONObject || v instanceof JSONArray
                                        || v instanceof String || v instanceof Number || v instanceof Boolean)) {
                                    v = new JSONTokener(gson.toJson(v)).nextValue();
                                }
                                object.put(String.valueOf(entry.getKey()), v == null ? JSONObject.NULL : v);
                            }
                        } catch (Exception e) {
                            return RequestBody.create(JSON, gson.toJson(value));
                        }
                        return RequestBody.create(JSON, object.toString());
                    }
                };
            }
            return null;
        }
    }
}
