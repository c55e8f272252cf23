/*
 * Repository is the single entry point through which callers read and write app data. It forwards
 * most requests to RemoteDataSource unchanged. It puts the in-memory CacheDataSource in front of
 * two of them: categories and user data. Those two paths read the cache first, and on a miss they
 * fill it from the server so that later calls skip the network. The cached user data stays in
 * place until removeUserData clears it, so the next getUserData goes back to the server.
 */
package com.mobile.nojavanha.repository;

import android.util.Pair;

import com.mobile.nojavanha.base.enums.StateEnum;
import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.Comment;
import com.mobile.nojavanha.base.models.CommentOutput;
import com.mobile.nojavanha.base.models.CreateCommentOutput;
import com.mobile.nojavanha.base.models.CreatePostOutput;
import com.mobile.nojavanha.base.models.FavoritesPostsOutput;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.base.models.PostsOutput;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.base.models.SignUpOutput;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.base.models.SocialPostsOutput;
import com.mobile.nojavanha.base.models.UpdateOutput;
import com.mobile.nojavanha.base.models.UserData;
import com.mobile.nojavanha.repository.cache.CacheDataSource;
import com.mobile.nojavanha.repository.remote.RemoteDataSource;

import java.util.List;

public class Repository {

    /**
     * The instance is created eagerly when the class loads, and the constructor binds both
     * data-source singletons once.
     */
    private static final Repository instance = new Repository();
    private final RemoteDataSource remoteDataSource;
    private final CacheDataSource cacheDataSource;


    private Repository() {
        remoteDataSource = RemoteDataSource.getInstance();
        cacheDataSource = CacheDataSource.getInstance();
    }

    public static Repository getInstance() {
        return instance;
    }

    public ServiceResult createComment(final CreateCommentOutput createCommentOutput) {
        return remoteDataSource.createComment(createCommentOutput);
    }

    public ServiceResult createPost(final CreatePostOutput createPostOutput) {
        return remoteDataSource.createPost(createPostOutput);
    }

    /**
     * The result is filtered by fkParent. On a cache miss, the remote list is first stored for
     * later calls.
     */
    public Pair<List<Category>, String> getCategories(final Long fkParent) {
        Pair<List<Category>, String> resultPair;
        // hasCategoryList is false for a null or empty list, so an empty server reply is fetched
        // again on every call.
        if (cacheDataSource.hasCategoryList()) {
            resultPair = cacheDataSource.getCategoryList(fkParent);
        } else {
            resultPair = remoteDataSource.getCategories();
            // When the remote list is null, nothing is cached and the remote pair is returned as
            // is, unfiltered and with its string.
            if (resultPair.first != null) {
                cacheDataSource.setCategoryList(resultPair.first);
                // The list is read back from the cache so that the leaf flags set by
                // setCategoryList apply. In this case the second element of the pair is always
                // null.
                resultPair = cacheDataSource.getCategoryList(fkParent);
            }
        }
        return resultPair;
    }

    public Pair<List<Comment>, String> getComments(final CommentOutput commentOutput) {
        return remoteDataSource.getComments(commentOutput);
    }

    public Pair<List<Post>, String> getFavoritesPosts(FavoritesPostsOutput favoritesPostsOutput) {
        return remoteDataSource.getFavoritesPosts(favoritesPostsOutput);
    }

    public Pair<List<Post>, String> getLatestPosts(PostsOutput postsOutput) {
        return remoteDataSource.getLatestPosts(postsOutput);
    }

    public ServiceResult<Post> getPost(final Long postId) {
        return remoteDataSource.getPost(postId);
    }

    public Pair<List<Post>, String> getPosts(final PostsOutput postsOutput) {
        return remoteDataSource.getPosts(postsOutput);
    }

    public Pair<List<Post>, String> getSocialPosts(final SocialPostsOutput socialPostsOutput) {
        return remoteDataSource.getSocialPosts(socialPostsOutput);
    }

    public ServiceResult<UserData> getUserData() {
        ServiceResult<UserData> serviceResult;
        if (cacheDataSource.hasUserData()) {
            // A cache hit is wrapped as a Success result with no server call.
            serviceResult = new ServiceResult<>(cacheDataSource.getUserData(), StateEnum.Success);
        } else {
            serviceResult = remoteDataSource.getUserData();
            // Only a result with non-null data is cached. A failed result is returned unchanged,
            // and the next call tries the server again.
            if (serviceResult != null && serviceResult.getData() != null) {
                cacheDataSource.setUserData(serviceResult.getData());
            }
        }
        return serviceResult;
    }

    /**
     * After this, getUserData must fetch from the server again.
     */
    public void removeUserData() {
        if (cacheDataSource.hasUserData()) {
            cacheDataSource.removeUserData();
        }
    }

    public ServiceResult<SigninInput> signIn(final SignInOutput signInOutput) {
        return remoteDataSource.signIn(signInOutput);
    }

    public ServiceResult<Boolean> signUp(final SignUpOutput signUpOutput) {
        return remoteDataSource.signUp(signUpOutput);
    }

    /**
     * A successful update does not touch the cached UserData; it stays in place until
     * removeUserData is called.
     */
    public ServiceResult<Boolean> update(final UpdateOutput updateOutput) {
        return remoteDataSource.update(updateOutput);
    }
}
