/*
 * Part of the stand-in for the site's REST server (see StubServer), for the tests and the start only.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stub server's data, in memory, seeded from seed.json. Fields are public so tests can read
 * and change them; hold the store's lock (synchronized (store)) while doing so, as the server does
 * for every request.
 */
public final class Store {

    /** The social category: its posts form the social feed. */
    public static final long SOCIAL = 17508L;

    public static class Category {
        public Long pkTaxonomyId;
        public Long fkParent;
        public String name;
    }

    /** A profile entry; fieldCodeName is a FieldCodeName SerializedName such as "user.phone". */
    public static class Field {
        public String fieldCodeName;
        public String value;

        public Field() {
        }

        public Field(String fieldCodeName, String value) {
            this.fieldCodeName = fieldCodeName;
            this.value = value;
        }
    }

    public static class User {
        public Long userId;
        public String userName;
        public String password;
        public String email;
        /** false: sign-in answers PHONE_NUMBER_NOT_CONFIRM ("20"). */
        public boolean phoneConfirmed = true;
        public List<Field> profileDataList = new ArrayList<>();
        /** Image names served at /images/NAME; background may be null. */
        public String avatar;
        public String background;
        /** The current token pair (null before the first sign-in) and its expiry in epoch millis. */
        public String accessToken;
        public String refreshToken;
        public long expiredTime;

        /** The value of the profile field with this code name, or null. */
        public String field(String code) {
            for (Field f : profileDataList) {
                if (code.equals(f.fieldCodeName)) {
                    return f.value;
                }
            }
            return null;
        }
    }

    public static class Post {
        public Long postId;
        public List<Long> categoryIds = new ArrayList<>();
        public String title;
        public String content;
        public Long authorId;
        /** Image name served at /images/NAME, or null for no picture. */
        public String photo;
    }

    public static class Comment {
        public Long commentId;
        public Long postId;
        public String content;
        public String authorName;
        public String authorEmail;
        /** A registered user's id (the reply then carries userDto), or null. */
        public Long userId;
        public String commentDate;
    }

    /** The shape of seed.json. */
    private static class Seed {
        List<Category> categories;
        List<User> users;
        List<Post> posts;
        List<Comment> comments;
    }

    public final List<Category> categories = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** Served images by name. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** How long an issued access token lives. */
    public long tokenLifetimeMillis = 60L * 60L * 1000L;

    /** Reads the seed file and makes a picture for every image name it mentions. */
    public static Store load(String path) throws IOException {
        Seed seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        Store store = new Store();
        store.categories.addAll(seed.categories);
        store.users.addAll(seed.users);
        store.posts.addAll(seed.posts);
        store.comments.addAll(seed.comments);
        for (User u : store.users) {
            store.makeImage(u.avatar);
            store.makeImage(u.background);
        }
        for (Post p : store.posts) {
            store.makeImage(p.photo);
        }
        return store;
    }

    private void makeImage(String name) {
        if (name != null && !images.containsKey(name)) {
            images.put(name, Images.jpeg(name));
        }
    }

    public synchronized Category category(Long id) {
        for (Category c : categories) {
            if (c.pkTaxonomyId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public synchronized Post post(Long id) {
        for (Post p : posts) {
            if (p.postId.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public synchronized User user(Long id) {
        for (User u : users) {
            if (u.userId.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByName(String userName) {
        for (User u : users) {
            if (u.userName.equalsIgnoreCase(userName)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose user name or phone field is this login. */
    public synchronized User userByLogin(String login) {
        User u = userByName(login);
        if (u != null) {
            return u;
        }
        for (User candidate : users) {
            if (login.equals(candidate.field("user.phone"))) {
                return candidate;
            }
        }
        return null;
    }

    public synchronized User userByAccessToken(String token) {
        for (User u : users) {
            if (token.equals(u.accessToken)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByRefreshToken(String token) {
        for (User u : users) {
            if (token.equals(u.refreshToken)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<Comment> commentsOf(Long postId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.postId.equals(postId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Gives the user a new token pair; the previous pair stops working. */
    public synchronized void issueTokens(User u) {
        u.accessToken = UUID.randomUUID().toString();
        u.refreshToken = UUID.randomUUID().toString();
        u.expiredTime = System.currentTimeMillis() + tokenLifetimeMillis;
    }

    public synchronized long nextUserId() {
        long max = 0;
        for (User u : users) {
            max = Math.max(max, u.userId);
        }
        return max + 1;
    }

    public synchronized long nextPostId() {
        long max = 0;
        for (Post p : posts) {
            max = Math.max(max, p.postId);
        }
        return max + 1;
    }

    public synchronized long nextCommentId() {
        long max = 0;
        for (Comment c : comments) {
            max = Math.max(max, c.commentId);
        }
        return max + 1;
    }

    /** Sets each given field's value on the user, replacing an entry of the same code name. */
    public synchronized void mergeFields(User u, List<Field> fields) {
        for (Field f : fields) {
            if (f == null || f.fieldCodeName == null) {
                continue;
            }
            Field existing = null;
            for (Field old : u.profileDataList) {
                if (old.fieldCodeName.equals(f.fieldCodeName)) {
                    existing = old;
                }
            }
            if (existing != null) {
                existing.value = f.value;
            } else {
                u.profileDataList.add(new Field(f.fieldCodeName, f.value));
            }
        }
    }
}
