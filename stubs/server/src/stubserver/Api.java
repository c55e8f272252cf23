/*
 * Part of the stand-in for the site's REST server (see StubServer), for the tests and the start only.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The REST endpoints of Services.java, computed from the request and the Store. Every reply is
 * {"data": ..., "errorCode": "<StateEnum code>", "message": ...}.
 */
final class Api {

    static final String SUCCESS = "0";
    static final String UNSUCCESS = "1";
    static final String ERROR = "2";
    static final String DUPLICATE = "3";
    static final String NOT_FOUND = "4";
    static final String PHONE_NUMBER_NOT_CONFIRM = "20";

    /** One shape for every request body; each endpoint reads its own fields. */
    static class Body {
        Long categoryId;
        Long postId;
        Long userId;
        Long pkPostId;
        Integer pageNo;
        Integer pageSize;
        String searchPhrase;
        String refreshToken;
        String userName;
        String password;
        String email;
        List<Store.Field> profileDataList;
        String avatarBase64;
        String backgroundBase64;
        String content;
        String title;
        String authorName;
        String authorEmail;
        List<Long> categoriIdList;
        Body author;
        List<Attachment> attachmentList;
    }

    static class Attachment {
        String base64Content;
        String fileName;
    }

    /** Ends a request with an Error (or other) reply carrying a message. */
    static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final String baseUrl;

    Api(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** The reply for a POST to path, or null when no endpoint has that path. */
    String handle(String path, String body, String authorization) {
        JsonObject reply;
        try {
            synchronized (store) {
                reply = dispatch(path, body, authorization);
            }
        } catch (Failure f) {
            reply = reply(null, f.code, f.getMessage());
        } catch (JsonParseException e) {
            reply = reply(null, ERROR, "Malformed request: " + e.getMessage());
        }
        return reply == null ? null : GSON.toJson(reply);
    }

    private JsonObject dispatch(String path, String body, String authorization) {
        switch (path) {
            case "/rest/categories/get":
                return success(GSON.toJsonTree(store.categories));
            case "/rest/posts/get":
                return getPosts(object(body));
            case "/rest/posts/get/popular":
                return getPopular(object(body));
            case "/rest/posts/get/social":
                return getSocial(object(body));
            case "/rest/posts/get/single":
                return getPost(object(body));
            case "/rest/comments/get":
                return getComments(object(body));
            case "/rest/security/authenticate":
                return authenticate(object(body));
            case "/rest/security/refreshToken":
                return refreshToken(object(body));
            case "/rest/users/create":
                return createUser(first(body));
            case "/rest/users/get/single":
                return success(userData(authorized(authorization)));
            case "/rest/users/update":
                return update(authorized(authorization), first(body));
            case "/rest/comments/create":
                authorized(authorization);
                return createComments(list(body));
            case "/rest/posts/create":
                return createPost(authorized(authorization), object(body));
            default:
                return null;
        }
    }

    // ---------- posts and comments ----------

    private JsonObject getPosts(Body b) {
        if (b.categoryId == null || store.category(b.categoryId) == null) {
            throw new Failure(NOT_FOUND, "No category with id " + b.categoryId);
        }
        String[] words = b.searchPhrase == null ? new String[0]
                : b.searchPhrase.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post p : store.posts) {
            if (p.categoryIds.contains(b.categoryId) && titleHasAll(p, words)) {
                found.add(p);
            }
        }
        return success(posts(page(newestFirst(found), b)));
    }

    private static boolean titleHasAll(Store.Post p, String[] words) {
        String title = p.title == null ? "" : p.title.toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!w.isEmpty() && !title.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject getPopular(Body b) {
        List<Store.Post> all = newestFirst(new ArrayList<>(store.posts));
        final Map<Long, Integer> counts = new HashMap<>();
        for (Store.Post p : all) {
            counts.put(p.postId, store.commentsOf(p.postId).size());
        }
        // A stable sort keeps newest first among posts with as many comments.
        Collections.sort(all, new Comparator<Store.Post>() {
            @Override
            public int compare(Store.Post a, Store.Post c) {
                return counts.get(c.postId) - counts.get(a.postId);
            }
        });
        return success(posts(page(all, b)));
    }

    private JsonObject getSocial(Body b) {
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post p : store.posts) {
            if (p.categoryIds.contains(Store.SOCIAL) && (b.userId == null || b.userId.equals(p.authorId))) {
                found.add(p);
            }
        }
        return success(posts(page(newestFirst(found), b)));
    }

    private JsonObject getPost(Body b) {
        Store.Post p = b.pkPostId == null ? null : store.post(b.pkPostId);
        if (p == null) {
            throw new Failure(NOT_FOUND, "No post with id " + b.pkPostId);
        }
        return success(post(p));
    }

    private JsonObject getComments(Body b) {
        if (b.postId == null || store.post(b.postId) == null) {
            throw new Failure(NOT_FOUND, "No post with id " + b.postId);
        }
        List<Store.Comment> list = store.commentsOf(b.postId);
        Collections.sort(list, new Comparator<Store.Comment>() {
            @Override
            public int compare(Store.Comment a, Store.Comment c) {
                return a.commentId.compareTo(c.commentId);
            }
        });
        JsonArray array = new JsonArray();
        for (Store.Comment c : page(list, b)) {
            JsonObject o = new JsonObject();
            o.addProperty("commentId", c.commentId);
            o.addProperty("postId", c.postId);
            o.addProperty("content", c.content);
            o.addProperty("authorName", c.authorName);
            o.addProperty("authorEmail", c.authorEmail);
            o.addProperty("commentDate", c.commentDate);
            o.addProperty("approved", "1");
            Store.User u = c.userId == null ? null : store.user(c.userId);
            o.add("userDto", u == null ? null : author(u));
            array.add(o);
        }
        return success(array);
    }

    private JsonObject createComments(List<Body> list) {
        for (Body b : list) {
            if (b.postId == null || store.post(b.postId) == null) {
                throw new Failure(NOT_FOUND, "No post with id " + b.postId);
            }
        }
        for (Body b : list) {
            Store.Comment c = new Store.Comment();
            c.commentId = store.nextCommentId();
            c.postId = b.postId;
            c.content = b.content;
            c.authorName = b.authorName;
            c.authorEmail = b.authorEmail;
            c.userId = b.userId != null && store.user(b.userId) != null ? b.userId : null;
            c.commentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            store.comments.add(c);
        }
        return success(GSON.toJsonTree(true));
    }

    private JsonObject createPost(Store.User caller, Body b) {
        if (b.categoriIdList == null || b.categoriIdList.isEmpty()) {
            throw new Failure(ERROR, "categoriIdList is required");
        }
        for (Long id : b.categoriIdList) {
            if (store.category(id) == null) {
                throw new Failure(NOT_FOUND, "No category with id " + id);
            }
        }
        Store.User author = caller;
        if (b.author != null && b.author.userId != null) {
            author = store.user(b.author.userId);
            if (author == null) {
                throw new Failure(NOT_FOUND, "No user with id " + b.author.userId);
            }
        }
        Store.Post p = new Store.Post();
        p.postId = store.nextPostId();
        p.categoryIds.addAll(b.categoriIdList);
        p.title = b.title;
        p.content = b.content;
        p.authorId = author.userId;
        if (b.attachmentList != null && !b.attachmentList.isEmpty() && b.attachmentList.get(0).base64Content != null) {
            p.photo = "post-" + p.postId + ".jpg";
            store.images.put(p.photo, decode(b.attachmentList.get(0).base64Content, "attachment"));
        }
        store.posts.add(p);
        return success(GSON.toJsonTree(true));
    }

    // ---------- accounts ----------

    private JsonObject authenticate(Body b) {
        Store.User u = b.userName == null ? null : store.userByLogin(b.userName);
        if (u == null || !u.password.equals(b.password)) {
            throw new Failure(UNSUCCESS, "Wrong user name or password");
        }
        if (!u.phoneConfirmed) {
            throw new Failure(PHONE_NUMBER_NOT_CONFIRM, "The phone number of this account is not confirmed");
        }
        store.issueTokens(u);
        return success(tokens(u));
    }

    private JsonObject refreshToken(Body b) {
        Store.User u = b.refreshToken == null ? null : store.userByRefreshToken(b.refreshToken);
        if (u == null) {
            throw new Failure(ERROR, "Unknown refresh token");
        }
        store.issueTokens(u);
        return success(tokens(u));
    }

    private JsonObject createUser(Body b) {
        if (b.userName == null || b.userName.isEmpty() || b.password == null || b.password.isEmpty()) {
            throw new Failure(UNSUCCESS, "User name and password are required");
        }
        if (store.userByName(b.userName) != null) {
            throw new Failure(DUPLICATE, "The user name " + b.userName + " is already taken");
        }
        Store.User u = new Store.User();
        u.userId = store.nextUserId();
        u.userName = b.userName;
        u.password = b.password;
        u.email = b.email;
        if (b.profileDataList != null) {
            store.mergeFields(u, b.profileDataList);
        }
        u.avatar = "avatar-" + u.userId + ".jpg";
        store.images.put(u.avatar, Images.jpeg(u.avatar));
        store.users.add(u);
        return success(GSON.toJsonTree(true));
    }

    private JsonObject update(Store.User u, Body b) {
        byte[] avatar = b.avatarBase64 == null ? null : decode(b.avatarBase64, "avatarBase64");
        byte[] background = b.backgroundBase64 == null ? null : decode(b.backgroundBase64, "backgroundBase64");
        if (b.password != null) {
            u.password = b.password;
        }
        if (b.profileDataList != null) {
            store.mergeFields(u, b.profileDataList);
        }
        // A new name per upload, so a client's image cache never shows the old picture.
        long stamp = System.currentTimeMillis();
        if (avatar != null) {
            u.avatar = "avatar-" + u.userId + "-" + stamp + ".jpg";
            store.images.put(u.avatar, avatar);
        }
        if (background != null) {
            u.background = "cover-" + u.userId + "-" + stamp + ".jpg";
            store.images.put(u.background, background);
        }
        return success(GSON.toJsonTree(true));
    }

    /** The user whose current, unexpired access token is in the "Bearer TOKEN" header. */
    private Store.User authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            throw new Failure(ERROR, "Access denied: no access token");
        }
        Store.User u = store.userByAccessToken(header.substring("Bearer ".length()).trim());
        if (u == null) {
            throw new Failure(ERROR, "Access denied: unknown access token");
        }
        if (u.expiredTime < System.currentTimeMillis()) {
            throw new Failure(ERROR, "Access denied: the access token has expired");
        }
        return u;
    }

    // ---------- reply parts ----------

    private JsonObject tokens(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", u.accessToken);
        o.addProperty("refreshToken", u.refreshToken);
        o.addProperty("userId", u.userId);
        o.addProperty("expiredTime", u.expiredTime);
        return o;
    }

    private JsonArray posts(List<Store.Post> list) {
        JsonArray array = new JsonArray();
        for (Store.Post p : list) {
            array.add(post(p));
        }
        return array;
    }

    private JsonObject post(Store.Post p) {
        JsonObject o = new JsonObject();
        o.addProperty("postId", p.postId);
        o.addProperty("title", p.title);
        o.addProperty("content", p.content);
        o.addProperty("featuredPhotoUrl", image(p.photo));
        Store.User u = p.authorId == null ? null : store.user(p.authorId);
        o.add("author", u == null ? null : author(u));
        return o;
    }

    private JsonObject author(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("avatarUrl", image(u.avatar));
        o.addProperty("backgroundUrl", image(u.background));
        o.addProperty("profileUrl", baseUrl + "/users/" + u.userId);
        o.add("profileDataList", GSON.toJsonTree(u.profileDataList));
        return o;
    }

    private JsonObject userData(Store.User u) {
        JsonObject o = author(u);
        o.addProperty("email", u.email);
        return o;
    }

    private String image(String name) {
        return name == null ? null : baseUrl + "/images/" + name;
    }

    // ---------- helpers ----------

    private static JsonObject success(JsonElement data) {
        return reply(data, SUCCESS, null);
    }

    private static JsonObject reply(JsonElement data, String code, String message) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("errorCode", code);
        o.addProperty("message", message);
        return o;
    }

    private static List<Store.Post> newestFirst(List<Store.Post> list) {
        Collections.sort(list, new Comparator<Store.Post>() {
            @Override
            public int compare(Store.Post a, Store.Post c) {
                return c.postId.compareTo(a.postId);
            }
        });
        return list;
    }

    /** Page pageNo (1-based) of pageSize items; past the end, an empty list. */
    private static <T> List<T> page(List<T> list, Body b) {
        if (b.pageNo == null || b.pageSize == null || b.pageNo < 1 || b.pageSize < 1) {
            throw new Failure(ERROR, "pageNo and pageSize must be 1 or more");
        }
        long from = (long) (b.pageNo - 1) * b.pageSize;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + b.pageSize)));
    }

    private static byte[] decode(String base64, String what) {
        try {
            return Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Failure(ERROR, what + " is not valid Base64");
        }
    }

    private static Body object(String body) {
        Body b = GSON.fromJson(body, Body.class);
        if (b == null) {
            throw new Failure(ERROR, "The request body is empty");
        }
        return b;
    }

    private static List<Body> list(String body) {
        Body[] array = GSON.fromJson(body, Body[].class);
        if (array == null || array.length == 0) {
            throw new Failure(ERROR, "The request body must be a non-empty list");
        }
        List<Body> list = new ArrayList<>();
        for (Body b : array) {
            if (b == null) {
                throw new Failure(ERROR, "The request list holds a null");
            }
            list.add(b);
        }
        return list;
    }

    private static Body first(String body) {
        return list(body).get(0);
    }
}
