/*
 * Services declares the server's REST API as a Retrofit interface. Every endpoint is a POST whose
 * JSON reply is wrapped in ServiceResult. Because each path starts with a slash, Retrofit resolves
 * it against the host root of the base URL. Four calls carry the access token in the Authorization
 * header: createComment, createPost, getUserData and update.
 */
package com.mobile.nojavanha.repository.remote;

import com.mobile.nojavanha.base.models.Category;
import com.mobile.nojavanha.base.models.Comment;
import com.mobile.nojavanha.base.models.CommentOutput;
import com.mobile.nojavanha.base.models.CreateCommentOutput;
import com.mobile.nojavanha.base.models.CreatePostOutput;
import com.mobile.nojavanha.base.models.FavoritesPostsOutput;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.base.models.PostOutput;
import com.mobile.nojavanha.base.models.PostsOutput;
import com.mobile.nojavanha.base.models.ProfileOutput;
import com.mobile.nojavanha.base.models.RefreshTokenOutput;
import com.mobile.nojavanha.base.models.ServiceResult;
import com.mobile.nojavanha.base.models.SignInOutput;
import com.mobile.nojavanha.base.models.SignUpOutput;
import com.mobile.nojavanha.base.models.SigninInput;
import com.mobile.nojavanha.base.models.SocialPostsOutput;
import com.mobile.nojavanha.base.models.UpdateOutput;
import com.mobile.nojavanha.base.models.UserData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Services {

    /**
     * This is the header name shared by the four token-bearing calls; callers pass the value
     * already formatted by Utils.toAuthorizationHeader.
     */
    String AUTHORIZATION = "Authorization";

    /**
     * The body is a list even though callers send a single comment.
     */
    @POST("/rest/comments/create")
    Call<ServiceResult> createComment(@Header(AUTHORIZATION) final String accessToken, @Body final List<CreateCommentOutput> createCommentOutput);

    @POST("/rest/posts/create")
    Call<ServiceResult> createPost(@Header(AUTHORIZATION) final String accessToken, @Body final CreatePostOutput createPostOutput);

    @POST("/rest/categories/get")
    Call<ServiceResult<List<Category>>> getCategories();

    @POST("/rest/comments/get")
    Call<ServiceResult<List<Comment>>> getComments(@Body final CommentOutput commentOutput);

    /**
     * getFavoritesPosts is served by the "popular" path.
     */
    @POST("/rest/posts/get/popular")
    Call<ServiceResult<List<Post>>> getFavoritesPosts(@Body final FavoritesPostsOutput favoritesPostsOutput);

    /**
     * The post id travels inside a PostOutput body, not in the path.
     */
    @POST("/rest/posts/get/single")
    Call<ServiceResult<Post>> getPost(@Body final PostOutput postOutput);

    @POST("/rest/posts/get")
    Call<ServiceResult<List<Post>>> getPosts(@Body final PostsOutput postsOutput);

    @POST("/rest/posts/get/social")
    Call<ServiceResult<List<Post>>> getSocialPosts(@Body final SocialPostsOutput socialPostsOutput);

    @POST("/rest/users/get/single")
    Call<ServiceResult<UserData>> getUserData(@Header(AUTHORIZATION) final String accessToken, @Body final ProfileOutput profileOutput);

    /**
     * This call has no Authorization header; the refresh token travels in the body, so
     * Authorization can call it while the access token is near expiry.
     */
    @POST("/rest/security/refreshToken")
    Call<ServiceResult<SigninInput>> refreshToken(@Body final RefreshTokenOutput refreshTokenOutput);

    @POST("/rest/security/authenticate")
    Call<ServiceResult<SigninInput>> signIn(@Body final SignInOutput signInOutput);

    /**
     * Sign-up and update both take list bodies; RemoteDataSource wraps one item in each.
     */
    @POST("/rest/users/create")
    Call<ServiceResult<Boolean>> signUp(@Body final List<SignUpOutput> signUpOutput);

    @POST("/rest/users/update")
    Call<ServiceResult<Boolean>> update(@Header(AUTHORIZATION) final String accessToken, @Body final List<UpdateOutput> updateOutput);
}
